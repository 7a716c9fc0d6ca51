/*
 * Captures a camera photo into a cache file, finds the bright page inside it, warps that page into
 * an upright rectangle and hands the result to EditPictureActivity through the static
 * BitmapUtil.mBitmapCut field. The take-photo button gives the camera a FileProvider URI for the
 * file created in initData, so initData must run before the button is used. onActivityResult
 * decodes that same file once the camera returns OK. The "type" and "targetId" extras from
 * startActivity are forwarded unchanged to the editing screen.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.qualezo.note.databinding.ActivityDocumentSkewBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.BitmapUtil;

import java.io.File;

/**
 * Photographs a page for a chat, straightens it, then hands it to EditPictureActivity to turn, grey and send.
 */
public class DocumentSkewActivity extends BaseActivity<IBasePresenter, ActivityDocumentSkewBinding> {

    /**
     * Request code that onActivityResult matches to recognise the camera's answer.
     */
    private static final int TAKE_PHOTO = 1;
    /**
     * One fixed cache file, so each new capture overwrites the previous one.
     */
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
        // The camera writes straight into photo through the provider URI, and the write grant lets
        // the camera app open it. The result intent is not read; the image comes from the file.
        mBinding.tvDocumentSkewTakePhoto.setOnClickListener(view -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.qualezo.note.fileprovider", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request code leaves this screen open and does nothing.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK) return;
        Bitmap taken = BitmapFactory.decodeFile(photo.getPath());
        // decodeFile gives null when the file is missing or unreadable, and then the screen simply
        // stays open.
        if (taken == null) return;
        // The static field carries the page to the next screen, so it must be set before
        // EditPictureActivity starts; finishing afterwards keeps Back from returning here.
        BitmapUtil.mBitmapCut = straighten(taken);
        EditPictureActivity.startActivity(mContext, getIntent().getStringExtra("type"), getIntent().getStringExtra("targetId"));
        finish();
    }

    /**
     * The page is what is brighter than the photo on average; its corners are its pixels furthest towards the
     * photo's top left, top right, bottom right and bottom left (the photo's own corners when nothing is brighter).
     * They are mapped onto a rectangle as long and high as the page's longer edges.
     */
    private static Bitmap straighten(Bitmap taken) {
        int w = taken.getWidth(), h = taken.getHeight();
        int[] pixels = new int[w * h];
        taken.getPixels(pixels, 0, w, 0, 0, w, h);
        long sum = 0;
        // The sum is a long because pixel count times up to 765 per pixel overflows an int:
        // 12,000,000 × 765 is about 9.2e9.
        for (int p : pixels) sum += Color.red(p) + Color.green(p) + Color.blue(p);
        // Corners in order top left, top right, bottom right, bottom left as x,y pairs; these
        // defaults stay when no pixel is brighter than average.
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        int[] best = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < pixels.length; i++) {
            // Comparing brightness × count with the sum avoids dividing for the mean. For two
            // pixels of 100 and 200 the sum is 300: 100 × 2 = 200 is skipped, 200 × 2 = 400 counts
            // as page.
            if ((long) (Color.red(pixels[i]) + Color.green(pixels[i]) + Color.blue(pixels[i])) * pixels.length <= sum) continue;
            int x = i % w, y = i / w;
            for (int k = 0; k < 4; k++) {
                // Scores are -x-y (k=0, top left), x-y (top right), x+y (bottom right) and -x+y
                // (bottom left). Strict > keeps the first pixel in row order on ties.
                int far = (k == 1 || k == 2 ? x : -x) + (k > 1 ? y : -y);
                if (far > best[k]) {
                    best[k] = far;
                    corners[2 * k] = x;
                    corners[2 * k + 1] = y;
                }
            }
        }
        // Width is the longer of the top and bottom edges, truncated and at least 1, because
        // createBitmap rejects a zero size. For example, a top edge from (0,0) to (300,40) gives
        // hypot = 302.6, so 302.
        int width = Math.max(1, (int) Math.max(Math.hypot(corners[2] - corners[0], corners[3] - corners[1]),
                Math.hypot(corners[4] - corners[6], corners[5] - corners[7])));
        // Height is taken the same way from the left and right edges.
        int height = Math.max(1, (int) Math.max(Math.hypot(corners[6] - corners[0], corners[7] - corners[1]),
                Math.hypot(corners[4] - corners[2], corners[5] - corners[3])));
        Matrix matrix = new Matrix();
        // Maps the four found corners, in order, onto the four corners of the target rectangle.
        matrix.setPolyToPoly(corners, 0, new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4);
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The filter flag smooths the resampled pixels while the warp draws the page into the new
        // bitmap.
        new Canvas(page).drawBitmap(taken, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return page;
    }
}
