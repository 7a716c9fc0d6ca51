/*
 * Lets the user sign in with a phone number and verification code, then logs in to RongCloud
 * before opening the main screen. Text watchers and focus listeners keep the clear icons, the
 * cached field values and the login button's selected look in step. onClickLogin validates input
 * and calls the presenter, whose result comes back through loginSuccess or loginFailure. On
 * success the user info and a per-group window-show map are stored and a RongCloud token is
 * chosen. MainActivity is started, and this screen finished, only after RongCloud login succeeds.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityAccountAndPasswordLoginBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.presenter.AccountAndPasswordLoginPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.AccountAndPasswordLoginView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号密码登录
 */
public class AccountAndPasswordLoginActivity extends BaseActivity<AccountAndPasswordLoginPresenter, ActivityAccountAndPasswordLoginBinding> implements AccountAndPasswordLoginView {
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AccountAndPasswordLoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Copy of the phone field's text, updated by its TextWatcher and read by checkAbleLogin.
     */
    private String phone;
    private String verificationCode;
    /**
     * Focus flags set by the focus listeners; a clear icon shows only while its field is focused.
     */
    private boolean hasFocusVerificationCode;
    private boolean hasFocusPhone;

    @Override
    protected AccountAndPasswordLoginPresenter createPresenter() {
        return new AccountAndPasswordLoginPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The two clear icons passed here are the views whose ids onClick handles.
        getOnClicksViewList(mBinding.ivCleanPhoneNumber, mBinding.ivCleanVerificationCode);
        //横屏强制勾选协议
        if (WindowUtil.landscapeMode()) {
            mBinding.ivSelect.setSelected(true);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the empty setText from the clear icon, so clearing
                // hides the icon and re-checks the login button.
                checkCleanPhoneShow();
                phone = s.toString();
                checkAbleLogin();
            }
        });

        mBinding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCleanVerificationShow();
                verificationCode = s.toString();
                checkAbleLogin();
            }
        });

        String userProtocol = getString(R.string.user_protocol_tip);
        // The movement method is needed for the ClickableSpans built by addClickablePart to
        // receive taps.
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvProtocol.setText(addClickablePart(userProtocol + ""), TextView.BufferType.SPANNABLE);

        mBinding.tvLostPassword.setOnClickListener(view -> {
            ForgetPassWordActivity.startActivity(mContext);
        });

        mBinding.ivVerificationCodeLogin.setOnClickListener(view -> {
            LoginActivity.startActivity(mActivity);
        });

        // Tapping marks the agreement as accepted, which onClickLogin requires before calling the
        // presenter.
        mBinding.ivSelect.setOnClickListener(view -> {
            if (!mBinding.ivSelect.isSelected()) {
                mBinding.ivSelect.setSelected(true);
            }
        });

        mBinding.tvLogin.setOnClickListener(view -> {
            onClickLogin();
        });

        mBinding.etPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusPhone = hasFocus;
            checkCleanPhoneShow();
        });


        mBinding.etVerificationCode.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusVerificationCode = hasFocus;
            checkCleanVerificationShow();
        });
    }

    private void checkCleanPhoneShow() {
        String phoneStr = mBinding.etPhoneNumber.getText().toString();
        // The icon shows only when the field has text and focus; for example, text "138" with
        // focus on the other field hides it.
        mBinding.ivCleanPhoneNumber.setVisibility(phoneStr.length() > 0 && hasFocusPhone ? View.VISIBLE : View.GONE);
    }

    private void checkCleanVerificationShow() {
        String verificationCodeStr = mBinding.etVerificationCode.getText().toString();
        mBinding.ivCleanVerificationCode.setVisibility(verificationCodeStr.length() > 0 && hasFocusVerificationCode ? View.VISIBLE : View.GONE);
    }


    /**
     * Checks run in the order empty phone, empty code, unaccepted agreement, and only the first
     * failure is toasted; phone length is not checked here, unlike in checkAbleLogin.
     */
    private void onClickLogin() {
        String phoneNumber = mBinding.etPhoneNumber.getText().toString();
        String verificationCode = mBinding.etVerificationCode.getText().toString();

        if (phoneNumber == null || phoneNumber.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_phone_number));
        } else if (verificationCode == null || verificationCode.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_verification_code));
        } else if (!mBinding.ivSelect.isSelected()) {
            ToastUtil.showToast(getString(R.string.agree_user_protocol));
        } else {
            mPresenter.login(phoneNumber, verificationCode);
            // The loading indicator is hidden again in loginSuccess or loginFailure.
            showLoading();
        }
    }

    /**
     * Changes only the button's selected look: it is selected when the phone has exactly 11
     * characters and the code is non-empty. For example, 10 digits plus a code leaves it
     * unselected, but taps on tvLogin still reach onClickLogin.
     */
    private void checkAbleLogin() {
        if ((phone != null && phone.length() == 11) &&
                (verificationCode != null && verificationCode.length() > 0)) {
            mBinding.tvLogin.setSelected(true);
        } else {
            mBinding.tvLogin.setSelected(false);
        }
    }


    private SpannableStringBuilder addClickablePart(String str) {
        SpannableString spanStr = new SpannableString("");
        SpannableStringBuilder spanStr2 = new SpannableStringBuilder(spanStr);
        spanStr2.append(str);

        ClickableSpan click = new ClickableSpan() {
            // Makes the TextView's tap highlight transparent, then opens the user protocol page in
            // WebActivity.
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(mActivity, R.color.transparent));
                WebActivity.startActivity(mContext, GlobalUrl.API_USER_PROTOCOL, getString(R.string.user_protocol));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 重新编辑文字样式
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_668cff));
                ds.setUnderlineText(false);
            }
        };
        // Characters 12 to 23 (end index 24 is exclusive) are fixed positions in
        // user_protocol_tip, so editing that string means updating these offsets.
        spanStr2.setSpan(click, 12, 24, 0);

        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(mActivity, R.color.transparent));
                WebActivity.startActivity(mContext, GlobalUrl.API_PRIVACY_PROTOCOL, getString(R.string.privacy_protocol));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 重新编辑文字样式
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_668cff));
                ds.setUnderlineText(false);
            }
        };
        // The second link covers characters 25 to 34 and opens the privacy page.
        spanStr2.setSpan(click2, 25, 35, 0);

        return spanStr2;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clean_phone_number:
                // Setting empty text fires the field's TextWatcher, which resets the cached value
                // and updates the icon and button.
                mBinding.etPhoneNumber.setText("");
                break;
            case R.id.iv_clean_verification_code:
                mBinding.etVerificationCode.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    public void loginSuccess(LoginBean bean) {
        hideLoading();
        LoginBean.Data bean1 = bean.getData();

        UserManager.saveUserInfo(bean1);

        // Maps each group id, as a string, to true, then adds the user's own id as false, and
        // stores the map as JSON. For example, groups 3 and 7 for user 5 give
        // {"3":true,"7":true,"5":false}. Because the user id is added last, it overrides a group
        // with the same id.
        List<UserGroupBean> userGroupList = bean1.getUserGroups();
        Map<String, Boolean> windowShowMap = new HashMap<String, Boolean>();
        String rongCloudToken = "";
        for (UserGroupBean item : userGroupList) {
            windowShowMap.put(item.getId() + "", true);
            // If several groups are active, the last active one in list order supplies the token.
            if (item.isActive()) {
                rongCloudToken = item.getRongToken();
            }
        }
        windowShowMap.put(bean1.getId() + "", false);

        FileManager.saveWindowShowList(GsonUtil.toJson(windowShowMap));

        // With an empty team id, the user's own token is used instead; with a team id but no
        // active group, the token stays empty.
        rongCloudToken = TextUtils.isEmpty(bean1.getTeamId()) ? bean1.getRongToken() : rongCloudToken;
        loginRongCloud(rongCloudToken);
    }

    /**
     * Guards against the success callback starting MainActivity more than once.
     */
    private boolean isStartMainActivity = false;

    private void loginRongCloud(String rongCloudToken) {
        RongCloudLoginUtil.loginRongCloud(rongCloudToken, new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                if (isStartMainActivity) {
                    return;
                }
                isStartMainActivity = true;
                MainActivity.startActivity(mActivity);
                finish();
            }

            @Override
            public void onLoginFailure() {
                // Loading was already hidden in loginSuccess, so after this toast the screen stays
                // usable for another try.
                ToastUtil.showToast("登录失败，请重试");
            }
        });
    }

    @Override
    public void loginFailure(String error) {
        hideLoading();
        ToastUtil.showToast(error);
    }
}
