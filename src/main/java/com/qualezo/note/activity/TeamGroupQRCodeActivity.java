/*
 * Requests the team code with TeamCodeActivity.getTeamCode and, once it arrives, draws it through
 * QRCodeActivity.showCode together with the team name and icon from the launch intent. Nothing in
 * the QR layout is filled before the reply; a failure leaves it blank and shows a toast.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.databinding.ActivityQrCodeBinding;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

/**
 * The team's QR code ("group"), made from its team code: scanning it asks to join the team.
 */
public class TeamGroupQRCodeActivity extends BaseActivity<IBasePresenter, ActivityQrCodeBinding> {

    public static void startActivity(Activity activity, String title, String groupName, String groupIcon, String groupId) {
        Intent intent = new Intent(activity, TeamGroupQRCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupIcon", groupIcon);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleQrCode.setTitle(getIntent().getStringExtra("title"));
        // The team id is used only for this request; the name and icon are read from the intent
        // again when the reply arrives.
        TeamCodeActivity.getTeamCode(getIntent().getStringExtra("groupId"), new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);
                // The team code becomes the QR content, and the last argument is the type string
                // passed on to showCode.
                QRCodeActivity.showCode(mBinding, getIntent().getStringExtra("groupName"), getIntent().getStringExtra("groupIcon"),
                        bean.getData().getTeamCode(), "group");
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
        mBinding.layoutTitleQrCode.setOnClickListener(() -> finish());
    }
}
