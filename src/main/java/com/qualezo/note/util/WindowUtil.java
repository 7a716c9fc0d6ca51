/*
 * Screen helpers for dp-to-pixel conversion, orientation checks, window dimming, hiding the
 * keyboard, notification settings and looking up a running service.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

public class WindowUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds the result: 3dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2pxf(Context context, int dp) {
        // Not rounded, so 3dp at density 1.5 gives 4.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 横屏（平板）布局
     */
    public static boolean landscapeMode() {
        // Reads the system-wide configuration rather than an Activity's, so it follows the device
        // orientation whatever context the caller has.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean notLandscapeMode() {
        return !landscapeMode();
    }

    /**
     * 弹窗时调暗背景，1 为恢复
     */
    public static void setBgAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Sets the alpha of the whole window; values below 1 dim the content while a popup shows.
        // The change only takes effect once the params are set back on the window.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void notificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the fully qualified class name exactly. Since Android 8 this list holds only the
        // caller's own services.
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
