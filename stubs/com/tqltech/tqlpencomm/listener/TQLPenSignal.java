// Stands in for the TQL smart-pen SDK's signal listener: what the pen reports to the app.
package com.tqltech.tqlpencomm.listener;

import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;

public interface TQLPenSignal {
    void onConnected();
    void onDisconnected();
    void onConnectFailed();
    void onReceiveDot(Dot dot);
    void onReceiveOfflineStrokes(Dot dot);
    void onOfflineDataList(int count);
    void onStartOfflineDownload(boolean success);
    void onStopOfflineDownload(boolean success);
    void onPenPauseOfflineDataTransferResponse(boolean success);
    void onPenContinueOfflineDataTransferResponse(boolean success);
    void onFinishedOfflineDownload(boolean success);
    void onReceiveOfflineProgress(int progress);
    void onPenDeleteOfflineDataResponse(boolean success);
    void onPenNameSetupResponse(boolean success);
    void onReceivePenName(String penName);
    void onReceivePenMac(String penMac);
    void onReceivePenBtFirmware(String firmware);
    void onReceivePenBattery(int battery, boolean charging);
    void onPenTimetickSetupResponse(boolean success);
    void onReceivePenTime(long time);
    void onPenAutoShutdownSetUpResponse(boolean success);
    void onReceivePenAutoOffTime(int offTime);
    void onPenFactoryResetSetUpResponse(boolean success);
    void onReceivePenMemory(int memory);
    void onPenAutoPowerOnSetUpResponse(boolean success);
    void onReceivePenAutoPowerOnModel(boolean enabled);
    void onPenBeepSetUpResponse(boolean success);
    void onReceivePenBeepModel(boolean enabled);
    void onPenSensitivitySetUpResponse(boolean success);
    void onReceivePenSensitivity(int sensitivity);
    void onPenLedConfigResponse(boolean success);
    void onReceivePenLedConfig(int ledConfig);
    void onPenDotTypeResponse(boolean success);
    void onPenWriteCustomerIDResponse(boolean success);
    void onPenChangeLedColorResponse(boolean success);
    void onReceivePresssureValue(int minPressure, int maxPressure);
    void onReceivePenMcuVersion(String mcuVersion);
    void onReceivePenCustomer(String customer);
    void onReceivePenDotType(int dotType);
    void onReceivePenAllStatus(PenStatus penStatus);
    void onReceivePenTypeInt(int penType);
    void onReceivePenType(String penType);
    void onReceivePenDataType(byte dataType);
    void onReceivePenEnableLed(boolean enabled);
    void onReceivePenHandwritingColor(int color);
    void onReceiveElementCode(ElementCode elementCode);
    void onWriteCmdResult(int result);
    void onException(BLEException exception);
}
