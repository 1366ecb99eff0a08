/*
 * Shows a library book search screen. onCreate reads the school and user identity from UserInfo,
 * then LoadBooks fills the search box's autocomplete list through getallbooks, which queries the
 * book table for that school. Choosing a suggestion splits its "title - author" text back into
 * strtitle and strauthor, fields shared with the rest of the activity. ListAdapter and the two
 * item classes describe rows with id, title, author, status and due date. The toolbar back button
 * and every options item both return through onBackPressed.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BookSearch extends AppCompatActivity {



ImageButton button_back,findmybook_bn;
Activity context;
ListView lstbooksearch;
AutoCompleteTextView txtbooksearch;
Connectionclass connectionclass;
TransparentProgressDialog pDialog;
SharedPreferences pref;

    String  strschoolname,stryearid="";
    String strschoolid, strstaffid,strtitle,strauthor,strstudentid,strusertype ="";
    UserInfo userInfo;
    TextView txttoolbarschoolname;
    int countusertype=0,bookid=0;
    boolean isParent= false;
    boolean isTeacher= false;
    boolean isAdmin = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);

        getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode.
        connectionclass = new Connectionclass();
        userInfo=new UserInfo(BookSearch.this);

        // All identity fields must be read before LoadBooks runs, since getallbooks binds
        // strschoolid into its query.
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();
        // The check is a case-sensitive substring match on the user type. For a parent,
        // strstudentid holds the student id; for anyone else it holds the employee id, so the
        // field means a different person per role. getuserType must not return null here.
        if(strusertype.contains("Parent")){
            strstudentid=String.valueOf(userInfo.getStudentid());
        }else {
            strstudentid=String.valueOf(userInfo.EmpId());
        }

        findmybook_bn =(ImageButton)findViewById(R.id.findmybook_bn);
        txtbooksearch=(AutoCompleteTextView)findViewById(R.id.txtbooksearch);

        lstbooksearch =(ListView) findViewById(R.id.lstbooksearch);

        // LoadBooks needs txtbooksearch found first, since it attaches the adapter to that view.
        // It runs the database query inline and returns only once the list is built.
        LoadBooks();

        ArrayList<ListItems> mylist = new ArrayList<ListItems>();
        ArrayList<ListItemsnew> mylistnew = new ArrayList<ListItemsnew>();

        txttoolbarschoolname =(TextView)findViewById(R.id.txttoolbarschoolname);
        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
txttoolbarschoolname.setText(strschoolname);
        txtbooksearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is split at the last " - " to undo the "title - author" format built in
                // getallbooks. Trimming removes the spaces around the separator. For example,
                // "Algebra - Rao" gives title "Algebra" and author "Rao".
                String strbook = txtbooksearch.getText().toString();
                // Because the last separator is used, a title containing " - " stays whole: "Maths
                // - Part 1 - Rao" gives title "Maths - Part 1" and author "Rao". An author
                // containing " - " would instead be split inside the author.
                int sep = strbook.lastIndexOf(" - ");
                strtitle=strbook.substring(0, sep).trim();
                // The +3 skips the three characters of the separator itself.
                strauthor=strbook.substring(sep + 3).trim();

            }
        });

        findmybook_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });




    }

    /**
     * Builds the suggestion adapter from getallbooks. Any exception leaves the field without an
     * adapter, so no suggestions appear and only a log line records it.
     */
    private void LoadBooks() {
        try{
            List<String> autocomplelitandtitle = getallbooks();
            ArrayAdapter<String> adopreqid = new ArrayAdapter<String>(BookSearch.this, android.R.layout.select_dialog_item, autocomplelitandtitle);

            txtbooksearch.setAdapter(adopreqid);
            // Suggestions start after two typed characters.
            txtbooksearch.setThreshold(2);}
        catch (Exception ex)
        {
            Log.e("LOADDATAERROR",ex.getMessage());
        }

    }

    /**
     * Returns one display string per book of the current school, ordered by title then author. On
     * SQLException it logs and returns the rows gathered so far, which may be none, so callers
     * never get null.
     */
    public List<String> getallbooks() {

        List<String> autoBooks = new ArrayList<String>();
        String Query;

            // The database joins the left-trimmed title and author with ' - ', building the exact
            // text the click handler later splits. Trailing spaces survive here and are removed by
            // trim there.
            Query="select ltrim(booktitle)+' - '+ltrim(bookauthor) as bookname from bookmaster " +
                    "where schoolid=? order by booktitle,bookauthor";

        // Connection, statement and result set are closed automatically in reverse order. An
        // exception other than SQLException, such as one from a null connection, is not caught
        // here and reaches the catch in LoadBooks.
        try (Connection con = connectionclass.CONN();
             PreparedStatement pstbooks = con.prepareStatement(Query)) {

            pstbooks.setString(1, strschoolid);
            try (ResultSet rsbooks = pstbooks.executeQuery()) {

            while (rsbooks.next()) {

                autoBooks.add(rsbooks.getString(1));

            }
            }

        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("LOADDATAERROR",e.getMessage());
        }

        return autoBooks;
    }

    /**
     * Renders ListItemsnew rows into the booksearchlist layout, reusing a recycled row view when
     * the list passes one in; getItemId is just the position.
     */
    private class ListAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<ListItemsnew> itemlist;

        public ListAdapter(Context c, ArrayList<ListItemsnew> list) {
            mContext = c;
            itemlist = list;
        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = new View(mContext);
            if (convertView == null) { // not recycled, inflate a new row

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.booksearchlist, null);

            }

            ListItemsnew current = itemlist.get(position);

            TextView txtbookid = (TextView) convertView.findViewById(R.id.txtbookid);
            txtbookid.setText(String.valueOf(current.bookid));

            TextView txtaccno = (TextView) convertView.findViewById(R.id.txtaccno);

            TextView txtbooktitle = (TextView) convertView.findViewById(R.id.txtbooktitle);
            txtbooktitle.setText(current.booktitle);

            TextView txtbookauthor = (TextView) convertView.findViewById(R.id.txtbookauthor);
            txtbookauthor.setText(current.bookauthor);

            TextView txtbookstatus = (TextView) convertView.findViewById(R.id.txtbookstatus);
            txtbookstatus.setText(current.bookstatus);

            TextView txtduedate = (TextView) convertView.findViewById(R.id.txtduedate);
            txtduedate.setText(current.bookduedate);

            return convertView;
        }
    }

    private class ListItems {
        int bookid;
        int  bookaccno;
        String booktitle;
        String  bookauthor;
        String  bookstatus;
        String  bookduedate;



        ListItems(int bookid,int bookaccno, String booktitle,String bookauthor,String bookstatus,String bookduedate ) {
            this.bookid = bookid;
            this.bookaccno=bookaccno;
            this.booktitle = booktitle;
            this.bookauthor=bookauthor;
            this.bookstatus=bookstatus;
            this.bookduedate=bookduedate;
           }


    }

    /**
     * Same fields as ListItems, but the constructor takes no accession number, so bookaccno stays
     * 0.
     */
    private class ListItemsnew {
        int bookid;
        int  bookaccno;
        String booktitle;
        String  bookauthor;
        String  bookstatus;
        String  bookduedate;



        ListItemsnew(int bookid, String booktitle,String bookauthor,String bookstatus,String bookduedate ) {
            this.bookid = bookid;
            this.booktitle = booktitle;
            this.bookauthor=bookauthor;
            this.bookstatus=bookstatus;
            this.bookduedate=bookduedate;
        }


    }

    /**
     * Every options item, including the toolbar home button, acts as back; returning true marks
     * the selection handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        onBackPressed();
        return true;
    }
}
