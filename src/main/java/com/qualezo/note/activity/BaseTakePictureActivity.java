package com.qualezo.note.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.qualezo.note.BuildConfig;

/**
 * Storage roots for pictures, and the hooks a screen overrides to receive a picked picture.
 */
public class BaseTakePictureActivity extends BasePermissionActivity {

    public static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    public static String mDataRootPath = Environment.getDataDirectory().getPath() + "/data/" + BuildConfig.APPLICATION_ID;

    public void onShowPicture(Bitmap bitmap) {
    }

    public void onSetFileUrl(String fileUrl) {
    }
}
