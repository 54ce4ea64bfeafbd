/*
 * Passes each reminder broadcast to a new NotificationManager, which shows the notification and,
 * for massage reminders, sets the next alarm.
 */
package com.company.healthapp.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 健康提醒广播接收器
 * 处理健康提醒相关的广播信息
 */
public class HealthReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 处理健康提醒广播
        NotificationManager notificationManager = new NotificationManager(context);
        
        // 处理提醒信息
        notificationManager.handleReminderIntent(intent);
    }
}
