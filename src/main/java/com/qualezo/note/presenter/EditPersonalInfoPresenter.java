/*
 * Offers two independent operations for EditPersonalInfoView. One uploads a portrait file through
 * FileManager and reports back a url; the other posts the icon address, name and gender to the app
 * API. Both take an int type that they never interpret and only hand back to the view on success.
 * On failure the type is dropped and the view gets just the message.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.EditPersonalInfoView;

import java.io.File;

public class EditPersonalInfoPresenter extends BasePresenter<EditPersonalInfoView, BaseModel> {

    public EditPersonalInfoPresenter(EditPersonalInfoView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; uploadData builds its request inline and uploadPortrait goes through
        // FileManager.
        return null;
    }

    /**
     * 保存头像地址、名字和性别；type原样交回界面
     */
    public void uploadData(String userIcon, String name, String gender, int type) {
        // All three strings are posted as JSON under fixed keys, and the reply is parsed as
        // EditPersonalInfoBean.
        new RequestParams().setUrl(GlobalUrl.API_EDIT_PERSONAL_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userIcon", userIcon)
                .addParams("name", name)
                .addParams("gender", gender)
                .setOnResponseClass(EditPersonalInfoBean.class)
                .setOnResponse(new IResponseView<EditPersonalInfoBean>() {
                    @Override
                    public void onSuccess(EditPersonalInfoBean data) {
                        super.onSuccess(data);
                        // The view gets the caller's type first, then the parsed bean.
                        if (mView != null) mView.uploadDataSuccess(type, data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.uploadDataFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 上传头像文件，成功后交回其地址
     */
    public void uploadPortrait(File portrait, int type) {
        // This path uses FileManager's listener instead of IResponseView, so there is no base
        // handling to call and only the view is notified.
        FileManager.uploadFile(portrait, new FileManager.UploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                // The url arrives as a string, the same kind of value that uploadData posts as
                // userIcon, and comes back with the caller's type.
                if (mView != null) mView.uploadPortraitSuccess(type, url);
            }

            @Override
            public void uploadFailure(String errorMsg) {
                if (mView != null) mView.uploadPortraitFailure(errorMsg);
            }
        });
    }
}
