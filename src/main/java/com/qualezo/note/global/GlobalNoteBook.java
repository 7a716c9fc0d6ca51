/*
 * Holds shared notebook constants: a default cover key, a placeholder for a missing page, and the
 * public DCIM directory path used as the photo root.
 */
package com.qualezo.note.global;

import android.os.Environment;

public class GlobalNoteBook {
    public static String DEFAULT_COVER = "addBookCover";
    //第xx页没有
    public static String NO_PAGE = "...";

    /***
     拍照根路径
     ***/
    public static final String STORE_DIRECTORY_DCIM_CAMERA = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

}
