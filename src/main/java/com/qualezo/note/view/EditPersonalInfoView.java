/*
 * Reports uploading personal info or a portrait. The success callbacks echo an int type and the
 * saved data or the image URL.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.EditPersonalInfoBean;

public interface EditPersonalInfoView extends IBaseView {

    void uploadDataSuccess(int type, EditPersonalInfoBean bean);

    void uploadDataFailure(String errorMsg);

    void uploadPortraitSuccess(int type, String url);

    void uploadPortraitFailure(String errorMsg);
}
