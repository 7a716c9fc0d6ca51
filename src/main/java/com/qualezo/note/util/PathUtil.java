/*
 * Turns a Uri into a local file path. File URIs are returned as they are; other URIs are copied
 * into the cache directory and the copy's path is returned. The copy is named after the provider's
 * display name, or after a timestamp when there is none.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PathUtil {

    /**
     * file 地址直接返回路径；content 地址复制到缓存目录后返回副本路径，失败返回 null
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name, used when the provider gives no usable display name or the query fails.
        String name = "share_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName() strips any directory parts so the copy stays directly in the cache
                // directory; ".", ".." and empty names are rejected for the same reason.
                String displayName = new File(cursor.getString(0)).getName();
                if (!displayName.isEmpty() && !".".equals(displayName) && !"..".equals(displayName)) {
                    name = displayName;
                }
            }
        } catch (RuntimeException ignored) {
        }
        // An existing cached file with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        // A null stream from openInputStream fails at read() and ends in the catch, which returns
        // null like any other copy failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
