/*
 * Base for fragments that pair a presenter with a view binding. When its view is created, it drops
 * any child fragments left over, then inflates the binding named by the second type argument of
 * the runtime class's direct superclass and returns its root. Once the activity is created, it
 * builds the presenter, then runs initData and then setListener, so both can use mBinding and
 * mPresenter. Pager hints, hide/show and resume/pause are all routed into onVisible and
 * onInVisible. It also owns the loading and result popups and destroys the presenter in onDestroy.
 */
package com.qualezo.note.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.popup.LoadingPopupWindow;
import com.qualezo.note.popup.ResultPopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * 基类Fragment抽象类，通过反射创建ViewBinding
 */
public abstract class BaseFragment<P extends IBasePresenter,W extends ViewBinding> extends Fragment implements IBaseView, View.OnClickListener {

    protected Activity mContext = null;//mContext为Fragment所在的Activity
    private ResultPopup resultPopup;
    public boolean hasNetwork = true;     // 是否有网络
    public boolean firstCome = true;
    public boolean loadAllData; // 数据是否加载完毕,false为否
    private LoadingPopupWindow mLoading;
    private View loadRoot; // 数据加载中的视图

    protected P mPresenter;
    protected W mBinding;

    protected abstract P createPresenter();//获取当前Presenter，抽象方法：强制子类实现
    protected abstract void initData(@Nullable Bundle savedInstanceState);//初始化数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because this cast throws for any other context. mContext
        // later anchors popups on the host window's decor view.
        this.mContext = (Activity) context;
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The null checks keep a context or presenter that is already set, and only fill in a
        // missing one.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    //获取布局文件
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Child fragments still held by the child manager, such as ones restored from saved state,
        // are removed in one committed transaction before the new layout is inflated.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                ft.remove(fragment);
            }
            ft.commit();
        }
        // For CalendarFragment this superclass is BaseFragment<CalendarPresenter,
        // FragmentCalendarBinding>, so argument index 1 is FragmentCalendarBinding. If the direct
        // superclass is not parameterized, mBinding is not set here.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // The static inflate is invoked with a null receiver and attachToParent false, because
            // the fragment manager adds the returned root to the container itself.
            try {
                // 第二个泛型参数为ViewBinding类型，调用其静态inflate方法
                mBinding = (W) ((Class) ((ParameterizedType) superclass).getActualTypeArguments()[1]).getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, getLayoutInflater(), container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists before initData runs. setListener comes after initData because
        // subclasses wire up objects made there, for example CommentFragment's adapter.
        mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    public void setListener() {
        //强制类型，并且一般都在做点击，不需要的就不要写好了
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is measured before the super call, because super updates getUserVisibleHint
        // and a comparison afterwards would always see the two values as equal. Before the
        // fragment resumes, onResume reports visibility instead.
        boolean visibleChange = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && visibleChange) {

            if (getUserVisibleHint()) {
                //可见的时候调用
                onVisible();
            } else {
                //不可见的时候调用呢
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This covers fragments managed with add/hide/show rather than a pager.
        if (hidden) {
            //被hide了
            onInVisible();
        } else {
            //被show了
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //当界面显示的时候判断 getUserVisibleHint 是否是用户可见，并判断使用了 add hide show
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // This fires on every pause, even when the fragment was already hidden, so subclasses may
        // get onInVisible twice in a row.
        onInVisible();
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }


    void showLoading() {
        // The popup is built lazily, and the isShowing check keeps repeated calls from showing it
        // twice.
        if (mLoading == null) {
            mLoading = new LoadingPopupWindow(mContext);
        }
        if (!mLoading.isShowing()) {
            mLoading.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    void hideLoading() {
        if (mLoading != null) {
            if (mLoading.isShowing()) {
                mLoading.dismiss();
            }
            // Clearing the field makes the next showLoading build a fresh popup with the current
            // mContext.
            mLoading = null;
        }
    }

    /**
     * Each call builds and shows a new popup centred on the decor view, replacing the stored
     * reference.
     */
    void showResultPopup(String tip) {
        resultPopup = new ResultPopup(mContext, tip);
        resultPopup.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and dropped, so mPresenter is null from this point on.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

}
