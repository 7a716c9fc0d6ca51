/*
 * Connects the app to the RongCloud IM service with a token that comes from the server. The result
 * goes to an optional listener, and an EventBean with code 44 is posted on EventBus once the local
 * message database reports a successful open. Separate static methods disconnect from the service
 * or log out through the RongIM singleton.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.EventBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName RongCloudLoginUtil
 * @Description 融云登录
 */
public class RongCloudLoginUtil {

    /**
     * 从服务端获取 融云token后 进行登录连接融云
     */
    public static void loginRongCloud(String token, RongCloudLoginListener mListener) {
        // The callback is invoked by the SDK; every outcome is also logged at error level through
        // HLog.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                HLog.e("融云连接成功：" + s);
                // The listener may be null, in which case success is only logged.
                if (mListener != null) {
                    mListener.onLoginSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                HLog.e("融云登录失败：" + e);
                if (mListener != null) {
                    // The listener is told about every error code, before the specific codes are
                    // checked.
                    mListener.onLoginFailure();
                }
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    // token 过期
                } else if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    // 连接超时
                }
            }
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                HLog.e("融云数据库连接成功：" + code);
                // Only DATABASE_OPEN_SUCCESS posts the event; any other status is just logged.
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code)) {
                    EventBus.getDefault().post(new EventBean(44));
                }
            }
        });
    }


    /**
     * 融云断开连接
     */
    public static void disconnectRongCloud() {
        RongIM.getInstance().disconnect();
    }

    /**
     * 融云退出
     */
    public static void logoutRongCloud() {
        RongIM.getInstance().logout();
    }


    /**
     * 登录状态监听接口
     */
    public interface RongCloudLoginListener {

        void onLoginSuccess();

        void onLoginFailure();

    }


}
