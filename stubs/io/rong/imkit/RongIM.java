// Stand-in for RongCloud IMKit's entry point (init, connect, logout, message interceptor).
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static void init(Application application, String appKey, boolean enablePush) {
        IMCenter.getInstance().context = application;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        IMCenter.getInstance().interceptor = interceptor;
    }
}
