/*
 * Builds a checkable list from the contacts cached in TemporaryEntity and turns the checked rows
 * into private conversations when the user saves or comes back from the team picker. initData
 * reads the request code and optional group id from the launch intent, fills MemberListAdapter and
 * pre-checks any conversations passed in. onSelected then either returns the picks to the caller
 * or sends them to SelectContactPresenter, whose success and failure callbacks close the loading
 * dialog. The adapter's selection map is the state onSelected reads, and setListener uses
 * mAdapter, so it depends on initData having created it first.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.MemberListAdapter;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.AddGroupPeopleBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateGroupCatBean;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.databinding.ActivitySelectContactBinding;
import com.qualezo.note.presenter.SelectContactPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.SelectContactView;
import com.qualezo.note.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * Picks contacts. Request 11 creates a group chat of them (or adds them to groupId); any other
 * request returns them, with teams picked in SelectTeamContactActivity, under "select".
 */
public class SelectContactActivity extends BaseActivity<SelectContactPresenter, ActivitySelectContactBinding> implements SelectContactView {

    /**
     * Request code that sends onSelected down the group-chat path; it is also the default when the
     * intent carries no request code.
     */
    private static final int CREATE_GROUP = 11;
    /**
     * Request code for the team picker; onActivityResult reacts only to results carrying it.
     */
    private static final int SELECT_TEAM = 14;

    /**
     * Read from the intent in initData; onSelected uses it to decide whether picks are returned or
     * sent to the server.
     */
    private int requestCode;
    /**
     * Null or empty means onSelected creates a new group chat; otherwise the picks are added to
     * this group.
     */
    private String groupId;
    private MemberListAdapter mAdapter;

    /**
     * Launch for the group path. The request code is also stored in the intent so initData can
     * read it back, and groupId decides between creating a chat and adding members.
     */
    public static void startActivity(Activity activity, int requestCode, String groupId, String groupName) {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launch for the returning path; the conversations passed here are pre-checked by target id in
     * initData.
     */
    public static void startActivity(Activity activity, int requestCode, ArrayList<Conversation> selected) {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putParcelableArrayListExtra("select", selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected SelectContactPresenter createPresenter() {
        return new SelectContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestCode = getIntent().getIntExtra("requestCode", CREATE_GROUP);
        groupId = getIntent().getStringExtra("groupId");
        // The contact map's values are serialised and wrapped as {"data": [...]} so GsonUtil can
        // parse them into MemberListBean's data list, the item type the adapter takes.
        String json = "{\"data\":" + GsonUtil.toJson(TemporaryEntity.getInstance().getMapContact().values()) + "}";
        mAdapter = new MemberListAdapter(GsonUtil.fromJson(json, MemberListBean.class).getData());
        mBinding.rvSelectContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSelectContact.setAdapter(mAdapter);
        List<Conversation> selected = getIntent().getParcelableArrayListExtra("select");
        // Each passed conversation goes through mAdapter.onClick with its target id, the same call
        // a row tap makes; a null list skips this step.
        if (selected != null) {
            for (Conversation conversation : selected) {
                mAdapter.onClick(conversation.getTargetId());
            }
        }
        // This path only handles contacts, so the entry to the team picker is hidden.
        if (requestCode == CREATE_GROUP) {
            mBinding.tvSelectContactTeam.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSelectContact.setOnClickListener(() -> finish());
        // A child-view tap reaches the adapter as the row's friend id, the same key onSelected
        // looks up in the selection map.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mAdapter.onClick(mAdapter.getData().get(position).getFriendId()));
        // The teams picked there come back in onActivityResult under SELECT_TEAM.
        mBinding.tvSelectContactTeam.setOnClickListener(view -> SelectTeamContactActivity.startActivity(mActivity, SELECT_TEAM));
        mBinding.layoutTitleSelectContact.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // Saving from this screen adds no teams to the result.
                onSelected(Collections.emptyList());
            }

            @Override
            public void onClickScan() {
            }
        });
    }

    /**
     * Walks the adapter rows in display order and keeps those whose friend id maps to TRUE; a
     * missing or false entry counts as unchecked. Example: rows A, B, C with map {A: true, C:
     * false} yields ids [A] and one private conversation titled with A's name.
     */
    private void onSelected(List<Conversation> teams) {
        ArrayList<Conversation> select = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (MemberListBean.DataBean bean : mAdapter.getData()) {
            if (Boolean.TRUE.equals(mAdapter.getMapSelect().get(bean.getFriendId()))) {
                ids.add(bean.getFriendId());
                select.add(Conversation.obtain(Conversation.ConversationType.PRIVATE, bean.getFriendId(), bean.getName()));
            }
        }
        // Any request other than 11 returns the contacts followed by the teams; with nothing
        // checked the caller still gets RESULT_OK and an empty list.
        if (requestCode != CREATE_GROUP) {
            select.addAll(teams);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select", select));
            finish();
        } else if (ids.isEmpty()) {
            finish();
        } else if (TextUtils.isEmpty(groupId)) {
            // The loading dialog is closed by createGroupCatSuccess or createGroupCatFailure.
            showLoading();
            mPresenter.createGroupCat(ids);
        } else {
            // Adding members sends a JSON body holding the group id and the chosen ids.
            AddGroupPeopleBean bean = new AddGroupPeopleBean();
            bean.setGroupId(groupId);
            bean.setIds(ids);
            showLoading();
            mPresenter.addGroupMember(GsonUtil.toJson(bean));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed team pick calls onSelected, so this screen finishes right after the
        // team picker returns; a cancelled team picker leaves the contact list open.
        if (requestCode == SELECT_TEAM && resultCode == RESULT_OK && data != null) {
            List<Conversation> teams = data.getParcelableArrayListExtra("select");
            onSelected(teams == null ? Collections.emptyList() : teams);
        }
    }

    @Override
    public void addGroupMemberFailure(String errorMsg) {
        // The screen stays open after a failure, with the selection intact, so the user can save
        // again.
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addGroupMemberSuccess(BaseStringBean bean) {
        hideLoading();
        // The caller gets RESULT_OK with no data, unlike the returning path, which attaches
        // "select".
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createGroupCatFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void createGroupCatSuccess(CreateGroupCatBean bean) {
        hideLoading();
        ToastUtil.showToast(bean.getMessage());
        setResult(RESULT_OK);
        finish();
    }
}
