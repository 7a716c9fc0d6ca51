/*
 * Shows a date's comment tasks in two tabs, each hosting its own CommentFragment inside a
 * ViewPager linked to a TabLayout. The date comes from the launching intent. Each tab selection
 * asks the presenter for tasks with the tab index as the type. getDataSuccess then hands the list
 * to the fragment matching its postation argument. initData must build the titles and fragments
 * lists and read the date before calling initView, because the pager adapter reads both lists and
 * the first request uses the date.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualezo.note.R;
import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.databinding.ActivityCommentBinding;
import com.qualezo.note.fragment.CommentFragment;
import com.qualezo.note.presenter.CommentPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CommentView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评列表
 */
public class CommentActivity extends BaseActivity<CommentPresenter , ActivityCommentBinding> implements CommentView {
    /**
     * Index-aligned with fragments: getPageTitle reads titles.get(position), so both lists must
     * keep the same length and order.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private String date;
    private CommentFragment mCommentFragmentUnComment;//待点评
    private CommentFragment mCommentFragmentAlreadyComment;//被点评

    /**
     * @param mContext
     * @param date 日期
     */
    public static void startActivity(Context mContext , String date) {
        Intent intent = new Intent(mContext, CommentActivity.class);
        intent.putExtra("date" , date);
        mContext.startActivity(intent);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(CommentActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titles = new ArrayList<>();
        titles.add("待点评");
        titles.add("被点评");

        fragments = new ArrayList<>();
        mCommentFragmentUnComment = new CommentFragment();
        mCommentFragmentAlreadyComment = new CommentFragment() ;

        fragments.add(mCommentFragmentUnComment);
        fragments.add(mCommentFragmentAlreadyComment);

        mBinding.tabComment.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        // Read before initView, which immediately requests page 0 with this value; a missing extra
        // yields null.
        date = getIntent().getStringExtra("date");
        initView();
    }

    private void initView() {
        // The limit equals the page count (2), so both fragments stay alive while switching tabs
        // and keep the data already set on them.
        mBinding.vpComment.setOffscreenPageLimit(fragments.size());
        mBinding.vpComment.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size() ;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are created here from getPageTitle, so the selection listener below is attached to
        // tabs that already exist.
        mBinding.tabComment.setupWithViewPager(mBinding.vpComment);

        mBinding.tabComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TAG", "onTabSelected: "+tab.getPosition() );
                // No caching: every selection, including returning to a tab, issues a fresh
                // request with the index 0 or 1.
                mPresenter.getStudentTask(date , tab.getPosition()); // 0待点评、1被点评
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Page 0 is already current, so selecting it raises no tab-selected event; the first load
        // is therefore requested directly on the next line.
        mBinding.vpComment.setCurrentItem(0);
        mPresenter.getStudentTask(date , 0); // 0待点评、1被点评
    }

    @Override
    public void setListener() {
        super.setListener();

        mBinding.layoutTitleComment.setOnClickListener(v -> finish());
    }

    @Override
    public void getDataSuccess(CommentBean bean, int postation) {
        List<CommentBean.DataBean> dataList = bean.getData();

        // Values other than 0 and 1 are ignored, leaving both fragments unchanged.
        if (postation == 0){    //待点评
            mCommentFragmentUnComment.setData(dataList , 0);

        }else if (postation == 1){  //被点评
            mCommentFragmentAlreadyComment.setData(dataList , 1);
        }
    }

    @Override
    public void getDataFailure(String msg) {
        // A null message ends silently with no toast.
        if(msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    public void getDataAgain(int postation) {

    }

}
