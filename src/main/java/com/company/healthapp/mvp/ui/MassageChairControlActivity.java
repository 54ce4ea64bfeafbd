/*
 * Shows one massage chair's details and turns taps on its controls into local state changes,
 * screen updates and toasts. onCreate must find the views first, then read the device from the
 * intent, then fill in the device info, and only then attach listeners; updateDeviceInfo and
 * setControlsEnabled use the view fields, so they fail if they run before initViews. Time,
 * strength, mode and running state live in fields that the click handlers read and write. Taps on
 * the body model go through handleBodyPartSelection to sendMassageCommand, which maps the part to
 * a command string and reports it in a toast when the device is connected.
 */
package com.company.healthapp.mvp.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.HumanBodyModel;
import com.company.healthapp.mvp.ui.opengl.HumanBodyGLSurfaceView;

/**
 * 按摩椅控制页面
 */
public class MassageChairControlActivity extends AppCompatActivity {
    
    // 设备信息显示
    private TextView tvDeviceName;
    private TextView tvDeviceStatus;
    private TextView tvBattery;
    private TextView tvTemperature;
    private TextView tvDuration;
    private TextView tvCurrentMode;
    
    // 强度控制
    private SeekBar seekbarStrength;
    
    // 定时控制
    private Button btnTimeMinus;
    private Button btnTimePlus;
    private Button btnTime15;
    private Button btnTime30;
    private Button btnTime45;
    private Button btnTime60;
    private Button btnStartTimer;
    
    // 模式选择
    private CardView cardModeRelax;
    private CardView cardModeComfort;
    private CardView cardModeEnergy;
    private CardView cardModeSleep;
    
    // 底部控制
    private Button btnStart;
    private Button btnStop;
    
    // 人体模型OpenGL视图
    private HumanBodyGLSurfaceView humanBodyView;
    /**
     * Holds the last part reported by the body view; it goes back to null when the view reports a
     * deselection.
     */
    private HumanBodyModel.BodyPart selectedBodyPart = null;
    
    // 当前状态
    private int currentTime = 30;
    /**
     * Percent shown in the strength toast; it changes only when the seek bar reports a progress
     * change.
     */
    private int currentStrength = 65;
    private boolean isRunning = false;
    /**
     * Must equal one of the four labels matched in selectMode for a mode card to be highlighted.
     */
    private String currentMode = "深度放松";
    /**
     * Null when the intent carries no "device" extra; updateDeviceInfo then changes nothing, and
     * the controls keep their layout state.
     */
    private Device device;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage_chair_control);
        
        // Must run before updateDeviceInfo, which calls setText and setEnabled on these view
        // fields.
        initViews();

        // 获取设备信息
        device = getIntent().getParcelableExtra("device");
        
        updateDeviceInfo();
        
        // 设置监听器
        setupListeners();
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        // 设备信息
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvDeviceStatus = findViewById(R.id.tv_device_status);
        tvBattery = findViewById(R.id.tv_battery);
        tvTemperature = findViewById(R.id.tv_temperature);
        tvDuration = findViewById(R.id.tv_duration);
        tvCurrentMode = findViewById(R.id.tv_current_mode);
        
        // 强度控制
        seekbarStrength = findViewById(R.id.seekbar_strength);
        
        // 底部按钮
        btnStart = findViewById(R.id.btn_start);
        btnStop = findViewById(R.id.btn_stop);
        
        // 定时控制
        btnTimeMinus = findViewById(R.id.btn_time_minus);
        btnTimePlus = findViewById(R.id.btn_time_plus);
        btnTime15 = findViewById(R.id.btn_time_15);
        btnTime30 = findViewById(R.id.btn_time_30);
        btnTime45 = findViewById(R.id.btn_time_45);
        btnTime60 = findViewById(R.id.btn_time_60);
        btnStartTimer = findViewById(R.id.btn_start_timer);
        
        // 模式卡片
        cardModeRelax = findViewById(R.id.card_mode_relax);
        cardModeComfort = findViewById(R.id.card_mode_comfort);
        cardModeEnergy = findViewById(R.id.card_mode_energy);
        cardModeSleep = findViewById(R.id.card_mode_sleep);
        
        // 初始化OpenGL人体模型视图
        initHumanBodyView();
    }
    
    /**
     * 初始化人体模型视图
     */
    private void initHumanBodyView() {
        // May be null if the layout has no such view; both this method and setControlsEnabled
        // check for that.
        humanBodyView = findViewById(R.id.humanBodyView);
        
        if (humanBodyView != null) {
            // 设置部位选择监听器
            humanBodyView.setOnBodyPartSelectedListener(new HumanBodyGLSurfaceView.OnBodyPartSelectedListener() {
                @Override
                public void onBodyPartSelected(HumanBodyModel.BodyPart part) {
                    handleBodyPartSelection(part);
                }
            });
        }
    }
    
    /**
     * 处理身体部位选择
     */
    private void handleBodyPartSelection(HumanBodyModel.BodyPart part) {
        // Stored before the branch so that a null (deselection) also clears the previous choice.
        selectedBodyPart = part;
        
        if (part != null) {
            // 显示部位选择提示
            Toast.makeText(this, "已选择: " + part.getName(), Toast.LENGTH_SHORT).show();
            
            // 发送按摩指令到对应部位
            sendMassageCommand(part);
        } else {
            Toast.makeText(this, "已取消选择", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 发送按摩指令到指定部位
     */
    private void sendMassageCommand(HumanBodyModel.BodyPart part) {
        // Checks the Device object passed in the intent; the command is shown in a toast only
        // while that object reports connected.
        if (device != null && device.isConnected()) {
            // 根据部位获取对应的按摩指令
            String command = getMassageCommandForPart(part);
            
            Toast.makeText(this, String.format("发送按摩指令: %s - %s", part.getName(), command), 
                          Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "设备未连接，无法发送指令", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 根据身体部位获取对应的按摩指令
     */
    private String getMassageCommandForPart(HumanBodyModel.BodyPart part) {
        // Callers pass only non-null parts, since switching on a null enum throws. Any constant
        // not listed falls to GENERAL_MASSAGE.
        switch (part) {
            case HEAD:
                return "HEAD_MASSAGE";
            case NECK:
                return "NECK_MASSAGE";
            case SHOULDER:
                return "SHOULDER_MASSAGE";
            case BACK:
                return "BACK_MASSAGE";
            case ARM:
                return "ARM_MASSAGE";
            case LEG:
                return "LEG_MASSAGE";
            case FOOT:
                return "FOOT_MASSAGE";
            default:
                return "GENERAL_MASSAGE";
        }
    }
    
    private void initData() {
    }
    
    /**
     * 更新设备信息显示
     */
    private void updateDeviceInfo() {
        if (device != null) {
            // Falls back to a fixed chair name when the device has no name.
            tvDeviceName.setText(device.getDeviceName() != null ? device.getDeviceName() : "云感舒适按摩椅 S1");
            tvDeviceStatus.setText(device.isConnected() ? "运行中" : "未连接");
            tvBattery.setText("85%"); // 示例电量
            tvTemperature.setText("38°C"); // 示例温度
            tvDuration.setText("15分"); // 示例时长
            tvCurrentMode.setText(currentMode);
            
            // 根据设备连接状态启用/禁用控制
            setControlsEnabled(device.isConnected());
        }
    }
    
    /**
     * 设置控件启用状态
     */
    private void setControlsEnabled(boolean enabled) {
        seekbarStrength.setEnabled(enabled);
        btnTimeMinus.setEnabled(enabled);
        btnTimePlus.setEnabled(enabled);
        btnTime15.setEnabled(enabled);
        btnTime30.setEnabled(enabled);
        btnTime45.setEnabled(enabled);
        btnTime60.setEnabled(enabled);
        btnStartTimer.setEnabled(enabled);
        btnStart.setEnabled(enabled);
        btnStop.setEnabled(enabled);
        cardModeRelax.setEnabled(enabled);
        cardModeComfort.setEnabled(enabled);
        cardModeEnergy.setEnabled(enabled);
        cardModeSleep.setEnabled(enabled);
        
        // 设置人体模型视图启用状态
        if (humanBodyView != null) {
            humanBodyView.setEnabled(enabled);
        }
        
        // Only the disabled case touches the status view; when enabled, the text set in
        // updateDeviceInfo stays.
        if (!enabled) {
            tvDeviceStatus.setText("未连接");
            tvDeviceStatus.setTextColor(getResources().getColor(R.color.colorError));
        }
    }
    
    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 启动/停止按钮
        btnStart.setOnClickListener(v -> toggleMassage());
        btnStop.setOnClickListener(v -> stopMassage());
        
        // 时长调节
        btnTimeMinus.setOnClickListener(v -> adjustTime(-5));
        btnTimePlus.setOnClickListener(v -> adjustTime(5));
        
        // 时间预设
        btnTime15.setOnClickListener(v -> setTime(15));
        btnTime30.setOnClickListener(v -> setTime(30));
        btnTime45.setOnClickListener(v -> setTime(45));
        btnTime60.setOnClickListener(v -> setTime(60));
        btnStartTimer.setOnClickListener(v -> startTimer());
        
        // 强度调节
        seekbarStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for changes made in code, because fromUser is not checked.
                currentStrength = progress;
                updateStrengthDisplay();
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires once when the finger lifts and reports the last progress value, not each
                // step.
                Toast.makeText(MassageChairControlActivity.this, 
                              String.format("强度设置为: %d%%", currentStrength), 
                              Toast.LENGTH_SHORT).show();
            }
        });
        
        // 模式选择
        cardModeRelax.setOnClickListener(v -> selectMode("深度放松"));
        cardModeComfort.setOnClickListener(v -> selectMode("舒缓模式"));
        cardModeEnergy.setOnClickListener(v -> selectMode("活力模式"));
        cardModeSleep.setOnClickListener(v -> selectMode("睡眠模式"));
    }
    
    private void initListener() {
    }

    /**
     * 调节时间
     */
    private void adjustTime(int delta) {
        int newTime = currentTime + delta;
        // The step is rejected, not clamped. At 90, a plus press gives 95 and is ignored; at 5, a
        // minus press gives 0 and is ignored.
        if (newTime >= 5 && newTime <= 90) {
            currentTime = newTime;
            updateTimeDisplay();
        }
    }
    
    /**
     * 设置时间
     */
    private void setTime(int minutes) {
        currentTime = minutes;
        updateTimeDisplay();
        // Redraws the preset buttons so that the one matching the new time looks selected.
        updateTimeButtonStates();
    }
    
    /**
     * 更新时间显示
     */
    private void updateTimeDisplay() {
        // 这里可以添加一个TextView来显示当前设置的时间
    }
    
    /**
     * 更新强度显示
     */
    private void updateStrengthDisplay() {
        // 这里可以添加一个TextView来显示当前强度百分比
    }
    
    /**
     * 开始定时
     */
    private void startTimer() {
        Toast.makeText(this, String.format("定时已设置为 %d 分钟", currentTime), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 更新时间按钮状态
     */
    private void updateTimeButtonStates() {
        // Each preset is filled only if it equals currentTime exactly. At 45, only the 45 button
        // is filled; at 35, none are.
        btnTime15.setBackgroundResource(currentTime == 15 ? R.drawable.rounded_button : R.drawable.rounded_button_outline);
        btnTime15.setTextColor(currentTime == 15 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorTextPrimary));
        
        btnTime30.setBackgroundResource(currentTime == 30 ? R.drawable.rounded_button : R.drawable.rounded_button_outline);
        btnTime30.setTextColor(currentTime == 30 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorTextPrimary));
        
        btnTime45.setBackgroundResource(currentTime == 45 ? R.drawable.rounded_button : R.drawable.rounded_button_outline);
        btnTime45.setTextColor(currentTime == 45 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorTextPrimary));
        
        btnTime60.setBackgroundResource(currentTime == 60 ? R.drawable.rounded_button : R.drawable.rounded_button_outline);
        btnTime60.setTextColor(currentTime == 60 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorTextPrimary));
    }
    
    /**
     * 选择模式
     */
    private void selectMode(String mode) {
        currentMode = mode;
        tvCurrentMode.setText(mode);
        
        // 更新卡片背景
        resetModeCards();
        
        // A label with no matching case still updates currentMode and the text view, but every
        // card is left white.
        switch (mode) {
            case "深度放松":
                cardModeRelax.setBackgroundResource(R.color.colorPrimary);
                break;
            case "舒缓模式":
                cardModeComfort.setBackgroundResource(R.color.colorPrimary);
                break;
            case "活力模式":
                cardModeEnergy.setBackgroundResource(R.color.colorPrimary);
                break;
            case "睡眠模式":
                cardModeSleep.setBackgroundResource(R.color.colorPrimary);
                break;
        }
        
        Toast.makeText(this, String.format("已选择 %s", mode), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 重置模式卡片背景
     */
    private void resetModeCards() {
        CardView[] cards = {cardModeRelax, cardModeComfort, cardModeEnergy, cardModeSleep};
        for (CardView card : cards) {
            card.setBackgroundResource(R.color.white);
        }
    }
    
    /**
     * 切换按摩状态
     */
    private void toggleMassage() {
        // Start works as a toggle: a second press stops the massage, and updateMassageStatus shows
        // the matching text and toast.
        isRunning = !isRunning;
        updateMassageStatus();
    }
    
    /**
     * 停止按摩
     */
    private void stopMassage() {
        // Always sets stopped and shows the stopped toast, even if the massage was not running.
        isRunning = false;
        updateMassageStatus();
    }
    
    /**
     * 更新按摩状态
     */
    private void updateMassageStatus() {
        // Overwrites the status text and color set by updateDeviceInfo or setControlsEnabled.
        if (isRunning) {
            btnStart.setText("运行中");
            tvDeviceStatus.setText("运行中");
            tvDeviceStatus.setTextColor(getResources().getColor(R.color.colorSuccess));
            Toast.makeText(this, "按摩已开始", Toast.LENGTH_SHORT).show();
        } else {
            btnStart.setText("开始");
            tvDeviceStatus.setText("已停止");
            tvDeviceStatus.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            Toast.makeText(this, "按摩已停止", Toast.LENGTH_SHORT).show();
        }
    }
}
