/*
 * Displays the bitmap held in the static BitmapUtil.mBitmapShared and offers back, save to the
 * device gallery, and share. That static field is the screen's only input, so it closes at once
 * when the field is null. Saving goes through MediaStore, while sharing first writes a file
 * through ImageLoader and hands it to a chooser as a FileProvider content URI.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ActivitySharedPictureBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;

import java.io.File;

/**
 * Shows the page picture left in BitmapUtil.mBitmapShared, to save it to the gallery or share it
 * with another app.
 */
public class SharedPictureActivity extends BaseActivity<IBasePresenter, ActivitySharedPictureBinding> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SharedPictureActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a bitmap there is nothing to show; return stops initData before setImageBitmap
        // runs.
        if (BitmapUtil.mBitmapShared == null) {
            finish();
            return;
        }
        mBinding.ivSharedPicture.setImageBitmap(BitmapUtil.mBitmapShared);
    }

    @Override
    public void setListener() {
        super.setListener();
        getOnClicksViewList(mBinding.ivSharedPictureBack, mBinding.ivSharedPictureDownload, mBinding.ivSharedPictureShared);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBinding.ivSharedPictureBack) {
            finish();
        } else if (v == mBinding.ivSharedPictureDownload) {
            // insertImage returns the new image's URI, or null when the insert fails, and that
            // choice picks the toast.
            boolean saved = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapUtil.mBitmapShared, "note", null) != null;
            ToastUtil.showToast(saved ? R.string.picture_saved : R.string.picture_save_failed);
        } else if (v == mBinding.ivSharedPictureShared) {
            // Other apps cannot read the in-memory bitmap, so it is written to a file first;
            // "/shared" is passed to ImageLoader as the target location.
            ImageLoader.saveBitmap(BitmapUtil.mBitmapShared, "/shared", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    // The authority must match the FileProvider declared for this app, and the
                    // read-grant flag lets the chosen app open the URI.
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.qualezo.note.fileprovider", file))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, null));
                }

                @Override
                public void onSaveFailure() {
                    ToastUtil.showToast(R.string.picture_save_failed);
                }
            });
        }
    }
}
