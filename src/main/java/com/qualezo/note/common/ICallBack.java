/*
 * Callback with argument-free success and failure signals, so no result or error detail is passed.
 */
package com.qualezo.note.common;

public interface ICallBack {

    void onSuccess();

    void onFail();
}
