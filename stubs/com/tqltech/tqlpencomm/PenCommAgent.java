// Stands in for the TQL smart-pen SDK's agent: one virtual pen takes the place of the Bluetooth pen.
package com.tqltech.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.listener.TQLPenSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The pen answers on its own worker thread, as the Bluetooth callbacks do; scan results come on the main thread.
 * Strokes written while no app is connected are kept in the pen as offline data.
 */
public class PenCommAgent {
    /** The address of the virtual pen, the one pen a scan finds. */
    public static final String VIRTUAL_PEN_MAC = "00:A0:C6:00:00:01";
    private static final int FORCE = 300;
    private static PenCommAgent instance;

    private final ExecutorService pen = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "virtual-pen");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Dot> offline = new ArrayList<>();
    private volatile TQLPenSignal listener;
    private volatile String connected;
    /** The name the pen advertises; it keeps the one setPenName gives it. */
    private volatile String name = "TQL-Pen";
    private int counter;

    public static synchronized PenCommAgent GetInstance(Context context) {
        if (instance == null) {
            instance = new PenCommAgent();
        }
        return instance;
    }

    public void setTQLPenSignalListener(TQLPenSignal listener) {
        this.listener = listener;
    }

    public void FindAllDevices(int timeoutMs, BLEScanner.OnBLEScanListener callback) {
        main.post(() -> callback.onScanResult(advertised(), -50, new byte[0]));
    }

    /**
     * The virtual pen as the Bluetooth stack sees it, under the name it advertises. The stack here is Robolectric's,
     * whose devices answer getName() from their shadow.
     */
    private BluetoothDevice advertised() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(VIRTUAL_PEN_MAC);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return device;
    }

    public void stopFindAllDevices() {
        main.removeCallbacksAndMessages(null);
    }

    public void connect(String mac) {
        pen.execute(() -> {
            if (!VIRTUAL_PEN_MAC.equals(mac)) {
                listener.onConnectFailed();
                return;
            }
            connected = mac;
            listener.onConnected();
            if (!offline.isEmpty()) {
                listener.onOfflineDataList(offline.size());
            }
        });
    }

    public void disconnect(String mac) {
        pen.execute(() -> {
            if (mac != null && mac.equals(connected)) {
                connected = null;
                listener.onDisconnected();
            }
        });
    }

    public boolean isConnect(String mac) {
        return mac != null && mac.equals(connected);
    }

    public void setPenName(String name) {
        pen.execute(() -> {
            if (connected != null) {
                this.name = name;
            }
            listener.onPenNameSetupResponse(connected != null);
        });
    }

    public void ReqOfflineDataTransfer(boolean start) {
        pen.execute(() -> {
            if (!start) {
                listener.onStopOfflineDownload(true);
                return;
            }
            listener.onStartOfflineDownload(connected != null);
            if (connected == null) {
                return;
            }
            int n = offline.size(), shown = -1;
            for (int i = 0; i < n; i++) {
                listener.onReceiveOfflineStrokes(offline.get(i));
                int progress = (i + 1) * 100 / n;
                if (progress != shown) {
                    listener.onReceiveOfflineProgress(shown = progress);
                }
            }
            listener.onFinishedOfflineDownload(true);
        });
    }

    public void RemoveOfflineData() {
        pen.execute(() -> {
            offline.clear();
            listener.onPenDeleteOfflineDataResponse(connected != null);
        });
    }

    /**
     * The virtual pen draws one stroke on page (bookId, pageId) through the points x0, y0, x1, y1, ... (paper units):
     * PEN_DOWN, PEN_MOVE..., PEN_UP at the last point, delivered as onReceiveDot while connected, else kept offline.
     * The future completes when the pen has sent or stored the stroke.
     */
    public Future<?> write(int bookId, int pageId, float... xy) {
        return pen.submit(() -> {
            for (int i = 0; i + 1 < xy.length; i += 2) {
                Dot dot = new Dot();
                dot.Counter = ++counter;
                dot.BookID = bookId;
                dot.PageID = pageId;
                dot.timelong = System.currentTimeMillis();
                dot.x = (int) xy[i];
                dot.fx = (int) ((xy[i] - dot.x) * 100);
                dot.y = (int) xy[i + 1];
                dot.fy = (int) ((xy[i + 1] - dot.y) * 100);
                dot.type = i == 0 ? Dot.DotType.PEN_DOWN : i + 3 < xy.length ? Dot.DotType.PEN_MOVE : Dot.DotType.PEN_UP;
                dot.force = dot.type == Dot.DotType.PEN_UP ? 0 : FORCE;
                if (connected != null) {
                    listener.onReceiveDot(dot);
                } else {
                    offline.add(dot);
                }
            }
        });
    }
}
