/*
 * Collects everything OkHttpRequest.request needs into package-private fields that it reads
 * directly. Nothing is reset after request(), so calling it twice sends the same request twice.
 */
package com.qualezo.note.net;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数构建，setter 均返回自身以便链式调用，request() 异步发出请求。
 */
public class RequestParams {

    String url;
    /**
     * These defaults let a caller omit setMethod and setBaseUrlType; url has no default and must
     * be set, because it is appended to the base.
     */
    RequestMethod method = RequestMethod.POST_JSON;
    RequestBaseUrl baseUrlType = RequestBaseUrl.BASE_APP_API;
    String tag;
    /**
     * LinkedHashMap keeps insertion order, so JSON keys and form fields go out in the order added;
     * adding a key twice keeps its first position with the last value.
     */
    final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Read only for POST_FILE; with POST_JSON any added file is ignored.
     */
    final List<Pair<String, File>> files = new ArrayList<>();
    Class<?> responseClass;
    /**
     * Raw type, because one builder serves any bean class; responseClass and responseView must
     * agree, since the parsed object is handed to onSuccess unchecked.
     */
    IResponseView responseView;

    public RequestParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestParams setMethod(RequestMethod method) {
        this.method = method;
        return this;
    }

    public RequestParams setBaseUrlType(RequestBaseUrl baseUrlType) {
        this.baseUrlType = baseUrlType;
        return this;
    }

    /**
     * 可用 OkHttpRequest.cancelByTag(tag) 取消
     */
    public RequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 数字保持为JSON数字，对象和列表按JSON结构提交
     */
    public RequestParams addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams addParamFiles(String key, File file) {
        files.add(new Pair<>(key, file));
        return this;
    }

    public RequestParams setOnResponseClass(Class<?> clazz) {
        this.responseClass = clazz;
        return this;
    }

    public RequestParams setOnResponse(IResponseView<?> responseView) {
        this.responseView = responseView;
        return this;
    }

    /**
     * Returns immediately; the answer arrives later on the main thread.
     */
    public void request() {
        OkHttpRequest.request(this);
    }
}
