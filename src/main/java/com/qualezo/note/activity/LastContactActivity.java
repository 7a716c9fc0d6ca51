/*
 * Loads private and group conversations from RongIMClient into a LastContactAdapter and lets the
 * user toggle rows. The adapter keeps the selection by target id. Save collects the selected
 * conversations in list order and returns them under "select" with RESULT_OK; startActivity uses
 * request code 11.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.LastContactAdapter;
import com.qualezo.note.databinding.ActivityLastContactBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Picks recent chats; the chosen conversations go back to the caller under "select".
 */
public class LastContactActivity extends BaseActivity<IBasePresenter, ActivityLastContactBinding> {

    /**
     * Starts empty and backs the adapter until setNewData swaps in the loaded conversations.
     */
    private final List<Conversation> mList = new ArrayList<>();
    private LastContactAdapter mAdapter;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LastContactActivity.class), 11);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new LastContactAdapter(mList);
        mBinding.rvLastContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvLastContact.setAdapter(mAdapter);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null result or an error leaves the list empty.
                if (conversations != null) mAdapter.setNewData(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleLastContact.setOnClickListener(() -> finish());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Toggles the selection for this conversation's target id inside the adapter.
            mAdapter.onClick(mAdapter.getData().get(position).getTargetId());
            // The header count turns the data position into an adapter position; the "select"
            // payload lets the row rebind only its selection state.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), "select");
        });
        mBinding.layoutTitleLastContact.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                ArrayList<Conversation> select = new ArrayList<>();
                for (Conversation conversation : mAdapter.getData()) {
                    // Boolean.TRUE.equals treats a missing entry and false alike as not selected.
                    if (Boolean.TRUE.equals(mAdapter.getMapSelect().get(conversation.getTargetId()))) {
                        select.add(conversation);
                    }
                }
                // An empty selection still returns RESULT_OK, with an empty list.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select", select));
                finish();
            }

            @Override
            public void onClickScan() {
            }
        });
    }
}
