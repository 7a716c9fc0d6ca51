/*
 * Sends a team announcement's text to the server, either creating it for a group or updating an
 * existing one, depending on the "type" extra. startActivity packs the group id, announcement id,
 * current text and type into the intent. initData puts the text into the editor. The title bar's
 * save action passes the trimmed text to save, which builds the request and closes the screen on
 * success.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityAddTeamAnnouncementBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.widget.LayoutTitleActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a new team announcement (TYPE_ADD) or edits one (TYPE_EDIT).
 */
public class AddTeamAnnouncementActivity extends BaseActivity<IBasePresenter, ActivityAddTeamAnnouncementBinding> {

    /**
     * Values for the "type" extra. A missing extra, or any value other than TYPE_EDIT, is treated
     * as an add.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;

    /**
     * Callers pass both ids, but an edit reads only id and an add reads only groupId, so the
     * unused one may be null.
     */
    public static void startActivity(Activity activity, String groupId, String id, String content, int type) {
        Intent intent = new Intent(activity, AddTeamAnnouncementActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null content for a new announcement leaves the editor empty.
        mBinding.etAddTeamAnnouncement.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAddTeamAnnouncement.setOnClickListener(() -> finish());
        mBinding.layoutTitleAddTeamAnnouncement.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                save(mBinding.etAddTeamAnnouncement.getText().toString().trim());
            }

            @Override
            public void onClickScan() {
            }
        });
    }

    private void save(String content) {
        // Empty or whitespace-only text stops here with a toast, before any request is built or
        // loading popup shown.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.input_team_announcement);
            return;
        }
        boolean edit = getIntent().getIntExtra("type", TYPE_ADD) == TYPE_EDIT;
        // The method and base URL are shared; only the endpoint and the id parameter differ
        // between edit and add.
        RequestParams params = new RequestParams().setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API);
        if (edit) {
            params.setUrl(GlobalUrl.API_EDIT_TEAM_ANNOUNCEMENT).addParams("id", getIntent().getStringExtra("id"));
        } else {
            params.setUrl(GlobalUrl.API_ADD_TEAM_ANNOUNCEMENT).addParams("groupId", getIntent().getStringExtra("groupId"));
        }
        // Shown only after validation, so the early return above never leaves a popup open; both
        // callbacks hide it.
        showLoading();
        params.addParams("noticeContent", content)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        // Posts an EventBean with code 6 before closing. On failure the screen
                        // stays open and the typed text is kept.
                        EventBus.getDefault().post(new EventBean(6));
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoading();
                        ToastUtil.showToast("Server Data Error:" + errorMsg);
                    }
                }).request();
    }
}
