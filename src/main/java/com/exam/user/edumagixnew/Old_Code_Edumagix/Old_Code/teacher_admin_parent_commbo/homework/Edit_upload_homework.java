/*
 * Collects a teacher's classwork, homework, timing and description for the class, section, subject
 * and period passed in by the launching Intent, lets the teacher attach a photo, gallery image or
 * document, and posts it all to a remote homework service. The chooser dialog from
 * createCustomDilog starts another activity. Its reply arrives in onActivityResult, which fills
 * the shared fields file, uploadImage and Pdf_filename and updates the preview. The submit
 * listener reads those fields, so an attachment counts only if it is picked before tapping submit,
 * and each new pick overwrites the last. The server's JSON reply goes to
 * parseResponseforUploadhomework, which on success stores a local notification row and relaunches
 * the dashboard as a fresh task.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.ImageFilePath;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf.PdfWriteActivity;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity that owns the form, the attachment state and the upload call; everything runs on
 * the main thread except the request inside Web_Json.
 */
public class Edit_upload_homework extends AppCompatActivity {
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    long elapsedTime;
    EditText txtclasswork, txthomework, txthwminutes, txthwdescription;
    FloatingActionButton btnsubmituphw;
    /**
     * Request values, rebuilt from the form and UserInfo on every submit tap; Pdf_filename is set
     * only when a document is picked, and file_ext is reused by both the picker and the submit
     * code.
     */
    String Sno, strDate, ClassWork, HomeWork, HWTiming, Description, username, strclassid, strclassName, sectionid, subjectid, SubjectId, periodid, periodname, UserId, subjectname,
            sectionname, Schoolid, SectionId, ClassId, TeacherId, PeriodId, YearId, StatementType, file_ext, strrandfile_name, uriString,Pdf_filename, displayName;
    /**
     * The chosen attachment; null means nothing was picked, which sends the submit code down the
     * placeholder "nofile.txt" branch.
     */
    File file,myFile;
    Uri uri;
    TextView txt_class, txt_period, txt_section, txt_subject, txt_heading, txttoolbarschoolname,upload_file;
    ImageButton button_back;
    UserInfo userInfo;
    DatabaseHelper db;
    ImageButton attachment;
    private Uri imageUri;
    ImageView imageview;
    /**
     * Same value as PICK_IMAGE_REQUEST, so a result from the attachment button's capture is
     * handled by the gallery branch of onActivityResult, which only acts when the returned Intent
     * carries a data Uri.
     */
    private final static int TAKE_PICTURE = 1;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Request codes keep the three sources apart in onActivityResult: 2 is the FileProvider camera
     * capture and 3 the document picker.
     */
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    AlertDialog alertD;
    String mCurrentPhotoPath;
    int ALL_PERMISSIONS = 101;
    /**
     * uploadImage is the Base64 body of the attachment, sent as parameter "f"; it stays "" until
     * an image or a document in one of the known formats is picked.
     */
    String uploadImage = "", path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_upload_homework);
        // Asks for CAMERA on every creation, before the views are bound; the answer is not waited
        // for here.
        ask_permisons();
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        // The VM policy is installed from a builder with no detections enabled, which replaces any
        // VM policy set earlier in the process, so the file: Uri handed to the camera by the
        // attachment button is not checked.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Runs after build(), so it is not part of the policy installed just above.
        builder.detectFileUriExposure();
        txtclasswork = findViewById(R.id.txtclasswork);
        txthomework = findViewById(R.id.txthomework);
        txthwminutes = findViewById(R.id.txthwminutes);
        txthwdescription = findViewById(R.id.txthwdescription);
        btnsubmituphw = findViewById(R.id.btnsubmituphw);
        txt_class = findViewById(R.id.txt_class);
        txt_section = findViewById(R.id.txt_section);
        txt_subject = findViewById(R.id.txt_subject);
        txt_period = findViewById(R.id.txt_period);
        txt_heading = findViewById(R.id.user_name_ac);
        txt_heading.setText("Upload HomeWork");
        attachment = findViewById(R.id.attachment);
        imageview = findViewById(R.id.imageView);
        upload_file = findViewById(R.id.upload_file);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(userInfo.schoolname());
        upload_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });
        attachment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Capture into a fixed "Pic.jpg" in external storage root; imageUri remembers the
                // same file: Uri, and each capture overwrites that file.
                Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                imageUri = Uri.fromFile(photo);
                startActivityForResult(photoCaptureIntent, TAKE_PICTURE);
            }
        });
        subjectname = getIntent().getStringExtra("subjectname");
        sectionname = getIntent().getStringExtra("sectionname");
        periodname = getIntent().getStringExtra("periodname");
        strclassName = getIntent().getStringExtra("strclassName");
        // Class id arrives as a String extra; the three ids below are int extras that fall back to
        // 0 and become the text "0" when absent.
        strclassid = getIntent().getStringExtra("strclassid");
        sectionid = String.valueOf(getIntent().getIntExtra("sectionid", 0));
        subjectid = String.valueOf(getIntent().getIntExtra("subjectid", 0));
        periodid = String.valueOf(getIntent().getIntExtra("periodid", 0));
        // The header labels are filled only when all four names came with the Intent; otherwise
        // they keep their layout text.
        if (subjectname != null && sectionname != null && periodname != null && strclassName != null) {
            txt_class.setText("Class :" + strclassName);
            txt_section.setText("Section :" + sectionname);
            txt_subject.setText("Subject :" + subjectname);
            txt_period.setText("Period :" + periodname);
        }
        btnsubmituphw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sno and StatementType are fixed, so every submission is sent as an "Insert" with
                // serial "1".
                Sno = "1";
                strDate = userInfo.AttDate();
                TeacherId = String.valueOf(userInfo.EmpId());
                PeriodId = periodid.toString();
                SubjectId = subjectid.toString();
                ClassWork = txtclasswork.getText().toString();
                HomeWork = txthomework.getText().toString();
                HWTiming = txthwminutes.getText().toString();
                Description = txthwdescription.getText().toString();
                Schoolid = userInfo.SchoolID();
                ClassId = strclassid.toString();
                SectionId = sectionid.toString();
                UserId = String.valueOf(userInfo.EmpId());
                YearId = userInfo.YearId();
                StatementType = "Insert";
                username = userInfo.getusername();
                // Of these, only the values read straight from UserInfo (strDate, Schoolid,
                // YearId, username) can be null here; the rest are literals or results of toString
                // and String.valueOf, which return text.
                if (Sno != null && strDate != null && TeacherId != null && PeriodId != null && SubjectId != null && Schoolid != null && ClassId != null && SectionId != null && UserId != null && YearId != null && StatementType != null && username != null) {
                    Random random = new Random();
                    int n = 8765;
                    int i = random.nextInt(n);
                    if (file == null) {
                        {
                            // No attachment chosen: send a placeholder file name
                            File noFile = new File(("nofile") + ".txt");
                            file_ext = getFileExtension(noFile);
                            HashMap<String, String> param = new HashMap<>();
                            if (file_ext.equalsIgnoreCase("doc") || file_ext.equalsIgnoreCase("docx") || file_ext.equalsIgnoreCase("xls") || file_ext.equalsIgnoreCase("xlsx") || file_ext.equalsIgnoreCase("txt") || file_ext.equalsIgnoreCase("Pdf")) {
                                param.put("Sno", Sno);
                                param.put("Date", strDate);
                                param.put("TeacherId", TeacherId);
                                param.put("PeriodId", PeriodId);
                                param.put("SubjectId", SubjectId);
                                param.put("ClassWork", ClassWork);
                                param.put("HomeWork", HomeWork);
                                param.put("HWTiming", HWTiming);
                                param.put("Description", Description);
                                param.put("Schoolid", Schoolid);
                                param.put("ClassId", ClassId);
                                param.put("SectionId", SectionId);
                                param.put("UserId", UserId);
                                param.put("YearId", YearId);
                                param.put("StatementType", StatementType);
                                param.put("username", username);
                                // With no attachment, uploadImage is normally still "", so "f" is
                                // sent empty and fileName is "nofile.txt".
                                param.put("f", String.valueOf(uploadImage).trim());
                                param.put("fileName", String.valueOf(noFile.getName().trim()));
                                Log.d("file_ext", String.valueOf(noFile.getName().trim()));
                            }

                            // Web_Json runs the request and hands the raw reply text to success();
                            // only that callback is implemented, so the reply is all this screen
                            // reacts to.
                            new Web_Json(Edit_upload_homework.this, new RequestCallbacks() {
                                @Override
                                public void success(String arrayList) {
                                    parseResponseforUploadhomework(arrayList);
                                }
                            }, param).execute("https://webservice.school-portal.example/uploadhomeworkdata.asmx/TeacherWork");
                        }
                    } else {
                        // Chooses the file name sent to the server: a known document type sends
                        // Pdf_filename from the document picker, anything else (e.g. "IMG_1.jpg"
                        // gives "jpg") sends the attachment's own name.
                        file_ext = getFileExtension(file);
                        HashMap<String, String> param = new HashMap<>();
                        if (file_ext.equalsIgnoreCase("doc") || file_ext.equalsIgnoreCase("docx") || file_ext.equalsIgnoreCase("xls") || file_ext.equalsIgnoreCase("xlsx") || file_ext.equalsIgnoreCase("txt") || file_ext.equalsIgnoreCase("Pdf")) {
                            param.put("Sno", Sno);
                            param.put("Date", strDate);
                            param.put("TeacherId", TeacherId);
                            param.put("PeriodId", PeriodId);
                            param.put("SubjectId", SubjectId);
                            param.put("ClassWork", ClassWork);
                            param.put("HomeWork", HomeWork);
                            param.put("HWTiming", HWTiming);
                            param.put("Description", Description);
                            param.put("Schoolid", Schoolid);
                            param.put("ClassId", ClassId);
                            param.put("SectionId", SectionId);
                            param.put("UserId", UserId);
                            param.put("YearId", YearId);
                            param.put("StatementType", StatementType);
                            param.put("username", username);
                            // The Base64 text from getStringImage uses Base64.DEFAULT and so holds
                            // line breaks; trim() removes only leading and trailing whitespace,
                            // not those inner breaks.
                            param.put("f", String.valueOf(uploadImage).trim());
                            param.put("fileName", String.valueOf(Pdf_filename).trim());
                            Log.d("file_ext", String.valueOf(Pdf_filename).trim());

                        } else {
                            param.put("Sno", Sno);
                            param.put("Date", strDate);
                            param.put("TeacherId", TeacherId);
                            param.put("PeriodId", PeriodId);
                            param.put("SubjectId", SubjectId);
                            param.put("ClassWork", ClassWork);
                            param.put("HomeWork", HomeWork);
                            param.put("HWTiming", HWTiming);
                            param.put("Description", Description);
                            param.put("Schoolid", Schoolid);
                            param.put("ClassId", ClassId);
                            param.put("SectionId", SectionId);
                            param.put("UserId", UserId);
                            param.put("YearId", YearId);
                            param.put("StatementType", StatementType);
                            param.put("username", username);
                            param.put("f", String.valueOf(uploadImage).trim());
                            param.put("fileName", file.getName().trim());
                            Log.d("file_ext", String.valueOf(file.getName().trim()));

                        }
                        new Web_Json(Edit_upload_homework.this, new RequestCallbacks() {
                            @Override
                            public void success(String arrayList) {
                                parseResponseforUploadhomework(arrayList);
                            }
                        }, param).execute("https://webservice.school-portal.example/uploadhomeworkdata.asmx/TeacherWork");
                    }
                } else {
                    // Reached only when one of the UserInfo values above is null; the OK listener
                    // just closes the dialog.
                    new android.app.AlertDialog.Builder(Edit_upload_homework.this)
                            .setTitle("")
                            .setMessage("Somthing went wrong  ," + "\n" + " Please Try again latar...")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });
    }

    /**
     * Expects a JSON array of objects, each with an "error" field; a null reply does nothing, and
     * a reply that is not an array shows the generic dialog in the catch below.
     */
    private void parseResponseforUploadhomework(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // error, message and result keep the values of the last element read, and the
                // dialog after the loop uses them.
                String error = null;
                String message = null;
                String result = null;
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        final JSONObject jsonObject = jsonArray.getJSONObject(j);
                        error = jsonObject.getString("error");
                        // A case-sensitive substring test, so "true" counts as failure while
                        // "false", "True" or any other text takes the success branch; e.g.
                        // [{"error":"false"}] inserts the notification and leaves the screen.
                        if (error.contains("true")) {
                            message = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            // The toast shows the raw "error" text; the server's message and
                            // result are shown later in the dialog after the loop.
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            int id = db.getuploadhomworkdataid();
                            // Stores the submitted homework as a local notification, with
                            // ClassWork, HWTiming and Description joined line by line as the body;
                            // Integer.valueOf throws on a non-numeric UserId, which the
                            // per-element catch only logs.
                            db.Insert_homework_notification(id,"HomeWork", HomeWork,
                                    "ClassWork :" + ClassWork + "\n"+"HWTiming :" + HWTiming + "\n"+"Description :" + Description,ClassWork,
                                    strDate, 0,"", Integer.valueOf(UserId));
                            Log.e("usertype==",userInfo.getuserType());
                            // Forces the stored user type to "Teacher" before returning, so the
                            // dashboard opens in teacher mode whatever was stored before.
                            userInfo.setuserType("Teacher");
                            Intent i = new Intent(this, NewDashboard.class);
                            // CLEAR_TASK together with NEW_TASK makes the dashboard the only
                            // activity in a new task, and finish() removes this screen as well.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(i);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the last element's error decides whether the failure dialog appears; its
                // title is the server message and its body the result.
                if (error != null && error.contains("true")) {
                    new android.app.AlertDialog.Builder(this)
                            .setTitle(message)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

    }


    // Saving Information Before enter the Activity Background....
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only elapsedTime survives recreation; the form text is left to the views' own state and
        // the attachment fields are not saved.
        super.onSaveInstanceState(savedInstanceState);

        // Save current time to Bundle object
        savedInstanceState.putLong("elapsedTime", elapsedTime);
    }

    // Set Information After Background
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Read back without a default check, so a bundle lacking the key gives 0.
        elapsedTime = savedInstanceState.getLong("elapsedTime");
    }

    /**
     * Requests CAMERA alone under code 101; storage access is asked for separately by
     * ask_pdf_permision.
     */
    private void ask_permisons() {
        Log.e("permission_ask", "check");
        String[] PERMISSIONS = {
                android.Manifest.permission.CAMERA
        };
        ActivityCompat.requestPermissions(this, PERMISSIONS, ALL_PERMISSIONS);
    }

    //convert bitmap to string
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    /**
     * Reads the file with one read() call into an array sized to the file; if opening or reading
     * fails, the stack trace is printed and the array, still zero-filled, is encoded anyway.
     * Output uses NO_WRAP, unlike the other two encoders.
     */
    private String encodeFileToBase64Binary(File file) {

        byte[] bytes = new byte[(int) file.length()];
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            in.read(bytes, 0, bytes.length);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Text after the last dot: "report.final.pdf" gives "pdf"; "README" and ".hidden" give "", the
     * latter because a dot at index 0 is not treated as an extension.
     */
    private static String getFileExtension(File file1) {
        String name = file1.getName();
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0)
            return name.substring(name.lastIndexOf(".") + 1);
        else return "";
    }

    /**
     * Decodes an image file to at most about 1.2 million pixels. The first pass reads only the
     * bounds, a power-of-two style subsample reduces the load, and an exact rescale keeps the
     * aspect ratio. Returns null on IOException.
     */
    private Bitmap getBitmap(String path) {

        Uri uri = Uri.fromFile(new File(path));
        InputStream in = null;
        try {
            final int IMAGE_MAX_SIZE = 1200000; // 1.2MP
            in = getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only decode: no pixels are allocated, only outWidth and outHeight are filled,
            // which is why the stream is reopened below.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            in.close();


            // Finds the first scale whose squared reduction brings the pixel count to 1.2M or
            // less; trace for 4000x3000 (12M px): scale 2 gives 3M, scale 3 gives 1.33M, scale 4
            // gives 750k, so the loop stops at 4.
            int scale = 1;
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) >
                    IMAGE_MAX_SIZE) {
                scale++;
            }

            Log.d("", "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight);

            Bitmap b = null;
            in = getContentResolver().openInputStream(uri);
            if (scale > 1) {
                // Steps back one so the subsampled image stays above the target; with the
                // 4000x3000 trace, 3 is passed as inSampleSize, which the decoder rounds down to
                // 2, giving 2000x1500.
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                b = BitmapFactory.decodeStream(in, null, o);

                // resize to desired dimensions
                int height = b.getHeight();
                int width = b.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves width*height = 1.2M at the same aspect ratio: for 2000x1500, y =
                // sqrt(1200000 / 1.333) ≈ 948.7 and x ≈ 1264.9, so the result is 1264x948.
                double y = Math.sqrt(IMAGE_MAX_SIZE
                        / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) x,
                        (int) y, true);
                // The intermediate bitmap is freed at once since only the scaled copy is returned.
                b.recycle();
                b = scaledBitmap;

                System.gc();
            } else {
                // Already at or under the limit, so the image is decoded at full size.
                b = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d("", "bitmap size - width: " + b.getWidth() + ", height: " +
                    b.getHeight());
            return b;
        } catch (IOException e) {
            Log.e("", e.getMessage(), e);
            return null;
        }
    }
    /**
     * These lifecycle overrides only log the transition and call through to the superclass.
     */
    protected void onStart() {
        super.onStart();
        Log.e("Kiran", "In Start Method");
    }

    protected void onResume() {
        super.onResume();
        Log.e("Kiran", "In Resume Method");
    }

    protected void onPause() {
        super.onPause();
        Log.e("Kiran", "In Pause Method");

    }

    protected void onRestart() {
        super.onRestart();
        Log.e("Kiran", "In Restart Method");

    }

    protected void onStop() {
        super.onStop();
        Log.e("Kiran", "In Stop Method");
    }

    /**
     * Builds the chooser dialog with camera, gallery and document options and keeps it in alertD
     * so cameraIntent and onActivityResult can dismiss it.
     */
    public void createCustomDilog() {
        LayoutInflater layoutInflater = LayoutInflater.from(Edit_upload_homework.this);
        View promptView = layoutInflater.inflate(R.layout.fragment_chose_image2, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Edit_upload_homework.this);
        alertD = alertDialogBuilder.create();
        FrameLayout cameraLayout = promptView.findViewById(R.id.fl_camera);
        FrameLayout galleryLayout = promptView.findViewById(R.id.fl_gallery);
        FrameLayout pdfLayout = promptView.findViewById(R.id.fl_pdf);
        // Permissions are read once, when the dialog is built; granting one while the dialog is
        // open has no effect on its buttons until it is opened again.
        final int camera_res = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        final int gallery_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Gallery and document picking both depend on READ_EXTERNAL_STORAGE, so they share the
        // same check and the same request.
        final int pdf_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camera_res == PackageManager.PERMISSION_GRANTED) {

                    cameraIntent();
                } else {
                    ask_permisons();
                }
            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gallery_res == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else {
                    ask_pdf_permision();
                }
            }
        });
        pdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pdf_res == PackageManager.PERMISSION_GRANTED) {
                    show_Pdf_Chooser();
                } else {
                    ask_pdf_permision();
                }
            }
        });

        alertD.setView(promptView);
        alertD.show();
    }

    /**
     * A failure to create the photo file is ignored, and the dialog is dismissed either way.
     */
    private void cameraIntent() {
        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {

        }
        alertD.dismiss();

    }

    /**
     * Does nothing when no app can handle image capture, or when the first temporary file cannot
     * be created.
     */
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // createImageFile runs a second time here, so two files are created and
                // mCurrentPhotoPath names the second, which is the one given to the camera. The
                // authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.exam.user.edumagixnew.provider", createImageFile()));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Image picker limited to JPEG and PNG; the reply arrives under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
    }

    /**
     * Opens the system document picker limited to Word, PDF, plain text and Excel types; these
     * match the six extensions onActivityResult recognises.
     */
    public void show_Pdf_Chooser() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf", "text/plain", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});

            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_Pdf_REQUEST);

        }  catch (ActivityNotFoundException ex) {

            Toast.makeText(this, "No application found which can open the file",

                    Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // alertD is created only in createCustomDilog, so it is null when the chooser dialog
            // was never opened.
            if (alertD != null) {
                alertD.dismiss();
            }
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                // mCurrentPhotoPath has the form "file:/path.jpg", so getPath() yields the plain
                // file path.
                Uri imgUri = Uri.parse(mCurrentPhotoPath);
                file = new File(imgUri.getPath());
                try {
                    imageview.setVisibility(View.VISIBLE);
                    // Opening and closing a stream only checks that the camera wrote the file; if
                    // it is missing, the method returns before the preview and the media scan.
                    InputStream ims = new FileInputStream(file);
                    ims.close();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                    // Center-crops to a square and scales it to 1500x1500 before it is previewed
                    // and encoded.
                    bitmap = crupAndScale(bitmap, 1500);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bitmap);
                    uploadImage = getStringImage(bitmap);
                    String fileName = file.getName();
                    String filePath = file.getAbsolutePath();
                    upload_file.setText(fileName);
                    Log.e("file name===", fileName);
                    Log.e("file path===", filePath);
                } catch (FileNotFoundException e) {
                    return;
                }
                // ScanFile so it will be appeared on Gallery
                MediaScannerConnection.scanFile(this, new String[]{imgUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            }

            // The gallery image is decoded at full size with no subsampling; if decoding returns
            // null, getStringImage throws and the toast below is shown.
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                filePath = data.getData();
                if (filePath != null) {
                    String path = ImageFilePath.getPath(this, filePath);
                    file = new File(path);
                    String fileName = file.getName();
                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), btmapOptions);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bitmap);
                    uploadImage = getStringImage(bitmap);
                    upload_file.setText(fileName);
                }
            }
            // For documents, path is kept in the field and the extension picks the preview icon;
            // an extension outside the six known ones sets file and Pdf_filename but leaves
            // uploadImage and the preview unchanged.
            if (requestCode == PICK_Pdf_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                filePath = data.getData();
                if (filePath != null) {
                    path = ImageFilePath.getPath(this, filePath);
                    file = new File(path);
                    file_ext = getFileExtension(file);
                    Pdf_filename = file.getName();
                    imageview.setVisibility(View.VISIBLE);

                    if (file_ext.equalsIgnoreCase("doc") || file_ext.equalsIgnoreCase("docx") || file_ext.equalsIgnoreCase("xls") || file_ext.equalsIgnoreCase("xlsx") || file_ext.equalsIgnoreCase("txt") || file_ext.equalsIgnoreCase("Pdf")) {
                        if (file_ext.equalsIgnoreCase("Pdf")) {
                            Picasso.with(this).load(R.drawable.pdf_file).into(imageview);
                            // encodeFileToBase64Binary1 already sets upload_file to the file name,
                            // so the label line after it writes the same text.
                            uploadImage = encodeFileToBase64Binary1(path);
                            upload_file.setText(Pdf_filename);
                        }
                    }
                    if (file_ext.equalsIgnoreCase("txt")) {
                        Picasso.with(this).load(R.drawable.txt_symbol).into(imageview);
                        uploadImage = encodeFileToBase64Binary1(path);
                        upload_file.setText(Pdf_filename);
                    }
                    if (file_ext.equalsIgnoreCase("doc")) {
                        Picasso.with(this).load(R.drawable.doc_file_symbol).into(imageview);
                        uploadImage = encodeFileToBase64Binary1(path);
                        upload_file.setText(Pdf_filename);
                    }
                    if (file_ext.equalsIgnoreCase("docx")) {
                        Picasso.with(this).load(R.drawable.doc_file_symbol).into(imageview);
                        uploadImage = encodeFileToBase64Binary1(path);
                        upload_file.setText(Pdf_filename);
                    }
                    if (file_ext.equalsIgnoreCase("xls")) {
                        Picasso.with(this).load(R.drawable.xlsfile_icon).into(imageview);
                        uploadImage = encodeFileToBase64Binary1(path);
                        upload_file.setText(Pdf_filename);
                    }
                    if (file_ext.equalsIgnoreCase("xlsx")) {
                        Picasso.with(this).load(R.drawable.xlsx_file_format).into(imageview);
                        uploadImage = encodeFileToBase64Binary1(path);
                        upload_file.setText(Pdf_filename);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            Toast.makeText(this, "File Not Found.\n You can add only Locally stored file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an empty uniquely named JPEG in the public DCIM/Camera folder. createTempFile adds
     * generated characters between prefix and suffix and throws IOException if the file cannot be
     * created. The path is also stored in mCurrentPhotoPath as a side effect.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Remember the file: URI of the photo for onActivityResult
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Center-crops to a square whose side is the shorter edge, then resizes it to scale x scale
     * with filtering off; trace for 4000x3000: factor 3000, longer 4000, x = 500, y = 0, a
     * 3000x3000 crop becomes 1500x1500.
     */
    public static Bitmap crupAndScale(Bitmap source, int scale) {
        int factor = source.getHeight() <= source.getWidth() ? source.getHeight() : source.getWidth();
        int longer = source.getHeight() >= source.getWidth() ? source.getHeight() : source.getWidth();
        int x = source.getHeight() >= source.getWidth() ? 0 : (longer - factor) / 2;
        int y = source.getHeight() <= source.getWidth() ? 0 : (longer - factor) / 2;
        source = Bitmap.createBitmap(source, x, y, factor, factor);
        source = Bitmap.createScaledBitmap(source, scale, scale, false);
        return source;
    }
    /**
     * Requests storage access only when it is not granted and no rationale is due; when Android
     * says a rationale should be shown, nothing is requested or displayed.
     */
    public void ask_pdf_permision() {
        // Check Permissions Now
        if (!(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && !(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PdfWriteActivity.REQUEST_PERMISSIONS);
        }
    }
    /**
     * Reads the whole file into memory, encodes it with Base64.DEFAULT and sets the file name on
     * upload_file; IOException from loadFile goes to the caller.
     */
    private String encodeFileToBase64Binary1(String yourFilePath) throws IOException {
        File file = new File(yourFilePath);
        byte[] bytes = loadFile(file);
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        upload_file.setText(file.getName());
        return encodedString;
    }

    /**
     * Unlike encodeFileToBase64Binary, this keeps reading until the array is full or read()
     * returns -1, so short reads are handled. A file that ends early raises IOException. An empty
     * file gives an empty array and so an empty Base64 string.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        long length = file.length();
        // The array is sized from file.length() narrowed to int, so the whole file has to fit in
        // one array in memory.
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead =0;
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        is.close();
        return bytes;
    }
}
