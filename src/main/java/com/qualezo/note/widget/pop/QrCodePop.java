/*
 * Centered dialog that renders the given url as a QR code image when the popup is created.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.qualezo.note.R;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.WindowUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class QrCodePop extends CenterPopupView {
    private Context context;
    private String url;
    public QrCodePop(@NonNull Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView interestQrCode = findViewById(R.id.qr_code);
        // The side length is 100dp converted to pixels, so on a density-3 screen
        // createQRCodeBitmap is asked for 300 pixels.
        interestQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, WindowUtil.dp2px(context, 100f)));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qr_code;
    }
}
