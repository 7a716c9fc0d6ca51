/*
 * Lets the user choose group members either to make managers (type "add_add") or to remove as
 * managers (type "remove_remove"). startActivity copies both the member list and the manager list
 * into the Intent. initData reads them back and shapes the member list for the chosen mode before
 * building the adapter. On save, the ids the adapter marks as selected go to the presenter with
 * status "1" for adding or "2" otherwise. The screen closes on success and shows a toast on
 * failure.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.GroupManagerListAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.databinding.ActivityGroupManagerListBinding;
import com.qualezo.note.presenter.GroupManagerListPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.GroupManagerListView;
import com.qualezo.note.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupManagerListActivity extends BaseActivity<GroupManagerListPresenter, ActivityGroupManagerListBinding> implements GroupManagerListView {

    private String type;
    private String groupId;
    private GroupManagerListAdapter mAdapter;
    private List<GroupInfoBean.TeamUserBean> mListMember;
    /**
     * Holds the ids of the current managers. It is filled only in add mode, where taps on those
     * rows are ignored so a manager cannot be picked again.
     */
    private final List<String> mListIsManager = new ArrayList<>();
    private List<GroupInfoBean.TeamUserBean> mListManager;


    public static void startActivity(Context mContext, String groupId, String type, List<GroupInfoBean.TeamUserBean> mListMember, List<GroupInfoBean.TeamUserBean> mListManager) {
        Intent intent = new Intent(mContext, GroupManagerListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        // putParcelableArrayListExtra takes an ArrayList, hence the copies. Both lists must be
        // non-null, or the copy throws.
        intent.putParcelableArrayListExtra("mListManager", new ArrayList<>(mListManager));
        intent.putParcelableArrayListExtra("mListMember", new ArrayList<>(mListMember));
        mContext.startActivity(intent);
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("groupId");
        mListManager = getIntent().getParcelableArrayListExtra("mListManager");
        mListMember = getIntent().getParcelableArrayListExtra("mListMember");
        // Any other type leaves the member list unfiltered and mListIsManager empty.
        if ("add_add".equals(type)) {
            for (GroupInfoBean.TeamUserBean bean : mListManager) {
                mListIsManager.add(bean.getFriendId());
            }
        } else if ("remove_remove".equals(type)) {
            // Keep only members that are currently managers
            List<String> mManagerSaveIds = new ArrayList<>();
            for (GroupInfoBean.TeamUserBean bean : mListManager) {
                mManagerSaveIds.add(bean.getFriendId());
            }
            // The iterator's remove avoids the ConcurrentModificationException that removing
            // inside a for-each loop would throw. For example, members A, B and C with manager B
            // leave only B.
            Iterator<GroupInfoBean.TeamUserBean> it = mListMember.iterator();
            while (it.hasNext()) {
                GroupInfoBean.TeamUserBean bean = it.next();
                if (!mManagerSaveIds.contains(bean.getFriendId())) {
                    it.remove();
                }
            }
        }
        // The adapter shares mListMember, so the filtering above must finish before this line.
        // Click positions then index the same list.
        mAdapter = new GroupManagerListAdapter(mListMember, mListIsManager);
        mBinding.rvGroupMemberList.setAdapter(mAdapter);
        mBinding.rvGroupMemberList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleGroupManagerList.setOnClickListener(() -> finish());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping an existing manager in add mode does nothing.
            if (mListIsManager.contains(mListMember.get(position).getFriendId())) return;
            mAdapter.click(mListMember.get(position).getFriendId());
        });

        mBinding.layoutTitleGroupManagerList.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                Map<String, Boolean> stringBooleanMap = mAdapter.getMapSelect();
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, Boolean> booleanEntry : stringBooleanMap.entrySet()) {
                    if (booleanEntry != null) {
                        // Only ids mapped to true are sent; keys that map to false are skipped.
                        if (booleanEntry.getValue()) {
                            ids.add(booleanEntry.getKey());
                        }
                    }
                }
                // With nothing selected, no request is sent and no loading indicator appears.
                if (ids.size() == 0) {
                    return;
                }
                // Any type other than "add_add" sends "2".
                String status = "add_add".equals(type) ? "1" : "2";
                mPresenter.addOrDeletedAdminister(groupId, ids, status, mActivity);
                showLoading();
            }

            @Override
            public void onClickScan() {

            }
        });
    }

    @Override
    public void addOrDeleteSuccess(BaseStringBean entity) {
        hideLoading();
        // On success the screen only closes, with no list update here.
        finish();
    }

    @Override
    public void addOrDeleteFailure(String msg) {
        hideLoading();
        // Failure keeps the screen open. A null message hides the toast but still hides the
        // loading indicator.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
