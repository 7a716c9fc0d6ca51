/*
 * Settings screen for the logged-in user. initData registers the menu rows for clicks and loads
 * the current user id and the two switch states from FileManager; setListener writes switch
 * changes back through FileManager with that id. onClick opens sub-screens, WebActivity pages for
 * the protocol documents, or one of two popups. Confirming the logout popup shows loading and
 * calls the presenter, and logoutSuccess wipes local user data before going to the login screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.qualezo.note.R;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivitySystemSettingBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.popup.LogoutPopup;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.SystemSettingPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.SystemSettingView;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingActivity extends
        BaseActivity<SystemSettingPresenter, ActivitySystemSettingBinding> implements SystemSettingView {


    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SystemSettingActivity.class));
    }

    /**
     * Read once in initData and passed by both switch listeners, so it must be loaded before
     * either switch can change.
     */
    private String currentUserId;

    @Override
    protected SystemSettingPresenter createPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every view listed here has a matching case in onClick; a new row needs both an entry
        // here and a case there.
        getOnClicksViewList(
                mBinding.itemAccountSecurity,
                mBinding.itemNotification,
                mBinding.itemCommentsAndFeedback,
                mBinding.itemCleanCache,
                mBinding.itemAbout,
                mBinding.itemUserProtocol,
                mBinding.itemPrivacyProtocol,
                mBinding.itemPermissionDescription,
                mBinding.itemThirdPartyInformationManifest,
                mBinding.itemAccountLogout,
                mBinding.tvItemLogout
        );
        currentUserId = FileManager.getCurreatUserId();
        boolean windowShow = FileManager.getWindowShow();
        // Switches are restored from stored values, so each screen opening shows the last saved
        // choice.
        mBinding.switchWindow.setChecked(windowShow);
        boolean customRecommend = FileManager.getCustomRecommend(currentUserId);
        mBinding.switchRecommend.setChecked(customRecommend);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar's listener takes no view argument and simply closes the screen.
        mBinding.layoutTitleSystemSetting.setOnClickListener(() -> finish());
        mBinding.switchWindow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The window switch saves its state under currentUserId.
                FileManager.setWindowShow(currentUserId, isChecked);
            }
        });
        mBinding.switchRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FileManager.saveCustomRecommend(currentUserId, isChecked);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_account_security:
                AccountSecurityActivity.startActivity(mContext);
                break;
            case R.id.item_notification:
                // Notification settings are delegated to WindowUtil with this activity.
                WindowUtil.notificationSetting(this);
                break;
            case R.id.item_comments_and_feedback:
                FeedBackActivity.startActivity(mActivity);
                break;
            case R.id.item_clean_cache:
                showCleanCachePop();
                break;
            case R.id.item_about:
                AboutUsActivity.startActivity(mContext);
                break;
            case R.id.item_user_protocol:
                // The protocol rows and the account-logout row each open WebActivity with a URL
                // constant from GlobalUrl and a title from resources.
                WebActivity.startActivity(mContext, GlobalUrl.API_USER_PROTOCOL, getString(R.string.user_protocol));
                break;
            case R.id.item_privacy_protocol:
                WebActivity.startActivity(mContext, GlobalUrl.API_PRIVACY_PROTOCOL, getString(R.string.privacy_protocol));
                break;
            case R.id.item_permission_description:
                WebActivity.startActivity(mContext, GlobalUrl.API_PERMISSION_DESCRIPTION, getString(R.string.permission_description));
                break;
            case R.id.item_third_party_information_manifest:
                WebActivity.startActivity(mContext, GlobalUrl.API_THIRD_PARTY_INFORMATION_MANIFEST, getString(R.string.third_party_information_manifest));
                break;
            case R.id.item_account_logout:
                WebActivity.startActivity(mContext, GlobalUrl.API_ACCOUNT_LOGOUT, getString(R.string.account_logout));
                break;
            case R.id.tv_item_logout:
                showLogoutPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Dims the window to half alpha while the popup is shown; the dismiss listener restores full
     * alpha.
     */
    private void showLogoutPopup() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        LogoutPopup popup = new LogoutPopup(mActivity);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        // Confirming shows the loading view; logoutSuccess and logoutFailure both hide it, so
        // every presenter outcome must call one of them.
        popup.setClickListener(() -> {
            showLoading();
            mPresenter.logout();
        });
    }

    /**
     * Asks to confirm clearing the cache; only the confirm button does anything, calling
     * FileManager.cleanCache and showing a success toast.
     */
    private void showCleanCachePop() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        TipPopup popup = new TipPopup(mActivity);
        popup.setTip("是否要清除缓存？", "");
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                FileManager.cleanCache();
                ToastUtil.showToast("清除成功");
            }

            @Override
            public void onClickCancel() {

            }
        });
        // Restores full alpha however the popup is closed, matching the dimming above.
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
    }

    /**
     * Wipes local state first (stored user, files, database, cached contact maps), then opens
     * login, logs out of RongIM, posts EventBean(22) for subscribers elsewhere and closes this
     * screen.
     */
    @Override
    public void logoutSuccess() {
        hideLoading();
        ToastUtil.showToast(getString(R.string.logout_success));
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        LoginActivity.startActivity(mActivity);
        RongIM.getInstance().logout();
        EventBus.getDefault().post(new EventBean(22));
        finish();
    }

    @Override
    public void logoutFailure() {
        hideLoading();
        // Only hides loading and shows a toast; the stored session and local data stay in place.
        ToastUtil.showToast(getString(R.string.logout_failure));
    }

}
