package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.qualezo.note.databinding.ActivityDocumentSkewBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.BitmapUtil;

import java.io.File;

/**
 * Photographs a page for a chat, then hands it to EditPictureActivity to straighten and send.
 */
public class DocumentSkewActivity extends BaseActivity<IBasePresenter, ActivityDocumentSkewBinding> {

    private static final int TAKE_PHOTO = 1;
    private File photo;

    public static void startActivity(Activity activity, String type, String targetId) {
        Intent intent = new Intent(activity, DocumentSkewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("targetId", targetId);
        activity.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photo = new File(getCacheDir(), "document.jpg");
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleDocumentSkew.setOnClickListener(() -> finish());
        mBinding.tvDocumentSkewTakePhoto.setOnClickListener(view -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.qualezo.note.fileprovider", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK) return;
        BitmapUtil.mBitmapCut = BitmapFactory.decodeFile(photo.getPath());
        if (BitmapUtil.mBitmapCut == null) return;
        EditPictureActivity.startActivity(mContext, getIntent().getStringExtra("type"), getIntent().getStringExtra("targetId"));
        finish();
    }
}
