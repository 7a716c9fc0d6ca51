/*
 * Hosts the chat conversation list in a child MyConversationListFragment and looks up display info
 * for conversations that the local recent-contact cache does not yet hold. initData registers on
 * EventBus and restores that cache from FileManager; onResume creates the child once and hooks its
 * update callback. Each update goes to getUserInfo, which collects unknown target ids with a type
 * and hands them to TimeHandler after 200 ms, so a burst of updates becomes a single request. The
 * handler asks MessagePresenter for group info, and getGroupInfoSuccess merges the result into the
 * cache, saves it and refreshes the child list. EventBean code 0 rebuilds the child, and code 1
 * reloads it.
 */
package com.qualezo.note.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualezo.note.R;
import com.qualezo.note.activity.AddContactActivity;
import com.qualezo.note.activity.AddFriendByPhoneActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.ScanActivity;
import com.qualezo.note.activity.SearchActivity;
import com.qualezo.note.activity.SelectContactActivity;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.MessageGroupIdBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.MessageTeamBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.databinding.FragmentMessageBinding;
import com.qualezo.note.presenter.MessagePresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.MessageView;
import com.qualezo.note.widget.LayoutMenuMessage;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<MessagePresenter, FragmentMessageBinding>
        implements MessageView {

    private MainActivity mainActivity;
    private String TAG = "MessageFragment";
    /**
     * Created on the first batch of unknown conversations; only message what 1 is sent, and it is
     * removed before each new send, so only the latest batch survives the delay.
     */
    private TimeHandler timeHandler;


    private MyConversationListFragment myConversationListFragment;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();

        mBinding.layoutTitleMessage.setMainActivity(mainActivity);
        mBinding.layoutTitleMessage.setIcon(R.drawable.icon_add_calendar);


        // Restores the saved recent-contact map before any conversation list is built, so
        // getUserInfo can recognise ids it already knows; an empty file or a null parse result
        // leaves the cache as it is.
        String messages = FileManager.getMessageList();
        if (messages != null && messages.length() > 0) {
            MessageTeamBean mBean = GsonUtil.fromJson(messages, MessageTeamBean.class);
            if (mBean != null) {
                TemporaryEntity.getInstance().setMapRecentContact(mBean.getMapBean());
            }
        }
    }

    private void loadConversationList() {
        Log.e(TAG, "LoadList: 重新构建会话列表");
        // Any pending lookup is cancelled first; when a child already exists nothing else happens,
        // which is why code 0 sets the field to null before calling here.
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
        if (myConversationListFragment == null) {

            myConversationListFragment = new MyConversationListFragment();
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.container, myConversationListFragment);
            ft.commitAllowingStateLoss();
            myConversationListFragment.setOnClickListener(new MyConversationListFragment.onUpdateListener() {
                @Override
                public void onUpdate(List<BaseUiConversation> list) {
                    Log.e(TAG, "onUpdate: " + list.size());
                    getUserInfo(list);
                }
            });
            mainActivity.unReadMessage();
        }

    }

    private void LoadList() {
        Log.e(TAG, "LoadList: 重新拉取");
        // Asks the existing child to load again; the unread count on the activity is refreshed
        // even when there is no child.
        if (myConversationListFragment != null) {
            myConversationListFragment.onLoad();
        }
        mainActivity.unReadMessage();
    }

    private void RefreshList() {
        Log.e(TAG, "RefreshList: 重新刷新");
        // Same as LoadList, but calls onRefresh on the child; it runs after new group info has
        // been merged into the cache.
        if (myConversationListFragment != null) {
            myConversationListFragment.onRefresh();
        }
        mainActivity.unReadMessage();
    }

    private void getUserInfo(List<BaseUiConversation> list) {
        boolean flag = false;
        List<MessageGroupIdBean.DataBean> infoList = new ArrayList<>();
        MessageGroupIdBean.DataBean entity;
        for (BaseUiConversation conversation : list) {
            // Conversations with an empty target id are skipped; an id is known when the cache
            // maps it to a non-null value.
            String id = conversation.mCore.getTargetId();
            Conversation.ConversationType type = conversation.mCore.getConversationType();
            flag = false;
            if (TextUtils.isEmpty(id))
                continue;


            if (TemporaryEntity.getInstance().getMapRecentContact().containsKey(id)
                    && TemporaryEntity.getInstance().getMapRecentContact(id) != null) {
                flag = true;
            }
            if (!flag) {
                //有最新消息，但是本地没记录
                entity = new MessageGroupIdBean.DataBean();
                entity.setId(id);
                // Typing rule: an id containing "_" gets type "3" and keeps the full id, unless
                // its first part is "666666", which yields id "666666" and type "1". Without "_",
                // private conversations get "1" and all others "2". For example, "42_7" gives type
                // "3" with id "42_7".
                if (id.contains("_")) {
                    String[] strings = id.split("_");

                    id = strings[0];// 用户id

                    entity.setType("3");
                    if ("666666".equals(id)) {
                        entity.setId(id);
                        entity.setType("1");
                    }
                } else {
                    if (Conversation.ConversationType.PRIVATE == type)
                        entity.setType("1");
                    else entity.setType("2");

                }

                infoList.add(entity);
            }
        }
        // Replacing the pending message means several updates within 200 ms send one request with
        // the newest list.
        if (infoList.size() > 0) {
            if (timeHandler == null) {
                timeHandler = new TimeHandler(mainActivity);
            }
            if (timeHandler != null) {

                timeHandler.removeMessages(1);
                Message timeMessage = new Message();
                timeMessage.what = 1;
                timeMessage.obj = infoList;
                timeHandler.sendMessageDelayed(timeMessage, 200);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the pen connection state in the title. loadConversationList then creates the
        // child on the first resume, while later resumes only cancel a pending lookup.
        mBinding.layoutTitleMessage.checkPanConnect();
        firstCome = false;
        loadConversationList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null) {
            return;
        }
        mBinding.layoutTitleMessage.checkPanConnect();

    }

    @Override
    public void setListener() {
        super.setListener();
        // The title action shows the menu and a backdrop view; tapping the backdrop hides both
        // again.
        mBinding.layoutTitleMessage.setClickListener(() -> {
            mBinding.viewMessageClick.setVisibility(View.VISIBLE);
            mBinding.layoutMenuMessage.setVisibility(View.VISIBLE);
        });
        mBinding.viewMessageClick.setOnClickListener(v -> {
            mBinding.viewMessageClick.setVisibility(View.GONE);
            mBinding.layoutMenuMessage.setVisibility(View.GONE);
        });
        mBinding.ivIconSearch.setOnClickListener(v -> {
            SearchActivity.startActivity(getActivity());
        });
        // Each menu item hides the menu before it starts its screen; add-contact follows the same
        // portrait and landscape split as ContactFragment.
        mBinding.layoutMenuMessage.setClickListener(new LayoutMenuMessage.ClickListener() {
            @Override
            public void onClickScan() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                ScanActivity.startActivity(getActivity(),1010);
            }

            @Override
            public void onClickCreateTeam() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                SelectContactActivity.startActivity(getActivity(), 11, "", "");
            }

            @Override
            public void onClickAddContact() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                if (WindowUtil.notLandscapeMode())
                    AddContactActivity.startActivity(mContext);
                else AddFriendByPhoneActivity.startActivity(mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        int code = events.getCode();
        // Code 0 discards the old child and builds a new one; code 1, posted by ContactFragment
        // after it updates the cache, reloads the existing child; other codes are ignored.
        switch (code) {
            case 0:
                // 丢弃旧的会话列表并重新构建
                myConversationListFragment = null;
                loadConversationList();

                break;
            case 1:
                LoadList();
                break;
        }

    }

    @Override
    public void getGroupInfoSuccess(MessageGroupInfoBean result) {
        if (result != null) {
            Map<String, MessageGroupInfoBean.DataBean> data = result.getData();
            // An empty result returns early without saving or refreshing; otherwise every entry is
            // merged into the cache, replacing values under the same key.
            if (data.size() < 1)
                return;
            for (Map.Entry<String, MessageGroupInfoBean.DataBean> bean : data.entrySet()) {
                if (bean == null)
                    continue;
                String key = bean.getKey();
                MessageGroupInfoBean.DataBean value = bean.getValue();
                TemporaryEntity.getInstance().addMapRecentContact(key, value);
            }

            MessageTeamBean mBean = new MessageTeamBean();


            mBean.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());

            // The whole cache is saved, not just the new entries, so the file matches what
            // initData will restore next time.
            FileManager.saveMessageList(GsonUtil.toJson(mBean));
            RefreshList();

        }
    }

    @Override
    public void getGroupInfoFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    /**
     * Holds the activity through a weak reference and handles messages only while it is still
     * alive. Every call ends by clearing all pending messages and callbacks on this handler.
     */
    private class TimeHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public TimeHandler(Activity mActivity) {
            mWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity mActivity = mWeakReference.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case 1:
                        // This is the list built in getUserInfo; it is wrapped as user ids for the
                        // presenter, and the unread count is refreshed whether or not it was sent.
                        List<MessageGroupIdBean.DataBean> infoList = (List<MessageGroupIdBean.DataBean>) msg.obj;
                        if (infoList.size() > 0) {
                            MessageGroupIdBean bean = new MessageGroupIdBean();
                            bean.setUserIds(infoList);
                            mPresenter.getGroupInfo(bean, mContext);
                        }
                        mainActivity.unReadMessage();
                        break;
                    default:

                        break;
                }
            }
            removeCallbacksAndMessages(null);
        }
    }
}
