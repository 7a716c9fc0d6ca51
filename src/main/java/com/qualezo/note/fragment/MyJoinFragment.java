/*
 * Lists the teams the user joined, the same way MyCreateFragment lists the created ones. It
 * requests type "2" on init, renders through MyCreateFragment.showTeams, and shows a toast for a
 * non-null error.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.view.View;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.FragmentMyTeamBinding;
import com.qualezo.note.presenter.MyTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MyTeamView;

/**
 * The teams I joined; a tap opens the team's chat.
 */
public class MyJoinFragment extends BaseFragment<MyTeamPresenter, FragmentMyTeamBinding> implements MyTeamView {

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Public so a holder can call it again to refresh; each call reloads and replaces the whole
     * list.
     */
    public void getData() {
        mPresenter.getMyTeamData("2");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean) {
        MyCreateFragment.showTeams(mBinding, myCreateJoinTeamBean);
    }

    @Override
    public void getMyTeamFailure(String errStr) {
        if (errStr != null) ToastUtil.showToast("Server Data Error:" + errStr);
    }
}
