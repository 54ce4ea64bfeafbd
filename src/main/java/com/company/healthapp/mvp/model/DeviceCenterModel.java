/*
 * Connects the device-center presenter to BLE and to the local database. Scan and connect requests
 * go to the BLEManager singleton, and each BluetoothDevice it reports is turned into a fresh
 * Device by toDevice. Connection callbacks are posted to the main thread before they reach the
 * listener. Loading records and building a report each start a new thread, read massage_records
 * through Room and post the result back through the main-thread Handler. buildReport derives every
 * report field from a single pass over the user's records from the last 30 days.
 */
package com.company.healthapp.mvp.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.company.healthapp.AppContext;
import com.company.healthapp.R;
import com.company.healthapp.bluetooth.BLEManager;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.contract.DeviceCenterContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备中心数据：通过 BLEManager 扫描、连接设备；按摩记录取自 massage_records 表，
 * 健康报告由近30天的记录统计生成。数据库操作在后台线程执行，结果都回到主线程。
 */
public class DeviceCenterModel implements DeviceCenterContract.Model {
    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the final multiplication long, so 30
     * * DAY cannot overflow int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * 建议每周使用 3-5 次（与 NotificationManager 的使用频率提醒一致）
     */
    private static final int RECOMMENDED_WEEKLY_SESSIONS = 3;

    private final Context mContext = AppContext.getInstance();
    private final BLEManager mBleManager = BLEManager.getInstance(mContext);
    /**
     * A Handler on the main looper; the worker threads and the GATT callbacks reach their
     * listeners through it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void startDeviceScan(OnDeviceScanListener listener) {
        // Scan callbacks are forwarded without posting to mMainHandler, so they run on whatever
        // thread BLEManager invokes them on.
        mBleManager.startScan(new BLEManager.OnBleScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                listener.onDeviceFound(toDevice(device));
            }

            @Override
            public void onScanCompleted(List<BluetoothDevice> deviceList) {
                // The final list is converted again instead of reusing the objects sent through
                // onDeviceFound, so the completion callback receives new instances with connected
                // false.
                List<Device> devices = new ArrayList<>();
                for (BluetoothDevice device : deviceList) {
                    devices.add(toDevice(device));
                }
                listener.onScanComplete(devices);
            }

            @Override
            public void onScanFailed(int errorCode) {
                // The message is the generic scan-failure text, then ": ", then the reason chosen
                // by scanFailReason; unrecognised codes get the generic unknown reason.
                listener.onScanFailed(mContext.getString(R.string.scan_fail) + ": " + mContext.getString(scanFailReason(errorCode)));
            }
        });
    }

    @Override
    public void stopDeviceScan() {
        mBleManager.stopScan();
    }

    @Override
    public void connectDevice(String deviceId, OnConnectionListener listener) {
        // 与设备中心页面一致：只能连接本次扫描到的设备
        BluetoothDevice bluetoothDevice = null;
        // A linear search by MAC address over the devices found by the current scan; the first
        // exact, case-sensitive match wins.
        for (BluetoothDevice d : mBleManager.getDeviceList()) {
            if (d.getAddress().equals(deviceId)) {
                bluetoothDevice = d;
                break;
            }
        }
        // Fails at once when the id was not seen in the scan, without calling BLEManager.connect.
        if (bluetoothDevice == null) {
            listener.onConnectionFailed(mContext.getString(R.string.device_not_found_rescan));
            return;
        }
        // An effectively final copy, so the anonymous listener can capture it.
        BluetoothDevice target = bluetoothDevice;
        mBleManager.connect(target, new BLEManager.OnBleConnectionListener() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // GATT callbacks arrive off the main thread; posting here makes every listener
                // call run on the UI thread.
                mMainHandler.post(() -> {
                    // A non-success status is always reported as a failure, with the numeric
                    // status formatted into the message, whatever newState is. Only a successful
                    // change goes on to the connected and disconnected checks, and other states
                    // such as connecting produce no callback.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        listener.onConnectionFailed(String.format(mContext.getString(R.string.connection_error_generic), status));
                    } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Builds a new Device on each connection rather than updating a scanned
                        // one, then stamps it connected and records the current time.
                        Device device = toDevice(target);
                        device.setConnected(true);
                        device.setLastConnectTime(System.currentTimeMillis());
                        listener.onConnected(device);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        listener.onDisconnected();
                    }
                });
            }

            // Left empty: success is signalled on STATE_CONNECTED, not when services are
            // discovered.
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            }
        }, null);
    }

    @Override
    public void disconnectDevice(String deviceId) {
        // 主动断开的设备不再自动重连
        mBleManager.setDeviceAutoReconnect(deviceId, false);
        // Runs after auto-reconnect has been cleared, so the flag is already off when the
        // disconnect takes place.
        mBleManager.disconnect(deviceId);
    }

    @Override
    public void getMassageRecords(int userId, OnRecordsLoadListener listener) {
        // Keeps the Room query off the main thread by starting a raw Thread per call; both
        // outcomes are posted back to the main looper.
        new Thread(() -> {
            try {
                // A since value of 0 selects all of the user's records up to now.
                List<MassageRecord> records = loadRecords(userId, 0);
                mMainHandler.post(() -> listener.onSuccess(records));
            } catch (Exception e) {
                // Any exception, including one thrown by Room, becomes onFailure carrying its
                // message, which may be null.
                mMainHandler.post(() -> listener.onFailure(e.getMessage()));
            }
        }).start();
    }

    @Override
    public void createHealthReport(int userId, OnReportGenerateListener listener) {
        new Thread(() -> {
            try {
                long now = System.currentTimeMillis();
                // The window starts exactly 30 days before now, that is, now minus 2,592,000,000
                // ms.
                List<MassageRecord> records = loadRecords(userId, now - 30 * DAY);
                // An empty window stops here, which also guarantees that buildReport never divides
                // by zero when it computes the average.
                if (records.isEmpty()) {
                    mMainHandler.post(() -> listener.onFailure("近30天暂无按摩记录，无法生成健康报告"));
                    return;
                }
                // The same now is passed in, so the 7-day and 14-day windows share one reference
                // time with the 30-day query.
                HealthReport report = buildReport(userId, records, now);
                mMainHandler.post(() -> listener.onSuccess(report));
            } catch (Exception e) {
                mMainHandler.post(() -> listener.onFailure(e.getMessage()));
            }
        }).start();
    }

    /**
     * 该用户开始时间不早于 since 的记录，从新到旧
     */
    private List<MassageRecord> loadRecords(int userId, long since) {
        List<MassageRecord> records = new ArrayList<>();
        // The time-range query takes no user id, so records are filtered by user in memory, and
        // the upper bound is read from the clock again.
        for (MassageRecord record : AppDatabase.getInstance(mContext).massageRecordDao()
                .getRecordsByTimeRange(since, System.currentTimeMillis())) {
            if (record.getUserId() == userId) {
                records.add(record);
            }
        }
        return records;
    }

    private HealthReport buildReport(int userId, List<MassageRecord> records, long now) {
        int totalMinutes = 0;
        int weekSessions = 0;
        int weekMinutes = 0;
        int lastTwoWeeks = 0;
        for (MassageRecord record : records) {
            // Duration in whole minutes, truncated, and a record that ends before it starts counts
            // as 0. For example, 899,999 ms / 60,000 gives 14.
            int minutes = (int) (Math.max(0, record.getEndTime() - record.getStartTime()) / 60000);
            totalMinutes += minutes;
            // The 7-day window lies inside the 14-day one, so a recent record counts toward both
            // weekSessions and lastTwoWeeks.
            if (record.getStartTime() >= now - 7 * DAY) {
                weekSessions++;
                weekMinutes += minutes;
            }
            if (record.getStartTime() >= now - 14 * DAY) {
                lastTwoWeeks++;
            }
        }
        // Records inside the 30-day window but older than 14 days, which covers roughly days 15 to
        // 30.
        int earlierTwoWeeks = records.size() - lastTwoWeeks;
        // Integer division floors the mean. For example, 3 records totalling 44 minutes give 14,
        // which falls under the 15-minute threshold below.
        int averageMinutes = totalMinutes / records.size();

        String assessment;
        // Four bands on weekly sessions: 0, 1–2, 3–5, and 6 or more. The lower bound is the
        // constant and the upper bound 5 is a literal.
        if (weekSessions == 0) {
            assessment = "本周您还没有使用按摩设备，建议恢复规律使用。";
        } else if (weekSessions < RECOMMENDED_WEEKLY_SESSIONS) {
            assessment = "本周使用" + weekSessions + "次，频率偏低，坚持使用效果会更好。";
        } else if (weekSessions <= 5) {
            assessment = "本周使用" + weekSessions + "次，达到建议的使用频率，请继续保持。";
        } else {
            assessment = "本周使用" + weekSessions + "次，超过建议频率，注意适度使用。";
        }

        StringBuilder improvement = new StringBuilder();
        StringBuilder suggestions = new StringBuilder();
        // Uses the same threshold as the bands above, so frequency advice appears only for 0–2
        // sessions.
        if (weekSessions < RECOMMENDED_WEEKLY_SESSIONS) {
            improvement.append("使用频率：本周").append(weekSessions).append("次，低于建议的每周3-5次\n");
            suggestions.append("每周使用3-5次，保持规律\n");
        }
        if (averageMinutes < 15) {
            improvement.append("使用时长：平均每次").append(averageMinutes).append("分钟，时间偏短\n");
            suggestions.append("每次使用15-30分钟\n");
        }
        // Always appended last, so suggestions is never empty and each earlier line keeps its
        // trailing newline.
        suggestions.append("保持规律作息，配合适当运动");
        // trim drops the final newline; when there is nothing to improve, fixed default text is
        // used instead.
        String improvementAreas = improvement.length() > 0 ? improvement.toString().trim() : "暂无，继续保持";

        // Compares the last 14 days with days 15–30. For example, 5 recent against 3 earlier gives
        // rising, and equal counts give flat.
        String trend = lastTwoWeeks > earlierTwoWeeks ? "上升" : lastTwoWeeks < earlierTwoWeeks ? "下降" : "持平";

        // The score line below gives 0 sessions a score of 0, 2 sessions 2*5/3 ≈ 3.33, and 3 or
        // more a score of 5 through the min cap.
        HealthReport report = new HealthReport();
        report.setUserId(userId);
        report.setGenerateTime(now);
        report.setOverallAssessment(assessment);
        report.setSuggestions(suggestions.toString());
        report.setImprovementAreas(improvementAreas);
        report.setWeeklySummary("本周您使用设备" + weekSessions + "次，共" + weekMinutes + "分钟。");
        report.setMonthlyTrend("近30天共使用" + records.size() + "次，近两周" + lastTwoWeeks + "次，之前两周"
                + earlierTwoWeeks + "次，使用频率呈" + trend + "趋势。");
        // 满意度按本周使用次数相对建议次数折算，满分5分
        report.setSatisfactionScore(Math.min(5f, weekSessions * 5f / RECOMMENDED_WEEKLY_SESSIONS));
        // These totals cover the whole 30-day window, not only the current week.
        report.setTotalSessions(records.size());
        report.setTotalMinutes(totalMinutes);
        return report;
    }

    /**
     * 扫描失败原因（错误码见 BLEManager.ErrorCode）
     */
    private static int scanFailReason(int errorCode) {
        // Returns a string resource id, not text; the caller resolves it with getString.
        switch (errorCode) {
            case BLEManager.ErrorCode.BLE_NOT_SUPPORTED:
                return R.string.ble_not_supported_reason;
            case BLEManager.ErrorCode.BLUETOOTH_OFF:
                return R.string.bluetooth_off_reason;
            case BLEManager.ErrorCode.PERMISSION_DENIED:
                return R.string.permission_denied_reason;
            case BLEManager.ErrorCode.API_LEVEL_TOO_LOW:
                return R.string.api_level_low_reason;
            default:
                return R.string.unknown_error_reason;
        }
    }

    /**
     * 与设备中心页面相同的转换：设备 ID 即 MAC 地址
     */
    private Device toDevice(BluetoothDevice bluetoothDevice) {
        Device device = new Device();
        // The MAC address serves as both id and MAC, which is what lets connectDevice find the
        // device again by id.
        device.setDeviceId(bluetoothDevice.getAddress());
        // getName can return null, in which case a localized placeholder is used; type and
        // firmware are fixed placeholders because nothing is read from the device.
        device.setDeviceName(bluetoothDevice.getName() != null ? bluetoothDevice.getName() : mContext.getString(R.string.unknown_device));
        device.setMacAddress(bluetoothDevice.getAddress());
        device.setDeviceType(mContext.getString(R.string.default_device_type));
        device.setFirmwareVersion(mContext.getString(R.string.unknown_firmware));
        return device;
    }
}
