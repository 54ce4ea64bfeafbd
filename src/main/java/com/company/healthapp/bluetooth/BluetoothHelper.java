/*
 * Manages one Bluetooth Low Energy link: it checks permissions and adapter state, scans for named
 * devices, connects over GATT, subscribes to one characteristic, and reads and writes bytes on it.
 * Scanning fills a de-duplicated list and reports it through DeviceScanCallback; connection, data
 * and error events go to the single BluetoothCallback. The GATT callback drives the connection
 * sequence: once connected it starts service discovery, and when discovery succeeds it enables
 * notifications on the configured characteristic. The connecting and connected flags, the open
 * GATT handle and the UUID fields are shared by the public methods and the callbacks. It also
 * builds and logs a packet frame with a five-byte header and a 16-bit big-endian length.
 */
package com.company.healthapp.bluetooth;

import android.Manifest;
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
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.company.healthapp.mvp.model.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙连接管理类
 * 采用回调模式处理蓝牙连接状态、数据接收等事件
 */
public class BluetoothHelper {
    /**
     * Log tag used by parseReceivedData and setupCharacteristicNotifications.
     */
    private static final String TAG = "BluetoothManager";
    /**
     * Delay in milliseconds before the scan timer calls stopScan on its own.
     */
    private static final long SCAN_PERIOD = 10000; // 扫描10秒后停止
    
    // 运行时变量
    private Context mContext;
    /**
     * Stays null when the device has no Bluetooth service or adapter; isBluetoothAvailable then
     * returns false, so scan and connect stop at their guard.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set only on API 21 and later when an adapter exists; while it is null, startScan and
     * stopScan use the adapter's legacy LE scan calls.
     */
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Only the most recent GATT client is held; connect closes any earlier one, and disconnect
     * closes it and sets this back to null.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * True from the call to connect until the GATT callback reports a state, or until disconnect
     * runs.
     */
    private boolean mIsConnecting = false;
    /**
     * Set by the GATT callback when the link comes up, and cleared on failure, on remote
     * disconnect or by disconnect.
     */
    private boolean mIsConnected = false;
    /**
     * Devices found in the current scan, one per MAC address; startScan clears it, and stopScan
     * hands out a copy.
     */
    private List<Device> mScannedDevices;
    /**
     * Runs the scan timeout; created in the constructor on the calling thread's Looper.
     */
    private Handler mHandler;
    /**
     * Set only through startScan(DeviceScanCallback) and kept for later scans until it is
     * replaced.
     */
    private DeviceScanCallback mScanCallback;
    /**
     * May be null, as in the one-argument constructor; every call through it is checked for null
     * first, and cleanup sets it to null.
     */
    private BluetoothCallback mBluetoothCallback;

    
    // 蓝牙服务UUID和特征值UUID
    private UUID SERVICE_UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic used for reads and for notifications; it can be replaced through
     * setCustomUUIDs.
     */
    private UUID CHARACTERISTIC_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that sendData writes to; it starts with the same value as the read
     * characteristic.
     */
    private UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor that setCharacteristicNotification writes to switch notifications on or off at
     * the remote device.
     */
    private UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    

    
    /**
     * 扫描设备回调接口
     */
    public interface DeviceScanCallback {
        /**
         * Called once for each new MAC address, at the moment it is added to the scanned list.
         */
        void onDeviceFound(Device device);
        /**
         * Receives a copy of the list made each time stopScan runs, whether it was called by hand,
         * by the timer or after a failure.
         */
        void onScanComplete(List<Device> devices);
        /**
         * The text holds the numeric error code from the platform scanner.
         */
        void onScanFailed(String errorMessage);
    }
    
    /**
     * 蓝牙事件回调接口
     * 统一处理所有蓝牙操作回调
     */
    public interface BluetoothCallback {
        /**
         * Fires with true when the link comes up; fires with false on failure, on remote
         * disconnect and on every disconnect call.
         */
        void onConnectionStateChange(boolean connected);  // 连接状态变化
        /**
         * Fed by both the read callback and the notification callback, with the characteristic's
         * raw value.
         */
        void onDataReceived(byte[] data);                 // 接收到数据
        /**
         * Called by sendData with whether the write was queued, then again by the write callback
         * with the final status.
         */
        void onDataSent(boolean success);                 // 数据发送结果
        /**
         * Called right after the list overload when discovery succeeds, or on its own with false
         * when discovery fails.
         */
        void onServicesDiscovered(boolean success);       // 服务发现结果
        void onError(String errorMessage);                // 操作错误
        /**
         * Scan results pass rssi 0 and a null scan record here.
         */
        void onDeviceDiscovered(BluetoothDevice device, int rssi, byte[] scanRecord); // 发现蓝牙设备
        void onScanStarted();                            // 扫描开始
        void onScanStopped();                            // 扫描停止
        void onConnectionAttemptStarted(BluetoothDevice device); // 开始连接设备
        /**
         * Receives the full service list from the GATT client before notifications are set up.
         */
        void onServicesDiscovered(List<BluetoothGattService> services); // 发现服务
        /**
         * Receives whether notifications were enabled on the read characteristic after discovery.
         */
        void onCharacteristicNotificationSet(boolean success); // 特征通知设置结果
    }
    

    
    /**
     * 构造函数
     * @param context 上下文
     * @param callback 蓝牙事件回调
     */
    public BluetoothHelper(Context context, BluetoothCallback callback) {
        this.mContext = context;
        this.mBluetoothCallback = callback;
        // The no-argument Handler binds to the current thread's Looper, so the object must be
        // built on a thread that has one, such as the main thread.
        this.mHandler = new Handler();
        this.mScannedDevices = new ArrayList<>();
        
        // 初始化蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            // Gets the newer scanner only if an adapter exists; on older platforms the field stays
            // null.
            if (mBluetoothAdapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }
        }
    }
    
    /**
     * 构造函数 - 简化版，不传回调
     * @param context 上下文
     */
    public BluetoothHelper(Context context) {
        // Without a callback, errors and connection events are dropped; scan results still reach a
        // DeviceScanCallback passed to startScan.
        this(context, null);
    }

    
    
    /**
     * 检查蓝牙是否可用且已开启
     */
    public boolean isBluetoothAvailable() {
        // Callers must check this and hasBluetoothPermissions before scanning or connecting; both
        // start methods do so themselves.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }
    
    /**
     * 检查蓝牙权限是否已授予
     * @return 是否有蓝牙权限
     */
    public boolean hasBluetoothPermissions() {
        // From Android 12 the scan and connect permissions are checked along with fine location;
        // earlier versions check the legacy pair and fine location; all three must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 需要 BLUETOOTH_SCAN 和 BLUETOOTH_CONNECT
            return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                   ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                   ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            // 较低版本需要 BLUETOOTH 和 位置权限用于扫描
            return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                   ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                   ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    /**
     * 请求蓝牙相关权限
     * @param activity 请求权限的Activity
     * @param requestCode 权限请求码
     */
    public void requestBluetoothPermissions(Activity activity, int requestCode) {
        // Requests the same three permissions that hasBluetoothPermissions checks for this API
        // level; the result arrives in the activity's permission callback with the given request
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 需要 BLUETOOTH_SCAN 和 BLUETOOTH_CONNECT
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    requestCode);
        } else {
            // 较低版本需要 BLUETOOTH 和 位置权限用于扫描
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    requestCode);
        }
    }
    
    /**
     * 请求启用蓝牙
     * @return 是否成功发起请求
     */
    public boolean enableBluetooth() {
        // Returns true only when the adapter exists, is off and the context is an Activity; in
        // every other case nothing is started.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(enableBtIntent, 1);
                return true;
            }
        }
        return false;
    }
    
    /**
     * 开始扫描蓝牙设备
     */
    public void startScan() {
        // Reports one combined error and returns without touching the device list or the timer.
        if (!hasBluetoothPermissions() || !isBluetoothAvailable()) {
            // 使用回调通知调用方权限或蓝牙状态问题
            if (mBluetoothCallback != null) {
                mBluetoothCallback.onError("蓝牙不可用或无权限");
            }
            return;
        }
        
        // 清除之前扫描的设备
        mScannedDevices.clear();
        
        // 开始扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBluetoothLeScanner != null) {
            // The same callback objects are passed to stopScan, which needs the same instance to
            // stop the scan.
            mBluetoothLeScanner.startScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.startLeScan(mLegacyLeScanCallback);
        }
        
        // 通知扫描已开始
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onScanStarted();
        }
        
        // 设置一个定时器，在扫描周期后停止扫描
        mHandler.removeCallbacksAndMessages(null);
        // After SCAN_PERIOD stopScan runs, which stops the scan and reports the list of devices
        // found.
        mHandler.postDelayed(() -> stopScan(), SCAN_PERIOD);
    }
    
    /**
     * 开始扫描蓝牙设备，指定扫描结果回调
     * @param callback 扫描结果回调接口
     */
    public void startScan(DeviceScanCallback callback) {
        // Stored before scanning, so results and the final list from this and later scans go to
        // this callback.
        this.mScanCallback = callback;
        startScan();
    }
    
    /**
     * 停止扫描蓝牙设备
     */
    public void stopScan() {
        // The adapter is only told to stop when Bluetooth is on, but both callbacks are notified
        // in all cases, even when no scan was running.
        if (isBluetoothAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBluetoothLeScanner != null) {
                mBluetoothLeScanner.stopScan(mLeScanCallback);
            } else {
                mBluetoothAdapter.stopLeScan(mLegacyLeScanCallback);
            }
        }
        
        // 通知扫描已停止
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onScanStopped();
        }
        if (mScanCallback != null) {
            // Passes a copy, so the next scan's clear does not change the list the caller
            // received; the pending timer is not removed here and calls this method again when it
            // fires.
            mScanCallback.onScanComplete(new ArrayList<>(mScannedDevices));
        }
    }
    
    /**
     * 获取连接中状态
     * @return 是否正在连接设备
     */
    public boolean isConnecting() {
        return mIsConnecting;
    }

    /**
     * 获取当前连接状态
     * @return 是否已连接到设备
     */
    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * 连接到蓝牙设备
     * @param device 目标蓝牙设备
     */
    public void connect(BluetoothDevice device) {
        // Same guard as startScan; on failure the connecting flag stays unchanged.
        if (!hasBluetoothPermissions() || !isBluetoothAvailable()) {
            // 使用回调通知调用方
            if (mBluetoothCallback != null) {
                mBluetoothCallback.onError("蓝牙不可用或无权限");
            }
            return;
        }
        
        // 通知开始连接
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onConnectionAttemptStarted(device);
        }
        
        // 更新连接状态
        mIsConnecting = true;
        
        // 连接GATT服务器
        if (mBluetoothGatt != null) {
            // Closes any earlier client before a new one is made, so only one GATT connection is
            // held at a time.
            mBluetoothGatt.close();
        }
        // With autoConnect false the platform tries a direct connection once; the outcome arrives
        // in mGattCallback.onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
    }
    
    /**
     * 断开设备连接
     */
    public void disconnect() {
        // Closes the client right after disconnect, so the GATT callback may not report the
        // disconnected state; the flags and the false notice are set here instead.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        
        // 更新状态
        mIsConnecting = false;
        mIsConnected = false;
        
        // 通知调用方
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onConnectionStateChange(false);
        }
    }
    
    /**
     * 读取特征值
     */
    public void readCharacteristic() {
        // Does nothing if there is no client, service or characteristic; a started read delivers
        // its bytes later through onCharacteristicRead to onDataReceived.
        if (mBluetoothGatt == null) {
            return;
        }
        
        BluetoothGattService service = mBluetoothGatt.getService(SERVICE_UUID);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
            if (characteristic != null) {
                mBluetoothGatt.readCharacteristic(characteristic);
            }
        }
    }
    
    /**
     * 构建符合蓝牙协议的数据包
     * @param command 起始字节
     * @param function 命令字节
     * @param type 数据类型字节
     * @param data 附加数据
     * @return 构建好的数据包
     */
    public byte[] constructDataPacket(byte command, byte function, byte type, byte[] data) {
        // A null data array is treated as empty, giving a five-byte packet with length 0.
        int dataLength = data != null ? data.length : 0;
        byte[] packet = new byte[5 + dataLength]; // 1+1+1+2+数据长度
        
        // 设置起始字节、命令字节和数据类型
        packet[0] = command;
        packet[1] = function;
        packet[2] = type;
        
        // 设置长度（高字节在前，低字节在后）
        packet[3] = (byte) (dataLength >> 8);
        packet[4] = (byte) dataLength;
        
        // 复制附加数据
        if (data != null && dataLength > 0) {
            System.arraycopy(data, 0, packet, 5, dataLength);
        }
        
        return packet;
    }
    
    /**
     * 发送数据到蓝牙设备
     * @param data 要发送的数据
     */
    public void sendData(byte[] data) {
        if (mBluetoothGatt == null) {
            return;
        }
        
        BluetoothGattService service = mBluetoothGatt.getService(SERVICE_UUID);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_WRITE_UUID);
            if (characteristic != null) {
                // The bytes are set on the cached characteristic object before the write is
                // queued.
                characteristic.setValue(data);
                // The boolean only tells whether the write was started; the device's answer comes
                // later through onCharacteristicWrite.
                boolean success = mBluetoothGatt.writeCharacteristic(characteristic);
                
                // 通知调用方发送结果
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onDataSent(success);
                }
            }
        }
    }
    
    /**
     * 解析接收到的蓝牙数据
     * @param data 接收到的数据
     */
    public void parseReceivedData(byte[] data) {
        // Frames shorter than the five-byte header are ignored without any notice.
        if (data == null || data.length < 5) { // 至少包含起始字节、命令字节、类型、长度(2字节)
            return; // 数据格式错误
        }
        
        // 解析报文头
        byte command = data[0];
        byte function = data[1];
        byte type = data[2];
        // Masking with 0xFF stops sign extension: bytes 0x01 and 0x2C give (1 << 8) | 44 = 300,
        // and a low byte of 0xC8 counts as 200, not −56.
        int length = ((data[3] & 0xFF) << 8) | (data[4] & 0xFF);
        
        // 日志记录解析结果
        Log.d(TAG, "解析数据 - 起始字节: " + String.format("%02X", command) + 
                ", 命令字节: " + String.format("%02X", function) + 
                ", 数据类型: " + String.format("%02X", type) + 
                ", 数据长度: " + length);
    }
    
    /**
     * 释放资源
     */
    public void cleanup() {
        // Stops the scan before closing the link, so the scan and disconnect notices still reach
        // the callback before it is set to null.
        stopScan();
        disconnect();
        
        // 清理回调
        mBluetoothCallback = null;
    }
    
    // 扫描回调处理
    private ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Every result, repeat or not, is passed on; processDeviceFound removes repeats.
            processDeviceFound(result.getDevice());
        }
        
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result : results) {
                // Batch results are handled one by one, the same way as single results.
                processDeviceFound(result.getDevice());
            }
        }
        
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (mScanCallback != null) {
                mScanCallback.onScanFailed("扫描失败，错误码：" + errorCode);
            }
            // Stopping after a failure also fires onScanStopped and onScanComplete with the
            // devices found so far.
            stopScan();
        }
    };
    
    // 兼容旧版Android的扫描回调
    private BluetoothAdapter.LeScanCallback mLegacyLeScanCallback = (device, rssi, scanRecord) -> {
        // The signal strength and scan record passed to this callback are not used.
        processDeviceFound(device);
    };
    
    // 处理发现的设备
    private void processDeviceFound(BluetoothDevice device) {
        // Devices that report no name are skipped, so they never reach the list or either
        // callback.
        String deviceName = device.getName();
        if (deviceName != null) {
            // 转换BluetoothDevice到Device模型
            Device newDevice = new Device();
            newDevice.setDeviceName(deviceName);
            newDevice.setMacAddress(device.getAddress());
            // The MAC address also serves as the device ID and is the key for the duplicate check.
            newDevice.setDeviceId(device.getAddress());
            newDevice.setDeviceType("massage_device");
            
            // 避免重复添加
            boolean exists = false;
            // A linear search by MAC address, so each new result costs time in proportion to the
            // list size.
            for (Device d : mScannedDevices) {
                if (d.getMacAddress().equals(newDevice.getMacAddress())) {
                    exists = true;
                    break;
                }
            }
            
            if (!exists) {
                mScannedDevices.add(newDevice);
                
                // 使用DeviceScanCallback（如果设置）
                if (mScanCallback != null) {
                    mScanCallback.onDeviceFound(newDevice);
                }
                
                // 使用BluetoothCallback（如果设置）
                if (mBluetoothCallback != null) {
                    // Passes 0 as the signal strength and null as the scan record, because
                    // processDeviceFound only receives the device.
                    mBluetoothCallback.onDeviceDiscovered(device, 0, null);
                }
            }
        }
    }
    
    // GATT回调处理
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            
            // Any non-success status counts as a failed connection whatever newState is; it sends
            // an error and then a false state change.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // 连接失败
                mIsConnecting = false;
                mIsConnected = false;
                
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onError("连接失败: " + status);
                    mBluetoothCallback.onConnectionStateChange(false);
                }
                return;
            }
            
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接成功
                mIsConnecting = false;
                mIsConnected = true;
                
                if (mBluetoothCallback != null) {
                    // Connection is reported before service discovery starts, so reads and writes
                    // made now may not find the service yet.
                    mBluetoothCallback.onConnectionStateChange(true);
                }
                
                // 发现服务
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开连接
                mIsConnecting = false;
                mIsConnected = false;
                
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onConnectionStateChange(false);
                }
            }
        }
        
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            
            // On success the service list is sent first, then the true flag; after that,
            // notifications are set up on the same client.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 获取所有发现的服务并传递给回调
                List<BluetoothGattService> services = gatt.getServices();
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onServicesDiscovered(services);
                    mBluetoothCallback.onServicesDiscovered(true);
                }
                
                // 发现服务完成后设置通知
                setupCharacteristicNotifications(gatt);
            } else {
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onServicesDiscovered(false);
                }
            }
        }
        
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            
            // Failed reads are dropped with no callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 读取成功
                byte[] data = characteristic.getValue();
                
                // 通知回调
                if (mBluetoothCallback != null) {
                    mBluetoothCallback.onDataReceived(data);
                }
            }
        }
        
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification from the device arrives here and goes to onDataReceived, the same
            // path as read results.
            super.onCharacteristicChanged(gatt, characteristic);
            
            // 特征值变化通知
            byte[] data = characteristic.getValue();
            
            // 通知回调
            if (mBluetoothCallback != null) {
                mBluetoothCallback.onDataReceived(data);
            }
        }
        
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            
            // 写入成功与否
            if (mBluetoothCallback != null) {
                // Reports the final write status; sendData has already reported whether the write
                // was queued.
                mBluetoothCallback.onDataSent(status == BluetoothGatt.GATT_SUCCESS);
            }
        }
    };
    
    // 设置特征通知
    private void setupCharacteristicNotifications(BluetoothGatt gatt) {
        // Uses the UUIDs as they stand now, so setCustomUUIDs has to be called before discovery
        // finishes to take effect.
        if (gatt == null) return;
        
        // 获取设备服务
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            Log.e(TAG, "找不到目标服务: " + SERVICE_UUID);
            return;
        }
        
        // 获取特征值
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        if (characteristic == null) {
            Log.e(TAG, "找不到目标特征值: " + CHARACTERISTIC_UUID);
            return;
        }
        
        // 设置特征通知
        boolean success = setCharacteristicNotification(gatt, characteristic, true);
        
        // The callback gets false if setCharacteristicNotification fails; a missing service or
        // characteristic only writes a log line.
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onCharacteristicNotificationSet(success);
        }
    }
    
    /**
     * 设置特征值通知
     * @param gatt GATT客户端
     * @param characteristic 特征值
     * @param enabled 是否启用
     * @return 是否设置成功
     */
    public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        
        // 设置本地通知
        if (!gatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        
        // 获取描述符并设置
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Returns false when the characteristic has no client configuration descriptor, although
        // local notification has already been turned on.
        if (descriptor == null) {
            return false;
        }
        
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : 
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // True means only that the descriptor write was queued; the device's answer is not watched
        // here.
        return gatt.writeDescriptor(descriptor);
    }
    
    /**
     * Returns null before connect or after disconnect, because no client is held then.
     */
    public List<BluetoothGattService> getServices() {
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getServices();
    }
    
    /**
     * Returns null when there is no client, or when the given service was not found in discovery.
     */
    public BluetoothGattService getService(UUID serviceUuid) {
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getService(serviceUuid);
    }
    
    /**
     * Returns null if either the service or the characteristic is missing.
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = getService(serviceUuid);
        if (service == null) return null;
        
        return service.getCharacteristic(characteristicUuid);
    }
    
    /**
     * 设置自定义UUID
     * @param serviceUuid 服务UUID
     * @param characteristicUuid 特征值UUID
     * @param characteristicWriteUuid 写入特征值UUID
     */
    public void setCustomUUIDs(UUID serviceUuid, UUID characteristicUuid, UUID characteristicWriteUuid) {
        // Replaces the UUIDs used by reads, writes and notification setup; it has no effect on a
        // subscription that is already active.
        SERVICE_UUID = serviceUuid;
        CHARACTERISTIC_UUID = characteristicUuid;
        CHARACTERISTIC_WRITE_UUID = characteristicWriteUuid;
    }
}
