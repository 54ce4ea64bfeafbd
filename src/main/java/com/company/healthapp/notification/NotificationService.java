/*
 * Sends the app's status notifications through the platform notification manager and registers the
 * channels they post to. The constructor looks up the manager and creates three channels on API 26
 * and above, so an instance can post as soon as it exists. Each public send method fixes a title,
 * text, channel and notification ID, then hands them to buildNotification, which attaches a tap
 * action from getMainActivityPendingIntent that opens MainActivity. Because the IDs are fixed, a
 * later call of the same kind replaces the earlier notification instead of adding another. The
 * cancel methods remove one notification by ID, or all of them.
 */
package com.company.healthapp.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;

/**
 * 通知服务类
 * 负责处理所有通知的发送和通知渠道的创建
 */
public class NotificationService {
    
    // 通知渠道ID
    public static final String CHANNEL_ID_HEALTH_REMINDER = "channel_health_reminder";
    /**
     * Each channel ID must match one registered in createNotificationChannels; on API 26+ a
     * notification posted to an unregistered channel is not shown.
     */
    public static final String CHANNEL_ID_DEVICE_CONNECTION = "channel_device_connection";
    public static final String CHANNEL_ID_APP_UPDATE = "channel_app_update";
    
    // 通知ID
    public static final int NOTIFICATION_ID_HEALTH_REMINDER = 1001;
    /**
     * Connected and disconnected use separate IDs, so both can be on screen at once, while a
     * second connect notice replaces the first.
     */
    public static final int NOTIFICATION_ID_DEVICE_CONNECTED = 1002;
    public static final int NOTIFICATION_ID_DEVICE_DISCONNECTED = 1003;
    public static final int NOTIFICATION_ID_APP_UPDATE = 1004;
    
    private final Context mContext;
    private final android.app.NotificationManager mNotificationManager;
    
    public NotificationService(Context context) {
        this.mContext = context;
        // Channels are created during construction, before any send method can run, so every post
        // on API 26+ goes to a registered channel.
        this.mNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannels();
    }
    
    /**
     * 创建通知渠道（Android 8.0+）
     */
    private void createNotificationChannels() {
        // Channels only exist from API 26; on older versions nothing is registered here and
        // NotificationCompat relies on the builder's priority and defaults instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 健康提醒渠道
            NotificationChannel healthChannel = new NotificationChannel(
                    CHANNEL_ID_HEALTH_REMINDER,
                    "健康提醒",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT
            );
            healthChannel.setDescription("定期健康提醒和按摩建议");
            healthChannel.enableVibration(true);
            // The pattern alternates wait and vibrate in milliseconds: start at once, buzz 250,
            // pause 250, buzz 250. Re-creating a channel that already exists keeps its earlier
            // importance and vibration, so edits here do not reach devices where the channel was
            // already created.
            healthChannel.setVibrationPattern(new long[]{0, 250, 250, 250});
            
            // 设备连接渠道
            NotificationChannel deviceChannel = new NotificationChannel(
                    CHANNEL_ID_DEVICE_CONNECTION,
                    "设备连接",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT
            );
            deviceChannel.setDescription("按摩设备连接状态通知");
            deviceChannel.enableVibration(false);
            
            // 应用更新渠道
            NotificationChannel appUpdateChannel = new NotificationChannel(
                    CHANNEL_ID_APP_UPDATE,
                    "应用更新",
                    android.app.NotificationManager.IMPORTANCE_HIGH
            );
            // IMPORTANCE_HIGH lets update notices appear as heads-up banners, unlike the two
            // default-importance channels.
            appUpdateChannel.setDescription("应用更新和重要通知");
            appUpdateChannel.enableVibration(true);
            appUpdateChannel.setVibrationPattern(new long[]{0, 500});
            
            // 注册通知渠道
            mNotificationManager.createNotificationChannel(healthChannel);
            mNotificationManager.createNotificationChannel(deviceChannel);
            mNotificationManager.createNotificationChannel(appUpdateChannel);
        }
    }
    
    /**
     * 发送健康提醒通知
     * @param title 通知标题
     * @param content 通知内容
     */
    public void sendHealthReminderNotification(String title, String content) {
        Notification notification = buildNotification(
                title,
                content,
                CHANNEL_ID_HEALTH_REMINDER,
                R.drawable.ic_logo,
                getMainActivityPendingIntent()
        );
        
        // Fixed ID 1001: each new reminder replaces the one still showing rather than stacking.
        mNotificationManager.notify(NOTIFICATION_ID_HEALTH_REMINDER, notification);
    }
    
    /**
     * 发送设备连接成功通知
     * @param deviceName 设备名称
     */
    public void sendDeviceConnectedNotification(String deviceName) {
        // deviceName is concatenated as given; a null name appears as the text "null".
        Notification notification = buildNotification(
                "设备已连接",
                "您的按摩设备 " + deviceName + " 已成功连接",
                CHANNEL_ID_DEVICE_CONNECTION,
                R.drawable.ic_logo,
                getMainActivityPendingIntent()
        );
        
        mNotificationManager.notify(NOTIFICATION_ID_DEVICE_CONNECTED, notification);
    }
    
    /**
     * 发送设备断开连接通知
     * @param deviceName 设备名称
     */
    public void sendDeviceDisconnectedNotification(String deviceName) {
        Notification notification = buildNotification(
                "设备已断开",
                "您的按摩设备 " + deviceName + " 已断开连接",
                CHANNEL_ID_DEVICE_CONNECTION,
                R.drawable.ic_logo,
                getMainActivityPendingIntent()
        );
        
        mNotificationManager.notify(NOTIFICATION_ID_DEVICE_DISCONNECTED, notification);
    }
    
    /**
     * 发送应用更新通知
     * @param versionName 新版本名称
     * @param updateContent 更新内容
     */
    public void sendAppUpdateNotification(String versionName, String updateContent) {
        // For versionName "2.1" the title reads "应用更新 - v2.1"; pass the version without a leading
        // v or it shows twice.
        Notification notification = buildNotification(
                "应用更新 - v" + versionName,
                updateContent,
                CHANNEL_ID_APP_UPDATE,
                R.drawable.ic_logo,
                getMainActivityPendingIntent()
        );
        
        mNotificationManager.notify(NOTIFICATION_ID_APP_UPDATE, notification);
    }
    
    /**
     * 构建通知
     * @param title 通知标题
     * @param content 通知内容
     * @param channelId 通知渠道ID
     * @param iconResId 通知图标资源ID
     * @param pendingIntent 点击通知的PendingIntent
     * @return 通知对象
     */
    private Notification buildNotification(String title, String content, String channelId, int iconResId, PendingIntent pendingIntent) {
        // setAutoCancel removes the notification when it is tapped. setPriority and setDefaults
        // (sound, vibration, lights) only govern behaviour below API 26; from API 26 on, the
        // channel's settings apply.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_ALL);
        
        // 设置点击事件
        builder.setContentIntent(pendingIntent);
        
        return builder.build();
    }
    
    /**
     * 获取启动主界面的PendingIntent
     * @return PendingIntent
     */
    private PendingIntent getMainActivityPendingIntent() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // discards the existing task so MainActivity opens as the fresh root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With the fixed request code 0, every notification shares one PendingIntent for this
        // intent, which FLAG_UPDATE_CURRENT refreshes instead of duplicating. FLAG_IMMUTABLE
        // exists only from API 23 and stops the receiving side from altering the intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(mContext, 0, intent, flags);
    }
    
    /**
     * 取消通知
     * @param notificationId 通知ID
     */
    public void cancelNotification(int notificationId) {
        // Takes one of the NOTIFICATION_ID_* constants; an ID with nothing currently showing is
        // ignored.
        mNotificationManager.cancel(notificationId);
    }
    
    /**
     * 取消所有通知
     */
    public void cancelAllNotifications() {
        // Removes every notification this app has posted, not only those sent through this class.
        mNotificationManager.cancelAll();
    }
}
