/*
 * Static wrapper over LocalBroadcastManager: init must run before any other call, because
 * registerReceiver and sendBroadcast use the manager it stores. A receiver registered from a
 * LifecycleOwner is unregistered on ON_DESTROY by an added observer; for any other context nothing
 * here unregisters it.
 */
package com.qualezo.note.widget.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播。注册者为 LifecycleOwner（Activity）时在其销毁时自动注销。
 */
public class LocalBroadcastUtil {

    private static LocalBroadcastManager manager;

    public static void init(Context context) {
        // Uses the application context, so the stored manager holds on to no activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        manager.registerReceiver(receiver, filter);
        // An Activity that is not a LifecycleOwner gets no observer, so its receiver stays
        // registered.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    manager.unregisterReceiver(receiver);
                }
            });
        }
    }

    public static void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }

    /**
     * Shortcut for a broadcast that carries only an action, with no extras.
     */
    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }
}
