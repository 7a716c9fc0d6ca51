/*
 * Builds dot-code coordinates and converts a page image's size into paper size.
 */
package com.qualezo.note.util;

import android.graphics.Bitmap;

public class DotUtils {

    /**
     * 点码坐标：整数部分与百分位小数部分合成
     */
    public static float joiningTogether(int integer, int fraction) {
        // 12 and 34 give 12.34; 12 and 5 give 12.05.
        return integer + fraction / 100f;
    }

    /**
     * 按底图像素与dpi算出纸张宽高（毫米）
     */
    public static Double[] calculateBookSize(Bitmap bitmap, int dpi) {
        // There are 25.4 mm in an inch, so 2480 px at 300 dpi gives about 209.97 mm.
        return new Double[]{bitmap.getWidth() * 25.4 / dpi, bitmap.getHeight() * 25.4 / dpi};
    }
}
