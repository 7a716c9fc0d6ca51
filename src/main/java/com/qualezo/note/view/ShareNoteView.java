/*
 * Callbacks for sharing to all groups and for closing a group share.
 */
package com.qualezo.note.view;

public interface ShareNoteView extends IBaseView {

    void onShareAllGroupSuceess();

    void onShareAllGroupFail(String errorMsg);

    void onCloseShareGroupSuceess();
}
