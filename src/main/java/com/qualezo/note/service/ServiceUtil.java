/*
 * Starts a service the way the running platform version requires: startForegroundService on
 * Android O and later, plain startService before.
 */
package com.qualezo.note.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Android 8.0 起后台只能以前台服务启动，服务需在 onStartCommand 中调用 startForeground
 */
public class ServiceUtil {

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
