/*
 * Connects a device-center view to a model that scans for devices, connects and disconnects them,
 * and loads massage records and health reports. Scanning, connecting, loading records and
 * generating a report share one pattern: show loading if a view is attached, call the model with
 * an anonymous listener, then update the view and hide loading in the callback. Each callback
 * checks mView again, because detachView may have cleared it before the model answers. Devices
 * found during a scan are also collected in a list that getScannedDevices exposes. Results only
 * reach the screen between attachView and detachView.
 */
package com.company.healthapp.mvp.presenter;

import android.util.Log;

import com.company.healthapp.mvp.contract.DeviceCenterContract;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.MassageRecord;

import java.util.ArrayList;
import java.util.List;

public class DeviceCenterPresenter implements DeviceCenterContract.Presenter {
    private static final String TAG = "DeviceCenterPresenter";

    private DeviceCenterContract.Model mModel;
    private DeviceCenterContract.View mView;

    /**
     * Filled one device at a time by onDeviceFound. getScannedDevices hands out this same list, so
     * callers see later additions and clears.
     */
    private List<Device> mScannedDevices = new ArrayList<>();

    public DeviceCenterPresenter(DeviceCenterContract.Model model) {
        mModel = model;
    }

    @Override
    public void attachView(DeviceCenterContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void scanForDevices() {
        // The clear sits inside the view check, so when no view is attached the list is not
        // emptied and devices from this scan are added after those of the previous one.
        if (mView != null) {
            mView.showLoading();
            mScannedDevices.clear();
        }

        mModel.startDeviceScan(new DeviceCenterContract.Model.OnDeviceScanListener() {
            @Override
            public void onDeviceFound(Device device) {
                // The running count is logged after each addition, so the log shows how many
                // devices have been collected so far in this list.
                mScannedDevices.add(device);
                Log.e(TAG, mScannedDevices.size() + "");
            }

            @Override
            public void onScanComplete(List<Device> devices) {
                if (mView != null) {
                    // Shows the list the model passes at completion, not mScannedDevices, so the
                    // two can differ.
                    mView.showConnectedDevices(devices);
                    mView.hideLoading();
                }
            }

            @Override
            public void onScanFailed(String error) {
                if (mView != null) {
                    mView.showErrorMessage(error);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void connectToDevice(Device device) {
        if (mView != null) {
            mView.showLoading();
        }

        // Only the id goes to the model. The listener captures the device parameter so
        // onDisconnected can still name it.
        mModel.connectDevice(device.getDeviceId(), new DeviceCenterContract.Model.OnConnectionListener() {
            @Override
            public void onConnected(Device connectedDevice) {
                // Uses the name from the device the model returns, which may differ from the
                // device that was requested.
                if (mView != null) {
                    mView.showConnectionSuccess();
                    mView.showDeviceConnectionStatus(true, connectedDevice.getDeviceName());
                    mView.hideLoading();
                }
            }

            @Override
            public void onDisconnected() {
                if (mView != null) {
                    mView.showDeviceConnectionStatus(false, device.getDeviceName());
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (mView != null) {
                    mView.showConnectionFailed(error);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void disconnectDevice(Device device) {
        // There is no callback for this call, so the status is set to disconnected straight away,
        // without waiting for the model to confirm.
        mModel.disconnectDevice(device.getDeviceId());
        if (mView != null) {
            mView.showDeviceConnectionStatus(false, device.getDeviceName());
        }
    }

    @Override
    public void loadMassageRecords(int userId) {
        if (mView != null) {
            mView.showLoading();
        }

        mModel.getMassageRecords(userId, new DeviceCenterContract.Model.OnRecordsLoadListener() {
            @Override
            public void onSuccess(List<MassageRecord> records) {
                if (mView != null) {
                    mView.showMassageRecords(records);
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                if (mView != null) {
                    mView.showErrorMessage(error);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void generateHealthReport(int userId) {
        if (mView != null) {
            mView.showLoading();
        }

        mModel.createHealthReport(userId, new DeviceCenterContract.Model.OnReportGenerateListener() {
            @Override
            public void onSuccess(HealthReport report) {
                if (mView != null) {
                    mView.showHealthReport(report);
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                if (mView != null) {
                    mView.showErrorMessage(error);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void startMassageSession(int deviceId, String mode, int intensity) {
    }

    @Override
    public void stopMassageSession() {
    }

    @Override
    public List<Device> getScannedDevices() {
        return mScannedDevices;
    }

    @Override
    public void stopScan() {
        // The model is set only by the constructor. The check means a null model turns this call
        // into a no-op.
        if (mModel != null) {
            mModel.stopDeviceScan();
        }
    }
}
