/*
 * Looks up a user by phone number and, when one is found and not flagged, offers a button to send
 * them a friend request. The lookup request is built inline in onClick and fills the card through
 * showUser. The friend request goes through ContactListPresenter, whose success and failure
 * callbacks either close the screen or keep it open. The phone field links the two steps: it holds
 * the number from the last successful lookup, and the add button stays hidden until showUser
 * reveals it.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.UserInfoByPhoneBean;
import com.qualezo.note.databinding.ActivityAddContactSureBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.ContactListPresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ContactListView;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds a user by phone number and asks to be their friend.
 */
public class AddFriendByPhoneActivity extends BaseActivity<ContactListPresenter, ActivityAddContactSureBinding> implements ContactListView {

    /**
     * Set only in a lookup's onSuccess after a match, so the add request uses the number that was
     * found, not whatever the input holds when the button is pressed.
     */
    private String phone;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddFriendByPhoneActivity.class));
    }

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reuses a personal-page layout. The apply input and button become the phone field and
        // search button, and the remark views and the add button are hidden until a user is shown.
        mBinding.etPersonalPageApply.setHint(R.string.input_phone_number);
        mBinding.etPersonalPageApply.setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.tvPersonalPageApply.setText(R.string.search);
        mBinding.tvPersonalPageAdd.setText(R.string.add_friend);
        mBinding.tvPersonalPageAdd.setVisibility(View.GONE);
        mBinding.etPersonalPageRemark.setVisibility(View.GONE);
        mBinding.tvPersonalPageRemark.setVisibility(View.GONE);
        mBinding.tvPersonalPageName.setText("");
        mBinding.tvPersonalPageNameOnPortrait.setText("");
        mBinding.tvPersonalPageGroupName.setText("");
    }

    @Override
    public void setListener() {
        super.setListener();
        // Only these two views are routed to onClick, so any click there that is not the add
        // button is a search.
        getOnClicksViewList(mBinding.tvPersonalPageApply, mBinding.tvPersonalPageAdd);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns at once so the add press does not also start a new search.
        if (v == mBinding.tvPersonalPageAdd) {
            showLoading();
            mPresenter.addFriendsByPhone(phone);
            return;
        }
        // The input is trimmed, so blank or all-space input stops with a toast and sends no
        // request.
        final String searched = mBinding.etPersonalPageApply.getText().toString().trim();
        if (TextUtils.isEmpty(searched)) {
            ToastUtil.showToast(R.string.input_phone_number);
            return;
        }
        new RequestParams().setUrl(GlobalUrl.API_GET_USER_INFO_BY_PHONE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", searched)
                .setOnResponseClass(UserInfoByPhoneBean.class)
                .setOnResponse(new IResponseView<UserInfoByPhoneBean>() {
                    @Override
                    public void onSuccess(UserInfoByPhoneBean bean) {
                        super.onSuccess(bean);
                        // A null or empty data list counts as no match and leaves phone at its
                        // earlier value. Otherwise only the first entry is shown.
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            ToastUtil.showToast(R.string.user_not_found);
                            return;
                        }
                        // Stored here, once a match exists, using the text captured when the
                        // search was pressed.
                        phone = searched;
                        showUser(bean.getData().get(0));
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        ToastUtil.showToast("Server Data Error:" + errorMsg);
                    }
                }).request();
    }

    private void showUser(UserInfoByPhoneBean.DataBean user) {
        // Null names become empty. With no portrait, the last two characters are shown, as on the
        // QR screen; for example, "Alexander" gives "er".
        String name = user.getName() == null ? "" : user.getName();
        mBinding.tvPersonalPageName.setText(name);
        mBinding.tvPersonalPageGroupName.setText(user.getTeamName());
        if (TextUtils.isEmpty(user.getUserIcon())) {
            mBinding.tvPersonalPageNameOnPortrait.setText(name.length() <= 2 ? name : name.substring(name.length() - 2));
        } else {
            // Clears any initials left from an earlier result before the picture loads.
            mBinding.tvPersonalPageNameOnPortrait.setText("");
            ImageLoader.loadImagePortrait(mContext, user.getUserIcon(), mBinding.ivPersonalPagePortrait);
        }
        // The add button shows only when isFlag() is false for the found user.
        mBinding.tvPersonalPageAdd.setVisibility(user.isFlag() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean data) {
        hideLoading();
        ToastUtil.showToast(R.string.friend_request_sent);
        // Posts an EventBean with code 10 to EventBus subscribers before closing.
        EventBus.getDefault().post(new EventBean(10));
        finish();
    }

    @Override
    public void addFriendsByPhoneFailure(String errorMsg) {
        // The loading popup from the add press is dismissed, and the screen stays open with the
        // found user still shown.
        hideLoading();
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
