/*
 * Displays the image held in BitmapUtil.mBitmapCut, lets the user rotate it and toggle a greyscale
 * version, then saves the displayed bitmap to a file and sends it as a RongCloud image message.
 * The intent extras "type" and "targetId" pick a private or group conversation and its target.
 * BitmapUtil.mBitmapCut is the shared colour source and currentBitmap is what is shown and sent.
 * The toggle rebuilds currentBitmap from the colour source, and rotation turns both bitmaps so
 * they stay aligned.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;

import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityEditPictureBinding;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.ImageLoader;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditPictureActivity extends BaseActivity<IBasePresenter, ActivityEditPictureBinding> {

    /**
     * Either the colour source itself or a greyscale copy of it, according to the black flag.
     */
    private Bitmap currentBitmap;
    private String type;
    private String targetId;
    private Conversation.ConversationType conversationType;
    /**
     * Each rotate tap turns the image another 90 degrees clockwise.
     */
    private final int rotate = 90;
    /**
     * True while the greyscale version is shown; the tint on the toggle icon follows it.
     */
    private boolean black = false;

    public static void startActivity(Context mContext, String type, String targetId) {
        Intent intent = new Intent(mContext, EditPictureActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("targetId", targetId);
        mContext.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        currentBitmap = BitmapUtil.mBitmapCut;
        setBitmap();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditPicture.setOnClickListener(() -> finish());
        mBinding.ivEditAddWhite.setOnClickListener(view -> {
            if (black) {
                // Turning greyscale off goes back to the shared colour bitmap rather than trying
                // to reverse the conversion.
                currentBitmap = BitmapUtil.mBitmapCut;
                setBitmap();
                mBinding.ivEditAddWhite.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            } else {
                currentBitmap = convertToBlackWhite(BitmapUtil.mBitmapCut);
                setBitmap();
                mBinding.ivEditAddWhite.setImageTintList(ColorStateList.valueOf(Color.parseColor("#668cff")));
            }
            black = !black;
        });
        mBinding.ivEditRotate.setOnClickListener(view -> {
            // Both bitmaps are rotated before either is stored, so a failed rotation, which
            // returns null, leaves the image unchanged instead of half-rotated.
            Bitmap rotatedCut = rotation(BitmapUtil.mBitmapCut, rotate);
            Bitmap rotatedCurrent = rotation(currentBitmap, rotate);
            if (rotatedCut == null || rotatedCurrent == null) {
                return;
            }
            BitmapUtil.mBitmapCut = rotatedCut;
            currentBitmap = rotatedCurrent;
            setBitmap();
        });
        mBinding.tvEditPictureSend.setOnClickListener(view -> {
            // The timestamp gives each saved file a distinct name; nothing is sent and the screen
            // stays open if saving fails.
            ImageLoader.saveBitmap(currentBitmap, "edit" + System.currentTimeMillis(), new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    if (file != null) {
                        sendMessage(file.getPath());
                    }
                }

                @Override
                public void onSaveFailure() {

                }
            });
        });
    }

    private void sendMessage(String path) {
        if (path == null) {
            return;
        }
        // The local file uri serves as both the full image and the thumbnail, and setIsFull marks
        // the image to be sent at full size.
        Uri localUri = Uri.parse("file://" + path);

        ImageMessage mImageMessage = ImageMessage.obtain(localUri);

        mImageMessage.setIsFull(true);

        mImageMessage.setThumUri(localUri);

        // Any type other than BaseConstant.TYPE_PRIVATE, including null, is sent as a group
        // message.
        conversationType = BaseConstant.TYPE_PRIVATE.equals(type) ? Conversation.ConversationType.PRIVATE :
                Conversation.ConversationType.GROUP;
        final Message message = Message.obtain(targetId, conversationType, mImageMessage);

        IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        // The typing status with object name "RC:ImgMsg" is sent only in private chats.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE))
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        // EventBean 15 is posted to EventBus before the screen closes.
        EventBus.getDefault().post(new EventBean(15));
        finish();
    }

    private void setBitmap() {
        mBinding.ivEditPicture.setImageBitmap(currentBitmap);
    }

    /**
     * 利用加权平均法计算获取灰度图像像素点
     *
     * @param bmp 变换灰度图像的bitmap
     * @return 灰度图像
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        // Weighted average 0.3 R + 0.59 G + 0.11 B, whose weights sum to 1 so grey stays within
        // 0–255; for example, pure red 255 gives 76.
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel is made fully opaque, whatever the source alpha was.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // The result is RGB_565, which has no alpha channel; extractThumbnail at the source's own
        // size returns a copy with the same dimensions.
        Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        temp.setPixels(pixels, 0, width, 0, 0, width, height);
        return ThumbnailUtils.extractThumbnail(temp, bmp.getWidth(), bmp.getHeight());
    }

    private Bitmap rotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        // Integer division makes 90 / 180 equal 0, so a 90-degree turn uses the height/2, width/2
        // pivot and 180 or more uses the centre.
        if ((orientationDegree / 180) == 0) {
            m.setRotate(orientationDegree, (float) bm.getHeight() / 2, (float) bm.getWidth() / 2);
        } else {
            m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        }
        try {
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
