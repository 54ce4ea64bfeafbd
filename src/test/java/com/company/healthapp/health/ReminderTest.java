/*
 * Robolectric tests for the reminder settings screen, the alarms it schedules and the
 * notifications the reminder code posts. Each test seeds the "reminder_settings" preferences or
 * drives the activity's views, then reads back the shadow AlarmManager by PendingIntent request
 * code and the shadow notification manager. Weekly alarms appear under codes 2001 (Monday) to 2007
 * (Sunday), and a daily one under 1001. When the database holds no massage record, the time-change
 * receiver also sets an alarm under 1002. The database is replaced before and after each test so
 * that inserted records do not carry over.
 */
package com.company.healthapp.health;

import static com.company.healthapp.health.HealthReportDatabaseTest.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.mvp.ui.MessageEditDialog;
import com.company.healthapp.mvp.ui.ReminderSettingsActivity;
import com.company.healthapp.notification.HealthReminderReceiver;
import com.company.healthapp.notification.NotificationManager;
import com.company.healthapp.notification.SystemTimeChangeReceiver;
import com.company.healthapp.widget.IOSWheelTimePickerDialog;
import com.company.healthapp.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提醒设置页面、提醒闹钟、提醒通知和“长时间未使用”/使用频率通知
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One day in milliseconds, used both to build record timestamps and to bound how far ahead an
     * alarm may fire.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Alarms set through the app's AlarmManager are read back from this shadow, so scheduling can
     * be checked without waiting for time to pass.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    /**
     * The framework notification manager is named in full because the app's own
     * NotificationManager class is imported under the short name.
     */
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(android.app.NotificationManager.class));

    /** 其它测试留下的 AppDatabase 单例指向已删除的旧目录，前后都换新 */
    @Before
    @After
    public void closeDb() throws Exception {
        HealthReportDatabaseTest.resetDb();
    }

    private SharedPreferences prefs() {
        // Same preferences file that the settings screen and receivers read; mode 0 is private
        // mode.
        return app.getSharedPreferences("reminder_settings", 0);
    }

    private void save(boolean enabled, int hour, int minute, int days, String message) {
        // days is a bit set: 1 Monday, 2 Tuesday, 4 Wednesday, 16 Friday, 64 Sunday, 0 no day
        // chosen, 127 all seven. commit() writes synchronously, so the next screen or receiver
        // sees the values at once.
        prefs().edit().putBoolean("reminder_enabled", enabled).putInt("reminder_hour", hour)
                .putInt("reminder_minute", minute).putInt("reminder_days", days)
                .putString("reminder_message", message).commit();
    }

    /** 请求码 → 闹钟 */
    private ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        // Matches on the PendingIntent's request code, because that is what tells the daily,
        // weekly and other alarms apart; returns null when none is scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return alarm;
            }
        }
        return null;
    }

    private List<Integer> alarmCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        // Sorted in natural order so the result compares equal to List.of(...) whatever order the
        // alarms were set in.
        codes.sort(null);
        return codes;
    }

    /** 闹钟落在给定星期（Calendar.DAY_OF_WEEK）和时间，且在今后一周内 */
    private void assertAt(ShadowAlarmManager.ScheduledAlarm alarm, int dayOfWeek, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // A dayOfWeek of 0 marks a daily alarm: the weekday is not checked, and the trigger must
        // fall within one day instead of seven.
        if (dayOfWeek != 0) {
            assertEquals(dayOfWeek, at.get(Calendar.DAY_OF_WEEK));
        }
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The trigger must be strictly in the future. For example, a Monday 06:40 alarm set on a
        // Monday at 07:00 must land on the next Monday, 6 days 23 h 40 min ahead, inside the 7 *
        // DAY bound.
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= (dayOfWeek != 0 ? 7 : 1) * DAY);
    }

    private ReminderSettingsActivity open() {
        // setup() runs create, start and resume, so the returned screen already shows the saved
        // settings.
        return Robolectric.buildActivity(ReminderSettingsActivity.class).setup().get();
    }

    private String text(ReminderSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean daySelected(ReminderSettingsActivity activity, int cardId) {
        // Selection is read from the card's background colour: a card counts as selected only when
        // that colour equals colorPrimary.
        return ((CardView) activity.findViewById(cardId)).getCardBackgroundColor().getDefaultColor()
                == activity.getColor(R.color.colorPrimary);
    }

    /** 点对话框按钮，按钮的处理经主线程消息送达 */
    private void click(MessageEditDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification onlyNotification() {
        // Fails unless exactly one notification was posted, so a duplicate post also fails.
        assertEquals(1, notifications.getAllNotifications().size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void userCentreOpensSettings_defaultsFirst_savedSettingsLoad() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Menu item index 3 leads to the page holding the reminder row. Idling lets the page
        // switch finish before that row is clicked.
        nav.setSelectedItemId(nav.getMenu().getItem(3).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_reminder_settings).performClick();
        assertEquals(ReminderSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With nothing saved yet, the screen shows the defaults: switch off, time card disabled
        // and dimmed to 0.5, 20:00, Monday and Sunday among the selected days, and the default
        // message.
        ReminderSettingsActivity first = open();
        assertFalse(((SwitchCompat) first.findViewById(R.id.switch_reminder_enabled)).isChecked());
        assertFalse(first.findViewById(R.id.card_time_setting).isEnabled());
        assertEquals(0.5f, first.findViewById(R.id.card_time_setting).getAlpha(), 0f);
        assertEquals("20:00", text(first, R.id.tv_reminder_time));
        assertTrue(daySelected(first, R.id.card_monday) && daySelected(first, R.id.card_sunday));
        assertEquals("该使用按摩设备放松一下了！", text(first, R.id.tv_reminder_message));

        // 1 | 4 selects Monday and Wednesday, so Tuesday must show unselected; hour 7 and minute 5
        // are zero-padded to 07:05.
        save(true, 7, 5, 1 | 4, "起来活动");
        ReminderSettingsActivity saved = open();
        assertTrue(((SwitchCompat) saved.findViewById(R.id.switch_reminder_enabled)).isChecked());
        assertTrue(saved.findViewById(R.id.card_time_setting).isEnabled());
        assertEquals("07:05", text(saved, R.id.tv_reminder_time));
        assertTrue(daySelected(saved, R.id.card_monday) && daySelected(saved, R.id.card_wednesday));
        assertFalse(daySelected(saved, R.id.card_tuesday));
        assertEquals("起来活动", text(saved, R.id.tv_reminder_message));
    }

    @Test
    public void editingSwitchTimeDaysAndMessage() {
        ReminderSettingsActivity activity = open();
        // Turning the switch on enables the time card and restores full opacity on the day row.
        activity.findViewById(R.id.switch_reminder_enabled).performClick();
        assertTrue(activity.findViewById(R.id.card_time_setting).isEnabled());
        assertEquals(1f, activity.findViewById(R.id.ll_days_container).getAlpha(), 0f);

        activity.findViewById(R.id.card_time_setting).performClick();
        // The picker is taken as the latest shown dialog; its confirm button writes the hour and
        // minute back as HH:mm.
        IOSWheelTimePickerDialog picker = (IOSWheelTimePickerDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(7);
        ((NumberPicker) picker.findViewById(R.id.np_minute)).setValue(30);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("07:30", text(activity, R.id.tv_reminder_time));

        // Each click toggles a day, so two clicks return Monday to selected.
        activity.findViewById(R.id.card_monday).performClick();
        assertFalse(daySelected(activity, R.id.card_monday));
        activity.findViewById(R.id.card_monday).performClick();
        assertTrue(daySelected(activity, R.id.card_monday));

        activity.findViewById(R.id.tv_reminder_message).performClick();
        MessageEditDialog dialog = (MessageEditDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_message);
        assertEquals("该使用按摩设备放松一下了！", input.getText().toString());
        // Leading and trailing spaces are trimmed before the message is shown.
        input.setText("  晚上按摩肩颈  ");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("晚上按摩肩颈", text(activity, R.id.tv_reminder_message));

        // 空白输入换成默认文字
        activity.findViewById(R.id.tv_reminder_message).performClick();
        dialog = (MessageEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("   ");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("该使用按摩设备放松一下了！", text(activity, R.id.tv_reminder_message));
    }

    @Test
    public void saveStoresSettingsAndSetsAlarms_offCancelsThem_resetRestoresDefaults() {
        // Saved days 1 | 16 | 64 are Monday, Friday and Sunday. Clicking Friday deselects it,
        // leaving 1 | 64 = 65.
        save(true, 6, 40, 1 | 16 | 64, "按摩时间");
        ReminderSettingsActivity activity = open();
        activity.findViewById(R.id.card_friday).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(1 | 64, prefs().getInt("reminder_days", -1));
        assertEquals(40, prefs().getInt("reminder_minute", -1));
        // 每个选中的星期一个闹钟：周一、周日
        assertEquals(List.of(2001, 2007), alarmCodes());
        // A weekly code is 2000 plus the weekday counted from Monday = 1, so Monday is 2001 and
        // Sunday 2007, both at 06:40.
        assertAt(alarm(2001), Calendar.MONDAY, 6, 40);
        assertAt(alarm(2007), Calendar.SUNDAY, 6, 40);

        // 一天都不选：每日提醒，换掉每周的闹钟
        activity.findViewById(R.id.card_monday).performClick();
        activity.findViewById(R.id.card_sunday).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(0, prefs().getInt("reminder_days", -1));
        // Clearing every day stores 0 and leaves only the daily alarm 1001; the weekly ones are
        // gone.
        assertEquals(List.of(1001), alarmCodes());
        assertAt(alarm(1001), 0, 6, 40);

        // Selecting only Tuesday swaps the daily alarm for the weekly alarm 2002.
        activity.findViewById(R.id.card_tuesday).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(List.of(2002), alarmCodes());
        // Turning the switch off and saving stores enabled = false and removes all reminder
        // alarms.
        activity.findViewById(R.id.switch_reminder_enabled).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertFalse(prefs().getBoolean("reminder_enabled", true));
        assertTrue(alarmCodes().isEmpty());

        // Reset writes the defaults straight to preferences (all days as 127, hour 20, default
        // message) and refreshes the screen, so Friday shows selected again.
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(127, prefs().getInt("reminder_days", -1));
        assertEquals(20, prefs().getInt("reminder_hour", -1));
        assertEquals("该使用按摩设备放松一下了！", prefs().getString("reminder_message", null));
        assertEquals("20:00", text(activity, R.id.tv_reminder_time));
        assertTrue(daySelected(activity, R.id.card_friday));
    }

    @Test
    public void alarmPostsUsersMessage_opensMain_andComesBackAtSavedTimeOnlyWhileEnabled() {
        // Days 2 is Tuesday, matching the weekday 2 passed to setWeeklyHealthReminder, which
        // yields request code 2002.
        save(true, 6, 45, 2, "起来按摩");
        NotificationManager manager = new NotificationManager(app);
        manager.setWeeklyHealthReminder(6, 45, new int[]{2});
        ShadowAlarmManager.ScheduledAlarm set = alarm(2002);
        // Firing runs the alarm's PendingIntent; idling the main looper lets the broadcast reach
        // the receiver and post its notification.
        alarms.fireAlarm(set);
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = onlyNotification();
        assertEquals("channel_health_reminder", posted.getChannelId());
        // The body text is the saved reminder_message, not the default.
        assertEquals("起来按摩", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // After firing, 2002 is set again for the next Tuesday 06:45, so the weekly reminder keeps
        // repeating.
        assertEquals(List.of(2002), alarmCodes());
        assertAt(alarm(2002), Calendar.TUESDAY, 6, 45);

        // With reminders disabled and all alarms cancelled, replaying the same intent must set
        // nothing, so rescheduling depends on the enabled flag.
        prefs().edit().putBoolean("reminder_enabled", false).commit();
        manager.cancelAllReminders();
        new HealthReminderReceiver().onReceive(app, shadowOf(set.operation).getSavedIntent());
        assertTrue(alarmCodes().isEmpty());
    }

    @Test
    public void timeChangeReschedulesSavedReminder_noRecordSetsFirstUseReminder() {
        save(true, 21, 10, 0, "按摩");
        // A clock change re-reads the saved settings; days 0 gives the daily alarm 1001 at 21:10.
        new SystemTimeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertAt(alarm(1001), 0, 21, 10);
        // Alarm 1002 appears asynchronously, so the test polls for it.
        TestServer.await(() -> alarm(1002) != null);
        long ahead = alarm(1002).triggerAtTime - System.currentTimeMillis();
        // It must land about one day after now; the 60 000 ms margin covers the time spent between
        // scheduling and this check.
        assertTrue(ahead > DAY - 60_000 && ahead <= DAY);

        new NotificationManager(app).cancelAllReminders();
        prefs().edit().putBoolean("reminder_enabled", false).commit();
        // With reminders disabled, a time zone change still sets 1002 again but no longer sets the
        // daily alarm 1001.
        new SystemTimeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        TestServer.await(() -> alarm(1002) != null);
        assertNull(alarm(1001));
    }

    /**
     * Inserts a massage record with only its start time set, through bg, the helper shared with
     * HealthReportDatabaseTest.
     */
    private void record(long startTime) throws Exception {
        MassageRecord record = new MassageRecord();
        record.setStartTime(startTime);
        bg(() -> {
            AppDatabase.getInstance(app).massageRecordDao().insert(record);
            return null;
        });
    }

    @Test
    public void lastUseOverThreeDaysAgo_notifiesAtOnce() throws Exception {
        // A last use four days back is more than three days ago, so the notification is posted at
        // once and no 1002 alarm is set.
        record(System.currentTimeMillis() - 4 * DAY);
        new NotificationManager(app).setLongTimeNoUseReminder();
        TestServer.await(() -> !notifications.getAllNotifications().isEmpty());
        assertEquals("channel_health_reminder", onlyNotification().getChannelId());
        assertNull(alarm(1002));
    }

    @Test
    public void usageFrequencyCountsLastWeeksRecords() throws Exception {
        long now = System.currentTimeMillis();
        // Records 1, 2, 3 and 6 days ago fall within the last seven days and the one 8 days ago
        // does not, which gives the count of 4 in the message.
        for (long daysAgo : new long[]{1, 2, 3, 6, 8}) {
            record(now - daysAgo * DAY);
        }
        new NotificationManager(app).sendUsageFrequencyNotification();
        TestServer.await(() -> !notifications.getAllNotifications().isEmpty());
        Notification posted = onlyNotification();
        assertEquals("做得很好！", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("本周您已使用4次，达到了建议的使用频率。继续保持良好习惯！",
                posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
