// Stands in for the picture selector's bitmap helpers.
package com.qualezo.picture.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class BitmapUtils {
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The background scaled to the foreground's size, with the foreground drawn over it. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap out = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(background, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
        canvas.drawBitmap(foreground, 0, 0, null);
        return out;
    }
}
