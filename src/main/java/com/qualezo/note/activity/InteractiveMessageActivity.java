/*
 * Fetches the first 100 records from API_GET_NEW_PUBLIC_DYNAMIC once in initData and shows them
 * through a WindowAdapter. A tap on an item's cl_item_window view opens WindowDetailActivity with
 * that item's task id and id. No further pages are requested, so records beyond the first 100 are
 * not shown.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.databinding.ActivityInteractiveMessageBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import java.util.ArrayList;

/**
 * The window items with new likes, comments or collections since I last looked; an item opens
 * its detail.
 */
public class InteractiveMessageActivity extends BaseActivity<IBasePresenter, ActivityInteractiveMessageBinding> {

    private WindowAdapter mAdapter;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InteractiveMessageActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new WindowAdapter(new ArrayList<>());
        mBinding.rvInteractiveMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvInteractiveMessage.setAdapter(mAdapter);
        // Page and limit go as strings: page 1 with 100 records.
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", "1")
                .addParams("limit", "100")
                .setOnResponseClass(WindowBean.class)
                .setOnResponse(new IResponseView<WindowBean>() {
                    @Override
                    public void onSuccess(WindowBean data) {
                        super.onSuccess(data);
                        // Replaces the list with the records; on failure it stays empty and a
                        // toast shows the error.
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
        mBinding.layoutTitleInteractiveMessage.setOnClickListener(() -> finish());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the item's root view opens the detail; clicks on other child views are ignored.
            if (view.getId() == R.id.cl_item_window) {
                WindowBean.RecordsBean item = mAdapter.getData().get(position);
                // The numeric id becomes a string by concatenation; the last argument is an empty
                // string.
                WindowDetailActivity.startActivity(mContext, item.getTaskId(), item.getId() + "", "");
            }
        });
    }
}
