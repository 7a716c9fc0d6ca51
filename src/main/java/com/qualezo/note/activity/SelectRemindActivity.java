/*
 * Loads a group's members through GroupMemberActivity.getGroupMembers and lists them; a tap on a
 * row's child view returns that member's name and friend id and closes the screen. The list starts
 * empty and is filled only when the request succeeds. On failure it stays empty, a toast shows the
 * server message, and back is the only way out.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.MemberListAdapter;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.databinding.ActivityMemberListBinding;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import java.util.ArrayList;

/**
 * Picks the group member to @-mention; the member's "name" and "id" go back to the chat.
 */
public class SelectRemindActivity extends BaseActivity<IBasePresenter, ActivityMemberListBinding> {

    private MemberListAdapter mAdapter;

    public static void startActivity(Activity activity, String groupId, int requestCode) {
        Intent intent = new Intent(activity, SelectRemindActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starting with an empty list lets setListener attach its click handler before the members
        // arrive.
        mAdapter = new MemberListAdapter(new ArrayList<>());
        mBinding.rvMemberList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMemberList.setAdapter(mAdapter);
        GroupMemberActivity.getGroupMembers(getIntent().getStringExtra("groupId"), new IResponseView<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean data) {
                super.onSuccess(data);
                // setNewData replaces the whole list, so a repeated reply does not add duplicate
                // rows.
                mAdapter.setNewData(data.getData());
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
        mBinding.layoutTitleMemberList.setOnClickListener(() -> finish());
        // The result is RESULT_OK with two string extras; leaving through the title back button
        // returns no result.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MemberListBean.DataBean member = mAdapter.getData().get(position);
            setResult(RESULT_OK, new Intent().putExtra("name", member.getName()).putExtra("id", member.getFriendId()));
            finish();
        });
    }
}
