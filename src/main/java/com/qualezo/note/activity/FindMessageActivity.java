/*
 * Searches one conversation's messages as the user types and lists the text-message hits with
 * sender name, avatar and text. The "type" extra picks group or private, and "targetId" picks the
 * chat. Each edit calls search, which stores the keyword in mLastKeyword and asks RongIMClient for
 * up to 50 matches. Each callback compares its own keyword with mLastKeyword, so a late answer to
 * an older query cannot overwrite newer results. Tapping any result opens the conversation itself,
 * not that message.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.LayoutSearchAdapter;
import com.qualezo.note.bean.SearchBean;
import com.qualezo.note.databinding.ActivityFindMessageBinding;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Finds the text messages of one chat that contain the typed words; a result opens the chat.
 */
public class FindMessageActivity extends BaseActivity<IBasePresenter, ActivityFindMessageBinding> {

    /**
     * Any "type" other than TYPE_GROUP, including a missing one, gives a private chat.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private LayoutSearchAdapter mAdapter;
    /**
     * Latest keyword typed; callbacks for other keywords are ignored.
     */
    private String mLastKeyword;

    public static void startActivity(Context context, String type, String targetId, String from) {
        Intent intent = new Intent(context, FindMessageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        conversationType = BaseConstant.TYPE_GROUP.equals(getIntent().getStringExtra("type"))
                ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
        targetId = getIntent().getStringExtra("targetId");
        mAdapter = new LayoutSearchAdapter(new ArrayList<>());
        mBinding.rvFindMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFindMessage.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleFindMessage.setOnClickListener(() -> finish());
        // The position is not used, so every row routes to the same conversation.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                RouteUtils.routeToConversationActivity(mContext, conversationType, targetId, null));
        mBinding.etFindMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means adding only spaces at either end repeats the same query.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        mLastKeyword = keyword;
        // Empty input clears the list without querying, and because mLastKeyword is now empty,
        // pending answers for older keywords are dropped.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.setNewData(new ArrayList<>());
            return;
        }
        RongIMClient.getInstance().searchMessages(conversationType, targetId, keyword, 50, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Typing "a" then "ab": if the answer for "a" arrives after "ab" was typed, it is
                // discarded here.
                if (!keyword.equals(mLastKeyword)) return;
                mAdapter.setNewData(toSearchBeans(messages));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A stale failure is also ignored, so no error toast appears for an abandoned
                // query.
                if (!keyword.equals(mLastKeyword)) return;
                mAdapter.setNewData(new ArrayList<>());
                ToastUtil.showToast("搜索失败");
            }
        });
    }

    /**
     * Turns messages into list rows in the order given.
     */
    static List<SearchBean> toSearchBeans(List<Message> messages) {
        List<SearchBean> list = new ArrayList<>();
        for (Message message : messages) {
            // Non-text messages are skipped, so the list can be shorter than the search result.
            if (!(message.getContent() instanceof TextMessage)) continue;
            // When no user info is returned, the sender id stands in as the name and the portrait
            // is null.
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            list.add(new SearchBean(user == null ? message.getSenderUserId() : user.getName(),
                    user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString(),
                    ((TextMessage) message.getContent()).getContent()));
        }
        return list;
    }
}
