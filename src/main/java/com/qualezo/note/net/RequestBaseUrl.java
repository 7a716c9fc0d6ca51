package com.qualezo.note.net;

import com.qualezo.note.global.GlobalUrl;

/**
 * 请求的服务地址；BASE_APP_API 与 NetUtils 的调用方共用 GlobalUrl.BASE_URL。
 */
public enum RequestBaseUrl {
    BASE_APP_API;

    public String getUrl() {
        return GlobalUrl.BASE_URL;
    }
}
