/*
 * Lets the user choose a place, either by typing it and using the title bar save action or by
 * tapping the location text that LocationService events fill in. Either choice, if not empty,
 * returns RESULT_OK with "result" and closes the screen. The EventBus registration made in
 * initData is removed in onDestroy.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualezo.note.databinding.ActivitySearchPlaceBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.service.LocationService;
import com.qualezo.note.service.ServiceUtil;
import com.qualezo.note.util.Events;
import com.qualezo.note.widget.LayoutTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The place of a schedule: typed, or the current location (LocationService); it goes back under
 * "result".
 */
public class SearchPlaceActivity extends BaseActivity<IBasePresenter, ActivitySearchPlaceBinding> {

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchPlaceActivity.class), requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the service starts, so location events posted once it runs reach
        // receive.
        EventBus.getDefault().register(this);
        ServiceUtil.startService(this, new Intent(this, LocationService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(Events.ReceiveLocation location) {
        // Each new location replaces the text, and the latest one is what a tap returns.
        mBinding.tvSearchPlaceLocation.setText(location.name);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchPlace.setOnClickListener(() -> finish());
        // Returns whatever the text shows at the moment of the tap.
        mBinding.tvSearchPlaceLocation.setOnClickListener(view -> back(mBinding.tvSearchPlaceLocation.getText().toString()));
        mBinding.layoutTitleSearchPlace.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                back(mBinding.etSearchPlace.getText().toString().trim());
            }

            @Override
            public void onClickScan() {
            }
        });
    }

    private void back(String place) {
        // Empty input does nothing and keeps the screen open.
        if (TextUtils.isEmpty(place)) return;
        setResult(RESULT_OK, new Intent().putExtra("result", place));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
