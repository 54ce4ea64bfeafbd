/*
 * Reschedules reminders each time a broadcast arrives, logging its action. Each onReceive builds a
 * fresh NotificationManager from this package, not the platform class. It then reapplies the saved
 * reminder settings and the long-idle reminder, in that order.
 */
package com.company.healthapp.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 系统时间变化监听器
 * 当系统时间改变时，重新设置提醒以确保时间准确性
 */
public class SystemTimeChangeReceiver extends BroadcastReceiver {
    
    private static final String TAG = "SystemTimeChangeReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "系统时间变化: " + intent.getAction());
        
        // A new instance is made per broadcast, so nothing carries over between calls.
        NotificationManager notificationManager = new NotificationManager(context);
        
        // 重新设置所有提醒
        resetAllReminders(notificationManager);
    }
    
    /**
     * 重新设置所有提醒
     */
    private void resetAllReminders(NotificationManager notificationManager) {
        // 按用户保存的设置重新设置健康提醒（提醒关闭时不设置）
        notificationManager.setReminderFromSettings();
        
        // 重新设置长时间未使用提醒
        notificationManager.setLongTimeNoUseReminder();
        
        Log.d(TAG, "所有提醒已重新设置");
    }
}
