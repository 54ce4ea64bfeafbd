/*
 * Schedules one-shot exact alarms whose broadcasts go to HealthReminderReceiver, which hands each
 * intent back to handleReminderIntent; that method shows the notification through
 * NotificationService and, for massage reminders, sets the next alarm from
 * ReminderSettingsManager. Alarms are told apart by request code: 1001 daily, 1002 first-use, 2001
 * to 2007 weekly, and cancelling works by rebuilding a PendingIntent with the same code. Usage
 * checks read MassageRecordDao on new background threads and notify at once.
 */
package com.company.healthapp.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.database.MassageRecordDao;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.utils.ReminderSettingsManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 通知管理类
 * 负责管理健康提醒和系统通知
 */
public class NotificationManager {

    private final Context mContext;
    private final AlarmManager mAlarmManager;
    private final NotificationService mNotificationService;
    private final MassageRecordDao mMassageRecordDao;
    private final ReminderSettingsManager mReminderSettings;
    
    // 提醒类型常量
    public static final String REMINDER_TYPE_MASSAGE = "reminder_massage";
    public static final String REMINDER_TYPE_EXERCISE = "reminder_exercise";
    public static final String REMINDER_TYPE_REST = "reminder_rest";
    
    // 提醒间隔时间（毫秒）
    private static final long DAILY_REMINDER_INTERVAL = AlarmManager.INTERVAL_DAY; // 每天
    private static final long WEEKLY_REMINDER_INTERVAL = AlarmManager.INTERVAL_DAY * 7; // 每周

    /**
     * The receiver builds a new instance per broadcast, so anything needed across alarms has to
     * come from the saved settings or the alarm's intent.
     */
    public NotificationManager(Context context) {
        mContext = context;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mNotificationService = new NotificationService(context);
        mMassageRecordDao = AppDatabase.getInstance(context).massageRecordDao();
        mReminderSettings = new ReminderSettingsManager(context);
    }

    /**
     * 按用户保存的提醒设置重新设置提醒：未选星期时每日提醒，否则按星期提醒；提醒关闭时不设置
     */
    public void setReminderFromSettings() {
        // A disabled reminder returns without cancelling, so alarms already set stay in place.
        if (!mReminderSettings.isReminderEnabled()) {
            return;
        }
        int hour = mReminderSettings.getReminderHour();
        int minute = mReminderSettings.getReminderMinute();
        // Needs at least seven flags; index i becomes day i + 1 in the 1 = Monday numbering. Flags
        // true only at 0 and 2 give days {1, 3}, Monday and Wednesday.
        boolean[] enabledDays = mReminderSettings.getEnabledDays();
        int[] days = new int[7];
        int count = 0;
        for (int i = 0; i < 7; i++) {
            if (enabledDays[i]) {
                days[count++] = i + 1;
            }
        }
        // No day chosen means a daily alarm; otherwise the array is cut to its filled part before
        // scheduling.
        if (count == 0) {
            setDailyHealthReminder(hour, minute);
        } else {
            setWeeklyHealthReminder(hour, minute, Arrays.copyOf(days, count));
        }
    }

    /**
     * 设置每日健康提醒
     * @param hour 提醒时间（小时）
     * @param minute 提醒时间（分钟）
     */
    public void setDailyHealthReminder(int hour, int minute) {
        Intent intent = new Intent(mContext, HealthReminderReceiver.class);
        // This type makes handleReminderIntent show the text and then set the next alarm.
        intent.putExtra("reminder_type", REMINDER_TYPE_MASSAGE);
        // 提醒带上用户设置的提醒文字
        intent.putExtra("content", mReminderSettings.getReminderMessage());
        
        // Code 1001 is the one daily slot; PendingIntents match on component and request code, not
        // extras, so this cancel removes any earlier daily alarm.
        PendingIntent pendingIntent = getAlarmPendingIntent(intent, 1001);
        
        // 取消之前设置的提醒
        mAlarmManager.cancel(pendingIntent);
        // 改为每日提醒时，之前的每周提醒也一并取消
        cancelWeeklyReminders();
        
        // 设置提醒时间
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        // The trigger starts as today at hour:minute with seconds and milliseconds zeroed, in the
        // device's default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        // 如果设置的时间已经过了，设置为明天
        long triggerTime = calendar.getTimeInMillis();
        // A time equal to now also moves to tomorrow. At 21:00 with hour 20, the trigger becomes
        // 20:00 tomorrow.
        if (triggerTime <= currentTime) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            triggerTime = calendar.getTimeInMillis();
        }
        
        // 计算与当前时间的时间差（毫秒）
        long timeDiff = triggerTime - currentTime;
        // Split only for the log line: 23 hours ahead gives 0 days, 23 hours, 0 minutes.
        long days = timeDiff / (24 * 60 * 60 * 1000);
        long hours = (timeDiff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (timeDiff % (60 * 60 * 1000)) / (60 * 1000);
        
        android.util.Log.d("NotificationManager", "设置每日健康提醒：" + hour + ":" + minute + "，下次提醒时间：" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + "，距离现在：" + days + "天" + hours + "小时" + minutes + "分钟");
        
        // 按系统版本选择设置闹钟的方式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Android 12+ 使用 AlarmClockInfo
            android.app.AlarmManager.AlarmClockInfo alarmClockInfo = new android.app.AlarmManager.AlarmClockInfo(triggerTime, getAlarmPendingIntent(intent, 1001));
            // setAlarmClock makes this a user-visible clock alarm; the info's show intent is a
            // PendingIntent for the same broadcast and code 1001.
            mAlarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
            android.util.Log.d("NotificationManager", "使用setAlarmClock设置提醒（Android 12+）");
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Android 6.0+ 使用 setExactAndAllowWhileIdle
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            android.util.Log.d("NotificationManager", "使用setExactAndAllowWhileIdle设置提醒");
        } else {
            // 旧版本 Android 使用 setExact
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            android.util.Log.d("NotificationManager", "使用setExact设置提醒");
        }
    }

    /**
     * 设置每周健康提醒
     * @param hour 提醒时间（小时）
     * @param minute 提醒时间（分钟）
     * @param daysOfWeek 星期几，1=周一 … 7=周日
     */
    public void setWeeklyHealthReminder(int hour, int minute, int[] daysOfWeek) {
        // 如果没有选择任何天数，取消所有提醒
        if (daysOfWeek == null || daysOfWeek.length == 0) {
            // A null or empty day list clears every alarm, the daily and first-use ones included.
            cancelAllReminders();
            return;
        }
        
        // 先取消所有之前的提醒
        cancelAllReminders();
        
        // cancelAllReminders has already removed the daily, first-use and all seven weekly alarms,
        // so only the listed days get an alarm.
        for (int day : daysOfWeek) {
            setWeeklyReminderForDay(hour, minute, day);
        }
        android.util.Log.d("NotificationManager", "设置按星期重复提醒：" + hour + ":" + minute + "，星期：" + Arrays.toString(daysOfWeek));
    }

    /**
     * 为特定星期几设置提醒
     * @param hour 提醒时间（小时）
     * @param minute 提醒时间（分钟）
     * @param dayOfWeek 星期几，1=周一 … 7=周日
     */
    private void setWeeklyReminderForDay(int hour, int minute, int dayOfWeek) {
        Intent intent = new Intent(mContext, HealthReminderReceiver.class);
        intent.putExtra("reminder_type", REMINDER_TYPE_MASSAGE);
        intent.putExtra("day_of_week", dayOfWeek);
        intent.putExtra("content", mReminderSettings.getReminderMessage());
        
        // Days 1 (Monday) to 7 (Sunday) give codes 2001 to 2007, clear of 1001 and 1002. A repeated
        // day in the array reuses its code, so the later alarm replaces the earlier one.
        int requestCode = 2000 + dayOfWeek; // 每个星期几使用不同的请求码
        PendingIntent pendingIntent = getAlarmPendingIntent(intent, requestCode);
        
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        // 计算到下一个该星期几的天数
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 1=周一 … 7=周日 换成 Calendar.DAY_OF_WEEK（1=周日）：周一 1 → 2，周日 7 → 1
        int calendarDayOfWeek = dayOfWeek % 7 + 1;
        // Dayofweek 3, Wednesday, maps to Calendar 4; on a Friday, Calendar 6, this gives (4 - 6 +
        // 7) % 7 = 5 days ahead.
        int daysUntilNext = (calendarDayOfWeek - currentDayOfWeek + 7) % 7;
        
        // 如果时间已经过了，从下周开始
        if (daysUntilNext == 0 && calendar.getTimeInMillis() <= currentTime) {
            // Same weekday with the time already reached waits a full week.
            daysUntilNext = 7;
        }
        
        if (daysUntilNext > 0) {
            calendar.add(Calendar.DAY_OF_MONTH, daysUntilNext);
        }
        
        long triggerTime = calendar.getTimeInMillis();
        
        // 按系统版本设置精确闹钟
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each weekly alarm fires once; handleReminderIntent sets the next one from the
            // settings after it goes off.
            mAlarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        } else {
            mAlarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        }
        
        android.util.Log.d("NotificationManager", "设置星期" + dayOfWeek + "提醒：" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + hour + ":" + minute);
    }

    /**
     * 设置长时间未使用提醒
     */
    public void setLongTimeNoUseReminder() {
        // 在后台线程中检查最近使用情况
        new Thread(() -> {
            // Runs on a new thread because it queries the DAO; the first record returned decides
            // between the welcome alarm and an immediate notification.
            List<MassageRecord> recentRecords = mMassageRecordDao.getRecentRecords(1);
            
            if (recentRecords.isEmpty()) {
                // 用户从未使用过，设置首次使用提醒
                scheduleFirstUseReminder();
            } else {
                MassageRecord lastRecord = recentRecords.get(0);
                long lastUseTime = lastRecord.getStartTime();
                long currentTime = System.currentTimeMillis();
                
                // 超过3天未使用
                if (currentTime - lastUseTime > 3 * 24 * 60 * 60 * 1000) {
                    // Sends when that record started more than 3 days ago, 259,200,000 ms; within
                    // that span nothing is sent or scheduled.
                    sendLongTimeNoUseNotification();
                }
            }
        }).start();
    }

    /**
     * 设置首次使用提醒
     */
    private void scheduleFirstUseReminder() {
        // 设置一个延迟提醒，鼓励用户首次使用
        Intent intent = new Intent(mContext, HealthReminderReceiver.class);
        intent.putExtra("reminder_type", REMINDER_TYPE_MASSAGE);
        intent.putExtra("content", "欢迎使用悦康按摩设备！点击了解如何开始您的第一次按摩体验。");
        
        PendingIntent pendingIntent = getAlarmPendingIntent(intent, 1002);
        
        // One day from now under code 1002; a second call replaces the first, since AlarmManager
        // replaces an alarm set with an equal PendingIntent.
        long triggerTime = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        } else {
            mAlarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent);
        }
    }

    /**
     * 发送长时间未使用通知
     */
    private void sendLongTimeNoUseNotification() {
        // 多样化的通知内容
        String[] titles = {
            "很久没见您了",
            "想念您的使用",
            "该放松一下了",
            "按摩时间到！"
        };
        String[] messages = {
            "根据您的使用记录，您已经有一段时间没有使用按摩设备了。定期按摩有助于缓解疲劳，建议您今天使用一下。",
            "您已经很久没有享受按摩服务了，让我们的设备为您缓解工作压力吧！",
            "长时间久坐容易导致肌肉紧张，建议您使用按摩设备放松一下身体。",
            "定期按摩可以促进血液循环，改善睡眠质量。点击了解更多按摩益处。"
        };
        
        // Title and message are drawn independently, so any of the 16 pairs can appear.
        Random random = new Random();
        String title = titles[random.nextInt(titles.length)];
        String content = messages[random.nextInt(messages.length)];
        
        mNotificationService.sendHealthReminderNotification(title, content);
    }

    /**
     * 发送使用频率通知
     */
    public void sendUsageFrequencyNotification() {
        // 在后台线程中计算使用频率
        new Thread(() -> {
            // The window is the last 7 days, 604,800,000 ms, ending now, not the calendar week.
            long oneWeekAgo = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000);
            long now = System.currentTimeMillis();
            
            List<MassageRecord> weeklyRecords = mMassageRecordDao.getRecordsByTimeRange(oneWeekAgo, now);
            int usageCount = weeklyRecords.size();
            
            String title;
            String content;
            
            // Record counts of 0, 1 to 2, 3 to 5 and 6 or more pick the four texts; 4 records give
            // the third.
            if (usageCount == 0) {
                // 从未使用
                title = "提高使用频率";
                content = "本周您还没有使用按摩设备。为了获得更好的健康效果，建议您每周使用3-5次。";
            } else if (usageCount < 3) {
                // 使用频率低
                title = "继续保持";
                content = "本周您已使用" + usageCount + "次，距离建议的每周3-5次还有一些差距。坚持使用，效果会更好！";
            } else if (usageCount <= 5) {
                // 使用频率合适
                title = "做得很好！";
                content = "本周您已使用" + usageCount + "次，达到了建议的使用频率。继续保持良好习惯！";
            } else {
                // 使用频率高
                title = "超级用户！";
                content = "本周您已使用" + usageCount + "次，超过了建议频率。您对健康的重视令人赞赏！";
            }
            
            // Sent straight from the worker thread, not posted to the main thread.
            mNotificationService.sendHealthReminderNotification(title, content);
        }).start();
    }

    /**
     * 取消所有提醒
     */
    public void cancelAllReminders() {
        // 取消每日提醒
        PendingIntent dailyPendingIntent = getAlarmPendingIntent(new Intent(mContext, HealthReminderReceiver.class), 1001);
        // A bare Intent matches the scheduled ones because PendingIntent matching ignores extras.
        mAlarmManager.cancel(dailyPendingIntent);
        
        // 取消首次使用提醒
        PendingIntent firstUsePendingIntent = getAlarmPendingIntent(new Intent(mContext, HealthReminderReceiver.class), 1002);
        mAlarmManager.cancel(firstUsePendingIntent);

        cancelWeeklyReminders();
    }

    /**
     * 取消每周提醒（请求码 2000 + 星期）
     */
    private void cancelWeeklyReminders() {
        // Walks all seven codes, 2001 to 2007, whether or not each was set; cancelling one that
        // was never set has no effect.
        for (int day = 1; day <= 7; day++) {
            mAlarmManager.cancel(getAlarmPendingIntent(new Intent(mContext, HealthReminderReceiver.class), 2000 + day));
        }
    }

    /**
     * 获取用于AlarmManager的PendingIntent
     * @param intent Intent
     * @param requestCode 请求码
     * @return PendingIntent
     */
    private PendingIntent getAlarmPendingIntent(Intent intent, int requestCode) {
        // FLAG_UPDATE_CURRENT makes a later request with the same code carry the newest extras,
        // such as an edited reminder message; FLAG_IMMUTABLE is added from API 23 on.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(mContext, requestCode, intent, flags);
    }

    /**
     * 处理提醒Intent
     * @param intent Intent
     */
    public void handleReminderIntent(Intent intent) {
        // Either extra may be absent; a null type matches no branch, and the broadcast then has no
        // effect.
        String reminderType = intent.getStringExtra("reminder_type");
        String content = intent.getStringExtra("content");
        
        android.util.Log.d("NotificationManager", "接收到提醒广播，类型：" + reminderType);
        
        // 根据提醒类型执行不同的操作
        if (REMINDER_TYPE_MASSAGE.equals(reminderType)) {
            android.util.Log.d("NotificationManager", "处理每日按摩提醒");
            // 按摩提醒
            if (content != null) {
                // The daily and weekly alarms carry the user's reminder text, the first-use alarm
                // its welcome text; an alarm without one gets a random title and message.
                mNotificationService.sendHealthReminderNotification("按摩提醒", content);
            } else {
                // 发送多样化的按摩提醒
                sendRandomMassageReminder();
            }
            // 按用户保存的时间和星期设置下次提醒
            android.util.Log.d("NotificationManager", "重新设置下次每日提醒");
            // Every massage-type alarm lands here, weekly and first-use ones included. Alarms fire
            // once, so this call is what makes the reminder repeat, while it is enabled.
            setReminderFromSettings();
        } else if (REMINDER_TYPE_EXERCISE.equals(reminderType)) {
            // Exercise and rest reminders only notify; nothing here sets them again.
            android.util.Log.d("NotificationManager", "处理运动提醒");
            // 运动提醒
            mNotificationService.sendHealthReminderNotification("运动提醒", "长时间久坐对身体不好，建议起身活动一下，配合按摩效果更佳。");
        } else if (REMINDER_TYPE_REST.equals(reminderType)) {
            android.util.Log.d("NotificationManager", "处理休息提醒");
            // 休息提醒
            mNotificationService.sendHealthReminderNotification("休息提醒", "工作再忙也要注意休息，使用按摩设备放松一下，恢复精力。");
        }
    }
    
    /**
     * 发送随机按摩提醒
     */
    private void sendRandomMassageReminder() {
        // 多样化的每日按摩提醒内容
        String[] titles = {
            "按摩时间到",
            "放松一刻",
            "健康提醒",
            "该休息了"
        };
        String[] messages = {
            "根据您的使用记录，建议您今天再次使用按摩设备放松身心。",
            "忙碌的一天结束了，用按摩来缓解疲劳吧！",
            "定期按摩有助于改善睡眠质量，今晚试试？",
            "久坐办公后，给自己来个肩颈按摩吧！"
        };
        
        Random random = new Random();
        String title = titles[random.nextInt(titles.length)];
        String content = messages[random.nextInt(messages.length)];
        
        mNotificationService.sendHealthReminderNotification(title, content);
    }
}
