/*
 * Screen that edits one text value for a team: it reads the id, starting text, edit type and team
 * flag from its launch Intent, shows the text for editing, and hands the entered text to the
 * presenter. The presenter answers through the success or failure callback; success closes the
 * screen and posts an event on the default EventBus.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityEditDataBinding;
import com.qualezo.note.presenter.EditDataPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.EditDataView;

import org.greenrobot.eventbus.EventBus;

public class EditDataActivity extends BaseActivity<EditDataPresenter, ActivityEditDataBinding> implements EditDataView {
    private String teamId;
    private int type;
    private boolean isTeam;

    public static final int TYPE_EDIT_TEAM_NAME = 0;
    public static final int TYPE_EDIT_MY_NIKE_NAME = 1;

    /**
     * The type doubles as the request code, so the caller's onActivityResult sees 0 for a name
     * edit and 1 for a nickname edit.
     */
    public static void startActivity(Activity mContext, String teamId, String data, int type, boolean isTeam) {
        Intent intent = new Intent(mContext, EditDataActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("isTeam", isTeam);
        mContext.startActivityForResult(intent, type);
    }

    @Override
    protected EditDataPresenter createPresenter() {
        return new EditDataPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String data = getIntent().getStringExtra("data");
        isTeam = getIntent().getBooleanExtra("isTeam", false);
        teamId = getIntent().getStringExtra("teamId");
        // A missing type extra defaults to 0, which takes the team-name branch below.
        type = getIntent().getIntExtra("type", 0);
        mBinding.etEditData.setText(data);
        if (type == TYPE_EDIT_TEAM_NAME) {
            mBinding.layoutTitleEditData.setTitle("修改名称");
            mBinding.tvEditDataFinish.setText(getString(R.string.sure));
        } else if (TYPE_EDIT_MY_NIKE_NAME == type) {
            // For a nickname edit, isTeam alone picks which of the two titles is shown.
            mBinding.layoutTitleEditData.setTitle(isTeam ? "团队昵称" : "群昵称");
            mBinding.tvEditDataFinish.setText(getString(R.string.sure));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditData.setOnClickListener(() -> finish());
        mBinding.tvEditDataFinish.setOnClickListener(v -> {
            String trim = mBinding.etEditData.getText().toString();
            // Only an empty field is rejected; text made only of spaces is sent as typed.
            if (trim.length() == 0) {
                ToastUtil.showToast("输入内容为空");
                return;
            }
            // Both edit types go through the same presenter call, which receives the type to tell
            // them apart.
            mPresenter.editTeamName(teamId, trim, type);

        });
    }

    @Override
    public void editTeamNameSuccess(BaseStringBean bean, String newText) {
        ToastUtil.showToast(bean.getData());
        finish();
        EventBus.getDefault().post(new EventBean(1));
    }

    @Override
    public void editTeamNameFailure(String msg) {
        // A null message is dropped without showing any toast.
        if (msg == null) {
            return;
        }

        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
