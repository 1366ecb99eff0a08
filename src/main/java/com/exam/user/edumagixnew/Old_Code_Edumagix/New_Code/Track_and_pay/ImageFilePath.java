/*
 * Returns the path of a file Uri directly. For any other Uri it queries the content resolver for
 * the DATA column of the first row, and it returns null when the query gives no cursor or no rows.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked file's Uri into a file path.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } finally {
                // Closed in finally, so the cursor is released even if the column lookup throws.
                cursor.close();
            }
        }
        return path;
    }
}
