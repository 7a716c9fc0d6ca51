/*
 * Drives sign-in by phone number and code. The screen checks the input and passes the request to
 * LoginPresenter, which answers through the LoginView callbacks below. On success the user data is
 * stored and a per-id window flag map is saved. The app then signs in to RongCloud with a token
 * chosen from the user's groups. Only after that sign-in succeeds does it open the main screen and
 * close itself, and isStartMainActivity, shared across the RongCloud callbacks, keeps the main
 * screen from opening more than once.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import com.qualezo.note.R;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityLoginBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.presenter.LoginPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.Utils;
import com.qualezo.note.view.LoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录，新号码即注册
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginView {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Set by the first RongCloud success, so later success callbacks for this login return without
     * opening more screens.
     */
    private boolean isStartMainActivity = false;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The link movement method is needed so the links in the HTML text react to taps.
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvProtocol.setText(Utils.getClickableHtml(mContext, getString(R.string.login_protocol, GlobalUrl.API_USER_PROTOCOL, GlobalUrl.API_PRIVACY_PROTOCOL)));
    }

    @Override
    public void setListener() {
        super.setListener();
        // The selected state of this image is the agreement flag that the login button checks.
        mBinding.ivSelect.setOnClickListener(view -> mBinding.ivSelect.setSelected(!mBinding.ivSelect.isSelected()));
        mBinding.tvPasswordLogin.setOnClickListener(view -> AccountAndPasswordLoginActivity.startActivity(mActivity));
        // Only emptiness is checked here, and any further check of the number is left to the
        // presenter or the server.
        mBinding.tvGetVerificationCode.setOnClickListener(view -> {
            String phone = mBinding.etPhoneNumber.getText().toString();
            if (phone.length() == 0) {
                ToastUtil.showToast(getString(R.string.input_phone_number));
                return;
            }
            mPresenter.getVerificationCode(phone);
        });
        mBinding.tvLogin.setOnClickListener(view -> {
            String phone = mBinding.etPhoneNumber.getText().toString();
            String code = mBinding.etVerificationCode.getText().toString();
            // Checks run in the order phone, code, agreement, and only the first failing one shows
            // a toast; e.g. an empty code with the agreement unticked shows just the code message.
            if (phone.length() == 0) {
                ToastUtil.showToast(getString(R.string.input_phone_number));
            } else if (code.length() == 0) {
                ToastUtil.showToast(getString(R.string.input_verification_code));
            } else if (!mBinding.ivSelect.isSelected()) {
                ToastUtil.showToast(getString(R.string.agree_user_protocol));
            } else {
                // The loading shown here is hidden in loginSuccess or loginFailure.
                showLoading();
                mPresenter.login(phone, code);
            }
        });
    }

    @Override
    public void getVerificationCodeSuccess() {
        // This runs only after the presenter reports that the code was sent, so a failed request
        // leaves the button as it was.
        mBinding.tvGetVerificationCode.start();
        ToastUtil.showToast(getString(R.string.verification_code_sent));
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Saves the user as the password login does; a user whose profile was never filled in (no gender) is new and
     * fills it in over the main screen.
     */
    @Override
    public void loginSuccess(LoginBean bean) {
        hideLoading();
        LoginBean.Data data = bean.getData();
        UserManager.saveUserInfo(data);
        // Every group id maps to true and the user's own id maps to false; e.g. groups 5 and 7 for
        // user 9 store {"5":true,"7":true,"9":false}. The own id is put last, so it wins if it
        // equals a group id.
        Map<String, Boolean> windowShowMap = new HashMap<>();
        String rongCloudToken = "";
        for (UserGroupBean item : data.getUserGroups()) {
            windowShowMap.put(item.getId() + "", true);
            // If several groups are active, the last one in the list supplies the token.
            if (item.isActive()) {
                rongCloudToken = item.getRongToken();
            }
        }
        windowShowMap.put(data.getId() + "", false);
        FileManager.saveWindowShowList(GsonUtil.toJson(windowShowMap));
        // With no team id the user's own token is used and the group token is dropped; otherwise
        // the active group's token is kept.
        rongCloudToken = TextUtils.isEmpty(data.getTeamId()) ? data.getRongToken() : rongCloudToken;
        boolean isNewUser = TextUtils.isEmpty(data.getGender());
        RongCloudLoginUtil.loginRongCloud(rongCloudToken, new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                if (isStartMainActivity) {
                    return;
                }
                isStartMainActivity = true;
                // startActivities stacks the profile editor over the main screen, so leaving the
                // editor lands on the main screen and not on login.
                if (isNewUser) {
                    startActivities(new Intent[]{new Intent(mActivity, MainActivity.class),
                            new Intent(mActivity, EditPersonalInfoActivity.class).putExtra("newUser", true)});
                } else {
                    MainActivity.startActivity(mActivity);
                }
                // The login screen leaves the back stack in both branches.
                finish();
            }

            @Override
            public void onLoginFailure() {
                // The user data and the window map are already saved at this point, and the screen
                // stays open so the user can try again.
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
