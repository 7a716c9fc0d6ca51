/*
 * Binds Wi-Fi scan results to rows of a list, showing each network's SSID in the item_wifi layout.
 */
package com.qualezo.note.adapter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.qualezo.note.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public WifiAdapter() {
        super(R.layout.item_wifi);
    }

    public WifiAdapter(List<ScanResult> data) {
        super(R.layout.item_wifi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        // A null result leaves the recycled row's previous text in place. A null or empty SSID
        // shows a fixed placeholder label instead.
        if(null != item){
            helper.setText(R.id.tv_item_wifi_name, TextUtils.isEmpty(item.SSID) ? "未知网络" : item.SSID);
        }
    }
}
