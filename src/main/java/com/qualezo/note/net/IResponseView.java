package com.qualezo.note.net;

/**
 * 请求结果回调，在主线程执行。code 为 200 时回调 onSuccess，否则回调 onFailure(服务端code, message)。
 */
public class IResponseView<T> {

    public void onSuccess(T data) {
    }

    public void onFailure(String code, String errorMsg) {
    }
}
