/*
 * Shows short toasts with the application context. One static reference is kept so that each new
 * message cancels the previous one.
 */
package com.qualezo.note.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.qualezo.note.application.MyApplication;

/**
 * 短时提示，新的提示替换正在显示的提示。需在主线程调用。
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String msg) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(int resId) {
        showToast(MyApplication.getInstance().getString(resId));
    }
}
