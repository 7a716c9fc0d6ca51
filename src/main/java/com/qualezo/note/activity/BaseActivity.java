/*
 * Common base for screens that pairs a generated view binding with an optional presenter. onCreate
 * finds the binding class from the subclass's generic superclass, calls its static inflate and
 * sets the root as content, then hands over to the subclass hooks. It also keeps at most one
 * loading popup at a time and offers status-bar and click-wiring helpers. In onDestroy it tears
 * down both the popup and the presenter.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.popup.LoadingPopupWindow;
import com.qualezo.note.popup.ResultPopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.WindowUtil;

import java.lang.reflect.ParameterizedType;

/**
 * Base screen: inflates the ViewBinding named by the second type argument, then createPresenter,
 * initData and setListener in that order.
 */
public abstract class BaseActivity<P extends IBasePresenter, B extends ViewBinding> extends BaseTakePictureActivity implements View.OnClickListener {

    /**
     * Null for screens whose createPresenter returns null; onDestroy checks for this before
     * calling destroy.
     */
    protected P mPresenter;
    protected B mBinding;
    protected Context mContext;
    protected Activity mActivity;
    public boolean firstCome = true;
    /**
     * The one loading popup on screen, or null. It is replaced or dismissed only through
     * showLoadingPopup and hideLoading.
     */
    private LoadingPopupWindow mLoading;

    protected abstract P createPresenter();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = mActivity = this;
        try {
            // Index 1 is the B type argument. The concrete class's direct superclass must be
            // parameterised, such as BaseActivity<...> or BaseActivity2<...>. Otherwise the cast
            // fails, and that failure, like a missing inflate method, is rethrown as
            // IllegalStateException.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            // Generated binding classes have a static inflate(LayoutInflater), so invoke is given
            // null as its target.
            mBinding = (B) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        setContentView(mBinding.getRoot());
        setStatusBarColor(Color.WHITE);
        setAndroidNativeLightStatusBar(true);
        // Created after the binding exists and before initData, which may already call the
        // presenter.
        mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Routes clicks on each given view to this activity's onClick, where subclasses compare the
     * view against their binding fields.
     */
    public void getOnClicksViewList(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // true sets the light-status-bar flag, giving dark icons on the white bar, and false
        // clears it; all other flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showLoading() {
        showLoadingPopup(new LoadingPopupWindow(this));
    }

    public void showLoadingWithHint(String hint) {
        showLoadingPopup(new LoadingPopupWindow(this, hint));
    }

    private void showLoadingPopup(LoadingPopupWindow loading) {
        // Dismisses any earlier popup first, so a second show never leaves an unreachable popup
        // open.
        hideLoading();
        mLoading = loading;
        mLoading.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    public void showResultPopup(String tip) {
        new ResultPopup(this, tip).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void hideKeyboard() {
        WindowUtil.hideKeyboard(this);
    }

    public void deviceConnect(String name, String mac) {
        MyApplication.getInstance().deviceConnect(name, mac);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the base teardown, and the presenter is released after it.
        hideLoading();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
