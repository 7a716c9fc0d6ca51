/*
 * Creates QR code bitmaps with ZXing and reads QR codes from bitmaps or image files. Encoding
 * draws the bit matrix pixel by pixel. Decoding converts the bitmap to luminance, binarizes it,
 * and tries ordinary detection before a pure-code read. Reading from a file downsamples large
 * images before decoding.
 */
package com.qualezo.note.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int size) {
        try {
            // The UTF-8 hint lets non-ASCII text encode, and the matrix comes out exactly size by
            // size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row, so pixel (x, y) sits at index y * size + x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure, such as text too long for a QR code, gives null.
            return null;
        }
    }

    /**
     * 识别失败返回 null
     */
    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer picks local thresholds, which suits the uneven lighting in photos.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (Exception e) {
            // A code drawn alone on the picture, as the app draws its own, is read whole when the detector misses it.
            try {
                return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (Exception pure) {
                return null;
            }
        }
    }

    public static String recognizerLocalQRCode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the dimensions. 4000x3000 gives 3, which BitmapFactory rounds
        // down to 2; images up to 2047 px give 1. If the file cannot be read, the size is -1 and
        // sampling stays at 1; decodeFile then returns null, and so does this method.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        return decodeQRCode(BitmapFactory.decodeFile(path, options));
    }
}
