/*
 * Callbacks for sharing a note with members: loading the users it can go to, then the outcome of
 * the share.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ShareNoteGroupBean;

public interface ShareNote2MembersView extends IBaseView {

    void onGetShareUsersSuccess(ShareNoteGroupBean bean);

    void onGetShareUsersFail(String errorMsg);

    void onDoShareSuccess();

    void onDoShareFail(String errorMsg);
}
