/*
 * Shows the signed-in user's own QR code with their name and portrait, and leads to the other ways
 * of adding a contact. initData builds the code once and keeps the bitmap in mQrCode. The save and
 * share buttons later write that bitmap to the media store. The scan entry starts ScanActivity for
 * a result, and onActivityResult hands the scanned text to QRCodeHelper.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.qualezo.note.R;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityAddContactBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.QRCodeHelper;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;

import java.util.Map;

/**
 * Ways to add a contact: my QR code (to save or share), the phone's address book, a phone number,
 * or scanning someone's code.
 */
public class AddContactActivity extends BaseActivity<IBasePresenter, ActivityAddContactBinding> {

    /**
     * Request code passed to ScanActivity and checked in onActivityResult, so only that result is
     * treated as a scan.
     */
    private static final int SCAN = 1010;
    /**
     * Built in initData before any click listener is set, so the save and share branches of
     * onClick can use it.
     */
    private Bitmap mQrCode;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddContactActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing user name becomes an empty string, so the length check and substring below
        // never see null.
        String name = UserManager.getUserName() == null ? "" : UserManager.getUserName();
        mBinding.tvNameQrCode.setText(name);
        if (TextUtils.isEmpty(UserManager.getUserIcon())) {
            // With no portrait URL, the last two characters of the name stand in for the picture.
            // For example, "Alexander" (length 9) shows substring(7), which is "er", while a name
            // of two characters or fewer is shown whole.
            mBinding.tvNameOnPortraitQrCode.setText(name.length() <= 2 ? name : name.substring(name.length() - 2));
        } else {
            mBinding.tvNameOnPortraitQrCode.setVisibility(View.GONE);
            ImageLoader.loadImagePortrait(mContext, UserManager.getUserIcon(), mBinding.ivPortraitQrCode);
        }
        // The payload is JSON holding the user id under "code" and "personal" under "codeType";
        // CreateOrJoinTeamActivity builds the same shape with "group".
        Map<String, String> qr = new ArrayMap<>();
        qr.put("code", UserManager.getUserId());
        qr.put("codeType", "personal");
        // The side length is 200 dp converted to pixels for this screen's density.
        mQrCode = QRCodeUtil.createQRCodeBitmap(GsonUtil.toJson(qr), WindowUtil.dp2px(mContext, 200));
        mBinding.ivQrCode.setImageBitmap(mQrCode);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAddContact.setOnClickListener(() -> finish());
        getOnClicksViewList(mBinding.itemAddContactFromContactList, mBinding.itemAddContactInterPhone, mBinding.itemAddContactScan,
                mBinding.tvSaveQrCode, mBinding.tvSharedQrCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBinding.itemAddContactFromContactList) {
            ContactListActivity.startActivity(mContext);
        } else if (v == mBinding.itemAddContactInterPhone) {
            AddFriendByPhoneActivity.startActivity(mContext);
        } else if (v == mBinding.itemAddContactScan) {
            ScanActivity.startActivity(mActivity, SCAN);
        } else {
            // Reached only for the save and share buttons, the last two views registered in
            // setListener. Both first insert the bitmap as a new image titled "qr_code", so every
            // press adds another copy, and a null result means the insert failed.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), mQrCode, "qr_code", null);
            if (url == null) {
                ToastUtil.showToast(R.string.picture_save_failed);
            } else if (v == mBinding.tvSaveQrCode) {
                ToastUtil.showToast(R.string.picture_saved);
            } else {
                // Sharing passes the content URI returned by the insert as EXTRA_STREAM to a
                // system chooser with no title.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse(url)), null));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check guards getStringExtra, since a result can arrive with no intent.
        if (requestCode == SCAN && resultCode == RESULT_OK && data != null) {
            QRCodeHelper.analysisQRCode(mContext, data.getStringExtra("SCAN_RESULT"));
        }
    }
}
