// Stands in for the picture selector's entry point: picks through the system camera and gallery.
package com.qualezo.picture;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity());
    }

    /**
     * mimeType is ignored: the gallery always asks for images, even for ofAll().
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }
}
