/*
 * Installs itself as the process-wide handler for uncaught exceptions. It logs and reports each
 * one before forwarding it to the handler that was set before.
 */
package com.qualezo.note.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 未捕获异常：记录日志并上报 bugly，再交给原来的处理器
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public void init(Context context) {
        // Read before replacing it, so the previous handler is kept for forwarding.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHelper", "crash in " + t.getName(), e);
        CrashReport.postCatchedException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
