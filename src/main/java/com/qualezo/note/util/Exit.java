/*
 * Tracks a one-second window after a back press: isExit stays true until the reset posted to the
 * main looper runs 1000 ms later.
 */
package com.qualezo.note.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 再按一次退出：一秒内第二次返回才退出
 */
public class Exit {

    private boolean isExit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void doExitInOneSecond() {
        isExit = true;
        handler.postDelayed(() -> isExit = false, 1000);
    }

    public boolean isExit() {
        return isExit;
    }
}
