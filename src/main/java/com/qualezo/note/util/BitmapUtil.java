/*
 * Holds bitmaps in static fields shared between screens, and scales a bitmap to an exact pixel
 * size.
 */
package com.qualezo.note.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 页面间传递的图片：裁剪、批改绘制、分享截图
 */
public class BitmapUtil {

    public static Bitmap mBitmapCut;
    public static Bitmap mBitmapDraw;
    public static Bitmap mBitmapShared;

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        // Each axis gets its own factor: 200x100 scaled to 400x50 gives 2 and 0.5, so the aspect
        // ratio can change. The true flag filters the result to smooth it.
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
