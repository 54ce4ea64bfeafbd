/*
 * Tests the device tab of MainActivity, DeviceCenterPresenter with its model, and BluetoothHelper,
 * with Robolectric's Bluetooth shadows in place of hardware. Before each test, setUp clears the
 * BLEManager singleton, enables the shadow adapter and grants scan, connect and location
 * permissions. After each test, tearDown closes the AppDatabase singleton if one was opened. The
 * tests play the radio side by hand: advertise() feeds a device to the app's LE scan callback,
 * connected() simulates a GATT connection change, and idle() drains the main looper so the UI
 * reflects each event. Results are read from the info text, toasts, dialogs, started intents and
 * the saved_devices JSON, and the presenter and helper tests record callbacks through a dynamic
 * proxy.
 */
package com.company.healthapp.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.bluetooth.BLEManager;
import com.company.healthapp.bluetooth.BluetoothHelper;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.contract.DeviceCenterContract;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.DeviceCenterModel;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.mvp.presenter.DeviceCenterPresenter;
import com.company.healthapp.mvp.ui.ChartActivity;
import com.company.healthapp.utils.DeviceStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备中心页、设备中心 Model 与 BluetoothHelper，蓝牙硬件由 Robolectric 的蓝牙影子类代替
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCenterTest {
    /**
     * The address used for the saved device in most tests, so the duplicate check and the JSON
     * assertions can look for it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private Application app;
    private BluetoothAdapter adapter;
    /**
     * The controller is kept so a test can drive pause, stop, restart and resume on the same
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // BLEManager keeps its instance in a static field. Setting it to null gives each test a
        // fresh manager instead of one carrying state from an earlier test.
        ReflectionHelpers.setStaticField(BLEManager.class, "mInstance", null);
        app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter must be enabled for scans to start. The Bluetooth-off test turns it off
        // again.
        shadowOf(adapter).setEnabled(true);
        // Granting these permissions lets the add button go straight to scanning. The permission
        // test later denies BLUETOOTH_SCAN.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Reads the static instance reflectively and closes it only if a test opened one, so the
        // next test starts with a new database instance.
        AppDatabase db = ReflectionHelpers.getStaticField(AppDatabase.class, "instance");
        if (db != null) {
            db.close();
        }
    }

    /**
     * Runs the main-looper tasks that are due now. Delayed tasks need idleFor, which some tests
     * call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes MainActivity through create, start and resume. The click on the device nav
     * item opens the device tab, and idle() lets the tab finish loading.
     */
    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.nav_device).performClick();
        idle();
    }

    private String info() {
        return ((TextView) main.findViewById(R.id.tv_device_info)).getText().toString();
    }

    /**
     * getSingleLeScanCallback expects exactly one registered callback, so this works only while
     * the app has a single LE scan running. The scan is delivered with an RSSI of -50 and an empty
     * scan record.
     */
    private BluetoothDevice advertise(String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        idle();
        return device;
    }

    /**
     * Sends a successful connected state to the GATT callback the app registered for this device,
     * then idles so the UI updates posted by the app run.
     */
    private static void connected(BluetoothDevice device) {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        idle();
    }

    /**
     * Idles first so the RecyclerView has bound its rows. findViewHolderForAdapterPosition returns
     * null for an unbound row, and reading itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 添加设备：打开扫描框，设备被扫描到后点选它 */
    private BluetoothDevice addDevice(String name) {
        // Opens the scan dialog, advertises the device at MAC and taps the first row of the
        // dialog's list. The connection itself is left to the caller.
        main.findViewById(R.id.btn_add_device).performClick();
        BluetoothDevice device = advertise(MAC, name);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_devices), 0).performClick();
        idle();
        return device;
    }

    private View savedRow() {
        return row(main.findViewById(R.id.rv_connected_devices), 0);
    }

    /** 长按已保存设备，返回操作菜单各项并点选 choice */
    private List<String> longPress(String choice) {
        // The options are collected before the click, so callers can assert which actions the menu
        // offered for the device's current state. choice must be one of the shown labels.
        savedRow().performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            options.add(items.getAdapter().getItem(i).toString());
        }
        items.performItemClick(null, options.indexOf(choice), 0);
        idle();
        return options;
    }

    /** 记录接口每次被调用的方法名与第一个参数 */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> log) {
        // Every call is logged as "method:arg", where arg is summarized: a List by its size, a
        // byte array by Arrays.toString, a BluetoothDevice by its name, and a HealthReport as
        // sessions/minutes. Other values are concatenated, and a call with no arguments logs
        // "null". The handler returns null for every call, so it suits interfaces whose methods
        // return void or objects; for example, one 20-minute session logs "showHealthReport:1/20".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object arg = args == null ? null : args[0];
            log.add(method.getName() + ":" + (arg instanceof List ? ((List<?>) arg).size()
                    : arg instanceof byte[] ? Arrays.toString((byte[]) arg)
                    : arg instanceof BluetoothDevice ? ((BluetoothDevice) arg).getName()
                    : arg instanceof HealthReport ? ((HealthReport) arg).getTotalSessions() + "/" + ((HealthReport) arg).getTotalMinutes()
                    : arg));
            return null;
        });
    }

    /**
     * Returns "" while nothing is stored, and "[]" once the last saved device has been deleted.
     */
    private String savedJson() {
        return app.getSharedPreferences("device_storage", 0).getString("saved_devices", "");
    }

    @Test
    public void scanDialogListsDevices_tapConnectsAndSaves_savedOneIsRefused() {
        openTab();
        // Before anything is saved, the info line shows the empty-state text.
        assertEquals("暂无设备，请添加设备", info());
        main.findViewById(R.id.btn_add_device).performClick();
        BluetoothDevice device = advertise(MAC, "HLK-1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView found = dialog.findViewById(R.id.rv_devices);
        assertEquals(1, found.getAdapter().getItemCount());

        // Tapping the row closes the dialog and shows a connecting message before GATT reports
        // anything.
        row(found, 0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在连接到: HLK-1...", info());
        connected(device);
        // After the connection, the info line counts one connected device, the address is in the
        // saved JSON, and the row shows connected.
        assertEquals("已连接 1 台设备", info());
        assertTrue(savedJson().contains(MAC));
        assertEquals("已连接", ((TextView) savedRow().findViewById(R.id.tv_connection_status)).getText().toString());

        // Adding the same address again is refused with a toast, and the scan dialog stays open.
        addDevice("HLK-1");
        assertEquals("该设备已添加", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 点击名称含 HLK 的设备打开睡眠仪图表页
        savedRow().performClick();
        // The component, name extra and address extra are joined with "|", so one assertion
        // compares all three.
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName() + "|HLK-1|" + MAC,
                chart.getComponent().getClassName() + "|" + chart.getStringExtra("name") + "|" + chart.getStringExtra("address"));
    }

    @Test
    public void longPressOffersOptionsByState_disconnectReconnectCancelConnectDelete() {
        openTab();
        BluetoothDevice device = addDevice("Chair-1");
        connected(device);
        // A saved device named Chair-1 does not open a screen when tapped; a toast is shown
        // instead.
        savedRow().performClick();
        assertEquals("该设备不是有效的按摩设备", ShadowToast.getTextOfLatestToast());

        // The menu depends on state. A connected device offers disconnect, delete and cancel. A
        // device the user disconnected offers connect, reconnect, delete and cancel. A device
        // reconnecting offers cancel-reconnect, delete and cancel. Each call also picks one
        // option, which moves the device to the next state checked.
        assertEquals(Arrays.asList("断开连接", "删除设备", "取消"), longPress("断开连接"));
        assertEquals("已保存 1 台设备，暂无已连接设备", info());
        assertEquals(Arrays.asList("连接", "重新连接", "删除设备", "取消"), longPress("重新连接"));
        assertEquals(Arrays.asList("取消重连", "删除设备", "取消"), longPress("取消重连"));
        assertEquals("已取消重连", ShadowToast.getTextOfLatestToast());
        longPress("连接");
        connected(device);
        assertEquals("已连接 1 台设备", info());

        // Deleting first asks for confirmation naming the device. Confirming clears the saved JSON
        // to "[]" and restores the empty-state text.
        longPress("删除设备");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除设备“Chair-1”吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("设备已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", savedJson());
        assertEquals("暂无设备，请添加设备", info());
    }

    @Test
    public void reconnectAfterTheDisconnectedLinkWasClosed_connectsAgain() {
        openTab();
        BluetoothDevice device = addDevice("Chair-1");
        connected(device);
        longPress("断开连接");
        // After the user disconnects, the link itself also reports disconnected, and idleFor(1s)
        // runs any delayed handling. Reconnecting afterwards still has to reach connected.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        longPress("重新连接");
        connected(device);
        assertEquals("已连接 1 台设备", info());
    }

    @Test
    public void devicesDisconnectedByTheUser_areNotReconnectedAutomatically() {
        openTab();
        BluetoothDevice device = addDevice("Chair-1");
        connected(device);
        // The menu dialog's negative button disconnects all devices, as the menu test's toast
        // shows.
        main.findViewById(R.id.iv_menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        // After the link drops, 40 seconds of looper time let any delayed reconnect run. A single
        // GATT in the shadow's list shows that no further connection was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
    }

    @Test
    public void returningToTheTab_showsTheStillConnectedDeviceAsConnected() {
        openTab();
        connected(addDevice("Chair-1"));
        // Takes the same activity through pause, stop, restart and resume. The row must still read
        // connected, and picking cancel leaves the state unchanged.
        controller.pause().stop().restart().resume();
        idle();
        assertEquals("已连接", ((TextView) savedRow().findViewById(R.id.tv_connection_status)).getText().toString());
        assertEquals(Arrays.asList("断开连接", "删除设备", "取消"), longPress("取消"));
    }

    @Test
    public void menuListsSavedDevices_switchesCurrent_disconnectsAll() {
        openTab();
        // With no saved devices, the menu only shows a toast.
        main.findViewById(R.id.iv_menu).performClick();
        assertEquals("暂无设备", ShadowToast.getTextOfLatestToast());
        BluetoothDevice device = addDevice("HLK-1");
        connected(device);

        main.findViewById(R.id.iv_menu).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Each menu item shows the device name followed by its state, and picking it makes that
        // device current.
        assertEquals("HLK-1（已连接）", items.getAdapter().getItem(0).toString());
        items.performItemClick(null, 0, 0);
        assertEquals("已切换到 HLK-1", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.iv_menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("已断开所有设备", ShadowToast.getTextOfLatestToast());
        assertEquals("已保存 1 台设备，暂无已连接设备", info());
    }

    @Test
    public void onResumeTheLastDeviceIsFoundAndConnectedAgain() {
        // One device with lastConnectTime 1000 is stored before the tab opens, so it is the device
        // the tab looks for on resume.
        Device last = new Device();
        last.setDeviceId(MAC);
        last.setDeviceName("HLK-1");
        last.setLastConnectTime(1000);
        new DeviceStorageUtil(app).saveDevices(new ArrayList<>(Arrays.asList(last)));
        openTab();
        assertEquals("已保存 1 台设备，暂无已连接设备", info());

        // An unrelated advertisement leaves the scan running. When the saved address appears, the
        // scan callbacks are removed and a connection starts.
        advertise("AA:BB:CC:DD:EE:09", "Other");
        BluetoothDevice device = advertise(MAC, "HLK-1");
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        connected(device);
        assertEquals("已连接 1 台设备", info());
    }

    @Test
    public void bluetoothOffAsksToTurnItOn_deniedPermissionShowsItsMessage() {
        // The adapter is off before the tab opens, so the add button must ask to enable Bluetooth.
        shadowOf(adapter).setEnabled(false);
        openTab();
        main.findViewById(R.id.btn_add_device).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // The adapter is switched on before RESULT_OK is delivered, so the follow-up scan dialog
        // can open.
        shadowOf(adapter).setEnabled(true);
        shadowOf(main).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null);
        idle();
        assertEquals("蓝牙已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the dialog keeps the later permission step from being judged against this
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        // Robolectric does not answer permission requests itself, so the test passes the request
        // code back with two denied results.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        main.findViewById(R.id.btn_add_device).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("蓝牙权限被拒绝，无法搜索设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presenterCallsReachResultsThroughTheModel() throws Exception {
        List<String> shown = new ArrayList<>();
        // A real model sits under the presenter, and the view is a recording proxy, so calls run
        // end to end into the log.
        DeviceCenterPresenter presenter = new DeviceCenterPresenter(new DeviceCenterModel());
        presenter.attachView(recorder(DeviceCenterContract.View.class, shown));

        presenter.scanForDevices();
        BluetoothDevice device = advertise(MAC, "HLK-1");
        // Advances the main looper by 10 seconds so any delayed scan work has run before the
        // scanned list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("HLK-1", presenter.getScannedDevices().get(0).getDeviceName());
        assertTrue(shown.contains("showConnectedDevices:1"));

        presenter.connectToDevice(presenter.getScannedDevices().get(0));
        connected(device);
        assertTrue(shown.contains("showDeviceConnectionStatus:true"));

        // A record for user 7, starting an hour ago and ending 20 minutes later. It is inserted on
        // another thread and joined, so the row exists before loading and the insert does not run
        // on the main thread.
        MassageRecord record = new MassageRecord();
        record.setUserId(7);
        record.setStartTime(System.currentTimeMillis() - 3_600_000);
        record.setEndTime(record.getStartTime() + 20 * 60_000);
        Thread insert = new Thread(() -> AppDatabase.getInstance(app).massageRecordDao().insert(record));
        insert.start();
        insert.join();
        presenter.loadMassageRecords(7);
        TestServer.await(() -> shown.contains("showMassageRecords:1"));
        presenter.generateHealthReport(7);
        // The report is logged as sessions/minutes, so one record from start to start + 20 * 60000
        // ms gives "1/20".
        TestServer.await(() -> shown.contains("showHealthReport:1/20"));
    }

    @Test
    public void bluetoothHelperScansConnectsEnablesNotificationsAndSends() {
        List<String> events = new ArrayList<>();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Band");
        // Two results are queued on the shadow scanner, and only the first device has a name.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:02"), null, -60, 0));
        BluetoothHelper helper = new BluetoothHelper(app, recorder(BluetoothHelper.BluetoothCallback.class, events));
        helper.startScan();
        // Only the named device is reported, and it is reported before onScanStarted, which takes
        // no arguments and so logs "null".
        assertEquals(Arrays.asList("onDeviceDiscovered:Band", "onScanStarted:null"), events);

        helper.connect(device);
        // connect() creates the first GATT on the device's shadow. The test then builds one
        // service, with a notify-and-write characteristic and a descriptor, for discovery to find.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(DeviceScreensTest.uuid("180d"), 0);
        BluetoothGattCharacteristic hr = new BluetoothGattCharacteristic(DeviceScreensTest.uuid("2a37"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        hr.addDescriptor(new BluetoothGattDescriptor(DeviceScreensTest.uuid("2902"), 0));
        service.addCharacteristic(hr);
        shadowOf(gatt).addDiscoverableService(service);
        // Allowing notification on the characteristic lets the helper's notification setup succeed
        // in the shadow.
        shadowOf(gatt).allowCharacteristicNotification(hr);
        // The log is cleared so that only the events caused by the connection are compared.
        events.clear();
        connected(device);
        assertEquals(Arrays.asList("onConnectionStateChange:true", "onServicesDiscovered:1", "onServicesDiscovered:true",
                "onCharacteristicNotificationSet:true"), events);
        assertTrue(helper.isConnected());

        // The packet is built from 0x55, 0x01, 0x02 and the payload {9}. The written bytes are 85
        // (0x55), 1, 2, then 0, 1, then the payload 9.
        helper.sendData(helper.constructDataPacket((byte) 0x55, (byte) 0x01, (byte) 0x02, new byte[]{9}));
        assertEquals("[85, 1, 2, 0, 1, 9]", Arrays.toString(shadowOf(gatt).getLatestWrittenBytes()));
        assertTrue(events.contains("onDataSent:true"));
        // Sets a value on the characteristic and fires onCharacteristicChanged through the
        // helper's registered callback, so the last event must carry those bytes.
        hr.setValue(new byte[]{6, 72});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, hr);
        assertEquals("onDataReceived:[6, 72]", events.get(events.size() - 1));
    }
}
