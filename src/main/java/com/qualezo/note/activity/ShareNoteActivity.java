/*
 * Offers the share actions for one note book in one group. The launcher passes groupId and bookId;
 * onClick refuses every action with a toast when either is empty. Sharing to the whole group and
 * closing the share go through the presenter, whose results come back to the callbacks below. The
 * two member options open ShareNote2MembersActivity with type 1, which lists shared members for
 * cancelling, or type 0, which lists all members for sharing.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ActivityShareNoteBinding;
import com.qualezo.note.presenter.ShareNotePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ShareNoteView;

public class ShareNoteActivity extends BaseActivity<ShareNotePresenter, ActivityShareNoteBinding> implements ShareNoteView {
    private String bookId;
    private String groupId;

    @Override
    protected ShareNotePresenter createPresenter() {
        return new ShareNotePresenter(this);
    }

    /**
     * Takes groupId before bookId, the reverse of
     * ShareNote2MembersActivity.startShareNote2Members.
     */
    public static void startShareActivity(Context context, String groupId, String bookId) {
        Intent intent = new Intent(context, ShareNoteActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        groupId = getIntent().getStringExtra("groupId");
        mBinding.llShareNoteShareGroup.setOnClickListener(this);
        mBinding.llShareNoteShareMembers.setOnClickListener(this);
        mBinding.llShareNoteSharePartner.setOnClickListener(this);
        mBinding.tvShareNoteClose.setOnClickListener(this);
        mBinding.layoutTitleShareNote.setOnClickListener(() -> finish());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first; then this check blocks all four actions, including the close
        // button, when either id is empty.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(getString(R.string.share_note_dialog_share_grouperror));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_share_note_share_group:
                // Result arrives in onShareAllGroupSuceess or onShareAllGroupFail.
                mPresenter.shareNoteBook2Group(bookId, groupId, 1);
                break;
            case R.id.ll_share_note_share_members:
                // groupId is non-empty here, so appending "" yields the same string.
                ShareNote2MembersActivity.startShareNote2Members(ShareNoteActivity.this, bookId, groupId + "", 1);
                break;
            case R.id.ll_share_note_share_partner:
                ShareNote2MembersActivity.startShareNote2Members(ShareNoteActivity.this, bookId, groupId + "", 0);
                break;
            case R.id.tv_share_note_close:
                // Success is reported through onCloseShareGroupSuceess.
                mPresenter.closeShareNoteBook2Group(bookId, groupId);
                break;
        }
    }

    @Override
    public void onShareAllGroupSuceess() {
        ToastUtil.showToast(getString(R.string.share_note_activity_share_success2));
    }

    @Override
    public void onShareAllGroupFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onCloseShareGroupSuceess() {
        ToastUtil.showToast(getString(R.string.share_note_activity_share_close));
    }
}
