/*
 * Shows the user's teams in two tabs, created and joined, each backed by its own fragment in a
 * view pager with matching tab titles. type records whether a current group id is set (1) or not
 * (0) and is exposed through getType. EventBean codes 2 and 9 close the screen and, like codes 16
 * and 19, reload both fragments' lists.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualezo.note.bean.EventBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityMyTeamBinding;
import com.qualezo.note.fragment.MyCreateFragment;
import com.qualezo.note.fragment.MyJoinFragment;
import com.qualezo.note.presenter.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamActivity extends BaseActivity<IBasePresenter, ActivityMyTeamBinding> {
    private List<String> titles;
    private List<Fragment> fragments;

    private MyCreateFragment myCreateFragment;
    private MyJoinFragment myJoinFragment;
    private int type;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    public int getType() {
        return type;
    }

    /**
     * Starts with no extras; type is worked out from the current group id instead.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String groupId = UserManager.getCurrentGroupId();
        // Read once at creation, so later changes to the current group id do not update type.
        if(!TextUtils.isEmpty(groupId)){type=1;} else{type=0;}

        titles = new ArrayList<>();
        titles.add("我创建的");
        titles.add("我加入的");
        fragments = new ArrayList<>();
        myCreateFragment = new MyCreateFragment();
        myJoinFragment = new MyJoinFragment();
        fragments.add(myCreateFragment);
        fragments.add(myJoinFragment);
        initView();
        // Registered after both fragments exist, so the reload calls find them set; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleMyTeam.setOnClickListener(()->finish());

    }

    private void initView() {
        // The limit equals the page count, so neither fragment is destroyed when switching tabs.
        mBinding.vpMyTeam.setOffscreenPageLimit(fragments.size()); //设置缓存
        // Pages, count and titles come from the parallel fragments and titles lists, which must
        // keep the same order and size.
        mBinding.vpMyTeam.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs take their labels from getPageTitle.
        mBinding.tabMyTeam.setupWithViewPager(mBinding.vpMyTeam);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events==null)return;
        switch (events.getCode()){
            case 2:
            case 9:
                // finish() does not return, so these codes reach the reload below as well.
                finish();
                // 关闭后仍刷新列表
            case 16:
            case 19:
                if (myCreateFragment!=null)myCreateFragment.getData();
                if (myJoinFragment!=null)myJoinFragment.getData();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
