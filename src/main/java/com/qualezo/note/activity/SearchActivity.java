package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.LayoutSearchAdapter;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.CalendarMessageBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.SearchBean;
import com.qualezo.note.databinding.ActivitySearchBinding;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Searches contacts by name, the schedules sent into the chats by theme and the text messages of
 * every chat; a contact opens its page, a schedule its detail, a message its chat.
 */
public class SearchActivity extends BaseActivity<IBasePresenter, ActivitySearchBinding> {

    private final List<Runnable> mTargets = new ArrayList<>();
    private LayoutSearchAdapter mAdapter;
    private String keyword = "";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new LayoutSearchAdapter(new ArrayList<>());
        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSearch.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearch.setOnClickListener(() -> finish());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mTargets.get(position).run());
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String word) {
        keyword = word;
        mTargets.clear();
        mAdapter.setNewData(new ArrayList<>());
        if (TextUtils.isEmpty(word)) return;
        for (ContactBean.DataBean contact : TemporaryEntity.getInstance().getMapContact().values()) {
            if (contact.getName() != null && contact.getName().contains(word)) {
                mTargets.add(() -> PersonalPageActivity.startActivity(mContext, contact.getFriendId(), ""));
                mAdapter.addData(new SearchBean(contact.getName(), contact.getFriendIcon(), ""));
            }
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) return;
                for (Conversation conversation : conversations) {
                    searchMessages(word, conversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void searchMessages(String word, Conversation conversation) {
        RongIMClient.getInstance().searchMessages(conversation.getConversationType(), conversation.getTargetId(), word, 20, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (!word.equals(keyword) || messages == null) return;
                for (Message message : messages) {
                    if (!(message.getContent() instanceof CalendarMessage)) continue;
                    CalendarMessageBean schedule = GsonUtil.fromJson(((CalendarMessage) message.getContent()).getContent(), CalendarMessageBean.class);
                    mTargets.add(() -> CalendarDetailActivity.startActivity(mContext, Integer.parseInt(schedule.getId())));
                    mAdapter.addData(new SearchBean(schedule.getTheme(), null, schedule.getStartTime()));
                }
                for (SearchBean bean : FindMessageActivity.toSearchBeans(messages)) {
                    mTargets.add(() -> RouteUtils.routeToConversationActivity(mContext, conversation.getConversationType(), conversation.getTargetId(), null));
                    mAdapter.addData(bean);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
