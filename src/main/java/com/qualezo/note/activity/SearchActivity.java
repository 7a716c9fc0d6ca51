/*
 * Builds one result list from three sources: schedules cached from CalendarPresenter month loads,
 * contacts held in TemporaryEntity, and RongIMClient message searches run per conversation. Each
 * row added to the adapter is paired with a Runnable at the same index in mTargets, which a tap
 * runs. Every keystroke, and every month of schedules that arrives, reruns search; it clears the
 * lists and fills in schedules and contacts at once. Chat results arrive later and are dropped if
 * the keyword has changed in the meantime, and mShown ensures that a schedule found by both routes
 * is listed once.
 */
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
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.SearchBean;
import com.qualezo.note.databinding.ActivitySearchBinding;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.presenter.CalendarPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Searches contacts by name, the user's schedules (those of the calendar's months from a year before
 * to a year after this one, and those sent into the chats) by theme, each once, and the text
 * messages of every chat; a contact opens its page, a schedule its detail, a message its chat.
 */
public class SearchActivity extends BaseActivity<CalendarPresenter, ActivitySearchBinding> implements CalendarView {

    /**
     * Index i holds the action for row i, and every addData below is paired with one add here.
     */
    private final List<Runnable> mTargets = new ArrayList<>();
    /**
     * Keyed by id, so a schedule returned by more than one month load is kept once, in arrival
     * order.
     */
    private final Map<Integer, CalendarServerBean.ScheduleListBean> mSchedules = new LinkedHashMap<>();
    /**
     * Ids of the schedules already listed in the current search.
     */
    private final Set<Integer> mShown = new HashSet<>();
    private LayoutSearchAdapter mAdapter;
    /**
     * The last word searched, which the chat callbacks compare against.
     */
    private String keyword = "";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new LayoutSearchAdapter(new ArrayList<>());
        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSearch.setAdapter(mAdapter);
        Calendar month = Calendar.getInstance();
        // Starts twelve months back; the loop then requests 25 months, from there to twelve months
        // ahead.
        month.add(Calendar.MONTH, -12);
        for (int i = 0; i <= 24; i++, month.add(Calendar.MONTH, 1)) {
            // Calendar.MONTH is 0-based, hence the +1; e.g. a MONTH of 0 is sent as "1".
            mPresenter.getCalendarData(month.get(Calendar.YEAR) + "", month.get(Calendar.MONTH) + 1 + "", true);
        }
    }

    @Override
    public void getDataSuccess(CalendarServerBean bean) {
        if (bean.getData() == null) return;
        for (CalendarServerBean.Bean day : bean.getData().values()) {
            for (CalendarServerBean.ScheduleListBean schedule : day.getScheduleList()) {
                mSchedules.put(schedule.getId(), schedule);
            }
        }
        // Reruns with the current word so that schedules from late responses appear in the list.
        search(keyword);
    }

    @Override
    public void getDataFailure(String errorMsg) {
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearch.setOnClickListener(() -> finish());
        // The click position indexes mTargets, which follows the adapter's order.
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
        // All three are reset together so that rows and targets stay aligned.
        mTargets.clear();
        mShown.clear();
        mAdapter.setNewData(new ArrayList<>());
        // An empty word, trimmed by the text watcher, leaves the list empty and starts no chat
        // search.
        if (TextUtils.isEmpty(word)) return;
        for (CalendarServerBean.ScheduleListBean schedule : mSchedules.values()) {
            // A plain, case-sensitive substring match.
            if (schedule.getTitle().contains(word)) {
                mShown.add(schedule.getId());
                mTargets.add(() -> CalendarDetailActivity.startActivity(mContext, schedule.getId()));
                mAdapter.addData(new SearchBean(schedule.getTitle(), null, schedule.getTime()));
            }
        }
        for (ContactBean.DataBean contact : TemporaryEntity.getInstance().getMapContact().values()) {
            if (contact.getName() != null && contact.getName().contains(word)) {
                // "" is not "type_add", so the page opens in friend mode.
                mTargets.add(() -> PersonalPageActivity.startActivity(mContext, contact.getFriendId(), ""));
                mAdapter.addData(new SearchBean(contact.getName(), contact.getFriendIcon(), ""));
            }
        }
        // Asks only for private and group conversations, and each one gets its own message search.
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
        // At most 20 matching messages per conversation.
        RongIMClient.getInstance().searchMessages(conversation.getConversationType(), conversation.getTargetId(), word, 20, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A reply for an older word is ignored, so a slow search cannot add rows to a
                // newer one.
                if (!word.equals(keyword) || messages == null) return;
                for (Message message : messages) {
                    if (!(message.getContent() instanceof CalendarMessage)) continue;
                    CalendarMessageBean schedule = GsonUtil.fromJson(((CalendarMessage) message.getContent()).getContent(), CalendarMessageBean.class);
                    // add returns false for an id already listed, whether from the cache above or
                    // from another chat, and that card is skipped.
                    if (!mShown.add(Integer.parseInt(schedule.getId()))) continue;
                    mTargets.add(() -> CalendarDetailActivity.startActivity(mContext, Integer.parseInt(schedule.getId())));
                    mAdapter.addData(new SearchBean(schedule.getTheme(), null, schedule.getStartTime()));
                }
                // Every bean built from these messages opens this conversation when tapped.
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
