// Stand-in for RongCloud IMKit's entry point (init, connect, logout, message interceptor).
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    /** A new application (a new process) starts with none of the listeners an earlier one registered. */
    public static void init(Application application, String appKey, boolean enablePush) {
        IMCenter center = IMCenter.getInstance();
        if (center.context != application) center.clear();
        center.context = application;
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
