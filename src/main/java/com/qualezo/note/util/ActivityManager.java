/*
 * Keeps one process-wide weak reference to the most recently pushed Activity, so holding it does
 * not keep a finished Activity alive.
 */
package com.qualezo.note.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前显示的Activity
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private WeakReference<Activity> current;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * Returns null when nothing has been pushed yet or the Activity has been garbage-collected.
     */
    public Activity currentActivity() {
        return current == null ? null : current.get();
    }
}
