package com.qualezo.note.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.activity.InteractiveMessageActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.databinding.FragmentWindowBinding;
import com.qualezo.note.presenter.WindowPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.WindowView;
import com.qualezo.note.widget.LayoutWindowMessage;
import com.qualezo.note.widget.MStaggeredGridLayoutManager;
import com.qualezo.note.widget.NoDataLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @package: com.qualezo.note.fragment
 * @Description: 消息fragment
 */
public class WindowFragment extends BaseFragment<WindowPresenter, FragmentWindowBinding>
        implements WindowView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int current = 1;
    private int page = 1;
    private WindowAdapter mAdapter;

    @Override
    protected WindowPresenter createPresenter() {
        return new WindowPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mBinding.layoutTitleWindow.setMainActivity((MainActivity) getActivity());

        mAdapter = new WindowAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvWindow);
        mBinding.rvWindow.setAdapter(mAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager;
        if (WindowUtil.landscapeMode()) {
            //平板
            // 创建一个交错的网格布局，显示列数为3，垂直滚动
            staggeredGridLayoutManager = new MStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        } else {
            staggeredGridLayoutManager = new MStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        //不处理空隙
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvWindow.setLayoutManager(staggeredGridLayoutManager);

        mBinding.rvWindow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,
                                   int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                }
            }
        });

        mBinding.layoutTitleWindow.setIcon(R.drawable.icon_window_message);

        //事件接收
        EventBus.getDefault().register(this);


        if (WindowUtil.landscapeMode()) {
            mBinding.refreshLayout.setHeaderTriggerRate(0.3f);
        }
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        //自动刷新
        mBinding.refreshLayout.autoRefresh();
    }


    private void getData(int page) {
        mPresenter.getWindowData(String.valueOf(page), "10");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getData(current);
        mPresenter.getUnReadData();
    }

    @Override
    public void onLoadMoreRequested() {
        getData(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        switch (events.getCode()) {
            case 5:
                mBinding.refreshLayout.autoRefresh();
                break;
            case 28:
                if (mAdapter != null) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(new NoDataLayout(mContext));
                }
                mBinding.refreshLayout.autoRefresh();
                break;
        }
    }

    private void showMessageView(String msg, boolean isShow) {
        if (isShow) {
            if (mAdapter.getHeaderLayoutCount() == 0) {
                LayoutWindowMessage headMessageView = new LayoutWindowMessage(mContext, msg);
                mAdapter.addHeaderView(headMessageView);
                headMessageView.setOnClickListener(v -> {
                    mAdapter.removeAllHeaderView();
                    InteractiveMessageActivity.startActivity(mContext);
                });
            } else {
                LayoutWindowMessage headMessageView = (LayoutWindowMessage) mAdapter.getHeaderLayout().getChildAt(0);
                headMessageView.setNewValue(msg);
            }

        } else {
            mAdapter.removeAllHeaderView();
        }
        Objects.requireNonNull(mBinding.rvWindow.getLayoutManager()).scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.layoutTitleWindow.checkPanConnect();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            current = 1;
            getData(current);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_item_window) {
                WindowBean.RecordsBean data1 = mAdapter.getData().get(position);
                WindowDetailActivity.startActivity(mContext, data1.getTaskId(), data1.getId() + "", "");
            }
        });

        mBinding.layoutTitleWindow.setClickListener(() -> {
            mAdapter.removeAllHeaderView();
            InteractiveMessageActivity.startActivity(mContext);
        });
    }


    @Override
    public void getWindowDataSuccess(WindowBean windowBean) {
        mBinding.refreshLayout.finishRefresh();
        if (windowBean != null) {
            List<WindowBean.RecordsBean> records = windowBean.getData().getRecords();
            current = windowBean.getData().getCurrent();
            page = windowBean.getData().getPages();
            //当前页面小于10 说明是最后一页了 禁止上拉加载更多
            mAdapter.loadMoreEnd(records.size() < 10 || current == page);
            if (current == 1) {
                mAdapter.setNewData(records);
                if (records.isEmpty()) {
                    mAdapter.setEmptyView(new NoDataLayout(mContext));
                }
            } else {
                mAdapter.addData(records);
            }
            current++;
        }
    }

    @Override
    public void getWindowDataFailure(String errStr) {
        mBinding.refreshLayout.finishRefresh();
        //失败处理
        if (!TextUtils.isEmpty(errStr)) {
            ToastUtil.showToast("Server Data Error:" + errStr);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null) return;
        mBinding.layoutTitleWindow.checkPanConnect();
    }

    @Override
    public void getUnReadDataSuccess(ContactUnReadBean contactUnReadBean) {
        if (contactUnReadBean == null) {
            return;
        }
        Integer data = contactUnReadBean.getData();
        if (data > 0) {
            showMessageView(data + "条未读消息", true);
        } else {
            showMessageView(data + "条未读消息", false);
        }
    }

    @Override
    public void getUnReadDataFailure(String errStr) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
