/*
 * Shows the app's version name and closes when the title bar is tapped. It needs no presenter, so
 * createPresenter returns null and no request is made.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qualezo.note.databinding.ActivityAboutUsBinding;
import com.qualezo.note.presenter.IBasePresenter;

public class AboutUsActivity extends BaseActivity<IBasePresenter, ActivityAboutUsBinding> {

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "v" prefix is added here, so an empty result from getVersion shows just "v".
        mBinding.tvAboutUsVersion.setText("v" + getVersion());
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAboutUs.setOnClickListener(() -> {
            finish();
        });
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        String version = "";
        try {
            // Looks up this app's own package with no flags; the versionName read next comes from
            // that installed package info.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, version stays the empty string it was initialised to.
            e.printStackTrace();
        }
        return version;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
