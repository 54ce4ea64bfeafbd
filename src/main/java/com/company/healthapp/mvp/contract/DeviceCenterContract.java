/*
 * The MVP contract for the device center. It declares what the screen shows (View), what it asks
 * for (Presenter), and the data layer the presenter calls (Model). Model methods return nothing
 * and report results through the nested listener interfaces.
 */
package com.company.healthapp.mvp.contract;

import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.MassageRecord;

import java.util.List;

/**
 * 设备中心契约：扫描、连接、按摩记录与健康报告
 */
public interface DeviceCenterContract {

    /**
     * Display callbacks for devices, connection results, records, reports, loading state and
     * errors.
     */
    interface View {
        void showConnectedDevices(List<Device> devices);

        void showConnectionSuccess();

        void showConnectionFailed(String error);

        void showDeviceConnectionStatus(boolean connected, String deviceName);

        void showMassageRecords(List<MassageRecord> records);

        void showHealthReport(HealthReport report);

        void showLoading();

        void hideLoading();

        void showErrorMessage(String errorMessage);
    }

    /**
     * Takes Device objects and int ids, while Model identifies devices by string id.
     */
    interface Presenter {
        void attachView(View view);

        void detachView();

        void scanForDevices();

        void connectToDevice(Device device);

        void disconnectDevice(Device device);

        void loadMassageRecords(int userId);

        void generateHealthReport(int userId);

        /**
         * Uses an int device id, a mode name and an intensity level.
         */
        void startMassageSession(int deviceId, String mode, int intensity);

        void stopMassageSession();

        /**
         * Returns a list instead of using a callback.
         */
        List<Device> getScannedDevices();

        void stopScan();
    }

    /**
     * Each call that produces data takes a listener instead of returning a value.
     */
    interface Model {
        void startDeviceScan(OnDeviceScanListener listener);

        void stopDeviceScan();

        void connectDevice(String deviceId, OnConnectionListener listener);

        void disconnectDevice(String deviceId);

        void getMassageRecords(int userId, OnRecordsLoadListener listener);

        void createHealthReport(int userId, OnReportGenerateListener listener);

        /**
         * Scan results can arrive one device at a time, as a full list, or as a failure message.
         */
        interface OnDeviceScanListener {
            void onDeviceFound(Device device);

            void onScanComplete(List<Device> devices);

            void onScanFailed(String error);
        }

        /**
         * Reports a connect, a later disconnect, or a failure with an error text.
         */
        interface OnConnectionListener {
            void onConnected(Device device);

            void onDisconnected();

            void onConnectionFailed(String error);
        }

        /**
         * Massage records arrive as a list on success, or as an error text.
         */
        interface OnRecordsLoadListener {
            void onSuccess(List<MassageRecord> records);

            void onFailure(String error);
        }

        /**
         * Report generation delivers a HealthReport on success, or an error text.
         */
        interface OnReportGenerateListener {
            void onSuccess(HealthReport report);

            void onFailure(String error);
        }
    }
}
