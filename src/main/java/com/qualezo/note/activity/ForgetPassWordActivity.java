/*
 * Resets a password with an SMS code: the user requests a code for the phone number, then submits
 * phone, code and the new password typed twice. ForgetPassWordPresenter does the network work and
 * reports back through the ForgetPassWordView callbacks. showLoading before submit is paired with
 * hideLoading in both submit callbacks. The code request shows no loading, so its callbacks only
 * show toasts.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.databinding.ActivityForgetPassWordBinding;
import com.qualezo.note.presenter.ForgetPassWordPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ForgetPassWordView;

/**
 * 忘记密码：短信验证码重置密码
 */
public class ForgetPassWordActivity extends BaseActivity<ForgetPassWordPresenter, ActivityForgetPassWordBinding> implements ForgetPassWordView {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ForgetPassWordActivity.class));
    }

    @Override
    protected ForgetPassWordPresenter createPresenter() {
        return new ForgetPassWordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleForgetPassWord.setTitle(getString(R.string.forget_password));
        // Registers the views whose ids onClick switches on.
        getOnClicksViewList(mBinding.ivCleanPhoneNumber, mBinding.ivCleanVerificationCode, mBinding.ivCleanPassWord,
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
        // The phone is read once for both actions and is not trimmed, so spaces count as input.
        String phone = mBinding.etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_clean_phone_number:
                mBinding.etPhone.setText("");
                break;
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
                // An empty number blocks the code request with a hint.
                if (phone.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_phone_number));
                } else {
                    mPresenter.getVerificationCode(phone);
                }
                break;
            case R.id.tv_forget_pass_word_submit:
                String code = mBinding.etVerificationCode.getText().toString();
                String password = mBinding.etPassWord.getText().toString();
                // Checks run in order and only the first failure is shown; with an empty code and
                // mismatched passwords, only the "input verification code" toast appears.
                if (phone.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_phone_number));
                } else if (code.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_verification_code));
                } else if (password.length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_password));
                } else if (!password.equals(mBinding.etPassWordConfirm.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.password_not_same));
                } else {
                    // The loading indicator stays until submitFailure or submitSuccess hides it.
                    showLoading();
                    mPresenter.submit(phone, code, password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        // Shows the presenter's error text; the code button is not started.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getVerificationCodeSuccess() {
        // The code button's start runs only after the server confirms the send, so a failed
        // request leaves the button as it was.
        mBinding.tvGetVerificationCode.start();
        ToastUtil.showToast(getString(R.string.verification_code_sent));
    }

    @Override
    public void submitFailure(String errorMsg) {
        hideLoading();
        // The form stays filled so the user can correct it and submit again.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void submitSuccess(BaseStringBean bean) {
        hideLoading();
        ToastUtil.showToast(getString(R.string.submit_success));
        // Closing returns to the previous screen after the reset succeeds.
        finish();
    }
}
