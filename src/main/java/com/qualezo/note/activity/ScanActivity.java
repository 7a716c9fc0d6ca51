package com.qualezo.note.activity;

// Stand-in for the camera scanner (no camera here): reads the QR code from a picture the user picks.

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ActivityScanBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Returns the text of a QR code under "SCAN_RESULT".
 */
public class ScanActivity extends BaseActivity<IBasePresenter, ActivityScanBinding> {

    private static final int PICK_PICTURE = 1;

    public static void startActivity(Activity activity, int requestCode) {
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
        mBinding.tvScanPickPicture.setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String result = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            result = QRCodeUtil.decodeQRCode(BitmapFactory.decodeStream(in));
        } catch (IOException ignored) {
        }
        if (result == null) {
            ToastUtil.showToast(R.string.recognizer_qr_code_error);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
        finish();
    }
}
