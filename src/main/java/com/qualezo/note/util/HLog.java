/*
 * Writes log lines to logcat under one tag, and can append a message to a text file in the app's
 * external files directory. The four level methods read the current thread's stack trace and
 * prefix the message with the caller's method name, simple class name and line number. The public
 * SHOW_LOG flag is shared by all five methods: when it is false, each of them returns before doing
 * any work.
 */
package com.qualezo.note.util;

import android.util.Log;

import com.qualezo.note.application.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * description: HLog日志工具类
 */

public class HLog {

    //日志控制
    public static boolean SHOW_LOG = true;

    /**
     * Minimum stack depth required before a caller frame is read; with fewer frames the message is
     * logged without any prefix.
     */
    private static final int ELEMENT_LENGTH = 5;
    /**
     * Index of the frame taken as the caller, which assumes the public method is called directly
     * from the code being logged.
     */
    private static final int CALLER_DEPTH = 3;

    public static void i(final String str) {
        if (!SHOW_LOG) return;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String msg = (stackTrace.length >= ELEMENT_LENGTH ? stackTrace[CALLER_DEPTH].getMethodName() + "(" + stackTrace[CALLER_DEPTH].getClassName().substring(stackTrace[CALLER_DEPTH].getClassName().lastIndexOf(".") + 1) + ".java:" + stackTrace[CALLER_DEPTH].getLineNumber() + ")" : "") + "  " + str;
        Log.i("HLog", msg);
    }

    public static void e(final String str) {
        if (!SHOW_LOG) return;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String msg = (stackTrace.length >= ELEMENT_LENGTH ? stackTrace[CALLER_DEPTH].getMethodName() + "(" + stackTrace[CALLER_DEPTH].getClassName().substring(stackTrace[CALLER_DEPTH].getClassName().lastIndexOf(".") + 1) + ".java:" + stackTrace[CALLER_DEPTH].getLineNumber() + ")" : "") + "  " + str;
        Log.e("HLog", msg);
    }

    public static void d(final String str) {
        if (!SHOW_LOG) return;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String msg = (stackTrace.length >= ELEMENT_LENGTH ? stackTrace[CALLER_DEPTH].getMethodName() + "(" + stackTrace[CALLER_DEPTH].getClassName().substring(stackTrace[CALLER_DEPTH].getClassName().lastIndexOf(".") + 1) + ".java:" + stackTrace[CALLER_DEPTH].getLineNumber() + ")" : "") + "  " + str;
        Log.d("HLog", msg);
    }

    public static void w(final String str) {
        if (!SHOW_LOG) return;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String msg = (stackTrace.length >= ELEMENT_LENGTH ? stackTrace[CALLER_DEPTH].getMethodName() + "(" + stackTrace[CALLER_DEPTH].getClassName().substring(stackTrace[CALLER_DEPTH].getClassName().lastIndexOf(".") + 1) + ".java:" + stackTrace[CALLER_DEPTH].getLineNumber() + ")" : "") + "  " + str;
        Log.w("HLog", msg);
    }

    public static void local(String msg, String str) {
        if (!SHOW_LOG) return;

        MyApplication application = MyApplication.getInstance();
        // No separator is added after "/files", so str becomes part of the file name unless it
        // starts with a slash; the current time from DateUtil is then appended, so calls with a
        // different time write to different files.
        String path = application.getExternalFilesDir(null).getPath() + "/files" + str + DateUtil.getCurrentTime() + ".txt";

        File f = new File(path);
        BufferedWriter bufferedWriter = null;
        try {
            // The stream opens in append mode, so a repeated path adds to the existing text rather
            // than replacing it.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
            bufferedWriter.write(msg);
        } catch (Exception e) {
            // Write failures are only printed; the caller gets no signal.
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
