/*
 * Lets the user pick one gallery image and decodes a QR code from it. On success it finishes with
 * RESULT_OK and hands the text to the caller that used startActivityForResult. When nothing is
 * decoded, it shows a toast and stays open.
 */
package com.qualezo.note.activity;

// Stand-in for the camera scanner (no camera here): reads the QR code from a picture the user picks.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ActivityScanBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.MyResultCallback;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.picture.PictureSelector;
import com.qualezo.picture.config.PictureMimeType;
import com.qualezo.picture.entity.LocalMedia;

import java.util.List;

/**
 * Returns the text of a QR code under "SCAN_RESULT".
 */
public class ScanActivity extends BaseActivity<IBasePresenter, ActivityScanBinding> {

    /**
     * Request code for the gallery pick, separate from the caller's request code.
     */
    private static final int PICK_PICTURE = 1;

    public static void startActivity(Activity activity, int requestCode) {
        // The caller's requestCode comes back with the result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleScan.setOnClickListener(() -> finish());
        // Selection is limited to one image, so the callback reads only the first entry.
        mBinding.tvScanPickPicture.setOnClickListener(view ->
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).selectionMode(1)
                        .forResult(PICK_PICTURE, new MyResultCallback() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                onPicked(QRCodeUtil.recognizerLocalQRCode(result.get(0).getPath()));
                            }
                        }));
    }

    private void onPicked(String result) {
        // null means no code was found, and the screen stays open for another pick.
        if (result == null) {
            ToastUtil.showToast(R.string.recognizer_qr_code_error);
            return;
        }
        // The caller reads the decoded text under "SCAN_RESULT".
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
        finish();
    }
}
