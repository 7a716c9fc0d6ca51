/*
 * Joins a team by code in two requests. The code goes to API_ADD_FRIEND_TO_GROUP to look up the
 * group, and unless the reply says the user is already in it, joinTeam posts the group id to
 * API_ADD_GROUP. A successful join stores the returned group, token and ids through UserManager
 * and FileManager, posts event 26 and finishes with RESULT_OK. The loading shown on submit stays
 * through both requests and is hidden by whichever step ends the flow. The skip button is visible
 * only when the "newUser" extra is true.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityJoinNewTeamBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入团队：输入团队码加入；新用户可跳过。加入或跳过都以 RESULT_OK 返回。
 */
public class JoinNewTeamActivity extends BaseActivity<IBasePresenter, ActivityJoinNewTeamBinding> {

    public static void startActivityForResult(Activity activity, boolean isNewUser) {
        // Request code 0; the caller tells a join or skip from a back press by RESULT_OK.
        activity.startActivityForResult(new Intent(activity, JoinNewTeamActivity.class).putExtra("newUser", isNewUser), 0);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra defaults to false, so the skip button is hidden.
        mBinding.tvSkip.setVisibility(getIntent().getBooleanExtra("newUser", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Back sets no result, so the caller receives RESULT_CANCELED.
        mBinding.layoutTitleJoinNewTeam.setOnClickListener(() -> finish());
        mBinding.tvSkip.setOnClickListener(view -> {
            // Skipping reports RESULT_OK just as a finished join does.
            setResult(RESULT_OK);
            finish();
        });
        mBinding.tvJoinTeam.setOnClickListener(view -> {
            String code = mBinding.etTeamCode.getText().toString().trim();
            if (code.length() == 0) {
                ToastUtil.showToast(getString(R.string.join_team_code_hint));
                return;
            }
            showLoading();
            new RequestParams().setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP).setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("teamCode", code)
                    .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                    .setOnResponse(new IResponseView<JoinTeamGetGroupInfoBean>() {
                        @Override
                        public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                            super.onSuccess(bean);
                            // Already a member: hide the loading, name the group in a toast and
                            // stay open; no second request is sent.
                            if (bean.getData().isIn()) {
                                hideLoading();
                                ToastUtil.showToast("您已加入\"" + bean.getData().getGroupName() + "\"");
                            } else {
                                // Loading stays visible here; joinTeam hides it in either of its
                                // callbacks.
                                joinTeam(bean.getData().getId());
                            }
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            hideLoading();
                            ToastUtil.showToast(errorMsg);
                        }
                    }).request();
        });
    }

    private void joinTeam(String groupId) {
        new RequestParams().setUrl(GlobalUrl.API_ADD_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(new IResponseView<ServerUserGroupBean>() {
                    @Override
                    public void onSuccess(ServerUserGroupBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        ToastUtil.showToast("加入团队成功");
                        UserGroupBean group = bean.getData();
                        // With null data the screen still finishes with RESULT_OK, but nothing is
                        // stored and no event is posted.
                        if (group != null) {
                            UserManager.updateUserGroupInfo(group);
                            // Only team type 2 replaces the saved user id with the group id; other
                            // types keep the existing one.
                            if (group.getTeamType() == 2) {
                                UserManager.saveUserId("" + group.getId());
                            }
                            // The token and the current id are saved for every team type.
                            UserManager.saveRongToken(group.getRongToken());
                            FileManager.saveCurreatUserId("" + group.getId());
                            // The event is posted after storage is updated, so subscribers read
                            // the new values.
                            EventBus.getDefault().post(new EventBean(26));
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoading();
                        ToastUtil.showToast(errorMsg);
                    }
                }).request();
    }
}
