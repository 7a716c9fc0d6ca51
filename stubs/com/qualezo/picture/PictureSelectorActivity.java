// Stands in for the picture selector's screens: hands over to the system camera or gallery and returns files.
package com.qualezo.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.qualezo.picture.entity.LocalMedia;
import com.qualezo.picture.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Files go to the cache's picture folder; the camera writes through the app's FileProvider ("package.fileprovider"). */
public class PictureSelectorActivity extends Activity {
    static final String CAMERA = "camera", MAX = "max", CROP = "crop", RATIO_X = "ratioX", RATIO_Y = "ratioY",
            QUALITY = "quality", SHOT = "shot";
    static OnResultCallbackListener<LocalMedia> listener;
    private File shot;
    private int files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the picker is not launched again; only the camera file
        // is restored, so onActivityResult can still find the shot.
        if (savedInstanceState != null) {
            shot = (File) savedInstanceState.getSerializable(SHOT);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            shot = newFile("jpg");
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shot))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX, 1) > 1);
        }
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            deliver(new ArrayList<>());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SHOT, shot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                if (shot != null) {
                    if (shot.length() > 0) {
                        result.add(media(shot));
                    }
                } else if (data != null && data.getClipData() != null) {
                    ClipData clip = data.getClipData();
                    // The picker only gets a yes or no for multiple choice, so the MAX limit is
                    // applied here; with MAX 3 and 5 chosen, the first 3 are copied.
                    for (int i = 0; i < clip.getItemCount() && i < getIntent().getIntExtra(MAX, 1); i++) {
                        result.add(media(copy(clip.getItemAt(i).getUri())));
                    }
                } else if (data != null && data.getData() != null) {
                    result.add(media(copy(data.getData())));
                }
            } catch (IOException e) {
                result.clear();
            }
        }
        deliver(result);
    }

    private void deliver(List<LocalMedia> result) {
        OnResultCallbackListener<LocalMedia> l = listener;
        listener = null;
        finish();
        // Any empty list, whether from a cancel, a failed copy or no picker app, reaches onCancel
        // instead of onResult.
        if (l != null && result.isEmpty()) {
            l.onCancel();
        } else if (l != null) {
            l.onResult(result);
        }
    }

    private File newFile(String extension) {
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + files++ + "." + extension);
    }

    private File copy(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newFile(extension == null ? "jpg" : extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** With crop on, the cut is the centre of the upright picture at the asked ratio (the whole picture at 0:0). */
    private LocalMedia media(File file) throws IOException {
        if (!getIntent().getBooleanExtra(CROP, false)) {
            return new LocalMedia(file.getPath(), null);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(new ExifInterface(file.getPath()).getRotationDegrees());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int rx = getIntent().getIntExtra(RATIO_X, 0), ry = getIntent().getIntExtra(RATIO_Y, 0);
        if (rx > 0 && ry > 0) {
            // Keeps the full height or the full width; a 4000x3000 picture at 1:1 gives w 3000 and
            // a cut starting at x 500.
            if ((long) w * ry > (long) h * rx) {
                w = h * rx / ry;
            } else {
                h = w * ry / rx;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        File out = newFile("jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(QUALITY, 90), stream);
        }
        return new LocalMedia(file.getPath(), out.getPath());
    }
}
