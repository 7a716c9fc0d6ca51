/*
 * Fills the phone field from UserManager and locks it, so both the verification code and the new
 * password target the stored number. onClick handles the three clear buttons, the code request and
 * the submit. The presenter answers through the SettingPasswordView callbacks, which start the
 * countdown once a code is sent and close the screen once the reset reports ok.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityForgetPassWordBinding;
import com.qualezo.note.presenter.SettingPasswordPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.SettingPasswordView;

/**
 * 修改密码：短信验证码设置新密码，复用忘记密码的界面
 */
public class SettingPasswordActivity extends BaseActivity<SettingPasswordPresenter, ActivityForgetPassWordBinding> implements SettingPasswordView {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SettingPasswordActivity.class));
    }

    @Override
    protected SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleForgetPassWord.setTitle(getString(R.string.setting_password));
        mBinding.etPhone.setText(UserManager.getUserPhone());
        // Disabled so the stored number cannot be changed; if UserManager has no number, the field
        // stays empty and both actions stop at the phone check.
        mBinding.etPhone.setEnabled(false);
        // These five views are the ones onClick switches on.
        getOnClicksViewList(mBinding.ivCleanVerificationCode, mBinding.ivCleanPassWord,
                mBinding.ivCleanPassWordConfirm, mBinding.tvGetVerificationCode, mBinding.tvForgetPassWordSubmit);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleForgetPassWord.setOnClickListener(() -> finish());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read once for both the code request and the submit; the clear cases ignore it.
        String phone = mBinding.etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_clean_verification_code:
                mBinding.etVerificationCode.setText("");
                break;
            case R.id.iv_clean_pass_word:
                mBinding.etPassWord.setText("");
                break;
            case R.id.iv_clean_pass_word_confirm:
                mBinding.etPassWordConfirm.setText("");
                break;
            case R.id.tv_get_verification_code:
                if (phone.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_phone_number));
                } else {
                    mPresenter.getVerificationCode(phone);
                }
                break;
            case R.id.tv_forget_pass_word_submit:
                String code = mBinding.etVerificationCode.getText().toString();
                String password = mBinding.etPassWord.getText().toString();
                // Checks run in order and only the first failing one shows its toast; for example,
                // an empty code with mismatched passwords reports only the missing code.
                if (phone.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_phone_number));
                } else if (code.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_verification_code));
                } else if (password.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_password));
                } else if (!password.equals(mBinding.etPassWordConfirm.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.password_not_same));
                } else {
                    // Loading is closed by submitSuccess or submitFailure.
                    showLoading();
                    mPresenter.resetPassword(phone, code, password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getVerificationCodeSuccess() {
        // The countdown starts only after the server accepts the request; a failure leaves the
        // button ready for another try.
        mBinding.tvGetVerificationCode.start();
        ToastUtil.showToast(getString(R.string.verification_code_sent));
    }

    @Override
    public void submitFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void submitSuccess(UpdateStatusBean bean) {
        hideLoading();
        // A reply that is not ok closes the dialog but shows nothing and keeps the screen open.
        if (bean.isOk()) {
            ToastUtil.showToast(getString(R.string.submit_success));
            finish();
        }
    }
}
