/*
 * Shows the user's VIP level icon and a banner of VIP goods, and runs the purchase flow. The level
 * is drawn first from the VipBean cached in UserManager and redrawn when the server's VIP info
 * arrives. A pay tap asks the presenter for an order; the returned OrderBean is checked with
 * queryOderNum. A paid order triggers a fresh VIP info fetch, which caches the new level, posts
 * EventBean(23) and redraws the goods. The loading view stays up from the pay tap until the order
 * request fails or the order check ends.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.R;
import com.qualezo.note.adapter.VipGoodsAdapter;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityVipCenterBinding;
import com.qualezo.note.presenter.VipCenterPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.VipCenterView;

import org.greenrobot.eventbus.EventBus;

/**
 * My VIP level and the VIP goods; buying one places an order and then checks whether it was paid.
 */
public class VipCenterActivity extends BaseActivity<VipCenterPresenter, ActivityVipCenterBinding> implements VipCenterView {

    /**
     * Indexed by VIP type: type 0 uses the first icon, type 4 the last; any other value leaves the
     * icon unchanged.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.icon_vip_level_0, R.mipmap.icon_vip_level_1,
            R.mipmap.icon_vip_level_2, R.mipmap.icon_vip_level_3, R.mipmap.icon_vip_level_4};

    private VipGoodsAdapter mAdapter;
    private String userId;

    public static void startActivity(Context context, String userId, String from) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected VipCenterPresenter createPresenter() {
        return new VipCenterPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // The adapter must exist before showLevel, which calls refreshBuyStatus on it. The banner
        // only receives it once goods or VIP info arrive.
        mAdapter = new VipGoodsAdapter(this);
        // Draws the cached level at once, before the server replies.
        showLevel(vipType());
        mPresenter.getVipGoods();
        mPresenter.getUserVipInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleVipCenter.setOnClickListener(() -> finish());
        mAdapter.setOnPayClickListener(type -> {
            showLoading();
            mPresenter.doPay(userId, type);
        });
    }

    private static int vipType() {
        VipBean vip = UserManager.getUserVip();
        // A missing cached VIP counts as level 0.
        return vip == null ? 0 : vip.getType();
    }

    private void showLevel(int level) {
        // An out-of-range level keeps the current icon but is still passed to the adapter.
        if (level >= 0 && level < LEVEL_ICONS.length) mBinding.ivVipCenterLevel.setImageResource(LEVEL_ICONS[level]);
        mAdapter.refreshBuyStatus(level);
    }

    @Override
    public void onGoodsInfoSuccess(VipGoodsServerBean bean) {
        mAdapter.setData(bean.getData());
        mAdapter.refreshBuyStatus(vipType());
        mBinding.bannerVipCenter.setAdapter(mAdapter);
    }

    @Override
    public void onGoodsInfoFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onGetOrderSuccess(OrderBean bean) {
        // Loading is not hidden here; the order check that follows ends it.
        mPresenter.queryOderNum(bean);
    }

    @Override
    public void onGetOrderFail(String errorMsg) {
        hideLoading();
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onCheckOrderStatusSuccess(OrderStatusBean bean) {
        hideLoading();
        mPresenter.getUserVipInfo();
    }

    @Override
    public void onCheckOrderStatusFail(String errorMsg) {
        hideLoading();
        // Any failure of the check is shown as an unpaid order, whatever errorMsg says.
        ToastUtil.showToast(R.string.order_not_paid);
    }

    @Override
    public void onGetVipInfoSuccess(VipBean bean) {
        // Saved before EventBean(23) is posted, so later vipType() calls return the new type.
        UserManager.saveUserVip(bean);
        EventBus.getDefault().post(new EventBean(23));
        showLevel(bean.getType());
        mBinding.bannerVipCenter.setAdapter(mAdapter);
    }

    @Override
    public void onGetVipInfoFail(String errorMsg) {
    }
}
