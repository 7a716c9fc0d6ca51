/*
 * Callbacks telling a settings screen whether logging out worked; neither carries data.
 */
package com.qualezo.note.view;

public interface SystemSettingView extends IBaseView {

    void logoutSuccess();

    void logoutFailure();
}
