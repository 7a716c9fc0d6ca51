/*
 * Lets the user choose group members to share a note book with, or members to withdraw sharing
 * from, depending on the int type passed at launch. startShareNote2Members packs bookId, groupId
 * and type into the intent, and initData reads them back, builds the adapter, picks title and
 * button text by type and asks the presenter for the member list. The presenter answers through
 * onGetShareUsersSuccess, which fills the adapter, and the submit button hands the adapter's rows
 * to doShareNote. A successful submit shows a toast and closes the screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.ShareNote2MembersAdapter;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.qualezo.note.databinding.ActivityShareNote2MembersBinding;
import com.qualezo.note.presenter.ShareNote2MembersPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ShareNote2MembersView;

import java.util.ArrayList;
import java.util.List;

public class ShareNote2MembersActivity extends BaseActivity<ShareNote2MembersPresenter, ActivityShareNote2MembersBinding> implements ShareNote2MembersView {
    private String groupId;
    private String bookId;
    /**
     * 0 means share mode; any other value shows only already shared members, and its success toast
     * reports cancelled sharing (ShareNoteActivity passes 1 for that).
     */
    private int type;
    private ShareNote2MembersAdapter adapter;

    @Override
    protected ShareNote2MembersPresenter createPresenter() {
        return new ShareNote2MembersPresenter(this);
    }

    /**
     * Extra keys must match the ones read in initData; note bookId comes before groupId here.
     */
    public static void startShareNote2Members(Context context, String bookId, String groupId,int type) {
        Intent intent = new Intent(context, ShareNote2MembersActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId=getIntent().getStringExtra("groupId");
        bookId=getIntent().getStringExtra("bookId");
        // Without a "type" extra the screen falls back to 0, the share mode.
        type=getIntent().getIntExtra("type",0);
        adapter=new ShareNote2MembersAdapter(R.layout.item_share_note_2_members_user,new ArrayList<>());
        // Each time the adapter reports a new selection count, the count is formatted into the
        // share_count string and shown in the label.
        adapter.setOnSelcetedChangeListener(new ShareNote2MembersAdapter.OnSelectedChange() {
            @Override
            public void onItemChange(int selectedCount) {
                mBinding.tvShareNote2MemberCount.setText(String.format(getString(R.string.share_note_activity_share_count),selectedCount));
            }
        });
        mBinding.rvShareNote2MemberUserlist.setAdapter(adapter);
        mBinding.rvShareNote2MemberUserlist.setLayoutManager(new LinearLayoutManager(this));
        if(type==0){
            mBinding.layoutTitleShareNoteMembers.setTitle(getString(R.string.share_note_activity_share_title_1));
            mBinding.tvShareNote2MemberSubmit.setText(getString(R.string.share_note_activity_share_submit_1));
        }else{
            mBinding.layoutTitleShareNoteMembers.setTitle(getString(R.string.share_note_activity_share_title_2));
            mBinding.tvShareNote2MemberSubmit.setText(getString(R.string.share_note_activity_share_submit_2));
        }
        // The request is made only after the adapter exists, because onGetShareUsersSuccess drops
        // the result when adapter is null.
        mPresenter.getShareInfos(bookId,groupId);
        // The activity itself handles the click; onClick dispatches on the view id.
        mBinding.tvShareNote2MemberSubmit.setOnClickListener(this);
        mBinding.layoutTitleShareNoteMembers.setOnClickListener(() -> finish());
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_share_note_2_member_submit:
                // Sends the adapter's whole data list from getTotalDatas, not a filtered one; the
                // presenter takes groupId before bookId.
                mPresenter.doShareNote(adapter.getTotalDatas(),groupId,bookId);
                break;
        }
    }

    @Override
    public void onGetShareUsersSuccess(ShareNoteGroupBean bean) {
        // A null bean, null data or missing adapter leaves the current list untouched.
        if(bean==null||bean.getData()==null||adapter==null){
            return;
        }
        List<ShareNoteGroupBean.GroupUserBean> list=bean.getData();
        List<ShareNoteGroupBean.GroupUserBean> reslist=new ArrayList<>();
        // Example: members A (shared), B (not shared), C (shared) give A, B, C in share mode and
        // A, C in the other mode.
        if(type==0){//分享
            reslist.addAll(list);
        }else{
            for(int i=0;i<list.size();i++){
                ShareNoteGroupBean.GroupUserBean entity=list.get(i);
                if(entity.isShared()){
                    reslist.add(entity);
                }
            }
        }
        adapter.setNewData(reslist);
        // Run after the data swap so the adapter's count reflects the new list.
        adapter.refreshCountNum();
    }

    @Override
    public void onGetShareUsersFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:"+errorMsg);
    }

    @Override
    public void onDoShareSuccess() {
        if(type==0){
            ToastUtil.showToast(getString(R.string.share_note_activity_share_doshare_success));

        }else{
            ToastUtil.showToast(getString(R.string.share_note_activity_share_cancelshare_success));
        }
        // finish is posted to the UI thread, so this callback works even if the presenter calls it
        // from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onDoShareFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:"+errorMsg);
    }
}
