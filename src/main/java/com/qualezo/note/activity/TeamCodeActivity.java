/*
 * Fetches the team's invitation code from the server, shows it, and offers buttons to copy it to
 * the clipboard or send it as plain text. The static getTeamCode wraps the request and is also
 * called by TeamGroupQRCodeActivity, so its parameters and response type serve both screens. Until
 * the request succeeds the code text is empty and both buttons do nothing.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.databinding.ActivityTeamCodeBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

/**
 * The team's invitation code, to copy or pass on; another user joins with it in
 * CreateOrJoinTeamActivity.
 */
public class TeamCodeActivity extends BaseActivity<IBasePresenter, ActivityTeamCodeBinding> {

    public static void startActivity(Activity activity, String groupId, String title) {
        Intent intent = new Intent(activity, TeamCodeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Package-private, so other activities in this package can reuse it; it posts JSON with
     * groupId to the app API and hands the parsed CreateTeamCodeBean or the error to the given
     * callback.
     */
    static void getTeamCode(String groupId, IResponseView<CreateTeamCodeBean> response) {
        new RequestParams().setUrl(GlobalUrl.API_CREATE_TEAM_CODE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(CreateTeamCodeBean.class)
                .setOnResponse(response).request();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleAddTeamMember.setTitle(getIntent().getStringExtra("title"));
        // This screen never fills the time line, so it stays hidden.
        mBinding.tvTeamCodeTime.setVisibility(View.GONE);
        // Cleared before the request, so onClick sees an empty code until the server answers.
        mBinding.tvTeamCode.setText("");
        getTeamCode(getIntent().getStringExtra("groupId"), new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);
                mBinding.tvTeamCode.setText(bean.getData().getTeamCode());
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                ToastUtil.showToast("Server Data Error:" + errorMsg);
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAddTeamMember.setOnClickListener(() -> finish());
        getOnClicksViewList(mBinding.tvTeamCodeCopy, mBinding.tvTeamCodeShared);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String code = mBinding.tvTeamCode.getText().toString();
        // An empty code means the request has not succeeded yet, so both buttons are ignored.
        if (code.isEmpty()) return;
        // The code is copied under the label "teamCode" as plain text.
        if (v == mBinding.tvTeamCodeCopy) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("teamCode", code));
            ToastUtil.showToast(R.string.copied);
        } else if (v == mBinding.tvTeamCodeShared) {
            // createChooser with a null title shows the system chooser with its default title.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code), null));
        }
    }
}
