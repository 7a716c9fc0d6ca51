/*
 * Shows the logged-in user's name, portrait and a QR code. The code is drawn by the static
 * showCode, which any class in this package can call with another id and codeType.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityQrCodeBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.WindowUtil;

import java.util.Map;

/**
 * My QR code ("personal"): whoever scans it opens my page.
 */
public class QRCodeActivity extends BaseActivity<IBasePresenter, ActivityQrCodeBinding> {

    public static void startActivitySelfCode(Context context) {
        context.startActivity(new Intent(context, QRCodeActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The user's own id goes into the code, with the type "personal".
        showCode(mBinding, UserManager.getUserName(), UserManager.getUserIcon(), UserManager.getUserId(), "personal");
    }

    /**
     * Draws the code as the QRBean JSON that the scanners read.
     */
    static void showCode(ActivityQrCodeBinding binding, String name, String icon, String code, String codeType) {
        Context context = binding.getRoot().getContext();
        binding.tvQrCodeName.setText(name);
        ImageLoader.loadImagePortrait(context, icon, binding.ivQrCodePortrait);
        // Encoded as a JSON object with two keys, code and codeType.
        Map<String, String> qr = new ArrayMap<>();
        qr.put("code", code);
        qr.put("codeType", codeType);
        // The side length is 240dp, converted to pixels for this screen's density.
        binding.ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(GsonUtil.toJson(qr), WindowUtil.dp2px(context, 240)));
    }

    @Override
    public void setListener() {
        super.setListener();
        // The back action in the title bar closes the screen.
        mBinding.layoutTitleQrCode.setOnClickListener(() -> finish());
    }
}
