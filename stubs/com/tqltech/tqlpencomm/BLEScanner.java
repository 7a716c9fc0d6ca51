// Stands in for the TQL smart-pen SDK's scanner: the callbacks a pen scan reports through.
package com.tqltech.tqlpencomm;

import android.bluetooth.BluetoothDevice;

public interface BLEScanner {
    interface OnBLEScanListener {
        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(BLEException bleException);
    }
}
