/*
 * Manages Bluetooth LE for the app from one shared instance: it scans with the legacy LE scan API,
 * connects devices through connectGatt and forwards GATT events to listeners. Connection state
 * lives in two places that must be kept in step. The current-device fields (mBluetoothGatt,
 * mConnectedDevice and the global listeners) are what the read, write and notification helpers
 * use. A map from address to DeviceConnectionInfo, plus per-address listener lists, is what the
 * GATT callback updates for any tracked address. Scan results, the scan timeout, reconnect
 * attempts and delayed teardown are posted to a main-looper Handler, while the GATT callback
 * methods run on whatever thread the system calls them on. When a device drops, a backoff
 * reconnect is scheduled if allowed and its GATT is closed 500 ms later unless an attempt is
 * pending; the class also builds nine-byte control frames and checks five-byte replies with an
 * additive checksum.
 */
package com.company.healthapp.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BLEManager {
    private static final String TAG = "BLEManager";
    /**
     * The scan stops on its own this many milliseconds after startScan, and only that timeout
     * delivers onScanCompleted.
     */
    private static final long SCAN_PERIOD = 10000; // 10秒扫描时间
    // 最大重连尝试次数
    private static final int MAX_RECONNECT_ATTEMPTS = 5;
    // 重连延迟时间（毫秒），采用指数退避策略
    private static final long INITIAL_RECONNECT_DELAY = 1000;
    private static final long MAX_RECONNECT_DELAY = 30 * 1000;
    // 自动重连功能开关
    private boolean mAutoReconnectEnabled = true;
    // 正在重连的设备列表，避免重复重连
    private List<String> mReconnectingDevices = new ArrayList<>();
    // 单例实例
    @SuppressLint("StaticFieldLeak")
    private static volatile BLEManager mInstance;

    // 上下文环境
    private Context mContext;
    // 蓝牙适配器
    private BluetoothAdapter mBluetoothAdapter;
    // 蓝牙管理器
    private BluetoothManager mBluetoothManager;
    // 扫描状态标志
    private boolean mScanning;
    // 当前扫描使用的回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    // 当前连接的GATT对象
    private BluetoothGatt mBluetoothGatt;
    // 扫描到的设备列表
    private List<BluetoothDevice> mDeviceList = new ArrayList<>();
    // 当前连接的设备
    private BluetoothDevice mConnectedDevice;
    //获取设备扫描后的所有
    public List<BluetoothDevice> getDeviceList(){
        // Returns the live list that scan results append to and startScan clears, not a copy, so a
        // holder sees it change; it is the same object passed to onScanCompleted.
        return mDeviceList;
    }
    // 扫描监听器
    private OnBleScanListener mScanListener;
    // 连接监听器
    private OnBleConnectionListener mConnectionListener;
    // 特征监听器
    private OnBleCharacteristicListener mCharacteristicListener;
    // 主线程Handler
    private Handler mHandler;

    // 多设备连接管理：保存设备地址到GATT连接的映射
    private Map<String, DeviceConnectionInfo> mDeviceConnectionMap = new HashMap<>();
    // 多设备连接监听器映射：保存设备地址到监听器的映射
    private Map<String, List<OnBleConnectionListener>> mDeviceConnectionListeners = new HashMap<>();
    // 多设备特征监听器映射：保存设备地址到特征监听器的映射
    private Map<String, List<OnBleCharacteristicListener>> mDeviceCharacteristicListeners = new HashMap<>();

    // 设备连接信息类：存储设备连接的详细信息
    private class DeviceConnectionInfo {
        /**
         * One entry per address in mDeviceConnectionMap, created by connect with state CONNECTING;
         * the GATT callback and handleReconnection update it, and close(String) or disconnect()
         * remove it.
         */
        BluetoothDevice device;         // 蓝牙设备
        BluetoothGatt gatt;            // GATT连接
        int connectionState;           // 连接状态
        List<BluetoothGattService> discoveredServices; // 发现的服务
        /**
         * Cleared by disconnect(String) so that the disconnect callback for a requested drop does
         * not schedule a reconnect; both this flag and mAutoReconnectEnabled must be true for a
         * retry.
         */
        boolean autoReconnect = true;  // 是否自动重连，默认开启
        /**
         * Counts scheduled attempts since the last successful connection: handleReconnection
         * raises it before each try and gives up once it reaches MAX_RECONNECT_ATTEMPTS, and
         * reaching STATE_CONNECTED resets it to zero.
         */
        int reconnectionAttempts = 0;  // 重连尝试次数
        long lastReconnectionTime = 0; // 上次重连时间

        DeviceConnectionInfo(BluetoothDevice device) {
            this.device = device;
            this.connectionState = BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    // 私有构造函数，确保单例模式
    private BLEManager(Context context) {
        // Holding the application context rather than the caller's means the static singleton
        // keeps no Activity alive.
        mContext = context.getApplicationContext();
        // Main-looper handler: scan results, the scan timeout, reconnect attempts and the delayed
        // close and disconnect all go through it, so they run on the main thread in posting order.
        mHandler = new Handler(Looper.getMainLooper());
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth; isBleSupported and
        // isBluetoothEnabled test for that before any adapter call.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    // 获取单例实例，使用双重检查锁定确保线程安全
    public static BLEManager getInstance(Context context) {
        // The volatile field plus the second check inside the lock let the common path skip
        // locking while only one instance is ever built; the context passed on later calls is
        // ignored.
        if (null == mInstance) {
            synchronized (BLEManager.class) {
                if (null == mInstance) {
                    mInstance = new BLEManager(context);
                }
            }
        }
        return mInstance;
    }

    // 蓝牙扫描/连接运行时权限从 Android 12 起才有，更早的系统视为已授予
    private boolean lacksPermission(String permission) {
        // On Android 12 (API 31) and above the runtime grant is checked; below that this returns
        // false, so every caller proceeds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED;
    }

    // 检查设备是否支持BLE功能
    public boolean isBleSupported() {
        // 检查蓝牙适配器是否存在，如果不存在则设备不支持BLE
        return mBluetoothAdapter != null;
    }

    // 检查蓝牙是否已启用
    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    // 请求用户开启蓝牙
    public void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(enableBtIntent, 1);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // and startActivity returns no result to this class.
            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(enableBtIntent);
            } catch (SecurityException e) {
                Log.e(TAG, "请求开启蓝牙时发生异常: " + e.getMessage());
            }
        }
    }

    // 开始扫描蓝牙设备
    public void startScan(OnBleScanListener listener) {
        // 如果正在扫描，先停止
        if (mScanning) {
            // Stopping first unregisters the old callback and nulls its listener, so the previous
            // scan neither reports more devices nor receives onScanCompleted.
            stopScan();
        }

        mScanListener = listener;
        // Cleared before the checks below, so even a start that fails empties the results of the
        // previous scan.
        mDeviceList.clear();

        // 检查蓝牙是否支持
        if (!isBleSupported()) {
            // Each failure is reported through onScanFailed and returns before mScanning is set,
            // so the scanning flag stays false.
            if (mScanListener != null) {
                mScanListener.onScanFailed(ErrorCode.BLE_NOT_SUPPORTED);
            }
            return;
        }

        // 检查蓝牙是否已开启
        if (!isBluetoothEnabled()) {
            if (mScanListener != null) {
                mScanListener.onScanFailed(ErrorCode.BLUETOOTH_OFF);
            }
            return;
        }

        // 检查扫描权限
        if (lacksPermission(android.Manifest.permission.BLUETOOTH_SCAN)) {
            if (mScanListener != null) {
                mScanListener.onScanFailed(ErrorCode.PERMISSION_DENIED);
            }
            return;
        }

        // 开始扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0以上使用LeScanCallback扫描
            mScanning = true;

            // 定义LeScanCallback
            BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Results are posted to the main handler so mDeviceList changes only there;
                    // contains relies on BluetoothDevice equality, which compares hardware
                    // address, so repeated advertisements from one device report it once.
                    mHandler.post(() -> {
                        // 检查设备是否已添加
                        if (!mDeviceList.contains(device)) {
                            mDeviceList.add(device);
                            if (mScanListener != null) {
                                mScanListener.onDeviceFound(device);
                            }
                        }
                    });
                }
            };
            // Remembered so stopScan can unregister it and the timeout can tell whether this scan
            // is still the current one.
            mLeScanCallback = leScanCallback;

            // 开始扫描
            mBluetoothAdapter.startLeScan(leScanCallback);

            // 设置扫描超时
            mHandler.postDelayed(() -> {
                // The identity check keeps an older scan's timer from ending a newer scan: if scan
                // A is stopped and scan B started 5 s later, A's timer fires at 10 s, sees B's
                // callback and does nothing, and B's own timer ends B at 15 s.
                if (mScanning && mLeScanCallback == leScanCallback) {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(leScanCallback);
                    if (mScanListener != null) {
                        mScanListener.onScanCompleted(mDeviceList);
                    }
                }
            }, SCAN_PERIOD);
        } else {
            // Android 5.0以下不支持扫描
            if (mScanListener != null) {
                mScanListener.onScanFailed(ErrorCode.API_LEVEL_TOO_LOW);
            }
        }
    }

    // 停止扫描
    public void stopScan() {
        // Acts only while a scan is running; when BLUETOOTH_SCAN is missing it returns with
        // mScanning still true and the scan still registered.
        if (mScanning && mBluetoothAdapter != null) {
            // 检查扫描权限
            if (lacksPermission(android.Manifest.permission.BLUETOOTH_SCAN)) {
                return;
            }

            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mLeScanCallback = null;
            mScanning = false;
            // Nulling the listener means a manual stop never produces onScanCompleted.
            mScanListener = null;
        }
    }

    // 连接蓝牙设备
    public void connect(BluetoothDevice device, OnBleConnectionListener connectionListener, OnBleCharacteristicListener characteristicListener) {
        // 先断开之前的连接
        disconnect();

        // disconnect() must run before these assignments because it uses the old mConnectedDevice
        // to remove that device's map entry; the new device and listeners are stored even if the
        // permission check below fails.
        mConnectedDevice = device;
        mConnectionListener = connectionListener;
        mCharacteristicListener = characteristicListener;

        // 检查连接权限
        if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
            if (mConnectionListener != null) {
                // Failures reach the listener through onConnectionStateChange with a null gatt and
                // an ErrorCode value as status, so listeners must check gatt for null before using
                // it.
                mConnectionListener.onConnectionStateChange(null, ErrorCode.PERMISSION_DENIED, BluetoothProfile.STATE_DISCONNECTED);
            }
            return;
        }

        try {
            // 从重连队列中移除该设备
            if (device != null) {
                String deviceAddress = device.getAddress();
                // A fresh connection starts outside the reconnect list, and the new map entry
                // below restarts the attempt count at zero.
                mReconnectingDevices.remove(deviceAddress);
            }

            // 连接GATT服务
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);

            // 保存设备连接信息
            if (device != null) {
                String deviceAddress = device.getAddress();
                DeviceConnectionInfo info = new DeviceConnectionInfo(device);
                info.gatt = mBluetoothGatt;
                info.connectionState = BluetoothProfile.STATE_CONNECTING;
                info.reconnectionAttempts = 0; // 重置重连次数
                // put replaces any entry for the same address, so a per-device autoReconnect
                // setting on the old entry returns to the default true.
                mDeviceConnectionMap.put(deviceAddress, info);
            }
        } catch (Exception e) {
            // This catch also covers a null device, since connectGatt is called on it directly;
            // the listener then gets CONNECTION_ERROR with a null gatt.
            Log.e(TAG, "连接设备时发生异常: " + e.getMessage());
            if (mConnectionListener != null) {
                mConnectionListener.onConnectionStateChange(null, ErrorCode.CONNECTION_ERROR, BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    // 断开蓝牙连接
    public void disconnect() {
        // Disconnects and closes only the current device's GATT; mConnectedDevice and the global
        // listeners stay set, whereas close() clears them too.
        if (mBluetoothGatt != null) {
            try {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
            } catch (Exception e) {
                Log.e(TAG, "断开连接时发生异常: " + e.getMessage());
            } finally {
                mBluetoothGatt = null;
                if (mConnectedDevice != null) {
                    String deviceAddress = mConnectedDevice.getAddress();
                    // With the entry gone, getDeviceConnectionState reports STATE_DISCONNECTED for
                    // this address and a pending reconnect finds no entry and skips.
                    mDeviceConnectionMap.remove(deviceAddress);
                }
            }
        }
    }

    // 关闭GATT连接
    public void close() {
        // Releases the current GATT without a disconnect request and forgets the current device
        // and both global listeners, so later events for that address reach only per-address
        // listeners.
        if (mBluetoothGatt != null) {
            try {
                mBluetoothGatt.close();
            } catch (Exception e) {
                Log.e(TAG, "关闭GATT时发生异常: " + e.getMessage());
            } finally {
                mBluetoothGatt = null;
                if (mConnectedDevice != null) {
                    String deviceAddress = mConnectedDevice.getAddress();
                    mDeviceConnectionMap.remove(deviceAddress);
                }
                mConnectedDevice = null;
                mConnectionListener = null;
                mCharacteristicListener = null;
            }
        }
    }

    // 断开指定设备的蓝牙连接
    public void disconnect(String deviceAddress) {
        // Only asks the GATT to disconnect; the map entry, its gatt and the address's listeners
        // remain until the disconnect callback's delayed close(String) removes them.
        if (deviceAddress != null && mDeviceConnectionMap.containsKey(deviceAddress)) {
            DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
            // Cleared first so the STATE_DISCONNECTED callback that follows does not schedule a
            // reconnect.
            info.autoReconnect = false;
            if (info.gatt != null) {
                try {
                    info.gatt.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "断开设备 " + deviceAddress + " 连接时发生异常: " + e.getMessage());
                }
            }

            // 如果当前连接的设备是该设备，也更新当前连接状态
            if (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                // The current-device references are dropped without closing the GATT, which is
                // still held by the map entry and closed through it later.
                mBluetoothGatt = null;
                mConnectedDevice = null;
            }
        }
    }

    // 关闭指定设备的GATT连接
    public void close(String deviceAddress) {
        if (deviceAddress != null && mDeviceConnectionMap.containsKey(deviceAddress)) {
            DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
            // Nothing happens when the entry's gatt is already null, and such an entry stays in
            // the map.
            if (info.gatt != null) {
                try {
                    info.gatt.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭设备 " + deviceAddress + " GATT时发生异常: " + e.getMessage());
                } finally {
                    info.gatt = null;
                    info.connectionState = BluetoothProfile.STATE_DISCONNECTED;
                    info.discoveredServices = null;
                    // Removing the entry also ends any scheduled reconnect, because the attempt
                    // checks the map and skips a missing address.
                    mDeviceConnectionMap.remove(deviceAddress);
                    // 同时从重连队列中移除，确保该设备不会再被重连
                    mReconnectingDevices.remove(deviceAddress);

                    // 如果当前连接的设备是该设备，也更新当前连接状态
                    if (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                        mBluetoothGatt = null;
                        mConnectedDevice = null;
                        mConnectionListener = null;
                        mCharacteristicListener = null;
                    }
                }
            }
        }
    }

    // 断开所有设备的蓝牙连接
    public void disconnectAll() {
        // 清空重连队列，防止断开连接后设备仍在重连
        mReconnectingDevices.clear();

        // 断开所有设备及当前连接的设备
        for (String address : new ArrayList<>(mDeviceConnectionMap.keySet())) {
            // disconnect(address) leaves entries in place and turns off each one's autoReconnect,
            // so none of these drops is retried.
            disconnect(address);
        }
        // Closes the current GATT at once if it is still referenced after the loop, which covers a
        // current connection with no map entry.
        disconnect();
    }

    // 关闭所有设备的GATT连接
    public void closeAll() {
        for (String address : new ArrayList<>(mDeviceConnectionMap.keySet())) {
            // The key copy is needed because close(address) removes entries while the loop runs;
            // iterating keySet directly would throw ConcurrentModificationException.
            close(address);
        }
    }

    // 为特定设备注册连接监听器
    public void registerConnectionListener(String deviceAddress, OnBleConnectionListener listener) {
        if (deviceAddress != null && listener != null) {
            // Listeners are kept per address in registration order; the same listener registered
            // twice is called twice.
            mDeviceConnectionListeners.computeIfAbsent(deviceAddress, k -> new ArrayList<>()).add(listener);
        }
    }

    // 为特定设备移除连接监听器
    public void unregisterConnectionListener(String deviceAddress, OnBleConnectionListener listener) {
        if (deviceAddress != null && listener != null && mDeviceConnectionListeners.containsKey(deviceAddress)) {
            mDeviceConnectionListeners.get(deviceAddress).remove(listener);
            // An emptied list is removed, so the notify methods' containsKey checks mean the
            // address has listeners.
            if (mDeviceConnectionListeners.get(deviceAddress).isEmpty()) {
                mDeviceConnectionListeners.remove(deviceAddress);
            }
        }
    }

    // 为特定设备注册特征监听器
    public void registerCharacteristicListener(String deviceAddress, OnBleCharacteristicListener listener) {
        if (deviceAddress != null && listener != null) {
            mDeviceCharacteristicListeners.computeIfAbsent(deviceAddress, k -> new ArrayList<>()).add(listener);
        }
    }

    // 为特定设备移除特征监听器
    public void unregisterCharacteristicListener(String deviceAddress, OnBleCharacteristicListener listener) {
        if (deviceAddress != null && listener != null && mDeviceCharacteristicListeners.containsKey(deviceAddress)) {
            mDeviceCharacteristicListeners.get(deviceAddress).remove(listener);
            if (mDeviceCharacteristicListeners.get(deviceAddress).isEmpty()) {
                mDeviceCharacteristicListeners.remove(deviceAddress);
            }
        }
    }

    // 获取设备的连接状态
    public int getDeviceConnectionState(String deviceAddress) {
        if (deviceAddress != null && mDeviceConnectionMap.containsKey(deviceAddress)) {
            // Reflects the last newState seen by the callback, or STATE_CONNECTING set by connect
            // or a reconnect; an address with no entry reads as STATE_DISCONNECTED.
            return mDeviceConnectionMap.get(deviceAddress).connectionState;
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    // 获取所有已连接的设备
    public List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> connectedDevices = new ArrayList<>();
        // Builds a new list from entries whose state is STATE_CONNECTED; changing it does not
        // affect the map.
        for (DeviceConnectionInfo info : mDeviceConnectionMap.values()) {
            if (info.connectionState == BluetoothProfile.STATE_CONNECTED) {
                connectedDevices.add(info.device);
            }
        }
        return connectedDevices;
    }

    // 获取指定设备的GATT对象
    public BluetoothGatt getBluetoothGatt(String deviceAddress) {
        if (deviceAddress != null && mDeviceConnectionMap.containsKey(deviceAddress)) {
            // Returns the GATT of any tracked address, whereas the read and write helpers only use
            // the current device's GATT.
            return mDeviceConnectionMap.get(deviceAddress).gatt;
        }
        return null;
    }

    // GATT回调
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Every GATT created by connect or handleReconnection reports here, so each method first
        // recovers the address from gatt.getDevice() to route the event.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onConnectionStateChange: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onConnectionStateChange: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onConnectionStateChange for device " + deviceAddress + ": status=" + status + ", newState=" + newState);

            // 通知设备特定监听器及全局监听器
            notifyConnectionStateChange(device, gatt, status, newState);

            // 如果连接成功，发现服务
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Notifying above has already copied newState into the map entry; a successful
                // connection resets the backoff so the next drop starts again at 1000 ms.
                DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
                if (info != null) {
                    info.reconnectionAttempts = 0;
                }
                if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                    return;
                }
                // Discovery starts on every connection and its outcome arrives in
                // onServicesDiscovered; without BLUETOOTH_CONNECT it is skipped and the link stays
                // up with no services known.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 处理设备断开连接的情况
                Log.d(TAG, "设备断开连接: " + deviceAddress);

                // 更新设备连接状态
                DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
                if (info != null) {
                    info.connectionState = BluetoothProfile.STATE_DISCONNECTED;

                    // 如果启用了自动重连功能，并且设备设置了自动重连，则尝试重连
                    if (mAutoReconnectEnabled && info.autoReconnect) {
                        // Posted before the 500 ms close below, so when an attempt is scheduled
                        // its address is already in mReconnectingDevices by the time that close
                        // checks the list.
                        mHandler.post(() -> handleReconnection(deviceAddress));
                    }
                }

                // 延迟关闭GATT连接
                mHandler.postDelayed(() -> {
                    // 只有当设备不在重连队列中时才关闭GATT
                    if (!mReconnectingDevices.contains(deviceAddress)) {
                        // 关闭主连接引用
                        if (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                            // Runs 500 ms after the drop: if a reconnect is pending the GATT is
                            // kept, because handleReconnection closes it itself; when the limit
                            // was reached or retries are off, the address is not listed and both
                            // the current references and the map entry are released.
                            close();
                        }
                        // 关闭设备映射中的GATT连接
                        close(deviceAddress);
                    }
                }, 500); // 延迟500ms关闭GATT连接
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onServicesDiscovered: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onServicesDiscovered: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onServicesDiscovered for device " + deviceAddress + ": status=" + status);

            // 通知全局监听器
            if (mConnectionListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                // The global listener gets discovery results here directly, because
                // notifyServicesDiscovered informs only per-address listeners.
                mConnectionListener.onServicesDiscovered(gatt, status);
            }

            // 通知设备特定监听器
            notifyServicesDiscovered(device, gatt, status);

            // 处理服务发现失败的情况
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "服务发现失败，状态码: " + status);
                // 延迟断开连接
                mHandler.postDelayed(() -> {
                    // 断开主连接引用
                    if (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                        // After 1 s: for the current device disconnect() closes the GATT and
                        // removes its entry, so disconnect(deviceAddress) then finds nothing; for
                        // another tracked device only disconnect(deviceAddress) acts, and it
                        // clears autoReconnect so this drop is not retried.
                        disconnect();
                    }
                    // 断开设备映射中的连接
                    disconnect(deviceAddress);
                }, 1000); // 延迟1秒断开连接
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onCharacteristicRead: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onCharacteristicRead: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onCharacteristicRead for device " + deviceAddress + ": status=" + status + ", characteristic=" + characteristic.getUuid());

            // 通知全局监听器
            if (mCharacteristicListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                // The global characteristic listener only hears events for the current device,
                // while per-address listeners are told for whichever device sent the event; the
                // write, change and descriptor callbacks follow the same pattern.
                mCharacteristicListener.onCharacteristicRead(gatt, characteristic, status);
            }

            // 通知设备特定监听器
            notifyCharacteristicRead(device, gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onCharacteristicWrite: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onCharacteristicWrite: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onCharacteristicWrite for device " + deviceAddress + ": status=" + status + ", characteristic=" + characteristic.getUuid());

            // 通知全局监听器
            if (mCharacteristicListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                mCharacteristicListener.onCharacteristicWrite(gatt, characteristic, status);
            }

            // 通知设备特定监听器
            notifyCharacteristicWrite(device, gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onCharacteristicChanged: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onCharacteristicChanged: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onCharacteristicChanged for device " + deviceAddress + ": characteristic=" + characteristic.getUuid());

            // 通知全局监听器
            if (mCharacteristicListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                // Arrives only for characteristics whose notifications were enabled through
                // setCharacteristicNotification; the new value is carried on the characteristic
                // object.
                mCharacteristicListener.onCharacteristicChanged(gatt, characteristic);
            }

            // 通知设备特定监听器
            notifyCharacteristicChanged(device, gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // 防止NullPointerException
            if (gatt == null) {
                Log.e(TAG, "onDescriptorWrite: gatt is null");
                return;
            }

            BluetoothDevice device = gatt.getDevice();
            if (device == null) {
                Log.e(TAG, "onDescriptorWrite: device is null");
                return;
            }

            String deviceAddress = device.getAddress();
            Log.d(TAG, "onDescriptorWrite for device " + deviceAddress + ": status=" + status + ", descriptor=" + descriptor.getUuid());

            // 通知全局监听器
            if (mCharacteristicListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                // Reports the result of the descriptor write issued by
                // setCharacteristicNotification, telling whether the peripheral accepted the
                // notification setting.
                mCharacteristicListener.onDescriptorWrite(gatt, descriptor, status);
            }

            // 通知设备特定监听器
            notifyDescriptorWrite(device, gatt, descriptor, status);
        }
    };

    // 通知设备特定的连接状态监听器
    private void notifyConnectionStateChange(BluetoothDevice device, BluetoothGatt gatt, int status, int newState) {
        if (device == null) {
            return;
        }
        String deviceAddress = device.getAddress();

        // 更新设备连接状态
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info != null) {
            // This keeps the map entry's state in step with the callback; handleReconnection also
            // calls this method with a null gatt and RECONNECTION_FAILED as status.
            info.connectionState = newState;
        }

        // 通知设备特定监听器
        if (mDeviceConnectionListeners.containsKey(deviceAddress)) {
            for (OnBleConnectionListener listener : mDeviceConnectionListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onConnectionStateChange(gatt, status, newState);
                }
            }
        }

        // 同时通知全局监听器
        if (mConnectionListener != null && mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
            // Unlike the other notify methods, this one also reaches the global listener, and only
            // while the address is the current device.
            mConnectionListener.onConnectionStateChange(gatt, status, newState);
        }
    }

    // 通知设备特定的服务发现监听器
    private void notifyServicesDiscovered(BluetoothDevice device, BluetoothGatt gatt, int status) {
        if (device == null) {
            return;
        }

        String deviceAddress = device.getAddress();

        // 更新设备的服务列表
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info != null && status == BluetoothGatt.GATT_SUCCESS) {
            // Services are stored on the entry only on success; a failed discovery leaves the
            // earlier value.
            info.discoveredServices = gatt.getServices();
        }

        // 通知设备特定监听器
        if (mDeviceConnectionListeners.containsKey(deviceAddress)) {
            for (OnBleConnectionListener listener : mDeviceConnectionListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onServicesDiscovered(gatt, status);
                }
            }
        }
    }

    // 通知设备特定的特征读取监听器
    private void notifyCharacteristicRead(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (device == null) {
            return;
        }
        String deviceAddress = device.getAddress();

        // 通知设备特定监听器
        if (mDeviceCharacteristicListeners.containsKey(deviceAddress)) {
            // The characteristic notify methods use mDeviceCharacteristicListeners, which is
            // separate from the connection listener lists.
            for (OnBleCharacteristicListener listener : mDeviceCharacteristicListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onCharacteristicRead(gatt, characteristic, status);
                }
            }
        }
    }

    // 通知设备特定的特征写入监听器
    private void notifyCharacteristicWrite(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (device == null) {
            return;
        }
        String deviceAddress = device.getAddress();

        // 通知设备特定监听器
        if (mDeviceCharacteristicListeners.containsKey(deviceAddress)) {
            for (OnBleCharacteristicListener listener : mDeviceCharacteristicListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onCharacteristicWrite(gatt, characteristic, status);
                }
            }
        }
    }

    // 通知设备特定的特征变化监听器
    private void notifyCharacteristicChanged(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (device == null) {
            return;
        }
        String deviceAddress = device.getAddress();

        // 通知设备特定监听器
        if (mDeviceCharacteristicListeners.containsKey(deviceAddress)) {
            for (OnBleCharacteristicListener listener : mDeviceCharacteristicListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onCharacteristicChanged(gatt, characteristic);
                }
            }
        }
    }

    // 通知设备特定的描述符写入监听器
    private void notifyDescriptorWrite(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (device == null) {
            return;
        }
        String deviceAddress = device.getAddress();

        // 通知设备特定监听器
        if (mDeviceCharacteristicListeners.containsKey(deviceAddress)) {
            for (OnBleCharacteristicListener listener : mDeviceCharacteristicListeners.get(deviceAddress)) {
                if (listener != null) {
                    listener.onDescriptorWrite(gatt, descriptor, status);
                }
            }
        }
    }

    // 获取支持的服务列表
    public List<BluetoothGattService> getServices() {
        // Uses the current device's GATT only and returns null when there is none; before
        // discovery completes the list may be empty.
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.getServices();
        }
        return null;
    }

    // 读取特征值
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null && characteristic != null) {
            if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            // Returns at once; the value arrives later in onCharacteristicRead.
            mBluetoothGatt.readCharacteristic(characteristic);
        }
    }

    // 写入特征值
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (mBluetoothGatt != null && characteristic != null) {
            // The write result comes back through onCharacteristicWrite, and only the current
            // device is targeted.
            characteristic.setValue(value);
            if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * 写入蓝牙设备控制指令
     * @param characteristic 特征值
     * @param bluetoothStatus 蓝牙状态
     * @param powerStatus 电源状态
     * @param workMode 工作模式
     * @param timeMinutes 时间 (分钟)
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte bluetoothStatus, byte powerStatus, byte workMode, int timeMinutes) {
        if (mBluetoothGatt != null && characteristic != null) {
            // 构建数据包
            byte[] data = new byte[9];
            // Nine-byte frame: header, device number, command, three status bytes, a big-endian
            // 16-bit time in seconds, and a checksum over the first eight bytes.
            data[0] = 0x55;    // 帧头
            data[1] = 0x01;    // 设备号
            data[2] = 0x05;    // 命令码
            data[3] = bluetoothStatus;     // 蓝牙状态
            data[4] = powerStatus;         // 电源状态
            data[5] = workMode;            // 工作模式
            // Minutes are converted to seconds before splitting: 30 minutes gives 1800 = 0x0708,
            // so byte 6 is 0x07 and byte 7 is 0x08; counts above 65535 seconds (more than 1092
            // minutes) keep only their low 16 bits.
            data[6] = (byte) (((timeMinutes * 60) >> 8) & 0xFF);  // 时间字节1
            data[7] = (byte) ((timeMinutes * 60) & 0xFF);  // 时间字节2
            // Example: with status bytes 1, 1, 2 and 30 minutes, the first eight bytes sum to
            // 85+1+5+1+1+2+7+8 = 110, so the checksum byte is 0x6E.
            data[8] = calculateChecksum(data, 8);        // 校验字节

            // 设置特征值并写入
            characteristic.setValue(data);
            if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * 计算校验和
     * @param data 数据包
     * @param length 数据长度
     * @return 校验和
     */
    private byte calculateChecksum(byte[] data, int length) {
        // Adds bytes as unsigned values and keeps the low 8 bits of the sum, so bytes 0xF0 and
        // 0x20 sum to 272 and give 0x10; length lets the caller leave out the checksum byte
        // itself.
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) (sum & 0xFF);
    }

    /**
     * 解析接收到的数据
     * @param data 接收到的数据
     */
    public void parseReceivedData(byte[] data) {
        // A reply frame is five bytes: header, device number, command code, result and a checksum
        // over the first four; any trailing bytes are ignored.
        if (data == null || data.length < 5) {
            Log.e(TAG, "接收到的数据长度不足");
            return;
        }

        // 检查帧头和设备号
        if (data[0] != 0x55) {
            Log.e(TAG, "接收到的数据格式错误：固定码不正确");
            return;
        }
        // Both constants are below 0x80, so comparing the signed bytes directly matches their
        // unsigned values.
        if (data[1] != 0x01) {
            Log.e(TAG, "接收到的数据格式错误：设备码不正确");
            return;
        }

        // 解析命令码、结果和校验和
        byte commandCode = data[2];
        byte result = data[3];
        // The checksum must equal the low byte of the sum of bytes 0 to 3, the same rule
        // calculateChecksum applies to outgoing frames.
        byte checksum = data[4];

        // 校验数据
        if (checksum != calculateChecksum(data, 4)) {
            Log.e(TAG, "接收到的数据校验失败");
            return;
        }

        // The result byte only selects the logged outcome, 0x30 as accepted and 0x45 as rejected;
        // nothing is returned, so callers learn the outcome only from the log.
        Log.e(TAG, "result:" + result);

        // 根据结果判断是否成功
        if (result == 0x30) {
            Log.d(TAG, "设备接收数据成功");
        } else if (result == 0x45) {
            Log.d(TAG, "设备接收数据失败");
        } else {
            Log.d(TAG, "接收到未知结果：" + result);
        }
    }

    // 设置特征通知
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt != null && characteristic != null) {
            if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            // This enables delivery on the phone side only; the peripheral starts sending after
            // the write of the standard Client Characteristic Configuration descriptor (0x2902)
            // below.
            mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

            // 设置描述符值
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            // A characteristic without that descriptor gets only the local setting, and no
            // onDescriptorWrite follows.
            if (descriptor != null) {
                descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
            }
        }
    }

    // 处理重连逻辑
    private void handleReconnection(String deviceAddress) {
        // Runs on the main thread, from the disconnect callback, from reconnectDevice, or from
        // itself after a failed attempt, and schedules at most one attempt per call.
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info == null || info.device == null) {
            Log.e(TAG, "无法重连：设备信息不存在");
            return;
        }

        // 检查重连次数是否超过最大限制
        if (info.reconnectionAttempts >= MAX_RECONNECT_ATTEMPTS) {
            // After five scheduled attempts without a successful connection, listeners get
            // STATE_DISCONNECTED with RECONNECTION_FAILED and a null gatt, and the address is not
            // listed, so a delayed close from the disconnect callback then releases the GATT.
            Log.d(TAG, "设备重连次数超过限制: " + deviceAddress);
            // 通知连接监听器，连接失败
            notifyConnectionStateChange(info.device, null, ErrorCode.RECONNECTION_FAILED, BluetoothProfile.STATE_DISCONNECTED);
            return;
        }

        // 计算重连延迟（采用指数退避策略）
        // 延迟公式：delay = min(MAX_DELAY, INITIAL_DELAY * (2^attempts))
        long delay = Math.min(MAX_RECONNECT_DELAY, INITIAL_RECONNECT_DELAY * (1L << info.reconnectionAttempts));

        // With attempts 0 to 4 the delay is 1000, 2000, 4000, 8000 and 16000 ms; the shift is done
        // on a long, so the product stays in long arithmetic.
        Log.d(TAG, "计划在 " + delay + "ms 后重连设备: " + deviceAddress + " (尝试次数: " + (info.reconnectionAttempts + 1) + "/" + MAX_RECONNECT_ATTEMPTS + ")");

        // 将设备添加到重连队列
        mReconnectingDevices.add(deviceAddress);
        // 增加重连尝试次数
        info.reconnectionAttempts++;
        // The address is listed and the count raised before the wait, so the 500 ms close check
        // and any later call see the pending attempt at once.
        info.lastReconnectionTime = System.currentTimeMillis();

        // The runnable rechecks Bluetooth state and map membership because close(address) or
        // Bluetooth turning off may happen during the wait; when Bluetooth is off the attempt is
        // dropped and no further one is scheduled.
        mHandler.postDelayed(() -> {
            // 从重连队列中移除
            mReconnectingDevices.remove(deviceAddress);

            // 检查蓝牙是否开启
            if (!isBluetoothEnabled()) {
                Log.d(TAG, "蓝牙未开启，跳过重连: " + deviceAddress);
                return;
            }

            // 检查设备是否仍在连接列表中
            if (!mDeviceConnectionMap.containsKey(deviceAddress)) {
                Log.d(TAG, "设备已不在连接列表中，跳过重连: " + deviceAddress);
                return;
            }

            Log.d(TAG, "开始重连设备: " + deviceAddress);

            try {
                // 尝试重新连接
                BluetoothDevice device = info.device;
                if (lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                    Log.e(TAG, "蓝牙连接权限被拒绝，无法重连");
                    return;
                }
                if (info.gatt != null) {
                    // The previous GATT is closed before a new one is created, so two GATT objects
                    // for the address are not open together.
                    info.gatt.close();
                }
                BluetoothGatt newGatt = device.connectGatt(mContext, false, mGattCallback);
                if (newGatt != null) {
                    // 更新设备连接信息
                    info.gatt = newGatt;
                    if (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceAddress)) {
                        // The read and write helpers follow the current device, so its new GATT
                        // replaces mBluetoothGatt.
                        mBluetoothGatt = newGatt;
                    }
                    info.connectionState = BluetoothProfile.STATE_CONNECTING;
                    Log.d(TAG, "重连请求已发送: " + deviceAddress);
                } else {
                    // A null result here, or an exception below, schedules the next attempt with
                    // the next longer delay; the attempt limit ends this chain.
                    Log.e(TAG, "重连请求失败: " + deviceAddress);
                    // 如果连接失败，再次尝试重连
                    handleReconnection(deviceAddress);
                }
            } catch (Exception e) {
                Log.e(TAG, "重连过程中发生异常: " + e.getMessage());
                // 出现异常时也尝试再次重连
                handleReconnection(deviceAddress);
            }
        }, delay);
    }

    // 设置是否启用自动重连功能
    public void setAutoReconnectEnabled(boolean enabled) {
        // Checked only when a disconnect callback arrives; attempts that are already scheduled
        // still run.
        mAutoReconnectEnabled = enabled;
        Log.d(TAG, "全局自动重连功能 " + (enabled ? "已开启" : "已关闭"));
    }

    // 为特定设备设置是否启用自动重连
    public void setDeviceAutoReconnect(String deviceAddress, boolean enabled) {
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info != null) {
            // Affects only an existing entry; connect creates a new entry with the default true.
            info.autoReconnect = enabled;
            Log.d(TAG, "设备 " + deviceAddress + " 的自动重连功能 " + (enabled ? "已开启" : "已关闭"));
        }
    }

    // 手动触发设备重连
    public void reconnectDevice(String deviceAddress) {
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info != null) {
            // 重置重连次数
            info.reconnectionAttempts = 0;
            // With the count reset, the first manual attempt waits 1000 ms; it runs even after the
            // limit was reached and even when autoReconnect is off.
            handleReconnection(deviceAddress);
        }
    }

    // 重置设备重连尝试次数
    public void resetReconnectionAttempts(String deviceAddress) {
        DeviceConnectionInfo info = mDeviceConnectionMap.get(deviceAddress);
        if (info != null) {
            // Only resets the budget and schedules nothing; the next handleReconnection call
            // starts again at a 1000 ms delay.
            info.reconnectionAttempts = 0;
            Log.d(TAG, "设备 " + deviceAddress + " 的重连计数已重置");
        }
    }

    // 错误码
    public class ErrorCode {
        /**
         * These codes are delivered as onScanFailed's argument or in the status argument of
         * onConnectionStateChange, alongside real GATT status values, so listeners tell them apart
         * by value.
         */
        public static final int BLE_NOT_SUPPORTED = 1001;
        public static final int BLUETOOTH_OFF = 1002;
        public static final int PERMISSION_DENIED = 1003;
        public static final int CONNECTION_ERROR = 1004;
        public static final int API_LEVEL_TOO_LOW = 1005;
        public static final int SERVICE_DISCOVERY_FAILED = 1006;
        public static final int RECONNECTION_FAILED = 1007;

        // 兼容GATT错误码
        public static final int GATT_FAILURE = BluetoothGatt.GATT_FAILURE;
    }

    // 监听器接口
    public interface OnBleScanListener {
        /**
         * 发现设备时触发
         * @param device 发现的蓝牙设备
         */
        void onDeviceFound(BluetoothDevice device);

        /**
         * 扫描完成时触发
         * @param deviceList 扫描到的设备列表
         */
        void onScanCompleted(List<BluetoothDevice> deviceList);

        /**
         * 扫描失败时触发
         * @param errorCode 错误码
         */
        void onScanFailed(int errorCode);
    }

    /**
     * Receives connection changes and discovery results, either as the global listener passed to
     * connect or registered per address; in failure reports gatt is null and status holds an
     * ErrorCode value.
     */
    public interface OnBleConnectionListener {
        /**
         * 连接状态改变时触发
         * @param gatt GATT对象
         * @param status 连接状态
         * @param newState 新状态
         */
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        /**
         * 服务发现完成时触发
         * @param gatt GATT对象
         * @param status 服务发现状态
         */
        void onServicesDiscovered(BluetoothGatt gatt, int status);
    }

    /**
     * Receives GATT operation results; the instance passed to connect hears only the current
     * device, while registered instances hear events for their own address.
     */
    public interface OnBleCharacteristicListener {
        /**
         * 特征值读取完成时触发
         * @param gatt GATT对象
         * @param characteristic 特征值
         * @param status 读取状态
         */
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /**
         * 特征值写入完成时触发
         * @param gatt GATT对象
         * @param characteristic 特征值
         * @param status 写入状态
         */
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /**
         * 特征值变化时触发
         * @param gatt GATT对象
         * @param characteristic 特征值
         */
        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        /**
         * 描述符写入完成时触发
         * @param gatt GATT对象
         * @param descriptor 描述符
         * @param status 写入状态
         */
        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    }
}
