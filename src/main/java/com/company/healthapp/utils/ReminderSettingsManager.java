/*
 * Persists reminder settings in a private SharedPreferences file, one key per setting, and the
 * getters return defaults for keys never written. The days of the week are packed into a single
 * int bitmask in which day n (1 = Monday … 7 = Sunday) is bit n-1. isDayEnabled, setDayEnabled and
 * getEnabledDays all read or rewrite that one value. Every setter writes with apply, and
 * resetToDefaults stores the same values the getters fall back to.
 */
package com.company.healthapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ReminderSettingsManager {
    private static final String PREF_NAME = "reminder_settings";
    
    private static final String KEY_REMINDER_ENABLED = "reminder_enabled";
    private static final String KEY_REMINDER_HOUR = "reminder_hour";
    private static final String KEY_REMINDER_MINUTE = "reminder_minute";
    private static final String KEY_REMINDER_DAYS = "reminder_days";
    private static final String KEY_REMINDER_MESSAGE = "reminder_message";
    
    private final SharedPreferences sharedPreferences;

    public ReminderSettingsManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 提醒开关状态
    public void setReminderEnabled(boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getter already sees the new value.
        sharedPreferences.edit().putBoolean(KEY_REMINDER_ENABLED, enabled).apply();
    }
    
    public boolean isReminderEnabled() {
        return sharedPreferences.getBoolean(KEY_REMINDER_ENABLED, false);
    }
    
    // 提醒时间 - 小时
    public void setReminderHour(int hour) {
        // No range check is made; the hour is stored as given and read back as a 24-hour value.
        sharedPreferences.edit().putInt(KEY_REMINDER_HOUR, hour).apply();
    }
    
    public int getReminderHour() {
        return sharedPreferences.getInt(KEY_REMINDER_HOUR, 20); // 默认晚上8点
    }
    
    // 提醒时间 - 分钟
    public void setReminderMinute(int minute) {
        sharedPreferences.edit().putInt(KEY_REMINDER_MINUTE, minute).apply();
    }
    
    public int getReminderMinute() {
        return sharedPreferences.getInt(KEY_REMINDER_MINUTE, 0); // 默认0分钟
    }
    
    // 提醒日期（使用位掩码存储周一到周日）
    // 周一到周日: 1-7, 对应位掩码为 1<<0, 1<<1, 1<<2, 1<<3, 1<<4, 1<<5, 1<<6
    public void setReminderDays(int days) {
        sharedPreferences.edit().putInt(KEY_REMINDER_DAYS, days).apply();
    }
    
    public int getReminderDays() {
        return sharedPreferences.getInt(KEY_REMINDER_DAYS, 127); // 默认全部日期（0b1111111）
    }
    
    // 提醒消息
    public void setReminderMessage(String message) {
        sharedPreferences.edit().putString(KEY_REMINDER_MESSAGE, message).apply();
    }
    
    public String getReminderMessage() {
        return sharedPreferences.getString(KEY_REMINDER_MESSAGE, "该使用按摩设备放松一下了！");
    }
    
    // 检查特定日期是否启用提醒
    // 1-7 代表周一到周日
    public boolean isDayEnabled(int dayOfWeek) {
        // dayOfWeek 1-7对应周一到周日
        int mask = 1 << (dayOfWeek - 1);
        // Example: for dayOfWeek 3 the mask is 1 << 2 = 4, and with the default 127 the AND is 4,
        // so the result is true. For dayOfWeek 0, Java reduces the shift of -1 to 31, which tests
        // the sign bit instead.
        return (getReminderDays() & mask) != 0;
    }
    
    // 设置特定日期是否启用提醒
    public void setDayEnabled(int dayOfWeek, boolean enabled) {
        // Read-modify-write of the whole mask. Example: days 127 with dayOfWeek 7 disabled gives
        // mask 64, and 127 & ~64 = 63.
        int days = getReminderDays();
        int mask = 1 << (dayOfWeek - 1);
        
        if (enabled) {
            days |= mask;
        } else {
            days &= ~mask;
        }
        
        setReminderDays(days);
    }
    
    // 获取所有启用的日期（返回boolean数组，长度为7，下标0-6对应dayOfWeek 1-7）
    public boolean[] getEnabledDays() {
        boolean[] enabledDays = new boolean[7];
        int days = getReminderDays();
        
        for (int i = 0; i < 7; i++) {
            // Index i maps to dayOfWeek i+1, and any bits above bit 6 are ignored.
            enabledDays[i] = (days & (1 << i)) != 0;
        }
        
        return enabledDays;
    }
    
    // 重置为默认设置
    public void resetToDefaults() {
        // Each setter calls apply on its own, so this performs five separate writes instead of one
        // batch.
        setReminderEnabled(false);
        setReminderHour(20); // 晚上8点
        setReminderMinute(0);
        setReminderDays(127); // 所有日期
        setReminderMessage("该使用按摩设备放松一下了！");
    }
}
