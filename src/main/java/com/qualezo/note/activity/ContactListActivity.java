/*
 * Lists the phone's contacts so the user can search them and send a friend request by phone
 * number. After READ_CONTACTS is granted, getContactList reads every phone row, gives each entry
 * an index letter, sorts the entries, and drops unnamed and repeated names. The result goes into
 * mListAll and the adapter. The search box filters mListAll into the adapter. The side bar scrolls
 * to a letter's section. Tapping an item's child view opens a confirm popup that calls the
 * presenter, and the presenter reports back through addFriendsByPhoneSuccess or
 * addFriendsByPhoneFailure.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.ContactListAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ContactListBean;
import com.qualezo.note.databinding.ActivityContactListBinding;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.ContactListPresenter;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.PermissionUtil;
import com.qualezo.note.util.PinyinContactListComparator;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.ContactListView;

import io.rong.imkit.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：通讯录列表
 */
public class ContactListActivity extends BaseActivity<ContactListPresenter, ActivityContactListBinding> implements ContactListView {
    /**
     * Request code passed with the contacts permission request; the same value reaches the
     * permission listener callbacks.
     */
    private static final int REQUEST_PERMISSION_CONTACT = 1;

    /**
     * 启动方法
     * @param mContext 上下文
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ContactListActivity.class));
    }

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        // The adapter starts out bound to this empty list; getContactList fills it and then
        // replaces it with sorted, filtered lists.
        mListAll = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinContactListComparator();
        mAdapter = new ContactListAdapter(mListAll);
        mBinding.rvContactList.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.rvContactList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The permission listener is set before requestPermission below, so it is in place when
        // the result comes back; onAllow is the only path that loads contacts.
        setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                HLog.e("授权了所有权限");
                getContactList();
            }

            @Override
            public void onRefuse(int requestCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                HLog.e("拒绝了权限不再访问");
                // Once the user chose "don't ask again", asking again cannot show the system
                // prompt, so the dialog offers a jump to the permission settings page.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("权限设置");
                builder.setMessage("需要联系人权限才可正常使用");
                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();
            }
        });

        requestPermission(new String[]{
                Manifest.permission.READ_CONTACTS
        }, REQUEST_PERMISSION_CONTACT);

        // 右侧选择器监听
        mBinding.sideBar.setOnTouchingLetterChangedListener(s -> {
            // getPositionForSection returns -1 when no entry has this letter; in that case the
            // list is not scrolled.
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                MoveToPosition(mLinearLayoutManager, position);
            }
        });

        mBinding.layoutTitleContactList.setOnClickListener(this::finish);

        // 添加好友监听
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which is the filtered list while a
            // search is active, not mListAll.
            WindowUtil.hideKeyboard(mActivity);
            showPopup(mAdapter.getData().get(position).getName(),mAdapter.getData().get(position).getNumber());
        });

        // 搜索框文字输入监听
        mBinding.etContactList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a query of only spaces counts as empty and brings back
                // the full list.
                String filter = s.toString().trim();
                parseSearch(filter);
                mBinding.ivCleanContactList.setVisibility(filter.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        mBinding.ivCleanContactList.setOnClickListener(view -> mBinding.etContactList.setText(""));
    }

    /**
     * 描述：搜索联系人
     */
    private void parseSearch(String filterStr) {
        // An empty or null filter shows mListAll again instead of filtering.
        if (filterStr == null || filterStr.length() == 0) {
            mAdapter.setNewData(mListAll);
            return;
        }

        List<ContactListBean> mList = new ArrayList<>();
        for (ContactListBean bean : mListAll) {
            // Case-sensitive substring match on the name only; the number is not searched. For
            // example, "张" matches "张三" but not "李四".
            if (bean.getName().contains(filterStr)) {
                mList.add(bean);
            }
        }
        mAdapter.setNewData(mList);
    }

    /**
     * 描述：显示自定义窗口
     */
    private void showPopup(String name,String number) {
        TipPopup popup = new TipPopup(mContext);
        popup.setTip("添加联系人", "添加\"" + name + "\"为好友");
        popup.setButton("", "添加");
        // The window behind is dimmed to 0.5 while the popup shows, and the dismiss listener sets
        // it back to 1.0.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1.0f));
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // Sends the number, not the name; the loading indicator stays up until one of the
                // addFriendsByPhone callbacks hides it.
                mPresenter.addFriendsByPhone(number);
                showLoading();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * 滑动至指定位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Puts item n at the top of the visible area (offset 0), then sets stack-from-end on the
        // manager.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    private ContactListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<ContactListBean> mListAll;
    private Cursor cursor;
    private CharacterParser characterParser;
    private PinyinContactListComparator pinyinComparator;

    /**
     * 描述：查询联系人列表
     */
    private void getContactList() {
        // A null projection returns every column of the phone data table, one row per phone
        // number, so a contact with two numbers gives two rows.
        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                String name = cursor.getString(nameFieldColumnIndex);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // Dashes are removed from the number, e.g. "123-456" becomes "123456".
                String number = cursor.getString(numberFieldColumnIndex).replace("-", "");
                mListAll.add(new ContactListBean(name, number));
            }
            cursor.close();

            // 数据按字母排序
            mListAll = filledData(mListAll);
            // Sorting happens before processContactList, so when names repeat, the entry kept is
            // the first one in sorted order.
            Collections.sort(mListAll, pinyinComparator);
            // 过滤数据，去除重名与未命名的数据
            mListAll = processContactList(mListAll);
            // 设置列表
            mAdapter.setNewData(mListAll);
        }
    }

    /**
     * 描述：过滤数据，去除重名与未命名的数据
     */
    private List<ContactListBean> processContactList(List<ContactListBean> listBeans) {
        // An empty or null list is returned as it is.
        if (listBeans == null || listBeans.size() == 0)
            return listBeans;
        List<ContactListBean> list = new ArrayList<>();
        Set<String> nameSet = new HashSet<>();
        for (ContactListBean bean : listBeans) {
            // Keeps only the first entry for each non-empty name; e.g. ["张三", "张三", ""] becomes
            // ["张三"].
            if (TextUtils.isEmpty(bean.getName()) || nameSet.contains(bean.getName()))
                continue;
            nameSet.add(bean.getName());
            list.add(bean);
        }
        return list;
    }

    /**
     * 为列表数据填充排序字母
     */
    private List<ContactListBean> filledData(List<ContactListBean> date) {
        // Builds new beans from the name and number only, so no other fields are carried over from
        // the input beans.
        List<ContactListBean> mSortList = new ArrayList<>();

        for (ContactListBean bean : date) {
            ContactListBean sortModel = new ContactListBean(bean.getName(), bean.getNumber());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.getName());
            // Entries whose converted name is empty, or whose first letter after upper-casing is
            // not A–Z, are grouped under "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]"))
                sortModel.setSortLetters(sortString.toUpperCase());
            else
                sortModel.setSortLetters("#");
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean data) {
        hideLoading();
        ToastUtil.showToast("添加成功");
    }

    @Override
    public void addFriendsByPhoneFailure(String errorMsg) {
        hideLoading();
        // A null message still hides the loading indicator but shows no toast.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
