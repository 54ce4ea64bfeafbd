/*
 * Shows the one Device passed in the intent under the key "device" and lets the user toggle its
 * connected flag; the massage buttons only show toasts. onCreate reads the parcelable, then
 * initViews binds the views and sets the button states, and then updateDeviceInfo fills the text
 * fields. If no device extra is present, the labels keep their layout values and a tap on connect
 * changes nothing. Each toggle refreshes both the text and the buttons from the same isConnected
 * value.
 */
package com.company.healthapp.mvp.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Device;

/**
 * 设备详情Activity
 */
public class DeviceDetailActivity extends AppCompatActivity {

    // 控件
    private TextView tvDeviceName, tvDeviceType, tvConnectionStatus, tvFirmwareVersion;
    /**
     * Connect toggles the connection, and the start and stop buttons are enabled only while the
     * device is connected.
     */
    private Button btnConnect, btnStartMassage, btnStopMassage;

    // 数据相关
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        // 获取设备数据
        device = getIntent().getParcelableExtra("device");

        // 初始化视图
        initViews();

        // 更新设备信息
        updateDeviceInfo();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 初始化控件
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvDeviceType = findViewById(R.id.tv_device_type);
        tvConnectionStatus = findViewById(R.id.tv_connection_status);
        tvFirmwareVersion = findViewById(R.id.tv_firmware_version);

        // 初始化按钮
        btnConnect = findViewById(R.id.btn_connect);
        btnStartMassage = findViewById(R.id.btn_start_massage);
        btnStopMassage = findViewById(R.id.btn_stop_massage);

        // 设置按钮点击事件
        btnConnect.setOnClickListener(v -> toggleDeviceConnection());

        btnStartMassage.setOnClickListener(v -> startMassage());

        btnStopMassage.setOnClickListener(v -> stopMassage());

        // 初始化按钮状态
        updateButtonStates();
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInfo() {
        if (device != null) {
            tvDeviceName.setText(device.getDeviceName());
            tvDeviceType.setText(device.getDeviceType());
            // The status text uses one of two string resources, picked by isConnected.
            tvConnectionStatus.setText(getString(device.isConnected() ? R.string.device_connected_status : R.string.device_disconnected_status));
            tvFirmwareVersion.setText(device.getFirmwareVersion());
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateButtonStates() {
        if (device != null) {
            // 更新连接按钮状态
            btnConnect.setText(getString(device.isConnected() ? R.string.disconnect_device : R.string.connect_device));

            // 更新按摩按钮状态
            btnStartMassage.setEnabled(device.isConnected());
            // Start and stop share the same enabled state, so both are off while the device is
            // disconnected.
            btnStopMassage.setEnabled(device.isConnected());
        }
    }

    /**
     * 切换设备连接状态
     */
    private void toggleDeviceConnection() {
        if (device != null) {
            // The toast is picked from the state before the flip; setConnected changes the Device
            // object held by this activity.
            if (device.isConnected()) {
                // 断开连接
                device.setConnected(false);
                Toast.makeText(this, getString(R.string.device_disconnected), Toast.LENGTH_SHORT).show();
            } else {
                // 连接设备
                device.setConnected(true);
                Toast.makeText(this, getString(R.string.device_connected), Toast.LENGTH_SHORT).show();
            }

            // 更新UI
            updateDeviceInfo();
            // Both refresh methods run after the flip, so the labels and the buttons show the new
            // state together.
            updateButtonStates();
        }
    }

    /**
     * 开始按摩
     */
    private void startMassage() {
        // Shows a toast only; no call is made on the device here.
        Toast.makeText(this, getString(R.string.start_massage), Toast.LENGTH_SHORT).show();
    }

    /**
     * 停止按摩
     */
    private void stopMassage() {
        Toast.makeText(this, getString(R.string.stop_massage), Toast.LENGTH_SHORT).show();
    }
}
