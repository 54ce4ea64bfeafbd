/*
 * Edits a health reminder: an on/off switch, an hour and minute, a set of weekdays and a message
 * text. Values are loaded from ReminderSettingsManager into fields and views, edited in memory by
 * dialogs and taps, and written back only on save. Saving then either schedules notifications
 * through NotificationManager (daily when no day is picked, weekly otherwise) or cancels them all.
 * The arrays dayCards, dayTexts and daySelected share one index: 0 is Monday and 6 is Sunday.
 */
package com.company.healthapp.mvp.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.databinding.ActivityReminderSettingsBinding;
import com.company.healthapp.notification.NotificationManager;
import com.company.healthapp.utils.ReminderSettingsManager;
import com.company.healthapp.widget.IOSWheelTimePickerDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 自定义提醒设置页面
 */
public class ReminderSettingsActivity extends BaseActivity<ActivityReminderSettingsBinding> {

    private SwitchCompat switchReminderEnabled;
    private CardView cardTimeSetting;
    private TextView tvReminderTime;
    private LinearLayout llDaysContainer;

    /**
     * Index order here fixes both the daySelected meaning and the bit positions of the saved day
     * mask.
     */
    private CardView[] dayCards = new CardView[7];
    private TextView[] dayTexts = new TextView[7];
    private boolean[] daySelected = new boolean[7];

    private TextView tvReminderMessage;

    private ReminderSettingsManager reminderSettingsManager;
    private NotificationManager notificationManager;

    // 当前选择的时间
    private int currentHour = 20;
    private int currentMinute = 0;
    private String currentMessage = "该使用按摩设备放松一下了！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        reminderSettingsManager = new ReminderSettingsManager(this);
        notificationManager = new NotificationManager(this);
        
        // loadCurrentSettings writes to the view fields, so initViews must already have assigned
        // them or this throws a NullPointerException.
        loadCurrentSettings();
        setupActionBar();
    }
    
    @Override
    protected void initView() {
        // Binds the view fields that every other method here uses.
        initViews();
    }
    
    @Override
    protected void initData() {
        // 数据已在onCreate中加载
    }
    
    @Override
    protected void initListener() {
        setupListeners();
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        switchReminderEnabled = binding.switchReminderEnabled;
        cardTimeSetting = binding.cardTimeSetting;
        tvReminderTime = binding.tvReminderTime;
        llDaysContainer = binding.llDaysContainer;
        tvReminderMessage = binding.tvReminderMessage;
        
        // 初始化星期选择卡片
        dayCards[0] = binding.cardMonday;
        dayCards[1] = binding.cardTuesday;
        dayCards[2] = binding.cardWednesday;
        dayCards[3] = binding.cardThursday;
        dayCards[4] = binding.cardFriday;
        dayCards[5] = binding.cardSaturday;
        dayCards[6] = binding.cardSunday;
        
        dayTexts[0] = binding.tvMonday;
        dayTexts[1] = binding.tvTuesday;
        dayTexts[2] = binding.tvWednesday;
        dayTexts[3] = binding.tvThursday;
        dayTexts[4] = binding.tvFriday;
        dayTexts[5] = binding.tvSaturday;
        dayTexts[6] = binding.tvSunday;
    }

    /**
     * 加载当前设置
     */
    private void loadCurrentSettings() {
        // 加载提醒开关状态
        boolean enabled = reminderSettingsManager.isReminderEnabled();
        // Only the enabled state of the controls is updated here; no notification is scheduled.
        switchReminderEnabled.setChecked(enabled);
        updateUIState(enabled);
        
        // 加载时间设置
        currentHour = reminderSettingsManager.getReminderHour();
        currentMinute = reminderSettingsManager.getReminderMinute();
        updateTimeDisplay();
        
        // 加载星期设置
        boolean[] enabledDays = reminderSettingsManager.getEnabledDays();
        for (int i = 0; i < 7; i++) {
            // Assumes getEnabledDays returns at least 7 entries.
            daySelected[i] = enabledDays[i];
            updateDayCardState(i, daySelected[i]);
        }
        
        // 加载提醒文字
        currentMessage = reminderSettingsManager.getReminderMessage();
        tvReminderMessage.setText(currentMessage);
    }
    
    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 提醒开关监听
        switchReminderEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The change is only visual until Save is pressed.
            updateUIState(isChecked);
        });
        
        // 时间设置监听
        cardTimeSetting.setOnClickListener(v -> showTimePickerDialog());
        
        // 星期选择监听
        for (int i = 0; i < 7; i++) {
            final int dayIndex = i;
            dayCards[i].setOnClickListener(v -> {
                // Each tap flips the day's selection in memory and recolours its card.
                daySelected[dayIndex] = !daySelected[dayIndex];
                updateDayCardState(dayIndex, daySelected[dayIndex]);
            });
        }

        // 提醒文字监听
        tvReminderMessage.setOnClickListener(v -> showMessageEditDialog());
        
        // 保存按钮
        binding.btnSave.setOnClickListener(v -> saveSettings());
        
        // 重置按钮
        binding.btnReset.setOnClickListener(v -> resetToDefaults());
    }
    
    /**
     * 设置ActionBar
     */
    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("自定义提醒设置");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    
    /**
     * 更新UI状态
     */
    private void updateUIState(boolean enabled) {
        // Disabled controls are dimmed to half opacity as well as disabled.
        float alpha = enabled ? 1.0f : 0.5f;
        cardTimeSetting.setAlpha(alpha);
        llDaysContainer.setAlpha(alpha);
        tvReminderMessage.setAlpha(alpha);
        
        // 禁用/启用相关控件
        cardTimeSetting.setEnabled(enabled);
        // Disabling the container doesn't disable the day cards inside it, so each card is
        // disabled as well.
        llDaysContainer.setEnabled(enabled);
        for (CardView dayCard : dayCards) {
            dayCard.setEnabled(enabled);
        }
        tvReminderMessage.setEnabled(enabled);
    }
    
    /**
     * 更新时间显示
     */
    private void updateTimeDisplay() {
        // Pads both fields to two digits, so 8 and 5 display as "08:05".
        String timeText = String.format(Locale.getDefault(), "%02d:%02d", currentHour, currentMinute);
        tvReminderTime.setText(timeText);
    }
    
    /**
     * 更新星期卡片状态
     */
    private void updateDayCardState(int dayIndex, boolean selected) {
        if (selected) {
            // Selected days use the primary colour with white text, and unselected days use
            // surface and secondary colours.
            dayCards[dayIndex].setCardBackgroundColor(getColor(R.color.colorPrimary));
            dayTexts[dayIndex].setTextColor(getColor(R.color.white));
        } else {
            dayCards[dayIndex].setCardBackgroundColor(getColor(R.color.colorSurface));
            dayTexts[dayIndex].setTextColor(getColor(R.color.colorTextSecondary));
        }
    }
    
    /**
     * 显示iOS风格时间选择器对话框
     */
    private void showTimePickerDialog() {
        IOSWheelTimePickerDialog dialog = new IOSWheelTimePickerDialog(this, currentHour, currentMinute,
            (hour, minute) -> {
                // The picked time is kept in memory only until saveSettings persists it.
                currentHour = hour;
                currentMinute = minute;
                updateTimeDisplay();
            });
        dialog.show();
    }

    /**
     * 显示文字编辑对话框
     */
    private void showMessageEditDialog() {
        MessageEditDialog dialog = new MessageEditDialog(this, currentMessage);
        dialog.setOnMessageSavedListener(message -> {
            // The message is kept in memory and the view, and is persisted on save.
            currentMessage = message;
            tvReminderMessage.setText(message);
        });
        dialog.show();
    }

    /**
     * 保存设置
     */
    private void saveSettings() {
        // 保存提醒开关
        boolean enabled = switchReminderEnabled.isChecked();
        // All preferences are written before scheduling, so they persist even if scheduling later
        // fails.
        reminderSettingsManager.setReminderEnabled(enabled);
        
        // 保存时间设置
        reminderSettingsManager.setReminderHour(currentHour);
        reminderSettingsManager.setReminderMinute(currentMinute);
        
        // 保存提醒文字
        reminderSettingsManager.setReminderMessage(currentMessage);
        
        // 保存星期设置
        int selectedDays = 0;
        for (int i = 0; i < 7; i++) {
            if (daySelected[i]) {
                // Bit i marks day index i. Monday plus Wednesday gives 1 | 4 = 5.
                selectedDays |= (1 << i);
            }
            // setDayEnabled takes days numbered 1 to 7, hence i + 1.
            reminderSettingsManager.setDayEnabled(i + 1, daySelected[i]);
        }
        reminderSettingsManager.setReminderDays(selectedDays);
        
        // 设置或更新提醒
        if (enabled) {
            // Only scheduling is inside the try; any exception there becomes a permission toast.
            try {
                // 收集选中的星期（1-7）
                ArrayList<Integer> selectedDaysList = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if (daySelected[i]) {
                        selectedDaysList.add(i + 1);
                    }
                }
                
                // 未选择任何星期时使用每日提醒，否则按星期提醒
                if (selectedDaysList.isEmpty()) {
                    // With no weekday picked, the reminder fires every day instead of never.
                    notificationManager.setDailyHealthReminder(currentHour, currentMinute);
                } else {
                    int[] selectedDaysArray = new int[selectedDaysList.size()];
                    for (int i = 0; i < selectedDaysList.size(); i++) {
                        selectedDaysArray[i] = selectedDaysList.get(i);
                    }
                    // Days are passed as 1 to 7 in the same Monday-first order.
                    notificationManager.setWeeklyHealthReminder(currentHour, currentMinute, selectedDaysArray);
                }
                
                Toast.makeText(this, "提醒设置已保存", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // The settings were still saved above even though scheduling failed.
                Toast.makeText(this, "设置提醒失败，请检查权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 取消所有提醒
            notificationManager.cancelAllReminders();
            Toast.makeText(this, "提醒已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置为默认设置
     */
    private void resetToDefaults() {
        reminderSettingsManager.resetToDefaults();
        // Reloading pushes the default values into the UI, but nothing is rescheduled or cancelled
        // until Save is pressed.
        loadCurrentSettings();
        Toast.makeText(this, "已重置为默认设置", Toast.LENGTH_SHORT).show();
    }

}
