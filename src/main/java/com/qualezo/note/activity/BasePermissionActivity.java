/*
 * Wraps runtime permission requests for one listener. requestPermission asks only for permissions
 * not yet granted. onRequestPermissionsResult sorts the user's answer into allowed, refused, or
 * refused with no further prompts. Both paths skip the listener when it is null, so it must be set
 * before a request.
 */
package com.qualezo.note.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells the listener how the user answered.
 */
public class BasePermissionActivity extends AppCompatActivity {

    public interface PermissionListener {
        void onAllow(int requestCode);

        void onRefuse(int requestCode);

        void onRefuseAndDoNotAsk(int requestCode);
    }

    /**
     * A single listener shared by all request codes; setPermissionList replaces any earlier one.
     */
    private PermissionListener permissionListener;

    public void setPermissionList(PermissionListener listener) {
        permissionListener = listener;
    }

    /**
     * Permissions already held are not asked again; when all are held the listener is told at once.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionListener != null) {
                permissionListener.onAllow(requestCode);
            }
        } else {
            // Only the missing permissions are requested, so the result arrays line up with that
            // list, not with the caller's array.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as refused.
        boolean refused = grantResults.length == 0;
        boolean doNotAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused = true;
                // A denied permission for which no rationale should be shown is treated as "don't
                // ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    doNotAsk = true;
                }
            }
        }
        // That case wins over a plain refusal. For example, with two denials where only one
        // disables prompts, onRefuseAndDoNotAsk is called.
        if (doNotAsk) {
            permissionListener.onRefuseAndDoNotAsk(requestCode);
        } else if (refused) {
            permissionListener.onRefuse(requestCode);
        } else {
            permissionListener.onAllow(requestCode);
        }
    }
}
