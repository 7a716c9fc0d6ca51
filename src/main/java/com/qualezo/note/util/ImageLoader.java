/*
 * Loads images into views through Glide, and provides file and bitmap helpers built on the app's
 * external files directory. Each Glide entry point first returns silently when the context is
 * null, or when it is an Activity that is finishing or destroyed, so no load is started for a dead
 * screen. Other methods delete the contents of the external files directory, save a bitmap there
 * as PNG, and decode a file into a small thumbnail that is rotated according to its EXIF
 * orientation. Two more convert a bitmap to a single-line Base64 JPEG string and back.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description: 图片加载
 */

public class ImageLoader {

    public static void loadImage(Context mContext, String url, ImageView mImageView) {
        if (mContext == null || TextUtils.isEmpty(url)) return;
        // This check runs before Glide.with, which refuses to start a load for a destroyed
        // Activity; other Context types skip the check.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(mImageView);
    }

    /**
     * Same as the URL variant but for a drawable or mipmap resource id, so there is no
     * empty-string check.
     */
    public static void loadImage(Context mContext, int resId, ImageView mImageView) {
        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(resId)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(mImageView);
    }

    /**
     * 加载个人头像
     */
    public static void loadImagePortrait(Context mContext, String url, ImageView imageView) {
        if (mContext == null || TextUtils.isEmpty(url)) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // Portraits get only an error drawable and no placeholder, and they are cropped to a
        // circle.
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.bg_default_portrait)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }


    /**
     * 清除所有本地文件
     */
    public static void clearAll() {
        // deleteDir never removes the directory it is given, so the external files directory
        // itself stays and only its contents are removed.
        MyApplication application = MyApplication.getInstance();
        String path = application.getExternalFilesDir(null).getPath();
        ImageLoader.deleteDir(path);
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public static boolean deleteDir(String directory) {
        File dirFile = new File(directory);
        if (!dirFile.exists()) {
            System.err.println("The dir are not exists!");
            return false;
        }
        // Each entry is resolved against the directory it was listed from.
        String[] fileList = dirFile.list();
        for (String fileName : fileList) {
            File file = new File(directory, fileName);
            if (file.isDirectory()) {
                // The recursion empties a subdirectory first, because File.delete does not remove
                // a directory that still has entries.
                deleteDir(file.getAbsolutePath()); //递规的方式删除文件夹
                file.delete();
            } else {
                // A failed file deletion is reported and the loop goes on with the next entry.
                if (!file.delete()) {
                    System.err.println("Failed to delete " + fileName);
                }
            }
        }
        // Returns true whenever the directory existed, even if some entries could not be deleted.
        return true;
    }

    /**
     * 保存图片到本地空间
     */
    public static void saveBitmap(Bitmap bmp, String str, saveBitmapListener mListener) {
        MyApplication application = MyApplication.getInstance();
        // Uses the same naming as HLog.local: "/files" followed directly by str, here with a
        // ".png" extension.
        String path = application.getExternalFilesDir(null).getPath() + "/files" + str + ".png";
        File file = new File(path);
        // Any old file is removed first, so the PNG is written to a fresh file.
        if (file.exists()) {
            file.delete();
        }
        // Creates any missing parent directories before the stream is opened.
        file.getParentFile().mkdirs();
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            if (mListener != null) {
                mListener.onSaveSuccess(file);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onSaveFailure();
            }
        }
    }

    /**
     * 根据图片地址转成 bitmap
     */
    public static void getBitmap(final Context mContext, final String url, final BitmapListener bitmapListener) {
        if (mContext == null || TextUtils.isEmpty(url)) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // Only onResourceReady is overridden, so the listener hears about successful loads only; a
        // failed load calls nothing.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (bitmapListener != null) {
                            bitmapListener.onSuccess(url, resource);
                        }
                    }
                });
    }


    /**
     * Receives the requested URL together with the decoded bitmap, so a caller can match responses
     * to requests.
     */
    public interface BitmapListener {
        void onSuccess(String url, Bitmap bitmap);
    }

    /**
     * Callback for saveBitmap: it gets the written file on success, and no details on failure.
     */
    public interface saveBitmapListener {

        void onSaveSuccess(File file);

        void onSaveFailure();

    }


    /**
     * 创建缩略图
     */
    public static Bitmap getThumb(String url) {
        // Thumbnails aim at a 198 by 198 box that keeps the aspect ratio; the first decode only
        // reads the image size.
        int THUMB_MAX_WIDTH = 198;
        int THUMB_MAX_HEIGH = 198;
        int width;
        int heigh = THUMB_MAX_HEIGH;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options); // 此时返回bm为空
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        //判断宽高哪个长
        if (outWidth > outHeight) {
            // For a 4000x3000 image: heigh = 3000*198/4000 = 148 (integer division), and width =
            // 198.
            heigh = outHeight * THUMB_MAX_HEIGH / outWidth;
            width = THUMB_MAX_WIDTH;
        } else {
            // Portrait and square images keep a height of 198 and get a proportional width.
            width = outWidth * THUMB_MAX_WIDTH / outHeight;
        }

        int be = 1;
        // Images already within the target size decode at full size, with be = 1.
        if (outHeight > heigh || outWidth > width) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            //以1,2,4,8,16方式缩放
            while (halfHeight / be > heigh && halfWidth / be > width) {
                be *= 2;
            }
        }
        // inSampleSize here is always a power of two, and the second decode returns real pixels
        // now that bounds-only mode is off.
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try {
            Matrix matrix = new Matrix();
            bitmap = BitmapFactory.decodeFile(url, options);
            if (bitmap == null) {
                return null;
            }
            // The orientation is read from the file's EXIF data; a missing tag counts as normal.
            ExifInterface exifInterface = new ExifInterface(url);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only 90, 180 and 270 degree EXIF orientations are rotated; any other value leaves the
            // image as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            // Creates a rotated, filtered copy; with no rotation the matrix is the identity and
            // the copy has the decoded size.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            // An EXIF read error discards the decoded bitmap and returns null.
            return null;
        }
    }


    /**
     * 图片转Base64字符串
     *
     * @param bitmap Bitmap
     * @return 字符串base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap returns null; otherwise the bitmap is compressed to JPEG at quality 100
        // and encoded with NO_WRAP, so the string has no line breaks.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Base64字符串转图片
     *
     * @param string base64Str
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        // Malformed Base64 throws inside decode and yields null; bytes that are not an image make
        // decodeByteArray return null.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

}
