package com.qualezo.note.net;

/**
 * NetUtils 的回调，在主线程执行：onSuccess 收到原始响应体，onError 收到 HTTP 错误信息与响应体，
 * onFailure 收到连接异常。
 */
public interface IRequestCallback {

    void onSuccess(String body);

    void onError(String message, String responseBody);

    void onFailure(Throwable t);
}
