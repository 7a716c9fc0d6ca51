/*
 * Receiver that checks the active network each time it fires, showing a toast when none is
 * connected and staying silent otherwise.
 */
package com.qualezo.note.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualezo.note.util.ToastUtil;

/**
 * 网络状态变化，断开时提示
 */
public class NetWorkBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // covers that case before isConnected is called.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtil.showToast("网络连接已断开，请检查网络");
        }
    }
}
