/*
 * Selects how OkHttpRequest.request encodes a RequestParams body; POST_JSON is the default.
 */
package com.qualezo.note.net;

public enum RequestMethod {
    /** 参数以JSON对象提交 */
    POST_JSON,
    /** 文件与参数以multipart表单提交 */
    POST_FILE
}
