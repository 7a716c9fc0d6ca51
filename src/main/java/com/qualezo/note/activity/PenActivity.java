/*
 * Manages smart-pen Bluetooth devices: it shows the pen remembered as current in the my-device
 * section and other known pens below it, scans for new pens, and connects, disconnects or renames
 * them through the PenCommAgent SDK. The shared list MyApplication.mListPen is the source for
 * every layout rebuild, and scan results are appended to it. Scanning starts only after a chain of
 * checks: the permission request made in setListener, then the GPS check, then Bluetooth being
 * enabled, with settings screens reentering the chain through onActivityResult. Connection changes
 * arrive as EventPentBean events, and event() rebuilds both sections from the shared list; in
 * landscape mode other pens go into a grid adapter, otherwise each one becomes a LayoutPenItem
 * view.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qualezo.note.R;
import com.qualezo.note.adapter.PenPoolAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.PenBean;
import com.qualezo.note.databinding.ActivityPaintBinding;
import com.qualezo.note.popup.EditNamePopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.PermissionUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.LayoutPenItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.BLEScanner;
import com.tqltech.tqlpencomm.PenCommAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理界面
 */
public class PenActivity extends BaseActivity<IBasePresenter, ActivityPaintBinding> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * This code is also used for the Bluetooth-enable screen. onActivityResult starts a scan when
     * the user enables Bluetooth from that screen.
     */
    private final static int REQUEST_PERMISSION_LOCATION = 1;
    /**
     * Request code for the system location settings screen; on return the GPS check runs again
     * rather than scanning directly.
     */
    private final static int REQUEST_SERVICE_LOCATION = 2;
    /**
     * sdk
     */
    private PenCommAgent mPenCommAgent;
    private PenPoolAdapter adapter;
    /**
     * 其他设备列表
     */
    private List<PenBean> otherDeviceList = new ArrayList<>();

    /**
     * The pen item last used for a connect or disconnect; event() ignores connection events until
     * it is set, so events that arrive before the user acts on this screen do not rebuild the
     * layouts.
     */
    private LayoutPenItem mItem;
    /**
     * Set after a connect request and cleared in onDestroy, so a connect timer that finishes after
     * the screen is closed shows no timeout toast.
     */
    private boolean showToastFlag;//是否提示连接超时

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, PenActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPenCommAgent = PenCommAgent.GetInstance(getApplication());
        adapter = new PenPoolAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        mBinding.layoutOtherDeviceGrid.setAdapter(adapter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The current pen is identified by MyApplication.currentPenId; its connected state is
        // refreshed from the application before it is shown in the my-device section, and every
        // other stored pen goes to otherDeviceList.
        List<PenBean> list = MyApplication.getInstance().mListPen;
        if (list != null) {
            for (PenBean bean : list) {
                if (bean.getId().equals(MyApplication.getInstance().currentPenId)) {
                    if (MyApplication.getInstance().isDeviceConnected()) {
                        HLog.e("又连接成功了");
                        bean.setConnect(true);
                    } else {
                        bean.setConnect(false);
                    }
                    LayoutPenItem penItem = new LayoutPenItem(mContext, bean);
                    mBinding.layoutMyDevice.addView(penItem);
                } else {
                    otherDeviceList.add(bean);
                }
            }
            initOtherDevice();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from location settings rechecks GPS whatever the result code, while the
        // Bluetooth-enable screen leads to a scan only on RESULT_OK.
        if (requestCode == REQUEST_SERVICE_LOCATION) {
            judgeLocationService();
        } else if (requestCode == REQUEST_PERMISSION_LOCATION && resultCode == RESULT_OK) {
            startScanDevices();
        }
    }

    /**
     * 判断是否开启gps
     */
    private void judgeLocationService() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            startScanDevices();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("权限设置");
            builder.setMessage("需要开启位置信息才可正常使用");
            builder.setPositiveButton("去开启", (di, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_SERVICE_LOCATION);
                di.dismiss();
            });
            builder.setNegativeButton("取消", (di, which) -> di.dismiss());
            builder.show();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // The listener is registered before the request below so it is in place when the result
        // arrives; only onAllow continues to the GPS check and scan, a refusal shows a toast, and
        // a refusal with do-not-ask offers the app's permission page.
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                judgeLocationService();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("权限设置");
                builder.setMessage("需要蓝牙及位置权限才可正常使用");
                builder.setPositiveButton("去授权", (di, which) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    di.dismiss();
                });
                builder.setNegativeButton("取消", (di, which) -> di.dismiss());
                builder.show();
            }
        });
        requestPermission(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_PERMISSION_LOCATION);

        mBinding.layoutTitlePaint.setOnClickListener(() -> {
            finish();
            // The scan is stopped here when the user leaves by the title bar.
            mPenCommAgent.stopFindAllDevices();
        });
    }

    /**
     * 开启扫描
     */
    private void startScanDevices() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null Bluetooth adapter takes the same path as Bluetooth being off and opens the system
        // enable screen.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            mPenCommAgent.FindAllDevices(1000000, scanCallback);
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_PERMISSION_LOCATION);
        }

    }

    BLEScanner.OnBLEScanListener scanCallback = new BLEScanner.OnBLEScanListener() {
        @Override
        public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
            HLog.e("蓝牙回调结果成功 onScanResult: " + device.getAddress() + device.getName() + "  :");
            // The device address serves as the pen id; a result with an empty address, or with an
            // id already in mListPen, is dropped, so repeated advertisements of the same pen add
            // it only once.
            String penId = device.getAddress();
            if (checkContainDeviceById(penId)) {
                return;
            }
            PenBean uibean = new PenBean(penId, device.getName());
            // A new pen is shown immediately, in the grid in landscape or as a disconnected row
            // view otherwise, and is also appended to the shared list so that later rebuilds in
            // event() include it.
            if (WindowUtil.landscapeMode()) {
                adapter.addData(uibean);
            } else {
                uibean.setConnect(false);
                LayoutPenItem penItem = new LayoutPenItem(mContext, uibean);
                mBinding.layoutOtherDevice.addView(penItem);
            }
            MyApplication.getInstance().mListPen.add(uibean);
        }

        @Override
        public void onScanFailed(BLEException bleException) {
            HLog.e("蓝牙回调结果失败:" + bleException.getMessage());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPentBean bean) {
        HLog.e("收到广播" + GsonUtil.toJson(bean));
        if (bean == null) return;
        if (mItem == null) return;
        // Both sections and otherDeviceList are emptied first so the rebuild below starts from
        // mListPen alone and no view is added twice.
        mBinding.layoutMyDevice.removeAllViews();
        mBinding.layoutOtherDevice.removeAllViews();
        otherDeviceList.clear();
        adapter.setNewData(null);
        List<PenBean> list = MyApplication.getInstance().mListPen;
        //连接状态变化后重新布局
        if (bean.isConnect()) {
            if (list != null) {
                for (PenBean penBean : list) {
                    if (penBean.getId().equals(MyApplication.getInstance().currentPenId)) {
                        penBean.setConnect(true);
                        LayoutPenItem penItem = new LayoutPenItem(mContext, penBean);
                        mBinding.layoutMyDevice.addView(penItem);
                    } else {
                        otherDeviceList.add(penBean);
                    }
                }
            }
        } else {
            if (list != null) {
                otherDeviceList.addAll(list);
            }
            //断开连接后重新扫描设备
            startScanDevices();
        }

        initOtherDevice();
        hideLoading();
    }

    /**
     * In landscape mode the grid adapter receives otherDeviceList itself; otherwise one row view
     * per pen is appended with each pen marked disconnected, so layoutOtherDevice must be empty
     * beforehand, as it is in initData and after the clearing in event().
     */
    private void initOtherDevice() {
        //判断当前是平板还是手机 重新添加已扫描的设备
        if (WindowUtil.landscapeMode()) {
            adapter.setNewData(otherDeviceList);
        } else {
            for (PenBean bean : otherDeviceList) {
                bean.setConnect(false);
                LayoutPenItem penItem = new LayoutPenItem(mContext, bean);
                mBinding.layoutOtherDevice.addView(penItem);
            }
        }

    }

    /**
     * 更换名字
     */
    public void onClickEdit(TextView tvName, PenBean bean) {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        EditNamePopup editNamePopup = new EditNamePopup(mContext, bean.getName());
        editNamePopup.setTitle("智能笔命名");
        editNamePopup.setHint("请输入笔名称");
        editNamePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        editNamePopup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1));
        editNamePopup.setEditNameListener(penName -> {
            // Names of 1 to 8 characters are accepted: "MyPen" is sent to the pen and saved, while
            // a 9-character name only shows the toast. The local update renames the first mListPen
            // entry with the same id and records the name as the last pen name.
            if (penName != null && penName.length() > 0 && penName.length() <= 8) {
                mPenCommAgent.setPenName(penName);
                //更新本地列表
                for (PenBean penBean : MyApplication.getInstance().mListPen) {
                    if (penBean.getId().equals(bean.getId())) {
                        penBean.setName(penName);
                        TemporaryEntity.getInstance().setLastPenName(penName);
                        break;
                    }
                }
                tvName.setText(penName);
            } else {
                ToastUtil.showToast("请输入正确名称不得大于8位");
            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
        // A grid row has no LayoutPenItem of its own, so a new one is built for the pen; it
        // becomes mItem, which lets event() handle the resulting connection event.
        PenBean item = adapter.getData().get(position);
        onClickConnect(item.getName(), item.getId(), new LayoutPenItem(mContext, item));
    }

    /**
     * 连接设备
     */
    public void onClickConnect(String name, String penId, LayoutPenItem item) {
        showLoading();
        // currentPenId is set before connecting so the next rebuild treats this pen as the current
        // one.
        MyApplication.getInstance().currentPenId = penId;
        deviceConnect(name, penId);

        // The timer runs 5 seconds (5 * 1000 ms) with unused 1-second ticks; when it ends, it
        // hides the spinner and shows the timeout toast only if the flag is still set and the
        // application reports no connection.
        CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    hideLoading();
                    if (showToastFlag && !MyApplication.getInstance().isDeviceConnected()) {
                        ToastUtil.showToast(getResources().getString(R.string.connect_time_out));
                    }
                });
            }
        };
        countDownTimer.start();

        showToastFlag = true;
        // A null item keeps the previous mItem.
        if (item != null) {
            mItem = item;
        }

        HLog.e("点击连接");
    }

    /**
     * 断开连接
     */
    public void onClickDisConnect(LayoutPenItem item) {
        showLoading();
        // The disconnect goes through the application; mItem is set so the resulting EventPentBean
        // is not ignored, and event() then rebuilds the lists and rescans.
        MyApplication.getInstance().deviceDisConnect(item.getPenId());
        mItem = item;
        HLog.e("点击断开连接");
    }

    /**
     * 判断是否存在设备
     */
    private boolean checkContainDeviceById(String penId) {
        // An empty id counts as present so such scan results are skipped, while a null shared list
        // counts as absent.
        if (TextUtils.isEmpty(penId)) return true;
        if (MyApplication.getInstance().mListPen == null) return false;
        boolean hasDeviceInList = false;
        for (PenBean bean : MyApplication.getInstance().mListPen) {
            if (bean.getId().equals(penId)) {
                hasDeviceInList = true;
                break;
            }
        }
        return hasDeviceInList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering and stopping the scan, the application removes unconnected devices,
        // and clearing showToastFlag keeps a connect timer that is still running from showing its
        // toast.
        EventBus.getDefault().unregister(this);
        mPenCommAgent.stopFindAllDevices();
        MyApplication.getInstance().removeUnConnectedDevice();
        showToastFlag = false;
        hideLoading();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; this screen works with the pen SDK and MyApplication directly.
        return null;
    }
}
