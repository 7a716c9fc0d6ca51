/*
 * Shows the contact list as a RecyclerView grouped by pinyin initial, with a header row and a
 * letter side bar, fed by ContactPresenter through the ContactView callbacks. initData registers
 * on EventBus, builds the adapter and header, and requests the list. onVisible and an EventBean
 * with code 10 request it again. getContactSuccess first writes fresh names and icons into the
 * shared recent-contact cache in TemporaryEntity, saves that cache through FileManager and posts
 * EventBean code 1. It then copies and sorts the contacts, refills the contact map and rebuilds
 * the side bar letters. The EventBus registration made in initData is released in onDestroy.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.activity.AddContactActivity;
import com.qualezo.note.activity.AddFriendByPhoneActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MyTeamActivity;
import com.qualezo.note.activity.NewContactActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.activity.SearchActivity;
import com.qualezo.note.activity.SelectTeamActivity;
import com.qualezo.note.adapter.ContactAdapter;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.MessageTeamBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.FragmentContactBinding;
import com.qualezo.note.presenter.ContactPresenter;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.PinyinComparator;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.ContactView;
import com.qualezo.note.widget.LayoutContactHead;

import io.rong.imkit.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment<ContactPresenter, FragmentContactBinding> implements ContactView {

    private MainActivity mActivity;

    private LayoutContactHead mLayoutContactHead;
    private ContactAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Sorted, filtered copy of the last loaded contacts; it is null until the first
     * getContactSuccess, and row clicks read friend ids from it.
     */
    private List<ContactBean.DataBean> mList;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Distinct sort letters in the order they first appear in the sorted list; cleared and
     * refilled on each successful load, then copied into arrLetter for the side bar.
     */
    private final List<String> mListLetter = new ArrayList<>(32);

    private boolean needRefreshMessageList = false;
    private int refreshCount = 0;
    private String[] arrLetter;

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        // Registration is needed for the ReceiveApply and receiveLoadFriend subscribers and is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        mBinding.layoutTitleContact.setMainActivity(((MainActivity) getActivity()));
        // In landscape the title bar icon becomes a search button wired to onClickSearch.
        if (WindowUtil.landscapeMode()) {
            mBinding.layoutTitleContact.setIcon(R.drawable.icon_menu_search);
            mBinding.layoutTitleContact.setClickListener(this::onClickSearch);
        }

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // mList is still null here; real rows arrive through setNewData in getContactSuccess.
        mAdapter = new ContactAdapter(mList);
        mBinding.rvFragmentContact.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.rvFragmentContact.setLayoutManager(mLinearLayoutManager);

        mLayoutContactHead = new LayoutContactHead(mContext, this);
        mAdapter.addHeaderView(mLayoutContactHead);
        // The header labels depend on whether a group is current, so they are set here and again
        // when a code 10 event reloads the list.
        setCurrentUserType();
        needRefreshMessageList = false;

        mPresenter.getContactList();
    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible, both the contact list and the unread apply count
        // are requested again from the presenter.
        mPresenter.getContactList();
        mPresenter.getNewApplyUnRead();
    }

    private void setCurrentUserType() {
        // Passes 0 to the header when the current group id is null or empty and 1 otherwise; it
        // does nothing while the header has not been created yet.
        if (TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            if (mLayoutContactHead != null) {
                mLayoutContactHead.refreshItemName(0);
            }
        } else {
            if (mLayoutContactHead != null) {
                mLayoutContactHead.refreshItemName(1);
            }
        }
    }

    // 复制联系人并填充拼音首字母，拼音为空的跳过
    private List<ContactBean.DataBean> filledData(List<ContactBean.DataBean> data) {
        // Builds new beans instead of changing the server objects, copying only icon, group name,
        // convenient flag, id and name, then adds the sort letter. For example, a name whose
        // pinyin starts with "z" gets "Z", and one starting with a digit gets "#".
        List<ContactBean.DataBean> mContactList = new ArrayList<>();
        ContactBean.DataBean sortContactBean;
        for (ContactBean.DataBean contactItem : data) {
            sortContactBean = new ContactBean.DataBean();
            sortContactBean.setFriendIcon(contactItem.getFriendIcon());
            sortContactBean.setGroupName(contactItem.getGroupName());
            sortContactBean.setConvenient(contactItem.getConvenient());
            sortContactBean.setFriendId(contactItem.getFriendId());
            sortContactBean.setName(contactItem.getName());
            String pinyin = characterParser.getSelling(sortContactBean.getName());
            // A dropped entry is missing from the displayed list and from the contact map filled
            // later, so the result can be shorter than the input.
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            String sort = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sort.matches("[A-Z]")) {
                sortContactBean.setSortLetters(sort.toUpperCase());
            } else {
                sortContactBean.setSortLetters("#");
            }
            mContactList.add(sortContactBean);
        }
        return mContactList;
    }

    @Override
    public void setListener() {
        super.setListener();
        // Touching a letter asks the adapter for the first position of that section; -1 is treated
        // as no match and leaves the list where it is.
        mBinding.sideBar.setOnTouchingLetterChangedListener(letter -> {
            int position = (mAdapter.getPositionForSection(letter.charAt(0)));
            if (position != -1) {
                MoveToPosition(mLinearLayoutManager, position);
            }
        });
        // A row click opens the friend's page; a letter header toggles expansion only while a
        // group is current.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_item_contact:
                    PersonalPageActivity.startActivity(mContext, mList.get(position).getFriendId(), "");
                    break;
                case R.id.ll_item_contact_letter:
                    if (!TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
                        mAdapter.setExpand();
                    }
                    break;
            }
        });

    }

    /**
     * 移动到指定位置
     *
     * @param manager  布局管理器
     * @param position
     */
    public static void MoveToPosition(LinearLayoutManager manager, int position) {
        // Puts the target item at the top edge with offset 0, then sets stackFromEnd on the same
        // manager.
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);

    }

    public void onClickSearch() {
        SearchActivity.startActivity(mContext);
    }

    public void onClickNewContact() {
        NewContactActivity.startActivity(mContext);
        // The new-contact badge is cleared to 0 as soon as the page is opened.
        mLayoutContactHead.setNewContactMessage(0);
    }

    public void onClickMyTeam() {
        MyTeamActivity.startActivity(mContext);
    }

    public void onClickAddTeamMember() {
        SelectTeamActivity.startActivity(mContext);
    }

    public void onClickAddContact() {
        // Portrait opens AddContactActivity; landscape opens the add-by-phone screen instead.
        if (WindowUtil.notLandscapeMode()) {
            AddContactActivity.startActivity(mContext);
        } else {
            AddFriendByPhoneActivity.startActivity(mContext);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getContactSuccess(ContactBean result) {
        // mListLetter is final and initialised at declaration, so it is always cleared here before
        // being refilled below.
        if (mListLetter != null)
            mListLetter.clear();
        String groupId = UserManager.getCurrentGroupId();

        List<ContactBean.DataBean> data = result.getData();
        for (ContactBean.DataBean bean : data) {
            // The cache key is the friend id alone without a group, or the friend id plus "_" plus
            // the group id with one; friend 42 in group 7 gives "42_7". Only entries already in
            // the cache are updated, and none are added.
            String key = bean.getFriendId() + (TextUtils.isEmpty(groupId) ? "" : "_" + groupId);
            MessageGroupInfoBean.DataBean cacheData = TemporaryEntity.getInstance().getMapRecentContact(key);
            if (cacheData != null) {
                cacheData.setUserIcon(bean.getFriendIcon());
                cacheData.setName(bean.getName());
            }
        }

        MessageTeamBean info2 = new MessageTeamBean();
        info2.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
        // The cache is saved and EventBean code 1 posted before the visible list is rebuilt;
        // MessageFragment reloads its conversation list on code 1.
        FileManager.saveMessageList(GsonUtil.toJson(info2));
        EventBus.getDefault()
                .post(new EventBean(1));
        boolean hasGroupId = !TextUtils.isEmpty(groupId);
        if (hasGroupId) {
            mBinding.sideBar.setVisibility(View.GONE);
        } else {
            mBinding.sideBar.setVisibility(View.VISIBLE);
        }
        // The same server list feeds both the cache update above and the displayed copy made here.
        mList = filledData(result.getData());
        // 根据a-z进行排序源数据
        Collections.sort(mList, pinyinComparator);
        mAdapter.setNewData(mList);


        // The contact map is emptied and refilled by friend id from the filtered list only.
        TemporaryEntity.getInstance().clearMapContact();
        for (ContactBean.DataBean bean : mList) {
            String key = bean.getSortLetters();
            // 存放存在的汉语拼音首字母
            if (!mListLetter.contains(key)) {
                mListLetter.add(key);
            }
            TemporaryEntity.getInstance().addMapContact(bean.getFriendId(), bean);
        }

        // With letters, the side bar is shown only when no group is current; with no letters it is
        // hidden in every case.
        if (mListLetter.size() > 0) {
            if (!hasGroupId)
                mBinding.sideBar.setVisibility(View.VISIBLE);
            arrLetter = new String[mListLetter.size()];
            for (int i = 0; i < mListLetter.size(); i++) {
                arrLetter[i] = mListLetter.get(i);
            }
            mBinding.sideBar.setLetter(arrLetter);
        } else {
            // 数据大小为0， 隐藏sidebar
            mBinding.sideBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void getContactFailure(String msg) {
        // A null message is ignored without showing a toast.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void getNewContactApplyUnReadSuccess(Integer result) {
        // 刷新未处理申请数量
        mLayoutContactHead.setNewContactMessage(result);
    }

    @Override
    public void getNewContactApplyUnReadFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveApply(Events.ReceiveApply events) {
        // 收到邀请请求 -- 刷新未处理申请数量
        if (TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            mPresenter.getNewApplyUnRead();
        }
        Integer count = 0;
        if (events == null || TextUtils.isEmpty(events.getNum())) {
            return;
        }
        String result = events.getNum();

        if (result != null && !TextUtils.isEmpty(result)) {
            count = Integer.parseInt(result + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        int code = events.getCode();
        // Only code 10 is handled: it reloads the list and relabels the header for the possibly
        // changed group. Other codes are ignored, including the code 1 this fragment posts itself.
        if (code == 10) {
            mPresenter.getContactList();
            setCurrentUserType();
        }
    }
}
