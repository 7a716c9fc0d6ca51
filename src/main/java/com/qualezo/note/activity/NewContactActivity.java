/*
 * Shows the user's incoming contact requests, fetched once through NewContactPresenter when the
 * screen starts, and lets the user filter, accept or delete them. mList holds the full list from
 * the last successful fetch, while the adapter may show either mList or a filtered list built by
 * an IME search; clearing the search box puts mList back. Row buttons pass the row's id and its
 * position in the shown list to the presenter, whose success callbacks use that position to update
 * the shown row. The loading flag links the fetch started in initData to the spinner shown on
 * first window focus.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.NewContactAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.databinding.ActivityNewContactBinding;
import com.qualezo.note.presenter.NewContactPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.NewContactView;
import com.qualezo.note.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NewContactActivity extends BaseActivity<NewContactPresenter, ActivityNewContactBinding> implements NewContactView {
    private NewContactAdapter mAdapter;
    private List<NewContactBean.DataBean> mList;
    /**
     * True from the moment the fetch is requested until either list callback runs, so the spinner
     * appears only if no response has arrived by the first window focus.
     */
    private boolean loading = false;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, NewContactActivity.class));
    }

    @Override
    protected NewContactPresenter createPresenter() {
        return new NewContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        mAdapter = new NewContactAdapter(mList);
        mBinding.rvNewContact.setAdapter(mAdapter);
        // 设置布局管理器
        mBinding.rvNewContact.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getNewContactList();
        loading = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // firstCome is cleared here so that later focus changes, such as returning from another
        // screen, never reopen the spinner.
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleNewContact.setOnClickListener(this::finish);

        mBinding.layoutTitleNewContact.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickScan() {
            }

            @Override
            public void onClickSave() {
                if (WindowUtil.landscapeMode()) {
                    AddFriendByPhoneActivity.startActivity(NewContactActivity.this);
                } else {
                    AddContactActivity.startActivity(NewContactActivity.this);
                }

            }
        });

        mBinding.search.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard();
            // Filtering runs only for the search action, with non-empty text and a non-empty list,
            // and it filters whatever the adapter currently shows, so a second search narrows the
            // previous result.
            if (!TextUtils.isEmpty(mBinding.search.getText()) && !mAdapter.getData().isEmpty()) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<NewContactBean.DataBean> data = mAdapter.getData();
                    List<NewContactBean.DataBean> list = new ArrayList<>();
                    for (NewContactBean.DataBean bean : data) {
                        // A row matches when its invitee name or phone contains the query as a
                        // substring; for the query "138", a row with phone "13800000000" is kept
                        // even if its name does not match.
                        if (bean.getInviteesName().contains(Objects.requireNonNull(mBinding.search.getText()))
                                || bean.getPhone().contains(mBinding.search.getText())) {
                            list.add(bean);
                        }
                    }
                    // With no match, the adapter is cleared and given the empty layout in place of
                    // the list.
                    if (list.isEmpty()) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
                    } else {
                        mAdapter.setNewData(list);
                    }
                }
            }
            return false;
        });
        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box restores the full list; editing to other text keeps the last
                // filtered result until the next search.
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setNewData(mList);
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_item_new_contact_agree:
                    // position indexes the adapter's shown data, which may be a filtered list; the
                    // same position comes back in the success callback.
                    mPresenter.agreeApply(mAdapter.getData().get(position).getId(), position);
                    break;
                case R.id.tv_item_new_contact_delete:
                    mPresenter.deletedNotice(mAdapter.getData().get(position).getId(), position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void getNewContactListSuccess(NewContactBean bean) {
        loading = false;
        hideLoading();
        mList = bean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getNewContactListFailure(String errorMsg) {
        loading = false;
        hideLoading();
        if (errorMsg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void agreeApplySuccess(BaseStringBean bean, int position) {
        // Marks the shown row as agreed in place and redraws only that row. It then posts two
        // events on the default EventBus so subscribers elsewhere can react, and opens the
        // invitee's personal page.
        NewContactBean.DataBean dataBean = mAdapter.getData().get(position);
        dataBean.setIsAgree(1);
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EventBean(10));
        EventBus.getDefault().post(new EventBean(1));
        PersonalPageActivity.startActivity(this, dataBean.getInviteesId(), "");
    }

    @Override
    public void agreeApplyFailure(String errorMsg) {
        if (errorMsg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void deletedNoticeSuccess(BaseStringBean bean, int position) {
        if (mList != null && position >= 0 && mList.size() > position - 1) {
            List<NewContactBean.DataBean> shown = mAdapter.getData();
            NewContactBean.DataBean item = shown.get(position);
            // The item is removed from the full list and, when the adapter shows a separate
            // filtered list, from that list too; when the adapter shows mList itself, the first
            // removal covers both.
            mList.remove(item);
            if (shown != mList) {
                shown.remove(item);
            }
            mAdapter.setNewData(shown);
        }
    }

    @Override
    public void deletedNoticeFailure(String errorMsg) {
        if (errorMsg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
