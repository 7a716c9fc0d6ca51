/*
 * Opens the system details page for this app, where the user can grant permissions.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {

    /**
     * 打开本应用的权限（应用详情）设置页
     */
    public static void skipPermissionPage(Activity activity) {
        // The "package:" URI selects this app's page rather than the list of apps.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
