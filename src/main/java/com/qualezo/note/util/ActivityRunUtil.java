/*
 * Static helpers ask the ActivityManager what is on screen, and one of them can end the app's own
 * process; an instance method checks how important this package's process is. No state is shared;
 * each method gets the ActivityManager from the context it receives, or from MyApplication in
 * killApp.
 */
package com.qualezo.note.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class ActivityRunUtil {


    /**
     * 判断一个Activity是否正在前台
     *
     * @param context           应用上下文
     * @param ActivityClassName 要判断的Activity的类名
     * @return 是否位于页面前台
     */
    public static boolean isForeground(Context context, String ActivityClassName) {
        // A null context or an empty class name returns false before any system service is
        // touched.
        if (context == null || TextUtils.isEmpty(ActivityClassName))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task yields at most the topmost task, so the loop checks no more than one
        // entry.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        boolean flag = false;
        for (ActivityManager.RunningTaskInfo recentTaskInfo : runningTasks) {
            // The match is a substring test on the short class name, so passing MainActivity also
            // matches a short name such as .ui.MainActivity.
            if (recentTaskInfo.topActivity.getShortClassName().contains(ActivityClassName)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 杀掉应用进程
     * 但是需要注意,杀掉的只是自己的进程,不能杀掉其他应用的进程
     */
    public static void killApp() {
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appList = am.getAppTasks();
        // Each of this app's tasks is finished and removed from recents before the process exits
        // with status 0.
        for(ActivityManager.AppTask task : appList){
            task.finishAndRemoveTask();
        }
        System.exit(0);
    }

    public boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        boolean isActivityFound = false;
        List<ActivityManager.RunningAppProcessInfo> services = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : services) {
            // Only the process named by ContextUtil.getPackageName() counts, and FOREGROUND or
            // VISIBLE importance marks the app as in front.
            if (process.processName.equals(ContextUtil.getPackageName())) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isActivityFound = true;
                }
                // only the first process of this package is checked
                break;
            }
        }

        if (activityManager.getRunningTasks(1).size() > 0) {
            ActivityManager.RunningTaskInfo topActivityInfo = activityManager.getRunningTasks(1).get(0);
            String packageName = topActivityInfo.topActivity.getPackageName();
        }
        return isActivityFound;
    }

}
