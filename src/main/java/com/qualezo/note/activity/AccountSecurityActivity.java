/*
 * Shows the signed-in user's phone number and links to password settings, and the title bar closes
 * the screen. No presenter is used, so createPresenter returns null.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityAccountSecurityBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * <pre>
 *    desc   : 账号与安全
 * </pre>
 */
public class AccountSecurityActivity extends BaseActivity<IBasePresenter, ActivityAccountSecurityBinding> {

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AccountSecurityActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the phone from UserManager; no request is made here.
        mBinding.itemNotification.setTip2(UserManager.getUserPhone());
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAccountSecurity.setOnClickListener(() -> {
            finish();
        });

        // Opens SettingPasswordActivity without finishing, so going back returns here.
        mBinding.itemPasswordSetting.setOnClickListener(view -> {
            SettingPasswordActivity.startActivity(mActivity);
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
