/*
 * Runs a device-center screen that scans for Bluetooth LE devices, connects to them through the
 * shared BLEManager singleton, and keeps a persisted list of added devices in step with live
 * connection state. Each scan path, the automatic reconnect in onResume, the scan dialog and its
 * refresh button, turns BluetoothDevice results into Device models and feeds them to
 * connectToDevice. GATT callbacks then update three shared structures that are only changed on the
 * UI thread: connectedDevicesMap, savedDevicesList and scannedDevices. Each change ends in
 * updateDeviceListUI, which refreshes the list, the empty-state card and the status text. onCreate
 * must run before onActivityCreated attaches the presenter, and onDestroy resets and saves every
 * device as disconnected.
 */
package com.company.healthapp.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.basecore.utils.ToastUtils;
import com.company.healthapp.R;
import com.company.healthapp.bluetooth.BLEManager;
import com.company.healthapp.mvp.contract.DeviceCenterContract;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.DeviceCenterModel;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.mvp.presenter.DeviceCenterPresenter;
import com.company.healthapp.mvp.ui.adapter.BluetoothDeviceAdapter;
import com.company.healthapp.mvp.ui.adapter.ConnectedDeviceAdapter;
import com.company.healthapp.utils.DeviceStorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康设备中心Fragment
 * 实现设备扫描、连接、列表显示、设备信息切换功能及主页面UI交互
 */
public class DeviceCenterFragment extends Fragment implements DeviceCenterContract.View {

    // -------------------------- 常量定义 --------------------------
    private static final String TAG = "DeviceCenterFragment";

    // -------------------------- 私有变量 --------------------------
    private DeviceCenterContract.Presenter mPresenter;
    /**
     * View references stay null until initViews runs from onViewCreated; tvDeviceInfo also serves
     * as the connection-progress marker that the timeout checks in connectToDevice read back.
     */
    private Button btnAddDevice;
    private ImageView ivMenu;
    private ImageView ivSettings;
    private CardView cardDefaultDevice;
    private RecyclerView rvConnectedDevices;
    private ImageView ivAddDevice;
    private TextView tvDeviceInfo;

    // 设备扫描和连接相关
    private BLEManager bleManager;

    // 设备列表相关变量
    private List<Device> scannedDevices = new ArrayList<>();
    /**
     * Holds the devices that are connected right now, keyed by deviceId. For scanned devices
     * deviceId is the Bluetooth address, so GATT callbacks can look entries up with
     * gatt.getDevice().getAddress().
     */
    private Map<String, Device> connectedDevicesMap = new HashMap<>();
    /**
     * This is the list the adapter and menus show. loadSavedDevices replaces the reference with a
     * fresh list from storage, so code must not keep the old list instance across an onResume.
     */
    private List<Device> savedDevicesList = new ArrayList<>();
    /**
     * The adapter is built once over the savedDevicesList instance of that moment; later content
     * reaches it only through updateDeviceListUI, which passes it a copy.
     */
    private ConnectedDeviceAdapter deviceAdapter;
    private DeviceStorageUtil deviceStorageUtil;
    /**
     * This field is assigned on a successful connect, on opening the chart screen and on picking a
     * device in the menu, and is set back to null in onDestroy.
     */
    private Device mCurrentConnectedDevice; // 当前正在与之交互的设备

    // 蓝牙请求码
    private static final int REQUEST_PERMISSION_BLUE_TOOTH = 100; // 蓝牙权限请求码
    /**
     * onActivityResult tells the enable-Bluetooth system screen (1) apart from the permission
     * request (100), whose answer comes back through onRequestPermissionsResult instead.
     */
    private static final int PERMISSIONS_BLUE_TOOTH_ENABLE = 1;// 蓝牙未开启请求码

    // -------------------------- 生命周期方法 --------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化BLEManager
        if (getContext() != null) {
            // getInstance hands back the process-wide BLEManager, so auto-reconnect turned on here
            // applies to every user of that manager, not only this screen.
            bleManager = BLEManager.getInstance(getContext());
            bleManager.setAutoReconnectEnabled(true); // 启用自动重连
            deviceStorageUtil = new DeviceStorageUtil(getContext());
            // 初始化presenter
            DeviceCenterModel model = new DeviceCenterModel();
            // When getContext() is null, none of bleManager, deviceStorageUtil or mPresenter is
            // set, and later methods that use them run with those fields null.
            mPresenter = new DeviceCenterPresenter(model);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter built in onCreate is attached here, so onCreate must already have run;
        // detachView in onDestroy is the matching call.
        mPresenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the enable-Bluetooth screen lands here, including one started by the
        // automatic reconnect in onResume. RESULT_OK always opens the manual scan dialog rather
        // than resuming the automatic search.
        if (requestCode == PERMISSIONS_BLUE_TOOTH_ENABLE) {
            // 用户从系统设置页面返回
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getContext(), getString(R.string.bluetooth_enabled), Toast.LENGTH_SHORT).show();
                // 蓝牙已开启，可以弹出扫描对话框
                showBluetoothScanDialog();
            } else {
                Toast.makeText(getContext(), getString(R.string.bluetooth_enable_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加载并显示已保存的设备列表
        loadSavedDevices();

        // 自动扫描并连接上次连接的设备
        autoScanAndConnectLastDevice();
    }

    /**
     * 自动扫描并连接上次连接的设备
     */
    private void autoScanAndConnectLastDevice() {
        // 从本地存储获取上次连接的设备
        Device lastConnectedDevice = deviceStorageUtil.getLastConnectedDevice();

        // With nothing stored there is nothing to search for, so no scan starts and no permission
        // or Bluetooth prompt appears on resume.
        if (lastConnectedDevice == null) {
            Log.d(TAG, getString(R.string.no_last_device));
            return;
        }

        Log.d(TAG, "开始自动扫描上次连接的设备: " + lastConnectedDevice.getDeviceName() + " (" + lastConnectedDevice.getDeviceId() + ")");

        // 检查蓝牙状态
        if (!bleManager.isBleSupported()) {
            Log.d(TAG, "设备不支持蓝牙BLE");
            return;
        }

        // This check comes before the permission check, so a user with Bluetooth off sees the
        // enable prompt first; on return, onActivityResult takes over.
        if (!bleManager.isBluetoothEnabled()) {
            // 蓝牙未开启，跳转到系统设置开启蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, PERMISSIONS_BLUE_TOOTH_ENABLE);
            return;
        }

        // 检查权限
        if (getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only API 31 and above have the runtime BLUETOOTH_SCAN permission, so older versions
            // go straight on to scanning; a missing permission ends this attempt and the result
            // callback opens the scan dialog.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != 
                PackageManager.PERMISSION_GRANTED) {
                // 请求蓝牙权限
                requestBluetoothPermissions();
                return;
            }
        }

        // 清空扫描到的设备列表
        scannedDevices.clear();

        // 开始扫描设备
        bleManager.startScan(new BLEManager.OnBleScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // Scan callbacks can arrive after the fragment has been detached; isAdded drops
                // them then, and runOnUiThread moves each result onto the UI thread, where all
                // list and view state is changed.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // 转换为项目中的Device模型
                        Device foundDevice = new Device();
                        // The address is used as both deviceId and MAC, which is what lets the
                        // comparison below and the lookup in connectToDevice match this device by
                        // address.
                        foundDevice.setDeviceId(device.getAddress());
                        foundDevice.setDeviceName(device.getName() != null ? device.getName() : getString(R.string.unknown_device));
                        foundDevice.setMacAddress(device.getAddress());
                        foundDevice.setDeviceType(getString(R.string.default_device_type));
                        foundDevice.setFirmwareVersion(getString(R.string.unknown_firmware));
                        foundDevice.setConnected(false);

                        // 检查是否是上次连接的设备
                        if (foundDevice.getDeviceId().equals(lastConnectedDevice.getDeviceId())) {
                            // The first result whose address equals the stored deviceId stops the
                            // scan, so later callbacks for the same device don't start a second
                            // connection. A scan that never sees it ends in onScanCompleted with
                            // only a log line.
                            Log.d(TAG, "发现上次连接的设备: " + foundDevice.getDeviceName() + " (" + foundDevice.getDeviceId() + ")");
                            // 停止扫描
                            bleManager.stopScan();
                            // 连接设备
                            connectToDevice(foundDevice);
                        }
                    });
                }
            }

            @Override
            public void onScanCompleted(List<BluetoothDevice> devices) {
                // The automatic scan writes to no view on completion or failure; these callbacks
                // only log, so the user sees nothing unless a connection actually starts.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        Log.d(TAG, "自动扫描完成，未找到上次连接的设备");
                    });
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        String errorMessage = getString(R.string.auto_scan_fail);
                        // Each known BLEManager error code adds its own reason to the log message;
                        // any other code adds the generic unknown-error text.
                        switch (errorCode) {
                            case BLEManager.ErrorCode.BLE_NOT_SUPPORTED:
                                errorMessage += ": 设备不支持蓝牙BLE";
                                break;
                            case BLEManager.ErrorCode.BLUETOOTH_OFF:
                                errorMessage += ": 蓝牙未开启";
                                break;
                            case BLEManager.ErrorCode.PERMISSION_DENIED:
                                errorMessage += ": 权限不足";
                                break;
                            case BLEManager.ErrorCode.API_LEVEL_TOO_LOW:
                                errorMessage += ": 系统版本过低";
                                break;
                            default:
                                errorMessage += ": 未知错误";
                                break;
                        }
                        Log.d(TAG, errorMessage);
                    });
                }
            }
        });
    }

    /**
     * 请求蓝牙权限
     */
    private void requestBluetoothPermissions() {
        // The only callers reach this after the API 31 check in the scan paths, so in practice the
        // M check never blocks; both scan and connect permissions are requested together under one
        // request code.
        if (getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            }, REQUEST_PERMISSION_BLUE_TOOTH);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_BLUE_TOOTH) {
            // granted starts true and turns false at the first denied entry. For example, results
            // {GRANTED, DENIED} give false, while an empty results array keeps it true.
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            // On success the manual scan dialog opens, whether the request started from the dialog
            // button or from the automatic scan in onResume.
            if (granted) {
                Toast.makeText(getContext(), getString(R.string.bluetooth_permission_granted), Toast.LENGTH_SHORT).show();
                // 权限已授予，可以弹出扫描对话框
                showBluetoothScanDialog();
            } else {
                Toast.makeText(getContext(), getString(R.string.bluetooth_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // -------------------------- 私有方法：初始化视图和控件--------------------------

    /**
     * 初始化视图控件
     */
    private void initViews(@NonNull View view) {
        // 初始化控件
        btnAddDevice = view.findViewById(R.id.btn_add_device);
        ivMenu = view.findViewById(R.id.iv_menu);
        ivSettings = view.findViewById(R.id.iv_settings);
        ivAddDevice = view.findViewById(R.id.iv_add_device);
        tvDeviceInfo = view.findViewById(R.id.tv_device_info);
        rvConnectedDevices = view.findViewById(R.id.rv_connected_devices); // 已连接设备容器
        cardDefaultDevice = view.findViewById(R.id.card_default_device); // 默认卡片

        // 设置按钮点击事件
        btnAddDevice.setOnClickListener(v -> showBluetoothScanDialog());
        // The menu button lists every saved device with its status, not only those connected; see
        // showConnectedDevicesMenu.
        ivMenu.setOnClickListener(v -> showConnectedDevicesMenu());

        // 初始化RecyclerView
        initRecyclerView();

        // The settings icon only shows a toast and opens no screen.
        ivSettings.setOnClickListener(v -> {
            Toast.makeText(getContext(), getString(R.string.settings_clicked), Toast.LENGTH_SHORT).show();
        });
    }
    // -------------------------- 实现View接口方法 --------------------------

    /**
     * 显示已连接设备列表
     * @param devices 已连接设备列表
     */
    @Override
    public void showConnectedDevices(List<Device> devices) {
        // Logs the incoming count as a bare number, with 0 for a null list, at error level under
        // the class tag.
        Log.e("DeviceCenterFragment", (devices != null ? devices.size() : 0) + "");
        if (devices != null) {
            // The presenter's list replaces the whole map, so a device missing from it is dropped
            // from the map, though its saved entry keeps whatever connected flag it had, because
            // the loop below only ever sets flags to true.
            connectedDevicesMap.clear();
            for (Device device : devices) {
                if (device != null && device.getDeviceId() != null) {
                    connectedDevicesMap.put(device.getDeviceId(), device);

                    // 更新savedDevicesList中的连接状态
                    for (Device savedDevice : savedDevicesList) {
                        // Saved entries are matched by deviceId; the first match is marked
                        // connected and the search stops there, so a duplicate id later in the
                        // list keeps its old flag.
                        if (savedDevice.getDeviceId().equals(device.getDeviceId())) {
                            savedDevice.setConnected(true);
                            break;
                        }
                    }
                }
            }
            // 更新UI显示
            updateDeviceListUI();
        }
    }

    /**
     * 显示连接成功状态
     */
    @Override
    public void showConnectionSuccess() {
        Log.d(TAG, getString(R.string.device_connect_success));
    }

    /**
     * 显示连接失败状态
     * @param error 错误信息
     */
    @Override
    public void showConnectionFailed(String error) {
        // The message replaces tvDeviceInfo's text, which removes the "正在连接到" marker and so stops
        // both pending timeout checks in connectToDevice from firing.
        String message = "连接失败: " + error;
        Log.e(TAG, getString(R.string.device_connect_fail) + message);
        // 更新UI状态
        if (tvDeviceInfo != null) {
            // The status text is painted in the error color; the next
            // updateConnectionStatusDisplay call repaints it from the live connection counts.
            tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorError));
            tvDeviceInfo.setText(message);
        }
        hideLoading();
    }

    // -------------------------- 显示蓝牙扫描对话框（对接BLEManager扫描）--------------------------
    /**
     * 显示蓝牙扫描对话框
     */
    private void showBluetoothScanDialog() {
        // Normally onCreate has already set bleManager; this fetches the singleton again only if
        // it is missing, and gives up with a log when there is no context to fetch it with.
        if (bleManager == null) {
                    if (getContext() == null) {
            Log.e(TAG, getString(R.string.init_ble_manager_fail));
            return;
        }
            bleManager = BLEManager.getInstance(getContext());
        }

        // 检查蓝牙状态
        if (!bleManager.isBleSupported()) {
            Log.e(TAG, "设备不支持蓝牙BLE");
            return;
        }

        // The checks mirror the automatic scan: unsupported hardware quits silently, Bluetooth off
        // opens the system enable screen, and a missing scan permission on API 31+ starts the
        // permission request, whose result opens this dialog again.
        if (!bleManager.isBluetoothEnabled()) {
            // 蓝牙未开启，跳转到系统设置开启蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, PERMISSIONS_BLUE_TOOTH_ENABLE);
            return;
        }

        // 检查权限
        if (getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != 
                PackageManager.PERMISSION_GRANTED) {
                // 请求蓝牙权限
                requestBluetoothPermissions();
                return;
            }
        }

        // 创建Dialog，使用圆角样式
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RoundedDialog);
        // Passing null as the parent inflates the layout without root layout params; the window
        // attributes below then set the size to wrap content and center it.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bluetooth_scan, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // 设置对话框窗口大小和位置
        Window window = dialog.getWindow();
        if (window != null) {
            // Window sizing is applied before show(); when getWindow() returns null, the dialog
            // keeps its default size.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        // 初始化DialogView
        RecyclerView rvDevices = dialogView.findViewById(R.id.rv_devices);
        // These views belong to this dialog only; the scan listeners below hold on to them through
        // the lambdas while the dialog lives.
        TextView tvScanStatus = dialogView.findViewById(R.id.tv_scan_status);
        Button btnRefresh = dialogView.findViewById(R.id.btn_refresh);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // 配置设备列表
        rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each opening of the dialog inflates a new RecyclerView, so this divider is added only
        // once per list.
        rvDevices.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // 清空当前扫描到的设备列表
        scannedDevices.clear();

        // 创建适配器
        BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(scannedDevices, device -> {
            // 检查设备是否已经添加到健康中心
            boolean alreadyAdded = false;
            // A device counts as already added when its deviceId matches any saved entry; such
            // taps only show a toast and leave the dialog open and the scan running.
            for (Device savedDevice : savedDevicesList) {
                if (savedDevice.getDeviceId().equals(device.getDeviceId())) {
                    alreadyAdded = true;
                    break;
                }
            }
            
            if (alreadyAdded) {
                // 设备已添加，显示提示消息
                ToastUtils.showShort(getContext(), getString(R.string.device_already_added));
            } else {
                // 设备未添加，执行连接操作
                dialog.dismiss();
                // dismiss() comes first, and its listener stops the scan before the connection
                // attempt begins; connectToDevice then looks the device up in BLEManager's device
                // list.
                connectToDevice(device);
            }
        });
        rvDevices.setAdapter(adapter);

        // 配置刷新按钮
        btnRefresh.setOnClickListener(v -> {
            // Refresh clears the shared scannedDevices list and tells the adapter before starting
            // a new scan, so the list starts empty instead of mixing in results from the earlier
            // scan.
            tvScanStatus.setText(getString(R.string.scanning_devices_again));
            scannedDevices.clear();
            adapter.notifyDataSetChanged();
            // 重新开始扫描
            startBleScan(adapter, tvScanStatus);
        });

        // 配置取消按钮
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // 设置对话框关闭监听，停止扫描
        dialog.setOnDismissListener(dialogInterface -> {
            // Every way the dialog closes, cancel, tapping a device or the system, passes through
            // this listener, so the scan never outlives the dialog.
            bleManager.stopScan();
        });

        // The status text is set before startScan, so a scan that fails at once overwrites it with
        // the error text instead of the reverse.
        tvScanStatus.setText(getString(R.string.scanning_devices));

        // 开始扫描设备
        bleManager.startScan(new BLEManager.OnBleScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // 转换为项目中的Device模型
                        Device foundDevice = new Device();
                        foundDevice.setDeviceId(device.getAddress());
                        foundDevice.setDeviceName(device.getName() != null ? device.getName() : getString(R.string.unknown_device));
                        foundDevice.setMacAddress(device.getAddress());
                        foundDevice.setDeviceType(getString(R.string.default_device_type));
                        foundDevice.setFirmwareVersion(getString(R.string.unknown_firmware));
                        foundDevice.setConnected(false);

                        // 检查设备是否已存在列表中
                        boolean exists = false;
                        // Duplicates are filtered by deviceId only on API 24+, where stream()
                        // exists; below that, exists stays false and a device reported twice
                        // appears twice.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            exists = scannedDevices.stream()
                                    .anyMatch(d -> d.getDeviceId().equals(foundDevice.getDeviceId()));
                        }

                        // The adapter was built over this same scannedDevices instance, so adding
                        // here and calling notifyDataSetChanged is enough to show the new row.
                        if (!exists) {
                            scannedDevices.add(foundDevice);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onScanCompleted(List<BluetoothDevice> devices) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // The completion text formats the number of distinct devices kept in
                        // scannedDevices, not the size of the list BLEManager passes in.
                        tvScanStatus.setText(String.format(getString(R.string.scan_complete), scannedDevices.size()));
                    });
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // A failure writes the reason both into the dialog status line and into a
                        // toast; for example BLUETOOTH_OFF yields the scan-fail text, ": ", then
                        // the bluetooth-off reason.
                        String errorMessage = getString(R.string.scan_fail);
                        switch (errorCode) {
                            case BLEManager.ErrorCode.BLE_NOT_SUPPORTED:
                                errorMessage += ": " + getString(R.string.ble_not_supported_reason);
                                break;
                            case BLEManager.ErrorCode.BLUETOOTH_OFF:
                                errorMessage += ": " + getString(R.string.bluetooth_off_reason);
                                break;
                            case BLEManager.ErrorCode.PERMISSION_DENIED:
                                errorMessage += ": " + getString(R.string.permission_denied_reason);
                                break;
                            case BLEManager.ErrorCode.API_LEVEL_TOO_LOW:
                                errorMessage += ": " + getString(R.string.api_level_low_reason);
                                break;
                            default:
                                errorMessage += ": " + getString(R.string.unknown_error_reason);
                                break;
                        }
                        tvScanStatus.setText(errorMessage);
                        Toast.makeText(getContext(), String.format(getString(R.string.scan_fail_check_bluetooth), errorMessage), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });

        // 显示对话框
        dialog.show();
    }
    /**
     * 开始BLE扫描 - 用于重新扫描
     */
    private void startBleScan(final BluetoothDeviceAdapter adapter, final TextView tvScanStatus) {
        // The refresh scan uses the same adapter and status view as the dialog's first scan, so
        // its results land in the same visible list.
        tvScanStatus.setText("正在搜索设备...");

        bleManager.startScan(new BLEManager.OnBleScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // 转换为项目中的Device模型
                        Device foundDevice = new Device();
                        foundDevice.setDeviceId(device.getAddress());
                        // This path fills unknown names and the device type from different sources
                        // than the dialog's first scan, so the same device can show different
                        // labels depending on which scan found it.
                        foundDevice.setDeviceName(device.getName() != null ? device.getName() : getString(R.string.device_unknown));
                        foundDevice.setMacAddress(device.getAddress());
                        foundDevice.setDeviceType("BLE设备");
                        foundDevice.setFirmwareVersion(getString(R.string.unknown_firmware));
                        foundDevice.setConnected(false);

                        // 检查设备是否已存在列表中
                        boolean exists = false;
                        // The same API 24 dedup rule applies here: below API 24 nothing is
                        // filtered.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            exists = scannedDevices.stream()
                                    .anyMatch(d -> d.getDeviceId().equals(foundDevice.getDeviceId()));
                        }

                        if (!exists) {
                            scannedDevices.add(foundDevice);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onScanCompleted(List<BluetoothDevice> devices) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // For example, three distinct addresses found during the refresh scan give
                        // the text "已找到 3 个设备".
                        tvScanStatus.setText("已找到 " + scannedDevices.size() + " 个设备");
                    });
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // The error text is built from fixed strings here rather than the reason
                        // resources the first scan uses, and the toast appends the advice to check
                        // Bluetooth settings.
                        String errorMessage = getString(R.string.scan_fail);
                        switch (errorCode) {
                            case BLEManager.ErrorCode.BLE_NOT_SUPPORTED:
                                errorMessage += ": 设备不支持BLE";
                                break;
                            case BLEManager.ErrorCode.BLUETOOTH_OFF:
                                errorMessage += ": 蓝牙未开启";
                                break;
                            case BLEManager.ErrorCode.PERMISSION_DENIED:
                                errorMessage += ": 权限不足";
                                break;
                            case BLEManager.ErrorCode.API_LEVEL_TOO_LOW:
                                errorMessage += ": 系统版本过低";
                                break;
                            default:
                                errorMessage += ": 未知错误";
                                break;
                        }
                        tvScanStatus.setText(errorMessage);
                        Toast.makeText(getContext(), errorMessage + "，请检查蓝牙设置", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }
    // -------------------------- 连接到指定设备并更新UI状态 --------------------------

    /**
     * 通过BLEManager连接到指定设备
     * @param device 要连接的设备
     */
    private void connectToDevice(Device device) {
        if (device != null) {
            // The "正在连接到" prefix is the marker both delayed checks at the end of this method look
            // for; any later write to tvDeviceInfo removes it and stops them.
            tvDeviceInfo.setText("正在连接到: " + device.getDeviceName() + "...");
            tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorPrimary));

            // 确保设备MAC地址不为空
            if (device.getMacAddress() == null || device.getMacAddress().isEmpty()) {
                // When MAC is missing, the deviceId is copied into it, so later code that prefers
                // the MAC, such as the chart launch and deleteDevice, still has an address.
                device.setMacAddress(device.getDeviceId()); // 假设deviceId就是MAC地址
            }

            showLoading();

            // 通过BLEManager连接设备
            BluetoothDevice bluetoothDevice = null;
            // Connecting needs a BluetoothDevice that BLEManager already holds in its device list;
            // a Device whose id matches none of those addresses ends in the not-found message
            // below and makes no connection attempt.
            List<BluetoothDevice> devices = bleManager.getDeviceList();
            for (BluetoothDevice d : devices) {
                if (d.getAddress().equals(device.getDeviceId())) {
                    bluetoothDevice = d;
                    break;
                }
            }

            // The callbacks below capture this particular Device object, so a successful connect
            // updates it and then copies its name and MAC onto the matching saved entry, if there
            // is one.
            if (bluetoothDevice != null) {
                bleManager.connect(bluetoothDevice, new BLEManager.OnBleConnectionListener() {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                        // State changes are dropped once the fragment is detached; the remaining
                        // work runs on the UI thread, where the maps and lists are changed.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            Log.d("HealthCenterFragment", "连接状态变化: status=" + status + ", newState=" + newState + ", deviceAddress=" + (gatt != null ? gatt.getDevice().getAddress() : "unknown"));
                            
                            // BLEManager's reconnect-failure status is checked before any GATT
                            // status, so it never reaches the generic error branch; it only marks
                            // the mapped device disconnected, and does nothing for an address
                            // missing from connectedDevicesMap.
                            if (status == BLEManager.ErrorCode.RECONNECTION_FAILED) {
                                // 设备重连失败处理
                                if (gatt != null && gatt.getDevice() != null) {
                                    String deviceAddress = gatt.getDevice().getAddress();
                                    Device targetDevice = connectedDevicesMap.get(deviceAddress);
                                    if (targetDevice != null) {
                                        targetDevice.setConnected(false);
                                        showConnectionFailed("设备重连失败，请手动重新连接");
                                        showDeviceConnectionStatus(false, targetDevice.getDeviceName());
                                    }
                                }
                            } else if (status != BluetoothGatt.GATT_SUCCESS && (newState != BluetoothGatt.STATE_DISCONNECTED
                                    || gatt == null || gatt.getDevice() == null
                                    || !connectedDevicesMap.containsKey(gatt.getDevice().getAddress()))) {
                                // Any other non-success status shows the error and stops here,
                                // unless it reports the drop of a device in connectedDevicesMap,
                                // which is handled as a disconnect below.
                                String errorMsg = "连接错误: " + getConnectionErrorString(status);
                                // Because of the return, an error in this branch leaves
                                // connectedDevicesMap and savedDevicesList untouched; only the
                                // status text and loading state change.
                                showConnectionFailed(errorMsg);
                                return;
                            } else {
                                // 连接成功
                                if (newState == BluetoothGatt.STATE_CONNECTED) {
                                    // The connect time recorded here is stored along with the
                                    // device when it is first added to the saved list, which
                                    // happens a few lines below.
                                    device.setConnected(true);
                                    device.setLastConnectTime(System.currentTimeMillis());
                                    mCurrentConnectedDevice = device; // 设置当前设备为已连接

                                    // The map key is deviceId, which the lookup at the top of this
                                    // method proved equal to the Bluetooth address that later
                                    // disconnect callbacks use as the key.
                                    connectedDevicesMap.put(device.getDeviceId(), device); // 添加到已连接设备Map

                                    // 更新savedDevicesList中的设备状态，确保UI能正确显示
                                    boolean existsInSavedList = false;
                                    // Only the first saved entry with the same id is updated; name
                                    // and MAC are copied over, but storage is written only when
                                    // the device is new.
                                    for (Device savedDevice : savedDevicesList) {
                                        if (savedDevice.getDeviceId().equals(device.getDeviceId())) {
                                            savedDevice.setConnected(true);
                                            savedDevice.setDeviceName(device.getDeviceName()); // 更新设备名称
                                            savedDevice.setMacAddress(device.getMacAddress()); // 更新MAC地址
                                            existsInSavedList = true;
                                            break;
                                        }
                                    }

                                    // 如果设备不在保存列表中，则添加到列表中
                                    if (!existsInSavedList) {
                                        // Adding the connected object itself makes the saved entry
                                        // and the map entry the same instance for newly added
                                        // devices, so later flag changes on one also show on the
                                        // other.
                                        savedDevicesList.add(device);
                                        if (deviceStorageUtil != null) {
                                            deviceStorageUtil.saveDevices(savedDevicesList);
                                        }
                                    }

                                    // 更新UI状态
                                    updateDeviceListUI();

                                    // 显示成功状态和设备连接图标变化
                                    showConnectionSuccess();
                                    showDeviceConnectionStatus(true, device.getDeviceName());
                                } else if (newState == BluetoothGatt.STATE_CONNECTING) {
                                    // 显示连接中状态
                                    device.setConnecting(true);
                                    // A CONNECTING state only marks the captured device as
                                    // connecting and shows a toast; that flag is what makes the
                                    // options dialog offer cancel-reconnect.
                                    showConnectionStatus("正在重连设备: " + device.getDeviceName());
                                    updateDeviceListUI(); // 更新UI显示连接中状态
                                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                                    // 设备意外断开处理
                                    if (gatt != null && gatt.getDevice() != null) {
                                        // Only an address that is in connectedDevicesMap is
                                        // handled, so a disconnect for a device that never reached
                                        // CONNECTED changes nothing here.
                                        String deviceAddress = gatt.getDevice().getAddress();
                                        Device targetDevice = connectedDevicesMap.get(deviceAddress);
                                        if (targetDevice != null) {
                                            targetDevice.setConnected(false);
                                            targetDevice.setConnecting(false);
                                            
                                            // 从已连接设备Map中移除
                                            connectedDevicesMap.remove(deviceAddress);
                                            
                                            // 更新savedDevicesList中的设备状态
                                            for (Device savedDevice : savedDevicesList) {
                                                if (savedDevice.getDeviceId().equals(deviceAddress)) {
                                                    savedDevice.setConnected(false);
                                                    savedDevice.setConnecting(false);
                                                    break;
                                                }
                                            }
                                            
                                            // 更新UI显示
                                            updateDeviceListUI();
                                            // showConnectionFailed paints the status text in the
                                            // error color, then showDeviceConnectionStatus
                                            // rewrites it from the now smaller connection count.
                                            showConnectionFailed("设备断开连接，正在尝试重连...");
                                            showDeviceConnectionStatus(false, targetDevice.getDeviceName());
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                        // No isAdded check comes before requireActivity() in this and the
                        // characteristic callbacks below; they only log the status.
                        requireActivity().runOnUiThread(() -> {
                            // 服务发现完成
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                Log.d("HealthCenterFragment", getString(R.string.descriptor_write_success));
                            } else {
                                Log.d("HealthCenterFragment", String.format(getString(R.string.descriptor_write_fail), status));
                            }
                        });
                    }
                }, new BLEManager.OnBleCharacteristicListener() {
                    @Override
                    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        // Read, write and descriptor results are logged only; no UI or model state
                        // changes.
                        requireActivity().runOnUiThread(() -> {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                Log.d("HealthCenterFragment", getString(R.string.characteristic_read_success));
                            } else {
                                Log.d("HealthCenterFragment", getString(R.string.characteristic_read_fail) + status);
                            }
                        });
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        requireActivity().runOnUiThread(() -> {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                Log.d("HealthCenterFragment", getString(R.string.characteristic_write_success));
                            } else {
                                Log.d("HealthCenterFragment", getString(R.string.characteristic_write_fail) + status);
                            }
                        });
                    }

                    @Override
                    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                        // 接收设备数据
                        byte[] data = characteristic.getValue();
                        // This runs on the callback thread, with no hop to the UI thread, and
                        // hands the raw bytes straight to BLEManager for parsing; a null value is
                        // skipped.
                        if (data != null) {
                            // 调用BLEManager的parseReceivedData方法解析数据
                            bleManager.parseReceivedData(data);
                        }
                    }

                    @Override
                    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                        requireActivity().runOnUiThread(() -> {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                Log.d("HealthCenterFragment", getString(R.string.descriptor_write_success));
                            } else {
                                Log.d("HealthCenterFragment", String.format(getString(R.string.descriptor_write_fail), status));
                            }
                        });
                    }
                });
            } else {
                // 设备未在扫描结果中找到
                showConnectionFailed(getString(R.string.device_not_found_rescan));
            }

            // 连接超时检查
            new Handler().postDelayed(() -> {
                // 检查是否仍在连接中（通过检查当前文本状态）
                if (isAdded() && tvDeviceInfo != null && tvDeviceInfo.getText().toString().contains("正在连接到")) {
                    // 连接时间较长，显示等待提示
                    Toast.makeText(getContext(), getString(R.string.connecting_wait), Toast.LENGTH_SHORT).show();

                    // 如果再过5秒仍未连接，则显示超时错误
                    new Handler().postDelayed(() -> {
                        // Together the two delays give a timeline: after 3 s with the marker still
                        // present the user gets a wait toast, and after 5 s more, 8 s in total,
                        // the timeout error replaces the text. The no-argument Handler uses the
                        // calling thread's looper, which is the UI thread here.
                        if (isAdded() && tvDeviceInfo != null && tvDeviceInfo.getText().toString().contains("正在连接到")) {
                            showConnectionFailed(getString(R.string.connection_timeout));
                        }
                    }, 5000);
                }
            }, 3000);
        }
    }
    /**
     * 根据错误码获取连接错误的字符串描述
     * @param status 错误码
     * @return 错误描述字符串
     */
    private String getConnectionErrorString(int status) {
        // Six GATT permission and attribute codes map to specific messages;
        // GATT_INSUFFICIENT_ENCRYPTION, for example, returns the insufficient-encryption string.
        switch (status) {
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                return getString(R.string.connection_error_read_not_allowed);
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                return getString(R.string.connection_error_write_not_allowed);
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                return getString(R.string.connection_error_insufficient_authentication);
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                return getString(R.string.connection_error_insufficient_encryption);
            case BluetoothGatt.GATT_INVALID_OFFSET:
                return getString(R.string.connection_error_invalid_offset);
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                return getString(R.string.connection_error_invalid_length);
            default:
                // Any other status, such as BluetoothGatt.GATT_FAILURE, has its numeric value
                // formatted into the generic connection-error template.
                return String.format(getString(R.string.connection_error_generic), status);
        }
    }
    /**
     * 显示设备连接状态变化，包括设备连接图标变化
     * @param connected 是否连接
     * @param deviceName 设备名称
     */
    @Override
    public void showDeviceConnectionStatus(boolean connected, String deviceName) {
        // The deviceName argument is not used: the text always comes from the current map and list
        // sizes, so the call must come after the maps are updated.
        if (tvDeviceInfo != null) {
            // 更新连接状态文本显示
            updateConnectionStatusDisplay();

            // 如果连接成功，添加视觉反馈
            if (connected) {
                if (ivAddDevice != null) {
                    // On connect the add-device icon drops to half opacity and fades back to full
                    // over 300 ms as a short visual cue; a disconnect skips the animation.
                    ivAddDevice.setAlpha(0.5f);
                    ivAddDevice.animate().alpha(1.0f).setDuration(300).start();
                }
            }

            hideLoading();
        }
    }
    /**
     * 显示连接状态提示
     * @param message 提示消息
     */
    private void showConnectionStatus(String message) {
        // 使用Toast显示连接状态信息
        if (getContext() != null) {
            // Toasts are shown only while a context exists, so a call after the fragment is
            // detached does nothing.
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载并显示已保存的设备列表
     */
    private void loadSavedDevices() {
        // 从本地存储加载已保存的设备列表
        if (deviceStorageUtil != null) {
            // The storage result replaces the list reference outright; the adapter keeps the old
            // instance and only sees the new content when updateDeviceListUI passes it a copy.
            savedDevicesList = deviceStorageUtil.loadDevices();
            // 根据已连接设备Map设置连接状态
            for (Device savedDevice : savedDevicesList) {
                // Stored connected flags are replaced with the live state in connectedDevicesMap,
                // which is empty after onDestroy. Later changes come from connect callbacks or
                // showConnectedDevices.
                savedDevice.setConnected(connectedDevicesMap.containsKey(savedDevice.getDeviceId()));
            }
            // 更新列表UI
            updateDeviceListUI();
        }
    }

    /**
     * 更新设备连接状态显示
     */
    private void updateConnectionStatusDisplay() {
        // Three outcomes: no saved and no connected devices, saved devices with none connected, or
        // at least one connected. This method writes to tvDeviceInfo without a null check, so it
        // must run after initViews.
        if (connectedDevicesMap.isEmpty()) {
            // 没有已连接设备时，检查是否有已保存的设备
            if (savedDevicesList.isEmpty()) {
                // 完全没有设备
                tvDeviceInfo.setText(getString(R.string.device_center_no_devices));
                // An empty state uses the primary color, which sets it apart from the
                // saved-but-disconnected warning below.
                tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // 有已保存的设备但都未连接
                tvDeviceInfo.setText(String.format(getString(R.string.device_center_saved_no_connected), savedDevicesList.size()));
                // For example, 3 saved devices and an empty map format 3 into the
                // saved-but-none-connected text, shown in the error color.
                tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorError));
            }
        } else {
            // 至少有一个设备已连接
            tvDeviceInfo.setText(String.format(getString(R.string.device_center_connected), connectedDevicesMap.size()));
            // The count comes from connectedDevicesMap, so 2 live connections show 2 even when
            // more devices are saved.
            tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorSuccess));
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 检查Context和RecyclerView是否可用
        if (getContext() != null && rvConnectedDevices != null && rvConnectedDevices != null) {
            // 创建垂直布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The adapter is only created when both the context and the RecyclerView exist;
            // otherwise deviceAdapter stays null and updateDeviceListUI skips the adapter update.
            rvConnectedDevices.setLayoutManager(layoutManager);

            // 初始化适配器，处理设备点击事件
            deviceAdapter = new ConnectedDeviceAdapter(savedDevicesList, new ConnectedDeviceAdapter.OnDeviceClickListener() {
                @Override
                public void onDeviceClick(Device device) {
                    if (device != null) {
                        // 检查设备名称是否包含"HLK"
                        String deviceName = device.getDeviceName();
                        // Only devices whose name contains "HLK" open the chart screen; connection
                        // state is not checked, so a saved but disconnected device opens it too.
                        if (deviceName != null && deviceName.contains("HLK")) {
                            mCurrentConnectedDevice = device;
                            // 启动ChartActivity，传递设备信息
                            Intent intent = new Intent(getContext(), ChartActivity.class);
                            // The chart receives the MAC when it is non-empty and the deviceId
                            // otherwise, under the extras "name" and "address".
                            String deviceIdForChart = device.getMacAddress() != null && !device.getMacAddress().isEmpty() 
                                ? device.getMacAddress() 
                                : device.getDeviceId();
                            // 添加设备信息到Intent中
                            intent.putExtra("name", device.getDeviceName());
                            intent.putExtra("address", deviceIdForChart);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "该设备不是有效的按摩设备", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onDeviceLongClick(Device device) {
                    // A long press opens the options menu, which offers different choices by
                    // connection state.
                    if (device != null) {
                        // 显示设备操作菜单（连接/重连/断开/删除/取消）
                        showDeviceOptionsDialog(device);
                    }
                }
            });

            rvConnectedDevices.setAdapter(deviceAdapter);
        }
    }

    /**
     * 更新设备列表UI
     */
    private void updateDeviceListUI() {
        // Without an activity, for example after detach, the update is skipped entirely, including
        // the status text.
        if (getActivity() == null) return;

        // Posting to the UI thread lets callers on other threads call this; on the UI thread
        // itself runOnUiThread runs the block at once.
        getActivity().runOnUiThread(() -> {
            // An empty saved list hides the RecyclerView and shows the default card; any saved
            // entry swaps the two.
            if (savedDevicesList.isEmpty()) {
                // 如果没有设备，显示空状态提示
                if (rvConnectedDevices != null) {
                    rvConnectedDevices.setVisibility(View.GONE);
                }
                if (cardDefaultDevice != null) {
                    cardDefaultDevice.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示设备列表
                if (rvConnectedDevices != null) {
                    rvConnectedDevices.setVisibility(View.VISIBLE);
                }
                if (cardDefaultDevice != null) {
                    cardDefaultDevice.setVisibility(View.GONE);
                }

                // 更新适配器数据
                if (deviceAdapter != null) {
                    // The adapter gets a fresh copy of the list, so changes to savedDevicesList
                    // after this point only reach it through the next update.
                    deviceAdapter.updateDeviceList(new ArrayList<>(savedDevicesList));
                }
            }

            // 更新连接状态显示
            updateConnectionStatusDisplay();
        });
    }

    /**
     * 显示设备操作菜单（连接/重连/断开/删除/取消）
     * @param device 目标设备
     */
    private void showDeviceOptionsDialog(Device device) {
        // Needs a context to build the dialog; a null device or a detached fragment shows nothing.
        if (getContext() == null || device == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(device.getDeviceName());

        List<String> options = new ArrayList<>();
        // The options depend on state. Connected gives [disconnect, delete, cancel] and connecting
        // gives [cancel-reconnect, delete, cancel], each 3 items; idle gives [connect, reconnect,
        // delete, cancel], 4 items.
        if (device.isConnected()) {
            options.add(getString(R.string.disconnect));
        } else if (device.isConnecting()) {
            // 连接中状态，提供取消连接选项
            options.add(getString(R.string.cancel_reconnect));
        } else {
            options.add(getString(R.string.connect));
            options.add(getString(R.string.reconnect));
        }
        // 确保删除选项始终可用
        options.add(getString(R.string.device_delete));
        options.add(getString(R.string.cancel));

        // The click handler below maps positions back to actions using the same options list and
        // the device's flags, so they must not change while the dialog is open.
        String[] optionsArray = options.toArray(new String[0]);

        builder.setItems(optionsArray, (dialog, which) -> {
            // Position 0 is always the state-dependent action and the last position is always
            // cancel, which falls through every branch and does nothing.
            if (which == 0) {
                // 第一个选项：连接/断开/取消重连
                if (device.isConnected()) {
                    // 断开连接
                    disconnectDevice(device);
                } else if (device.isConnecting()) {
                    // 取消重连
                    // 禁用设备自动重连功能
                    if (bleManager != null) {
                        // Cancelling only turns off BLEManager's auto-reconnect for this id and
                        // clears the local flag; no disconnect call is made.
                        bleManager.setDeviceAutoReconnect(device.getDeviceId(), false);
                    }
                    device.setConnecting(false);
                    updateDeviceListUI();
                    showConnectionStatus(getString(R.string.reconnect_cancelled));
                } else {
                    // 连接设备
                    connectToDevice(device);
                }
            } else if (which == 1) {
                // 第二个选项：重连（仅当设备未连接且未在连接中时显示）
                if (!device.isConnected() && !device.isConnecting()) {
                    // For connected or connecting devices, position 1 is delete: with 3 options,
                    // options.size() - 2 = 1, so the inner check sends it to deleteDevice.
                    reconnectDevice(device);
                } else {
                    // 如果不是连接/重连选项，则执行删除操作
                    if (which == options.size() - 2) {
                        // 删除操作（在取消之前）
                        deleteDevice(device);
                    }
                }
            } else if (which == options.size() - 2) {
                // 删除操作（在取消之前）
                deleteDevice(device);
            }
            // 最后一个选项是"取消"
        });

        builder.show();
    }

    /**
     * 删除设备，从已保存设备列表和本地存储中移除
     * @param device 要删除的设备
     */
    private void deleteDevice(Device device) {
        if (device == null) return;
        
        // 添加确认对话框，防止误操作
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Deletion always asks first; nothing is removed until the positive button is pressed, and
        // the negative button just closes the dialog.
        builder.setTitle(getString(R.string.device_delete_confirm_title));
        builder.setMessage(String.format(getString(R.string.device_delete_confirm_message), device.getDeviceName() != null ? device.getDeviceName() : getString(R.string.unknown_device)));
        // A connected device is disconnected before removal, which also turns off its
        // auto-reconnect in BLEManager.
        builder.setPositiveButton(getString(R.string.device_delete), (dialog, which) -> {
            // 如果设备已连接，先断开连接
            if (device.isConnected()) {
                disconnectDevice(device);
            }
            
            // 从connectedDevicesMap中移除
            // 使用MAC地址作为key，确保正确移除
            String macAddress = device.getMacAddress() != null ? device.getMacAddress() : device.getDeviceId();
            // The map is cleared under both the MAC and the deviceId, because entries are keyed by
            // deviceId while the MAC may differ for devices loaded from storage.
            if (connectedDevicesMap.containsKey(macAddress)) {
                connectedDevicesMap.remove(macAddress);
            }
            // 也尝试使用设备ID移除
            if (connectedDevicesMap.containsKey(device.getDeviceId())) {
                // When MAC and deviceId are equal, the earlier removal has already cleared this
                // key and this check finds nothing.
                connectedDevicesMap.remove(device.getDeviceId());
            }
            
            // 从savedDevicesList中移除
            for (int i = 0; i < savedDevicesList.size(); i++) {
                Device d = savedDevicesList.get(i);
                // Only the first saved entry matching by id or by MAC is removed, and the loop
                // stops there; a second entry with the same id stays in the list.
                if (d != null && (d.getDeviceId().equals(device.getDeviceId()) || 
                    (d.getMacAddress() != null && d.getMacAddress().equals(device.getMacAddress())))) {
                    savedDevicesList.remove(i);
                    break;
                }
            }
            
            // 从本地存储中删除
            if (deviceStorageUtil != null) {
                // Storage removal goes by deviceId, whichever field matched in the list above.
                deviceStorageUtil.removeDevice(device.getDeviceId());
            }
            
            // 更新UI
            updateDeviceListUI();
            // updateDeviceListUI already refreshes the status text on the UI thread; this call
            // refreshes it at once as well.
            updateConnectionStatusDisplay();
            
            // 显示成功提示
            showConnectionStatus(getString(R.string.device_deleted_success));
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * 断开设备连接
     * @param device 要断开的设备
     */
    private void disconnectDevice(Device device) {
        // A device without an id cannot be addressed in BLEManager or the map, so it is ignored.
        if (device == null || device.getDeviceId() == null) return;

        // 禁用设备自动重连功能，确保不会自动重连
        if (bleManager != null) {
            // Auto-reconnect is turned off before disconnecting, so the disconnect that follows
            // does not start BLEManager's own reconnect attempts.
            bleManager.setDeviceAutoReconnect(device.getDeviceId(), false);
        }

        // 调用BLEManager的disconnect方法断开连接
        if (bleManager != null) {
            // BLEManager is told to disconnect by deviceId, the same key used in the map.
            bleManager.disconnect(device.getDeviceId());
        }

        // 更新设备状态
        device.setConnected(false);
        device.setConnecting(false);
        // The passed object and the saved entry can be separate instances, so both are cleared:
        // this one here and the saved entry in the loop below.
        connectedDevicesMap.remove(device.getDeviceId());

        // 更新savedDevicesList中的设备状态
        for (Device savedDevice : savedDevicesList) {
            // Saved entries are matched by deviceId, and only the first match is cleared.
            if (savedDevice.getDeviceId().equals(device.getDeviceId())) {
                savedDevice.setConnected(false);
                savedDevice.setConnecting(false);
                break;
            }
        }

        // 更新UI
        updateDeviceListUI();
        // A null name is fine here because showDeviceConnectionStatus ignores it and rebuilds the
        // text from the counts.
        showDeviceConnectionStatus(false, device.getDeviceName());
    }

    /**
     * 重连已断开的设备
     * @param device 要重连的设备
     */
    private void reconnectDevice(Device device) {
        // Reconnecting by id needs BLEManager to still hold a GATT for this device; when it has
        // none, a full connect through the device list is used instead.
        if (device == null || device.getDeviceId() == null) return;
        // 断开后连接记录已关闭，BLEManager 无从重连，按“连接”重新建立连接
        if (bleManager != null && bleManager.getBluetoothGatt(device.getDeviceId()) == null) {
            // connectToDevice also starts the connection-timeout checks, which the GATT reconnect
            // path below does not.
            connectToDevice(device);
            return;
        }

        // 更新UI显示正在重连
        tvDeviceInfo.setText(String.format(getString(R.string.reconnecting_device), device.getDeviceName()));
        tvDeviceInfo.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The connecting flag shows in the list and changes the options menu until a state
        // callback or a cancel clears it.
        device.setConnecting(true);
        showLoading();

        // 更新设备列表UI显示连接中状态
        updateDeviceListUI();

        // 调用BLEManager的reconnectDevice方法进行重连，使用已保存的设备信息
        if (bleManager != null) {
            // 重置重连次数后再尝试重连
            bleManager.resetReconnectionAttempts(device.getDeviceId());
            // Attempts are reset first so an exhausted retry counter from an earlier drop does not
            // stop this manual reconnect at once.
            bleManager.reconnectDevice(device.getDeviceId());
        }
    }

    /**
     * 显示已连接设备菜单，支持切换当前设备及断开全部设备。
     */
    private void showConnectedDevicesMenu() {
        // The menu lists saved devices, connected or not, so an empty saved list shows a toast
        // instead of an empty dialog.
        if (savedDevicesList.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.no_connected_devices_prompt), Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.connected_devices));

        // Labels follow list order, so a tap at position which picks savedDevicesList.get(which)
        // as long as the list does not change while the dialog is open.
        String[] deviceNames = new String[savedDevicesList.size()];
        for (int i = 0; i < savedDevicesList.size(); i++) {
            Device device = savedDevicesList.get(i);
            if (device != null) {
                // Each label is the device name with a connected or disconnected suffix, taken
                // from the flag at the time the menu is built.
                deviceNames[i] = device.getDeviceName() + (device.isConnected() ? getString(R.string.device_status_connected) : getString(R.string.device_status_disconnected));
            } else {
                deviceNames[i] = getString(R.string.unknown_device);
            }
        }

        builder.setItems(deviceNames, (dialog, which) -> {
            // Picking an entry only makes it the current device and refreshes the status text; it
            // neither connects nor disconnects anything.
            Device selectedDevice = savedDevicesList.get(which);
            if (selectedDevice != null) {
                mCurrentConnectedDevice = selectedDevice;
                showDeviceConnectionStatus(selectedDevice.isConnected(), selectedDevice.getDeviceName());
                Toast.makeText(getContext(), String.format(getString(R.string.device_switched_to), selectedDevice.getDeviceName()), Toast.LENGTH_SHORT).show();
            }
        });

        // The negative button is used as "disconnect all", so it acts in place of a plain close
        // button.
        builder.setNegativeButton(getString(R.string.disconnect_all_devices), (dialog, which) -> {
            disconnectAllDevices();
        });

        builder.show();
    }

    /**
     * 断开全部已连接设备，清理状态并刷新UI。
     */
    private void disconnectAllDevices() {
        // All local state is reset only when bleManager exists; without it, the flags and map are
        // left as they are.
        if (bleManager != null) {
            bleManager.disconnectAll();
            // The map and every saved flag are cleared directly instead of waiting for per-device
            // disconnect callbacks, so the UI is up to date right away.
            connectedDevicesMap.clear();
            for (Device device : savedDevicesList) {
                device.setConnected(false);
                device.setConnecting(false);
            }
            updateDeviceListUI();
            showDeviceConnectionStatus(false, null);
            Toast.makeText(getContext(), getString(R.string.all_devices_disconnected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The record and report views of the contract have no display on this screen and ignore their
     * input.
     */
    @Override
    public void showMassageRecords(List<MassageRecord> records) {
    }

    @Override
    public void showHealthReport(HealthReport report) {
    }

    /**
     * Loading and error hooks are empty, so the showLoading and hideLoading calls in the connect
     * paths have no visible effect.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }
    // -------------------------- 生命周期方法--------------------------
    @Override
    public void onDestroy() {
        // Shutdown order: detach the presenter, close BLE links and the scan, save all devices as
        // disconnected, then empty the in-memory collections.
        super.onDestroy();

        // 分离视图
        if (mPresenter != null) {
            // Detaching first keeps the presenter from calling back into this view during
            // teardown.
            mPresenter.detachView();
        }

        // 断开所有连接
        if (bleManager != null) {
            // Every link managed by the shared BLEManager is closed, not only those this screen
            // opened.
            bleManager.disconnectAll();
            // 停止扫描
            bleManager.stopScan();
        }

        // 重置所有设备的连接状态
        for (Device device : savedDevicesList) {
            // Saving connected=false for every entry means the next load starts with all flags
            // false until loadSavedDevices applies connectedDevicesMap, which is emptied below.
            device.setConnected(false);
        }
        // 确保将设备连接状态的更改保存到本地存储
        if (deviceStorageUtil != null) {
            // The save happens before savedDevicesList is cleared; in the reverse order an empty
            // list would be written.
            deviceStorageUtil.saveDevices(savedDevicesList);
        }

        // 清空当前连接的设备引用
        mCurrentConnectedDevice = null;

        // 清空设备列表和Map
        scannedDevices.clear();
        // After this the map and the lists are empty; a new instance refills savedDevicesList from
        // storage in onResume.
        connectedDevicesMap.clear();
        savedDevicesList.clear();
    }
}
