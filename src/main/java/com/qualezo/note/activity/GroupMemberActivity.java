/*
 * Fetches the member list of the group in the "groupId" extra through getGroupMembers and routes
 * each tap by the "type" extra read in initData. Types 1 and 2 send a change through
 * changeMembers, which on success posts an EventBus event chosen by type and closes. Any other
 * type opens the tapped member's PersonalPageActivity. Both type and groupId must be set in
 * initData before any tap or request callback reads them.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.MemberListAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.databinding.ActivityGroupMemberBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The members of a group: type 0 lists them (a tap opens the member's page), type 1 makes the
 * tapped member the group's owner, type 2 removes the tapped member from the group.
 */
public class GroupMemberActivity extends BaseActivity<IBasePresenter, ActivityGroupMemberBinding> {

    private String groupId;
    /**
     * Defaults to 0 when the extra is missing, giving the plain list mode.
     */
    private int type;
    private MemberListAdapter mAdapter;

    public static void startActivity(Activity activity, String groupId, int type) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Posts groupId as JSON to the member endpoint and parses the reply as MemberListBean; the
     * caller's response handles the result.
     */
    static void getGroupMembers(String groupId, IResponseView<MemberListBean> response) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(MemberListBean.class)
                .setOnResponse(response).request();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 1 or 2 keeps the layout's own title.
        if (type == 1) mBinding.layoutTitleGroupMember.setTitle(getString(R.string.transfer_owner));
        if (type == 2) mBinding.layoutTitleGroupMember.setTitle(getString(R.string.remove_member));
        mAdapter = new MemberListAdapter(new ArrayList<>());
        mBinding.rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvGroupMember.setAdapter(mAdapter);
        getGroupMembers(groupId, new IResponseView<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean data) {
                super.onSuccess(data);
                // Replaces the whole list; after a failure the list stays empty.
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
        mBinding.layoutTitleGroupMember.setOnClickListener(() -> finish());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The member id is read from the adapter's current data at the moment of the tap.
            String friendId = mAdapter.getData().get(position).getFriendId();
            if (type == 1) {
                // Ownership transfer sends a single id under "friendId".
                changeMembers(GlobalUrl.API_TRANSFER_GROUP, "friendId", friendId);
            } else if (type == 2) {
                // Removal sends a one-element list under "ids", so the body carries an array.
                changeMembers(GlobalUrl.API_REMOVE_TEAM_PEOPLE, "ids", Collections.singletonList(friendId));
            } else {
                PersonalPageActivity.startActivity(mContext, friendId, "");
            }
        });
    }

    /**
     * Shared by both changes: the request sends groupId plus one key/value pair, and loading stays
     * on until either callback runs.
     */
    private void changeMembers(String url, String key, Object value) {
        showLoading();
        new RequestParams().setUrl(url).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams(key, value)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        // A new owner closes the manager and group settings screens (7); a removal reloads the group (6).
                        EventBus.getDefault().post(new EventBean(type == 1 ? 7 : 6));
                        // The screen closes only on success, after the event is posted.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoading();
                        // On failure the screen stays open so another member can be picked.
                        ToastUtil.showToast("Server Data Error:" + errorMsg);
                    }
                }).request();
    }
}
