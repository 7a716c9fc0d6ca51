/*
 * Lists collected window items in a RecyclerView backed by WindowAdapter. initData sets up the
 * adapter, registers for EventBus and loads the list, and the load replaces the adapter data on
 * success. Tapping an item's main view opens its details. onDestroy unregisters from EventBus
 * after the base teardown.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.databinding.ActivityCollectBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The window items I collected; an item opens in WindowDetailActivity, where it can be removed
 * (EventBean 4 reloads the list).
 */
public class CollectActivity extends BaseActivity<IBasePresenter, ActivityCollectBinding> {

    /**
     * Created in initData, before setListener attaches the click listener to it.
     */
    private WindowAdapter mAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new WindowAdapter(new ArrayList<>());
        mBinding.rvCollect.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCollect.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy; this pair bounds the time the screen
        // receives events.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        // Asks for only the first page, with a limit of 100; no further pages are requested.
        new RequestParams().setUrl(GlobalUrl.API_GET_COLLECT_DATA).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", "1")
                .addParams("limit", "100")
                .setOnResponseClass(WindowBean.class)
                .setOnResponse(new IResponseView<WindowBean>() {
                    @Override
                    public void onSuccess(WindowBean data) {
                        super.onSuccess(data);
                        // Replaces the whole list rather than appending, so a reload after an
                        // event shows the new set.
                        mAdapter.setNewData(data.getData().getRecords());
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        ToastUtil.showToast("Server Data Error:" + errorMsg);
                    }
                }).request();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCollect.setOnClickListener(() -> finish());
        // Only clicks on the item's main layout id open details; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_item_window) {
                WindowBean.RecordsBean item = mAdapter.getData().get(position);
                // Sends the task id, the item id turned into a string, and FROM_COLLECT as the
                // origin.
                WindowDetailActivity.startActivity(mContext, item.getTaskId(), item.getId() + "", WindowDetailActivity.FROM_COLLECT);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean events) {
        // Delivered on the main thread; null events and codes other than 4 are ignored.
        if (events != null && events.getCode() == 4) getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
