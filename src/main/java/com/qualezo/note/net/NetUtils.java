/*
 * Single shared entry for raw JSON posts whose callers want the body unparsed. It builds the
 * request itself and reuses OkHttpRequest's client, so the saved session cookies go along.
 */
package com.qualezo.note.net;

import android.content.Context;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 以JSON字符串为请求体的POST，响应体原样交给回调，由调用方判断code。
 */
public class NetUtils {

    private static final NetUtils INSTANCE = new NetUtils();

    public static NetUtils getInstance() {
        return INSTANCE;
    }

    /**
     * url must be absolute, since no base URL is prepended here; context is not used.
     */
    public void post(String url, String json, IRequestCallback callback, Context context) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, OkHttpRequest.JSON)).build();
        OkHttpRequest.post(request, callback);
    }
}
