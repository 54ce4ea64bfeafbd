/*
 * Robolectric tests that drive the device screens with simulated Bluetooth and touch input, then
 * check the frames written back and the text shown. startConnected opens a screen with name and
 * address extras and waits until the screen has created its GATT. It then gives the shadow GATT an
 * FFF0 service, with a notify characteristic FFF1 and a write characteristic FFF2, and reports the
 * connection. After that, receive pushes notification frames through the screen's own callback,
 * and assertWritten and assertCommand compare the last bytes the screen wrote, with checksums
 * built by withSum on both sides. The screen, gatt and notify fields are set by startConnected, so
 * receive, assertWritten and the GATT checks only work after it has run.
 */
package com.company.healthapp.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.HumanBodyModel;
import com.company.healthapp.mvp.ui.ChartActivity;
import com.company.healthapp.mvp.ui.DeviceDetailActivity;
import com.company.healthapp.mvp.ui.MassageChairControlActivity;
import com.company.healthapp.mvp.ui.MassageChairControlNewActivity;
import com.company.healthapp.mvp.ui.Test3DModelActivity;
import com.company.healthapp.mvp.ui.adapter.MassageChairActivity;
import com.company.healthapp.mvp.ui.opengl.HumanBodyGLSurfaceView;
import com.company.healthapp.mvp.ui.opengl.HumanBodyRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 睡眠仪图表页、新按摩椅控制页（FFF0 服务协议）、3D 人体模型、设备详情与按摩椅控制页
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * Used both as the address extra and in notifyConnection, so the reported connection is for
     * the device the screen was opened with.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * The activity under test, replaced by each test; click and text always look up views in it.
     */
    private Activity screen;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    /**
     * Puts a 16-bit short id into the Bluetooth base UUID, so "fff0" becomes
     * 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Runs everything queued on the main looper, so UI work posted by callbacks or clicks is done
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 以 name/address 启动页面，等其子线程连上 GATT，设备提供 FFF0 服务后报告已连接 */
    private void startConnected(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("name", "HLK-1").putExtra("address", MAC);
        screen = Robolectric.buildActivity(type, intent).setup().get();
        // The screen opens the GATT on its own thread, so the field is polled instead of read at
        // once, where it could still be null.
        TestServer.await(() -> ReflectionHelpers.getField(screen, "mBluetoothGatt") != null);
        gatt = ReflectionHelpers.getField(screen, "mBluetoothGatt");
        BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(uuid("fff1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), 0));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        // The service is registered before the connection is reported, so discovery that runs
        // after connecting can find FFF0.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        // Passes only if the screen subscribed by writing ENABLE_NOTIFICATION_VALUE to the 2902
        // descriptor of FFF1.
        assertTrue(Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notify.getDescriptor(uuid("2902")).getValue()));
    }

    /** 设备通过 FFF1 通知发来一帧，末字节补上校验和（前面各字节之和的低8位） */
    private void receive(int... bytes) {
        notify.setValue(withSum(bytes));
        // Calls the screen's callback directly on the test thread; the idle that follows runs
        // whatever the callback posted to the UI.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    /**
     * Each int is cast to a byte, so only its low 8 bits are kept, and the same truncation applies
     * to the running sum. For example, 55 02 01 followed by eight zeros sums to 0x58, giving a
     * 12-byte frame that ends in 0x58.
     */
    private static byte[] withSum(int... bytes) {
        byte[] frame = new byte[bytes.length + 1];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
            sum += bytes[i];
        }
        frame[bytes.length] = (byte) sum;
        return frame;
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private void assertWritten(int... bytes) {
        // Only the most recent write is compared, so every click that writes must be checked
        // before the next one. Arrays.toString makes a mismatch print both frames element by
        // element.
        assertEquals(Arrays.toString(withSum(bytes)), Arrays.toString(shadowOf(gatt).getLatestWrittenBytes()));
    }

    /** 控制指令 55 01 code 00 + 各字段 + 校验和 */
    private void assertCommand(int code, int... fields) {
        // copyOf pads the 4-byte header with zeros to its full length, and arraycopy then fills
        // positions 4 onward. For example, assertCommand(5, 1, 4, 20, 0, 0, 0, 0) expects 55 01 05
        // 00 01 04 14 00 00 00 00, then the checksum 0x74.
        int[] bytes = Arrays.copyOf(new int[]{0x55, 0x01, code, 0}, 4 + fields.length);
        System.arraycopy(fields, 0, bytes, 4, fields.length);
        assertWritten(bytes);
    }

    /** 各控件的文字，以 | 相连 */
    private String text(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // A separator is added only once some text is present, so one id gives its text alone
            // and two ids give "A|B".
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) screen.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private List<Entry> chartValues(int id) {
        // Expects the chart to already hold data whose first data set is a LineDataSet.
        return ((LineDataSet) ((LineChart) screen.findViewById(id)).getData().getDataSetByIndex(0)).getValues();
    }

    @Test
    public void chartConnectsPollsShowsStatusAndWritesControlFrames() {
        startConnected(ChartActivity.class);
        assertEquals("设备连接状态：已连接", text(R.id.deviceinfo));
        // Moves the main-looper clock forward two seconds, so the screen's scheduled status query
        // has been written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertWritten(0x55, 0x02, 0x01, 0, 0, 0, 0, 0, 0, 0, 0);

        // 状态帧：开始5分 电源1 档位3 定时20 … 心率150
        receive(0xFA, 0x01, 0x05, 5, 1, 3, 20, 0, 0, 0, 80, 120, 150, 0, 0, 0);
        assertEquals("已  开  机|3档|20 分钟|15 分钟|150 bpm",
                text(R.id.tv_power, R.id.tv_level, R.id.tv_timing, R.id.tv_remaintime, R.id.tv_heart));
        // The same status frame with 200 in the heart-rate byte is expected to show the
        // placeholder instead of a number.
        receive(0xFA, 0x01, 0x05, 5, 1, 3, 20, 0, 0, 0, 80, 120, 200, 0, 0, 0);
        assertEquals("--   bpm", text(R.id.tv_heart));

        // Level goes from 3 to 4 and back to 3, timing goes from 20 to 25, and power then drops to
        // 0. Once power is off, level-plus leaves the last written frame still at level 3.
        click(R.id.bt_levelplus);
        assertCommand(5, 1, 4, 20, 0, 0, 0, 0);
        assertEquals("4档", text(R.id.tv_level));
        click(R.id.bt_levelminus);
        assertCommand(5, 1, 3, 20, 0, 0, 0, 0);
        click(R.id.bt_timing);
        assertCommand(5, 1, 3, 25, 0, 0, 0, 0);
        click(R.id.bt_power);
        assertCommand(5, 0, 3, 25, 0, 0, 0, 0);
        click(R.id.bt_levelplus);
        assertCommand(5, 0, 3, 25, 0, 0, 0, 0);
    }

    @Test
    public void chartStatusFromTheBluetoothThread_isShown_andBackLeavesTheScreen() throws Exception {
        startConnected(ChartActivity.class);
        // Android 在蓝牙回调线程上送来通知，不在主线程
        notify.setValue(withSum(0xFA, 0x01, 0x05, 5, 1, 3, 20, 0, 0, 0, 80, 120, 150, 0, 0, 0));
        // Notifications are delivered on a separate thread, as the Android Bluetooth callback is;
        // join makes sure the callback has returned before idle runs what it posted.
        Thread binder = new Thread(() -> shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify));
        binder.start();
        binder.join();
        idle();
        assertEquals("已  开  机|3档|150 bpm", text(R.id.tv_power, R.id.tv_level, R.id.tv_heart));

        click(R.id.bt_back);
        // Back is expected to start MainActivity and finish this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chartPlotsPpg_keepsHeartRateHistory_sleepPageStepsThroughRecords() {
        startConnected(ChartActivity.class);
        // The expected values 300, 400 and 30 are the byte pairs 01 2C, 01 90 and 00 1E read high
        // byte first; the PPG chart is expected to hold 100 points.
        receive(0xFB, 0x01, 0x08, 0x01, 0x2C, 0, 0, 0x01, 0x90, 0, 0, 0, 10, 0, 0, 0, 20, 0, 30);
        List<Entry> ppg = chartValues(R.id.lineChart1);
        assertEquals(100, ppg.size());
        assertEquals(Arrays.asList(300f, 400f, 30f), Arrays.asList(ppg.get(5).getY(), ppg.get(6).getY(), ppg.get(9).getY()));

        // The three history values 80, 60 and 64 are expected to fill slots 27 to 29 of the
        // history chart. The newest value is also stored under HR_RECORD29 in the HRrecord
        // preferences.
        receive(0xFC, 0x01, 0x08, 3, 80, 60, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        List<Entry> history = chartValues(R.id.lineChart2);
        assertEquals(Arrays.asList(80f, 60f, 64f), Arrays.asList(history.get(27).getY(), history.get(28).getY(), history.get(29).getY()));
        assertEquals(64, screen.getSharedPreferences("HRrecord", 0).getInt("HR_RECORD29", 0));

        // The analysis page opens on record 30 (64, 变差 after 60). Each date-up click moves one
        // record back, to 29 (60, 变好 after 80) and then 28 (80, 持平). datalast jumps back to 30.
        click(R.id.bt_sleepanalyze);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart_resultpage).getVisibility());
        assertEquals("30 |64 |变差", text(R.id.tv_date, R.id.tv_heartaverage, R.id.tv_sleepresult));
        click(R.id.bt_dateup);
        assertEquals("29 |60 |变好", text(R.id.tv_date, R.id.tv_heartaverage, R.id.tv_sleepresult));
        click(R.id.bt_dateup);
        assertEquals("28 |80 |持平", text(R.id.tv_date, R.id.tv_heartaverage, R.id.tv_sleepresult));
        click(R.id.bt_datalast);
        assertEquals("30 ", text(R.id.tv_date));
        click(R.id.bt_resultback);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart_controlpage).getVisibility());
    }

    @Test
    public void chairConnectsPolls_parsesStatus_everyPageWritesItsFrames() {
        startConnected(MassageChairControlNewActivity.class);
        assertEquals("按摩椅 - 已连接", text(R.id.title_text));
        // 第一次状态查询在1秒时发出，下一次在3秒后，其间写出的都是按钮的指令
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertWritten(0x55, 0x02, 0x01, 0, 0, 0, 0, 0, 0, 0, 0);
        // 状态：电源1 模式5 强度40 速度30 时间20 气囊2 位置3，沿用状态的按钮按这些值发送；校验和不符的帧被丢弃
        receive(0xFA, 0x01, 0x07, 0, 1, 5, 40, 30, 20, 2, 3, 0, 0, 0, 0, 0, 0);
        // The frame is 18 bytes long, so index 17 is its checksum. Adding one to it makes the
        // frame invalid; the later expected frames still carry the first status's values (mode 5,
        // strength 40), which shows this frame was dropped.
        byte[] bad = withSum(0xFA, 0x01, 0x07, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        bad[17]++;
        notify.setValue(bad);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // The home buttons send modes 1 to 4 with fixed values 50, 50 and 15, not the values from
        // the status frame.
        int[] home = {R.id.neck_massage, R.id.waist_massage, R.id.auto_mode, R.id.manual_mode};
        for (int i = 0; i < home.length; i++) {
            click(R.id.home_icon);
            click(home[i]);
            // For example, waist_massage (i = 1) expects 55 01 07 00 01 02 32 32 0F 00 00 plus
            // checksum.
            assertCommand(7, 1, i + 1, 50, 50, 15, 0, 0);
        }
        int[] manual = {R.id.neck_shoulder, R.id.upper_back, R.id.lower_back, R.id.full_back,
                R.id.rocking_4d, R.id.tapping_4d, R.id.acupressure_4d, R.id.rolling_4d};
        for (int i = 0; i < manual.length; i++) {
            click(manual[i]);
            // The eight manual buttons map to modes 31 to 38 in order.
            assertCommand(7, 1, 31 + i, 50, 50, 15, 0, 0);
        }

        int[] auto = {R.id.pilates_mode, R.id.mobile_mode, R.id.relax_mode, R.id.release_mode, R.id.chinese_massage,
                R.id.sports_mode, R.id.wake_mode, R.id.sleep_mode, R.id.warrior_fitness, R.id.quick_relief,
                R.id.rocking_sleep, R.id.thai_stretch, R.id.back_relief, R.id.deep_massage, R.id.dream_time, R.id.golf};
        click(R.id.home_icon);
        click(R.id.auto_mode);
        for (int i = 0; i < auto.length; i++) {
            ((ViewPager2) screen.findViewById(R.id.auto_mode_pager)).setCurrentItem(i / 8, false);
            idle();
            click(auto[i]);
            assertCommand(7, 1, 11 + i, 50, 50, 15, 0, 0);
            // Back is skipped after the last mode, so the golf page stays open for the move
            // buttons below.
            if (i < auto.length - 1) {
                click(R.id.back_button);
            }
        }
        assertEquals("高尔夫", text(R.id.mode_title));
        int[] moves = {R.id.left_up, R.id.center_up, R.id.right_up, R.id.left_down, R.id.center_down, R.id.right_down};
        for (int i = 0; i < moves.length; i++) {
            click(moves[i]);
            // The strength comes from the status value 40: up buttons send 40 + 10 = 50 and down
            // buttons send 40 − 10 = 30. Speed 30, time 20 and airbag 2 come from the status, and
            // position is i + 1.
            assertCommand(7, 1, 5, i < 3 ? 50 : 30, 30, 20, 2, i + 1);
        }
        click(R.id.pause_button);
        // Pause sends power 0 with the status values unchanged, and pause_icon sends them again
        // with power 1; strength is back at 40, so the move presses did not change the stored
        // value.
        assertCommand(7, 0, 5, 40, 30, 20, 2, 3);
        click(R.id.pause_icon);
        assertCommand(7, 1, 5, 40, 30, 20, 2, 3);

        click(R.id.home_icon);
        click(R.id.advanced_settings);
        // Back heating and waist roller set airbag 0 with positions 1 and 2; the other fields stay
        // at their status values.
        click(R.id.back_heating);
        assertCommand(7, 1, 5, 40, 30, 20, 0, 1);
        click(R.id.waist_roller);
        assertCommand(7, 1, 5, 40, 30, 20, 0, 2);
        click(R.id.home_icon);
        click(R.id.air_bag);
        // Each airbag button sends airbag 1 to 3 and keeps position 3; intensity then sends
        // strength 40 + 10 = 50.
        int[] bags = {R.id.arms, R.id.buttocks, R.id.legs};
        for (int i = 0; i < bags.length; i++) {
            click(bags[i]);
            assertCommand(7, 1, 5, 40, 30, 20, i + 1, 3);
        }
        click(R.id.intensity);
        assertCommand(7, 1, 5, 50, 30, 20, 2, 3);
        click(R.id.home_icon);
        click(R.id.position_adjust);
        // On the position page, airbag_light sends airbag 1 and zero_gravity sends position 7.
        click(R.id.airbag_light);
        assertCommand(7, 1, 5, 40, 30, 20, 1, 3);
        click(R.id.zero_gravity);
        assertCommand(7, 1, 5, 40, 30, 20, 2, 7);
    }

    @Test
    public void chairDownPressAtLowStrength_sendsZeroNotANegativeStrength() {
        startConnected(MassageChairControlNewActivity.class);
        // The status strength is 5, so a down press would give 5 − 10 = −5. The expected strength
        // byte is 0.
        receive(0xFA, 0x01, 0x07, 0, 1, 5, 5, 30, 20, 2, 3, 0, 0, 0, 0, 0, 0);
        click(R.id.auto_mode);
        click(R.id.pilates_mode);
        click(R.id.left_down);
        assertCommand(7, 1, 5, 0, 30, 20, 2, 4);
    }

    @Test
    public void heartRateHistoryAbove127_isShownUnsigned() {
        startConnected(ChartActivity.class);
        // 132 does not fit in a signed byte, where it reads as −124; the history chart and the
        // average are both expected to show 132.
        receive(0xFC, 0x01, 0x08, 1, 132, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(132f, chartValues(R.id.lineChart2).get(29).getY(), 0f);
        click(R.id.bt_sleepanalyze);
        assertEquals("132 ", text(R.id.tv_heartaverage));
    }

    private static void touch(View view, int action, float x, float y) {
        // downTime 0, eventTime now and metaState 0; only the action and coordinates vary between
        // calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void bodyModelTapSelectsAPartAndTheChairScreenShowsIt() throws Exception {
        // The intent started by the test button is reused to open MassageChairControlActivity, so
        // the chair screen gets exactly the extras that button sends.
        Test3DModelActivity test = Robolectric.buildActivity(Test3DModelActivity.class).setup().get();
        test.findViewById(R.id.btn_test_3d).performClick();
        Intent next = shadowOf(test).getNextStartedActivity();
        screen = Robolectric.buildActivity(MassageChairControlActivity.class, next).setup().get();
        assertEquals("测试按摩椅", text(R.id.tv_device_name));
        HumanBodyGLSurfaceView body = screen.findViewById(R.id.humanBodyView);
        HumanBodyRenderer renderer = ReflectionHelpers.getField(body, "mRenderer");

        // A tap at top centre (y = 1) is expected to select the head. The toast is checked at
        // once, while the selection is waited for.
        touch(body, MotionEvent.ACTION_DOWN, body.getWidth() / 2f, 1);
        assertEquals("发送按摩指令: 头部 - HEAD_MASSAGE", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> body.getSelectedBodyPart() == HumanBodyModel.BodyPart.HEAD);
        // The head is entry 0 of the model's part list; once selected, its color array is expected
        // to have 4 elements.
        HumanBodyModel.BodyPartData head = renderer.getHumanBodyModel().getBodyParts().get(0);
        assertTrue(head.isSelected());
        assertEquals(4, head.getColors().length);

        // 一指横拖 100 像素绕 Y 轴转 30 度；点到空白处取消选择
        Thread.sleep(20);
        touch(body, MotionEvent.ACTION_MOVE, body.getWidth() / 2f + 100, 1);
        // A 100-pixel horizontal drag is expected to give 30 degrees, that is 0.3 degrees per
        // pixel, within 0.01.
        TestServer.await(() -> Math.abs(renderer.getRotationY() - 30f) < 0.01f);
        touch(body, MotionEvent.ACTION_UP, body.getWidth() / 2f + 100, 1);
        // A point at the left edge, 40% of the way down, is expected to hit no part and clear the
        // selection.
        touch(body, MotionEvent.ACTION_DOWN, 1, body.getHeight() * 0.4f);
        assertEquals("已取消选择", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> body.getSelectedBodyPart() == null);
        assertFalse(head.isSelected());
        body.resetView();
        assertEquals(0f, renderer.getRotationY(), 0);
    }

    @Test
    public void detailTogglesTheDevice_chairControlsDoWhatTheCodeSays() {
        // The detail page starts disconnected with start-massage disabled. Connect switches the
        // status text and the button label to the connected and disconnect strings, after which
        // start-massage shows its toast.
        Device device = new Device();
        device.setDeviceName("按摩椅A");
        device.setDeviceType("BLE设备");
        device.setFirmwareVersion("1.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("device", device);
        screen = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        assertEquals("按摩椅A|BLE设备|1.0", text(R.id.tv_device_name, R.id.tv_device_type, R.id.tv_firmware_version));
        assertEquals(screen.getString(R.string.device_disconnected_status), text(R.id.tv_connection_status));
        assertFalse(screen.findViewById(R.id.btn_start_massage).isEnabled());
        click(R.id.btn_connect);
        assertEquals(screen.getString(R.string.device_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.device_connected_status) + "|" + screen.getString(R.string.disconnect_device),
                text(R.id.tv_connection_status, R.id.btn_connect));
        click(R.id.btn_start_massage);
        assertEquals(screen.getString(R.string.start_massage), ShadowToast.getTextOfLatestToast());

        // The device is marked connected before the chair control page is opened with it.
        device.setConnected(true);
        intent = new Intent(RuntimeEnvironment.getApplication(), MassageChairControlActivity.class).putExtra("device", device);
        screen = Robolectric.buildActivity(MassageChairControlActivity.class, intent).setup().get();
        SeekBar strength = screen.findViewById(R.id.seekbar_strength);
        strength.setProgress(70);
        // setProgress alone does not call onStopTrackingTouch, and that is where the strength
        // toast is expected, so the listener is called by hand.
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        assertEquals("强度设置为: 70%", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_time_60);
        // The 60-minute preset plus one increment is expected to give 65, a step of 5 minutes.
        click(R.id.btn_time_plus);
        click(R.id.btn_start_timer);
        assertEquals("定时已设置为 65 分钟", ShadowToast.getTextOfLatestToast());
        click(R.id.card_mode_sleep);
        assertEquals("睡眠模式", text(R.id.tv_current_mode));
        click(R.id.btn_start);
        assertEquals("运行中|运行中", text(R.id.btn_start, R.id.tv_device_status));
        click(R.id.btn_stop);
        assertEquals("开始|已停止", text(R.id.btn_start, R.id.tv_device_status));

        // Only checks that MassageChairActivity can be created and set up without throwing.
        Robolectric.buildActivity(MassageChairActivity.class).setup();
    }
}
