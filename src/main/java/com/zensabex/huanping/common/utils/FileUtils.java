package com.zensabex.huanping.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the app: existence, paths of picked pictures, new files in the app's storage.
 */
public class FileUtils {

    public static boolean checkFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The file path of a file: or content: uri, or null when it has none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            // The provider may return no cursor, a cursor with no rows, or one without the DATA
            // column. All three give null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        return null;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A missing file or a failed delete is ignored.
            new File(path).delete();
        }
    }

    /**
     * A new file fileName in the folder dirName of the app's files, the folder made if needed.
     */
    public static File createFile(String dirName, String fileName) {
        Context context = Utils.getContext();
        // The external files folder is null while shared storage is unavailable. The internal
        // files folder is used then.
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), dirName);
        // Does nothing when the folder exists. The returned File is only a path; no file is
        // created on disk.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * A file name from the time, as IMG_20240105_093000.jpg.
     */
    public static String getFileNameByTime(String prefix, String extension) {
        // The name changes once per second, so two calls in the same second give the same name.
        // Locale.US keeps the digits ASCII.
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "." + extension;
    }
}
