/*
 * Drives one Bluetooth LE device from a screen with a control page, a result page and two line
 * charts. It connects to the address passed in the launching Intent, turns on notifications for
 * one characteristic and writes 12-byte command frames to another. Buttons in BtClick change the
 * locally held power, level and timer values and send them with sendByte, while startStatusPolling
 * sends a status query every two seconds. Each notification goes to rx_DataUpdate on the UI
 * thread, which sorts frames by length, first byte and checksum into control, waveform and
 * heart-rate-history frames. Control and waveform frames refresh the views and the PPG chart;
 * history frames shift new averages into a 30-slot array, save it in SharedPreferences and redraw
 * the second chart and the result page.
 */
package com.company.healthapp.mvp.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.mvp.ui.adapter.Adapter_BleDeviceAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The Rx_ fields are shared by both directions: reports from the device overwrite them, and the
 * buttons read them to build the next command, so a command always carries the last reported
 * values except for the one field being changed.
 */
public class ChartActivity extends AppCompatActivity {
    // 声明变量
    public static final String TAG = "ChartActivity";
    private BluetoothAdapter mBluetoothAdapter;                                  // 手机蓝牙Adapter
    private BluetoothDevice device;                                              // 想要连接、交互的蓝牙设备
    private BluetoothGatt mBluetoothGatt;                                        // GATT连接蓝牙
    private Adapter_BleDeviceAdapter mAdapter;                                   // BLE蓝牙设备List表 / RecyclerView
    private String mName;                                                        // 蓝牙设备名
    private String mAddress;                                                     // 蓝牙设备MAC地址
    /**
     * Commands are written to the FUNCTION characteristic and notifications arrive on the TX
     * characteristic, both under this service. Each use parses the string again with
     * UUID.fromString.
     */
    public static String Service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";  // GATT Server的First service UUID
    public static String Characteristic_uuid_FUNCTION = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String Characteristic_uuid_TX = "0000fff1-0000-1000-8000-00805f9b34fb";
    private BluetoothGattService mBluetoothGattServices;                         // BLE中的服务 / API
    /**
     * Looked up again before every write by sendByte and queryDeviceStatus, so a handle from an
     * earlier connection is not reused.
     */
    private BluetoothGattCharacteristic mCharacteristic_send;                   // service中的Characteristic
    private BluetoothGattCharacteristic mCharacteristic_received;               // service中的Characteristic
    /**
     * Set true on connect and set false only by the back button and onDestroy. The disconnect
     * handler reads it to choose between reconnecting (true) and closing and returning to
     * MainActivity (false). It starts false, so a disconnect that comes before the first
     * connection also leads back.
     */
    private boolean swConnected;            // 标志位：判断连接状态用的
    /**
     * True from STATE_CONNECTED until STATE_DISCONNECTING or STATE_DISCONNECTED. It gates the
     * control buttons, the polling loop and queryDeviceStatus.
     */
    private boolean isConnected;            // 全局变量 - 蓝牙连接状态

    // for receive data
    private byte [] senddatas = new byte[12];
    /**
     * Defaults until the first control frame arrives: power 1, level 1, timer 15 minutes. A later
     * control frame overwrites any local change made by a button.
     */
    private int Rx_power = 1;
    private int Rx_level = 1;
    private int Rx_starting_time = 0;
    private int Rx_remain_time = 15;
    private int Rx_timing_time = 15;
    private int Rx_voltage = 0;
    private int Rx_heal_voltage = 0;
    private int Rx_heal_hz = 0;
    private int Rx_heal_pw = 0;
    private int Rx_touch_state = 0;
    private int Rx_diastolic_pressure = 0;
    private int Rx_systolic_pressure = 0;
    private int Rx_heart_rate = 0;

    /**
     * High and low bytes of the samples from the last waveform frame, each 0..255. setData joins
     * each pair as high*256+low.
     */
    private int Rx_PPG_h_1 = 0;
    private int Rx_PPG_l_1 = 0;
    private int Rx_ECG_h_1 = 0;
    private int Rx_ECG_l_1 = 0;
    private int Rx_PPG_h_2 = 0;
    private int Rx_PPG_l_2 = 0;
    private int Rx_ECG_h_2 = 0;
    private int Rx_ECG_l_2 = 0;
    private int Rx_PPG_h_3 = 0;
    private int Rx_PPG_l_3 = 0;
    private int Rx_ECG_h_3 = 0;
    private int Rx_ECG_l_3 = 0;
    private int Rx_PPG_h_4 = 0;
    private int Rx_PPG_l_4 = 0;
    private int Rx_ECG_h_4 = 0;
    private int Rx_ECG_l_4 = 0;
    private int Rx_PPG_h_5 = 0;
    private int Rx_PPG_l_5 = 0;

    /**
     * Number of new averages in the last history frame, 0..30.
     */
    private int HR_counter = 0;
    /**
     * 1-based position of the record shown on the result page, which reads slot HR_RECORD_NUM-1.
     * The date buttons keep it in 1..30, and it starts at 30, the newest slot.
     */
    private int HR_RECORD_NUM = 30;
    /**
     * Heart-rate averages with the oldest in slot 0 and the newest in slot 29. Values are 0..255
     * because every read masks them with 0xFF.
     */
    private int [] HR_RECORD = new int[30];

    // for PPG chart and heart-rate average chart
    private LineChart chart_PPG,chart_HR;
    private LineData data_PPG,data_HR;
    private LineDataSet set_PPG,set_HR;
    /**
     * Write cursor into val_PPG for setData. It steps 5, 10, ... 100 and then wraps to 0, so only
     * slots 0..104 of the 250 are ever written.
     */
    private int counter_PPG = 0;
    private int counter_ECG = 0;
    /**
     * Entry list behind set_PPG. initChart fills it with a flat placeholder, and setData rebuilds
     * it on every call.
     */
    private ArrayList<Entry> values_PPG = new ArrayList<>();
    private ArrayList<Entry> values_HR = new ArrayList<>();
    private ArrayList<ILineDataSet> dataSets_PPG = new ArrayList<>();
    private ArrayList<ILineDataSet> dataSets_HR = new ArrayList<>();
    /**
     * Waveform history indexed by counter_PPG. setData plots slots 0..99.
     */
    private int [] val_PPG = new int [250];
    private int [] val_ECG = new int [250];

    //for main chart
    TextView tv_deviceinfo;
    TextView tv_power;
    TextView tv_level;
    TextView tv_timing;
    TextView tv_remaintime;
    TextView tv_heart;
    TextView tv_date;
    TextView tv_heartaverage;
    TextView tv_sleepresult;
    ImageView smy_power;
    ImageView smy_level;
    Button bt_power, bt_level_plus, bt_level_minus;
    Button bt_sleepanalyze;
    Button bt_back;
    Button bt_timing;
    Button bt_dateup, bt_datedown, bt_datelast;
    Button bt_resultback;

    /**
     * switchPageVisibility keeps exactly one of these two pages visible at a time.
     */
    private View chart_mainpage;
    private View chart_resultpage;

    //RECORDS
    public static SharedPreferences spHRrecord;

    // 按钮类
    public class BtClick implements View.OnClickListener{
        @Override
        public void onClick(View v){
            int viewId = v.getId();

                // Power, level and timing presses are handled only while isConnected is true,
                // while navigation buttons work in any state. The two switches cover disjoint IDs,
                // so each press is handled at most once.
                if (isConnected) {
                    handleConnectedButtons(viewId);
            }

            handleNavigationButtons(viewId);

            System.out.println("按键事件已触发");
        }

        private void handleConnectedButtons(int viewId) {
            switch (viewId) {
                case R.id.bt_levelminus:
                    handleLevelMinusButton();
                    break;
                case R.id.bt_levelplus:
                    handleLevelPlusButton();
                    break;
                case R.id.bt_power:
                    handlePowerButton();
                    break;
                case R.id.bt_timing:
                    handleTimingButton();
                    break;
                default:
                    // 不支持该按钮在已连接状态下的操作
                    break;
            }
        }

        private void handleNavigationButtons(int viewId) {
            switch (viewId) {
                case R.id.bt_back:
                    handleBackButton();
                    break;
                case R.id.bt_datalast:
                    handleDataLastButton();
                    break;
                case R.id.bt_datedown:
                    handleDateDownButton();
                    break;
                case R.id.bt_dateup:
                    handleDateUpButton();
                    break;
                case R.id.bt_resultback:
                    handleResultBackButton();
                    break;
                case R.id.bt_sleepanalyze:
                    handleSleepAnalyzeButton();
                    break;
                default:

                    break;
            }
        }

        private void handlePowerButton() {
            System.out.println("操作按键power");
            // Each press posts r again, and onDestroy removes every pending post of r.
            mHandler.postDelayed(r, 200);
            // Only 1 toggles to 0. Any other value, including other power states reported by the
            // device, becomes 1.
            Rx_power = (Rx_power == 1) ? 0 : 1;
            sendByte(Rx_power, Rx_level, Rx_timing_time, Rx_heal_voltage, Rx_heal_hz, Rx_heal_pw);
        }

        private void handleLevelPlusButton() {
            System.out.println("操作按键"+"Level_plus");
            mHandler.postDelayed(r, 200);

            // Levels stay in 0..9 and change only while power is 1. For example, level 9 ignores
            // plus.
            if (Rx_power == 1 && Rx_level < 9) {
                Rx_level++;
                sendByte(Rx_power, Rx_level, Rx_timing_time, Rx_heal_voltage, Rx_heal_hz, Rx_heal_pw);
                // The display changes before the device answers. If the query 500 ms later brings
                // back a control frame, rx_DataUpdate overwrites Rx_level with the device's value
                // and redraws it.
                updateLevelDisplayImmediately(Rx_level);

                // 延迟一段时间后查询一次确保同步
                mHandler.postDelayed(() -> {
                    if (isConnected) {
                        queryDeviceStatus();
                    }
                }, 500);
            }
        }
        private void handleLevelMinusButton() {
            System.out.println("操作按键"+"Level_minus");
            mHandler.postDelayed(r, 200);

            // Level 0 ignores minus, and so does any level while power is not 1.
            if (Rx_power == 1 && Rx_level > 0) {
                Rx_level--;
                sendByte(Rx_power, Rx_level, Rx_timing_time, Rx_heal_voltage, Rx_heal_hz, Rx_heal_pw);
                updateLevelDisplayImmediately(Rx_level);

                // 延迟一段时间后查询一次确保同步
                mHandler.postDelayed(() -> {
                    if (isConnected) {
                        queryDeviceStatus();
                    }
                }, 500);
            }
        }

        private void handleTimingButton() {
            System.out.println("操作按键"+"Timing");
            mHandler.postDelayed(r, 200);

            if (Rx_power == 1) {
                // The timer cycles 10, 15, 20, 25 and back to 10 minutes. A value of 0, or any
                // value of 25 or more, restarts at 10. From the default of 15, presses give 20, 25
                // and then 10.
                if (Rx_timing_time < 25 && Rx_timing_time != 0) {
                    Rx_timing_time += 5;
                } else {
                    Rx_timing_time = 10;
                }
                sendByte(Rx_power, Rx_level, Rx_timing_time, Rx_heal_voltage, Rx_heal_hz, Rx_heal_pw);
            }
        }

        private void handleBackButton() {
            System.out.println("操作按键"+"Back");
            // Clearing swConnected first makes the STATE_DISCONNECTED callback close the GATT and
            // go back to MainActivity instead of reconnecting. While connected, leaving the screen
            // is left to that callback. When not connected, this method closes the GATT and leaves
            // directly.
            swConnected = false;
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                if (!isConnected) {
                    mBluetoothGatt.close();
                    navigateToMainActivity();
                }
            } else {
                navigateToMainActivity();
            }
        }

        private void handleSleepAnalyzeButton() {
            System.out.println("操作睡眠分析键");
            mHandler.postDelayed(r, 200);
            switchPageVisibility(false); // 切换到结果页
        }

        private void handleResultBackButton() {
            System.out.println("操作睡眠分析返回键");
            mHandler.postDelayed(r, 200);
            switchPageVisibility(true); // 切换到主页
        }

        private void handleDateUpButton() {
            System.out.println("操作上一次键");
            mHandler.postDelayed(r, 200);

            // 查询并更新数据
            if (HR_RECORD_NUM > 1) {
                HR_RECORD_NUM--;
            }
            resultDataUpdate();
        }

        private void handleDateDownButton() {
            System.out.println("操作下一次键");
            mHandler.postDelayed(r, 200);

            // 查询并更新数据
            if (HR_RECORD_NUM < 30) {
                HR_RECORD_NUM++;
            }
            resultDataUpdate();
        }

        private void handleDataLastButton() {
            System.out.println("操作最近一次键");
            mHandler.postDelayed(r, 200);

            // 查询并更新数据
            HR_RECORD_NUM = 30;
            resultDataUpdate();
        }

        // 辅助方法：跳转到主页
        private void navigateToMainActivity() {
            // finish() closes this screen after starting MainActivity, so Back does not return to
            // the chart.
            Intent intent = new Intent(ChartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // 辅助方法：切换页面可见性
        private void switchPageVisibility(boolean showMainPage) {
            // INVISIBLE hides a page but keeps its layout space, so the two pages never shift each
            // other.
            chart_mainpage.setVisibility(showMainPage ? View.VISIBLE : View.INVISIBLE);
            chart_resultpage.setVisibility(showMainPage ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Built during field initialisation on the main thread, so its posts run on the main looper.
     */
    Handler mHandler = new Handler();
    /**
     * Once posted, it reposts itself every 1000 ms until onDestroy removes it.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 1000); // 1000 毫秒后再次执行该Runnable对象中的run方法
        }
    };

    // 状态查询相关变量
    private Handler statusHandler = new Handler();
    private boolean isStatusPolling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_base);
        final Intent intent = getIntent();
        // The device is looked up by the "address" extra, so the launching Intent must carry a
        // valid Bluetooth address. "name" is stored but not read in this class.
        this.mName = intent.getStringExtra("name");
        this.mAddress = intent.getStringExtra("address");

        // initView must run before initChart, because initChart's resultDataUpdate writes to
        // tv_date, tv_heartaverage and tv_sleepresult.
        initView();
        initChart();
        setImmersiveStatusBar();

        // The GATT is opened with autoConnect true on a new thread. mBluetoothGatt is set only
        // when connectGatt returns there, so callbacks and senders that run before that see null
        // and skip their work.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        device = mBluetoothAdapter.getRemoteDevice(mAddress); // 获取蓝牙设备对象
        System.out.println(device.getName() + ":" + device.getAddress());

        // 在子线程中连接GATT
        new Thread() {
            @Override
            public void run() {
                super.run();
                mBluetoothGatt = device.connectGatt(ChartActivity.this, true, mGattcallback);
            }
        }.start();
    }

    /**
     * Every view id used here must exist in activity_chart_base, because each found view is used
     * without a null check.
     */
    public void initView() {
        this.tv_deviceinfo = (TextView)findViewById(R.id.deviceinfo);
        this.tv_power = (TextView)findViewById(R.id.tv_power);
        this.tv_level = (TextView)findViewById(R.id.tv_level);
        this.tv_timing = (TextView)findViewById(R.id.tv_timing);
        this.tv_remaintime = (TextView)findViewById(R.id.tv_remaintime);
        this.tv_heart = (TextView)findViewById(R.id.tv_heart);
        this.tv_date = (TextView)findViewById(R.id.tv_date);
        this.tv_heartaverage = (TextView)findViewById(R.id.tv_heartaverage);
        this.tv_sleepresult = (TextView)findViewById(R.id.tv_sleepresult);
        this.smy_power = (ImageView)findViewById(R.id.smy_power);
        this.smy_level = (ImageView)findViewById(R.id.smy_level);
        this.bt_power = (Button)findViewById(R.id.bt_power);
        this.bt_level_plus = (Button)findViewById(R.id.bt_levelplus);
        this.bt_level_minus = (Button)findViewById(R.id.bt_levelminus);
        this.bt_sleepanalyze = (Button)findViewById(R.id.bt_sleepanalyze);
        this.bt_back = (Button)findViewById(R.id.bt_back);
        this.bt_timing = (Button)findViewById(R.id.bt_timing);
        this.bt_dateup = (Button)findViewById(R.id.bt_dateup);
        this.bt_datedown = (Button)findViewById(R.id.bt_datedown);
        this.bt_datelast = (Button)findViewById(R.id.bt_datalast);
        this.bt_resultback = (Button)findViewById(R.id.bt_resultback);
        this.bt_power.setOnClickListener(new BtClick());
        this.bt_level_plus.setOnClickListener(new BtClick());
        this.bt_level_minus.setOnClickListener(new BtClick());
        this.bt_sleepanalyze.setOnClickListener(new BtClick());
        this.bt_back.setOnClickListener(new BtClick());
        this.bt_timing.setOnClickListener(new BtClick());
        this.bt_dateup.setOnClickListener(new BtClick());
        this.bt_datedown.setOnClickListener(new BtClick());
        this.bt_datelast.setOnClickListener(new BtClick());
        this.bt_resultback.setOnClickListener(new BtClick());

        chart_mainpage = this.findViewById(R.id.chart_controlpage);
        chart_resultpage = this.findViewById(R.id.chart_resultpage);
    }

    /**
     * Must run before any notification arrives, because rx_DataUpdate and setData fetch data set 0
     * from the LineData that each chart gets at the end of this method.
     */
    public void initChart(){
        chart_PPG = (LineChart)findViewById(R.id.lineChart1);
        chart_HR = (LineChart)findViewById(R.id.lineChart2);

        //底部Xy轴线
        XAxis xAxis1 = chart_PPG.getXAxis();
        XAxis xAxis2 = chart_HR.getXAxis();
        //网格虚线设置
        xAxis1.enableGridDashedLine(10f, 10f, 0f);
        xAxis2.enableGridDashedLine(10f, 10f, 0f);

        /*设置左侧Y轴线*/
        YAxis leftAxis1 = chart_PPG.getAxisLeft();
        YAxis leftAxis2 = chart_HR.getAxisLeft();
        //右侧Y轴线
        YAxis rightAxis1 = chart_PPG.getAxisRight();
        YAxis rightAxis2 = chart_HR.getAxisRight();
        rightAxis1.setEnabled(false);//设置不显示该轴线
        rightAxis2.setEnabled(false);//设置不显示该轴线
        //网格虚线设置
        leftAxis1.enableGridDashedLine(10f, 10f, 0f);
        leftAxis2.enableGridDashedLine(10f, 10f, 0f);

        // Placeholder of 250 points at x 0, 20, ... 4980, all at y 10. It stays on screen until
        // the first setData call replaces it with 100 points.
        for(int i = 0; i < 5000; i += 20)
        {
            values_PPG.add(new Entry(i, 10));
        }
        spHRrecord = getSharedPreferences("HRrecord", Context.MODE_PRIVATE);
        // The second chart shows the 30 stored heart-rate averages at x 0..29. A missing key reads
        // as 0, and each value is read unsigned (0..255).
        for(Byte i=0; i < 30; i=(byte)(i+1))
        {
            HR_RECORD[i]=spHRrecord.getInt("HR_RECORD"+i,0) & 0xFF;
            values_HR.add(new Entry(i, HR_RECORD[i]));
        }

        // Depends on HR_RECORD being filled just above, since by default it shows slot 29 and
        // compares it with slot 28.
        resultDataUpdate();

        set_PPG = new LineDataSet(values_PPG, "PPG");
        set_HR = new LineDataSet(values_HR, "平均心率");

        set_PPG.setDrawIcons(false);
        set_HR.setDrawIcons(false);

        // 设置虚线
        set_PPG.enableDashedLine(10f, 5f, 0f);
        set_HR.enableDashedLine(10f, 5f, 0f);

        set_PPG.setColor(Color.BLACK);
        set_PPG.setCircleColor(Color.BLACK);
        set_HR.setColor(Color.BLACK);
        set_HR.setCircleColor(Color.BLACK);

        set_PPG.setLineWidth(1f);
        set_PPG.setCircleRadius(1f);
        set_HR.setLineWidth(1f);
        set_HR.setCircleRadius(1f);

        set_PPG.setDrawCircleHole(false);
        set_HR.setDrawCircleHole(false);

        // 图例样式
        set_PPG.setFormLineWidth(1f);
        set_PPG.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set_PPG.setFormSize(15.f);
        set_HR.setFormLineWidth(1f);
        set_HR.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set_HR.setFormSize(15.f);

        set_PPG.setValueTextSize(9f);
        set_HR.setValueTextSize(6f);

        set_PPG.enableDashedHighlightLine(10f, 5f, 0f);
        set_HR.enableDashedHighlightLine(10f, 5f, 0f);

        //  设置曲线填充背景
        set_PPG.setDrawFilled(true);


        // The fill is drawn down to the left axis minimum, so it reaches the bottom of the chart
        // whatever the data range.
        set_PPG.setFillFormatter(new IFillFormatter()
        {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider)
            {
                return chart_PPG.getAxisLeft().getAxisMinimum();
            }
        });

        if (Utils.getSDKInt() >= 18)
        {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
            set_PPG.setFillDrawable(drawable);
            set_HR.setFillDrawable(drawable);
        }
        else
        {
            set_PPG.setFillColor(Color.BLACK);
            set_HR.setFillColor(Color.BLACK);
        }


        dataSets_PPG.add(set_PPG);
        dataSets_HR.add(set_HR);

        data_PPG = new LineData(dataSets_PPG);
        data_HR = new LineData(dataSets_HR);
        // 设置图表数据
        chart_PPG.setData(data_PPG);
        chart_HR.setData(data_HR);
    }

    /**
     * Builds the command frame. Bytes 0..2 are the fixed header 0x55, 0x01, 0x05; bytes 3 and 10
     * are 0; bytes 4..9 carry the six arguments cut to their low 8 bits; byte 11 is the low byte
     * of the sum of bytes 0..10. Example with power 1, level 1, timer 15 and the heal values all
     * 0: 85+1+5+0+1+1+15 = 108, so byte 11 is 108.
     */
    public void sendByte(int pwr, int level, int timing, int heal_voltage, int heal_hz, int heal_pw){
        this.senddatas[0] = (byte) 0x55;
        this.senddatas[1] = (byte) 0x01;
        this.senddatas[2] = (byte) 0x05;
        this.senddatas[3] = (byte) 0;
        this.senddatas[4] = (byte) pwr;
        this.senddatas[5] = (byte) level;
        this.senddatas[6] = (byte) timing;
        this.senddatas[7] = (byte) heal_voltage;
        this.senddatas[8] = (byte) heal_hz;
        this.senddatas[9] = (byte) heal_pw;
        this.senddatas[10] = (byte) 0;
        int j = 0;
        for (int i=0;i<11;i++)
        {
            // The bytes are summed as signed values, but only the low 8 bits are kept. Those bits
            // are the same as for an unsigned sum, so bytes above 127 give the same check byte.
            j += this.senddatas[i];
        }
        this.senddatas[11] = (byte) j;
        System.out.println("j=" + j);
        System.out.println("senddatas[11]=" + this.senddatas[11]);
        
        // With no GATT yet, nothing is sent and nothing is logged, although the caller has already
        // changed its Rx_ fields.
        if (this.mBluetoothGatt != null) {
            // 获取用于发送数据的特征
            BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
            if (service == null) {
                Log.e(TAG, "蓝牙服务不可用，无法发送指令");
                return;
            }
            
            mCharacteristic_send = service.getCharacteristic(UUID.fromString(Characteristic_uuid_FUNCTION));
            if (mCharacteristic_send == null) {
                Log.e(TAG, "蓝牙特征不可用，无法发送指令");
                return;
            }
            
            mCharacteristic_send.setValue(this.senddatas);
            this.mBluetoothGatt.writeCharacteristic(mCharacteristic_send);
        }
    }

    /**
     * Frames are chosen by length. Exactly 17 bytes is a control frame checked at byte 16. 18 or
     * 19 bytes is rejected. 20 or more is a waveform or history frame checked at byte 19 and told
     * apart by its first byte. Any frame that fails its length, header or checksum test only
     * prints a message and changes nothing.
     */
    public void rx_DataUpdate(byte [] data){
        // 记录接收到的数据
        Log.d(TAG, "收到设备数据 [" + System.currentTimeMillis() + "]: " + Arrays.toString(data));

        // 记录之前的档位，用于比较
        int oldLevel = Rx_level;
        int oldPower = Rx_power;

        int rx_buffer_data_len = data.length;
        if(data.length < 18){
            if (data.length < 17) {
                System.out.println("收到蓝牙数据不正确...");
                return;
            }
            int check_code = 0;
            // The checksum covers bytes 0..15, summed as signed values and compared on the low 8
            // bits only, the same way sendByte builds its own.
            for(int i=0;i<16;i++){
                check_code += data[i];
            }
            if(data[0] == (byte) 0xfa && data[1] == (byte) 0x01 && data[2] == (byte) 0x05 && data[16] == (byte) (check_code & 0xFF)){
                System.out.println("收到正确睡眠仪控制数据");
                
                byte new_power = data[4];
                byte new_level = data[5];
                
                // 专门检查档位变化并记录
                if (new_level != oldLevel) {
                    Log.d(TAG, "档位状态变化: " + oldLevel + " -> " + new_level);
                }
                
                if (new_power != oldPower) {
                    Log.d(TAG, "电源状态变化: " + oldPower + " -> " + new_power);
                }
                
                // 更新全局状态变量
                this.Rx_power = new_power;
                this.Rx_level = new_level;
                this.Rx_starting_time = data[3];
                // This value never reaches the screen, because uiDataUpdate overwrites it with the
                // timer minus the starting time.
                this.Rx_remain_time = data[7];
                this.Rx_timing_time = data[6];
                this.Rx_voltage = data[8];
                this.Rx_touch_state = data[9];
                this.Rx_diastolic_pressure = (data[10] & 0xFF);
                this.Rx_systolic_pressure = (data[11] & 0xFF);
                this.Rx_heart_rate = (data[12] & 0xFF);
                this.Rx_heal_voltage = data[13];
                this.Rx_heal_hz = data[14];
                this.Rx_heal_pw = data[15];

                // 每次接收到状态数据都更新UI
                uiDataUpdate();
            }
            else{
                System.out.println("收到蓝牙数据不正确...");
            }
        }
        else {
            if (data.length < 20) {
                System.out.println("收到蓝牙数据不正确...");
                return;
            }

            int check_code = 0;
            for(int k=0;k<19;k++){
                check_code += data[k];
            }
            // Low byte of the sum of bytes 0..18, kept as a signed byte so it compares directly
            // with data[19].
            byte checksum = (byte) (check_code & 0xFF);

            System.out.println("蓝牙数据校正中...");
            System.out.println("data[19] = " + data[19]);
            System.out.println("check_code = " + checksum);
            // PPG & ECG数据检测
            if(data[0] == (byte) 0xfb && data[1] == (byte) 0x01 && data[2] == (byte) 0x08 && data[19] == checksum){
                System.out.println("收到正确心率模块数据");
                // After the 3-byte header come pairs of high and low bytes in this order: PPG1,
                // ECG1, PPG2, ECG2, PPG3, ECG3, PPG4, PPG5. Each byte is masked to 0..255.
                this.Rx_PPG_h_1 = (data[3] & 0xFF);
                this.Rx_PPG_l_1 = (data[4] & 0xFF);
                this.Rx_ECG_h_1 = (data[5] & 0xFF);
                this.Rx_ECG_l_1 = (data[6] & 0xFF);
                this.Rx_PPG_h_2 = (data[7] & 0xFF);
                this.Rx_PPG_l_2 = (data[8] & 0xFF);
                this.Rx_ECG_h_2 = (data[9] & 0xFF);
                this.Rx_ECG_l_2 = (data[10] & 0xFF);
                this.Rx_PPG_h_3 = (data[11] & 0xFF);
                this.Rx_PPG_l_3 = (data[12] & 0xFF);
                this.Rx_ECG_h_3 = (data[13] & 0xFF);
                this.Rx_ECG_l_3 = (data[14] & 0xFF);
                this.Rx_PPG_h_4 = (data[15] & 0xFF);
                this.Rx_PPG_l_4 = (data[16] & 0xFF);
                this.Rx_PPG_h_5 = (data[17] & 0xFF);
                this.Rx_PPG_l_5 = (data[18] & 0xFF);

                // 更新UI
                uiDataUpdate();
            }
            else if(data[0] == (byte) 0xfc && data[1] == (byte) 0x01 && data[2] == (byte) 0x08 && data[19] == checksum) {
                /***************************平均心率结果************************/
                System.out.println("收到正确平均心率数据");
                // count is 0..255 here. It must fit in the 30 slots, and the frame must hold count
                // values starting at byte 4, so a 20-byte frame can carry at most 16.
                int count = data[3] & (0xFF);
                if (count > HR_RECORD.length || count + 4 > data.length) {
                    System.out.println("收到蓝牙数据不正确...");
                    return;
                }
                this.HR_counter = count;
                // The array shifts left by count to drop the oldest entries, and the new values
                // are appended at the end. Example with count 2: slots 2..29 move to 0..27, and
                // data[4] and data[5] land in slots 28 and 29. With count 0 nothing moves; with
                // count 30 every slot is replaced.
                for (int i = 0; i < 30 - this.HR_counter; i++)
                {
                    this.HR_RECORD[i] = this.HR_RECORD[this.HR_counter+i];
                }
                for (int i = 0; i < this.HR_counter; i++)
                {
                    this.HR_RECORD[30-this.HR_counter+i] = data[i+4] & 0xFF;
                }
                // Each slot is saved under "HR_RECORD" plus its index, the same keys initChart
                // reads. Every commit here is separate and synchronous.
                for(int i=0;i<30;i++)
                {
                    SharedPreferences.Editor editor = spHRrecord.edit();
                    editor.putInt("HR_RECORD"+i,this.HR_RECORD[i]);
                    editor.commit();
                }

                // The chart is rebuilt from what was just saved, so it shows exactly what
                // initChart would load on the next start.
                values_HR.clear();
                for(Byte i=0; i < 30; i=(byte)(i+1)) {
                    HR_RECORD[i] = spHRrecord.getInt("HR_RECORD" + i, 0) & 0xFF;
                    values_HR.add(new Entry(i, HR_RECORD[i]));
                }

                // The data set is fetched back from the chart. The set, the LineData and the chart
                // are each told of the change before invalidate redraws it, and setData follows
                // the same order for the PPG chart.
                set_HR = (LineDataSet)chart_HR.getData().getDataSetByIndex(0);
                set_HR.setValues(values_HR);
                set_HR.notifyDataSetChanged();
                chart_HR.getData().notifyDataChanged();
                chart_HR.notifyDataSetChanged();
                chart_HR.invalidate();

                // HR_RECORD_NUM is not moved, so the result page now shows whatever record the
                // shift placed at the selected slot.
                resultDataUpdate();

                System.out.println("平均心率数据已更新！！！");
            }
            else{
                System.out.println("收到蓝牙数据不正确...");
            }
        }
    }

    /**
     * Writes to views, so it must run on the UI thread. Both callers in rx_DataUpdate do, because
     * notifications are posted there.
     */
    public void uiDataUpdate(){
        // 更新电源状态显示
        if(Rx_power == 0){
            tv_power.setText("已  关  机");
            smy_power.setImageResource(R.mipmap.smy_poweroff);
        }
        else if(Rx_power == 1){
            tv_power.setText("已  开  机");
            smy_power.setImageResource(R.mipmap.smy_poweron);
        }
        else{
            tv_power.setText("已  休  眠");
            smy_power.setImageResource(R.mipmap.smy_poweroff);
        }
        
        // 更新档位显示
        switch(Rx_level)
        {
            case 1:
                this.smy_level.setImageResource(R.mipmap.smy_level_1);
                break;
            case 2:
                this.smy_level.setImageResource(R.mipmap.smy_level_2);
                break;
            case 3:
                this.smy_level.setImageResource(R.mipmap.smy_level_3);
                break;
            case 4:
                this.smy_level.setImageResource(R.mipmap.smy_level_4);
                break;
            case 5:
                this.smy_level.setImageResource(R.mipmap.smy_level_5);
                break;
            case 6:
                this.smy_level.setImageResource(R.mipmap.smy_level_6);
                break;
            case 7:
                this.smy_level.setImageResource(R.mipmap.smy_level_7);
                break;
            case 8:
                this.smy_level.setImageResource(R.mipmap.smy_level_8);
                break;
            case 9:
                this.smy_level.setImageResource(R.mipmap.smy_level_9);
                break;
            case 0:
                this.smy_level.setImageResource(R.mipmap.smy_level_0);
                break;
        }
        
        // 设置档位文本
        this.tv_level.setText(Rx_level + "档");
        
        // 更新定时时间显示
        this.Rx_remain_time = Rx_timing_time - Rx_starting_time;
        this.tv_timing.setText(Rx_timing_time + " 分钟");
        this.tv_remaintime.setText(Rx_remain_time + " 分钟");

        // 更新心率显示
        if(Rx_heart_rate > 30 && Rx_heart_rate < 180){
            this.tv_heart.setText(Rx_heart_rate + " bpm");
        }
        else{
            this.tv_heart.setText("--   bpm");
        }

        System.out.println("*****UI数据已更新！！！");

        // 更新PPG & ECG数据
        setData(Rx_PPG_h_1, Rx_PPG_l_1, Rx_ECG_h_1, Rx_ECG_l_1, Rx_PPG_h_2, Rx_PPG_l_2, Rx_ECG_h_2, Rx_ECG_l_2, Rx_PPG_h_3, Rx_PPG_l_3, Rx_ECG_h_3, Rx_ECG_l_3, Rx_PPG_h_4, Rx_PPG_l_4, Rx_PPG_h_5, Rx_PPG_l_5);
    }

    private void setLevelDisplay(CharSequence text) {
        try {
            // 尝试通过反射读取TextView内部文本
            Field field = TextView.class.getDeclaredField("mText");
            field.setAccessible(true);
            
            // 记录设置前的值
            String oldText = (String) field.get(tv_level);
            Log.e("TTT", "当前文本: " + oldText);
            
            // 正常设置文本
            tv_level.setText(text);
            
            // 检查是否设置成功
            String newText = (String) field.get(tv_level);
            Log.e("TTT", "设置后的文本: " + newText);
        } catch (Exception e) {
            Log.e("TTT", "反射方法出错: " + e.getMessage());
            // 正常设置
            tv_level.setText(text);
        }
    }

    /**
     * Joins each high/low pair into a value from 0 to 65535. For example, high 0x01 and low 0x2C
     * give 256+44 = 300. The five PPG values go into five adjacent slots of val_PPG. Only PPG
     * reaches the chart; the ECG value is only printed.
     */
    private void setData(int PPG_h1,int PPG_l1,int ECG_h1, int ECG_l1, int PPG_h2,int PPG_l2, int ECG_h2, int ECG_l2, int PPG_h3,int PPG_l3,int ECG_h3, int ECG_l3, int PPG_h4,int PPG_l4, int PPG_h5, int PPG_l5)
    {
        int PPG = (PPG_h1 << 8) + PPG_l1;
        int PPG_2 = (PPG_h2 << 8) + PPG_l2;
        int PPG_3 = (PPG_h3 << 8) + PPG_l3;
        int PPG_4 = (PPG_h4 << 8) + PPG_l4;
        int PPG_5 = (PPG_h5 << 8) + PPG_l5;
        int ECG = (ECG_h1 << 8) + ECG_l1;
        System.out.println("PPG: " + PPG);
        System.out.println("ECG: " + ECG);
        // The cursor runs 5, 10, ... 100 and then 0. The first call writes slots 5..9, so slots
        // 0..4 stay 0 until the cursor wraps.
        if(this.counter_PPG < 96)
        {
            this.counter_PPG += 5;
        }
        else
        {
            this.counter_PPG = 0;
        }
        this.val_PPG[this.counter_PPG] = PPG;
        this.val_PPG[this.counter_PPG+1] = PPG_2;
        this.val_PPG[this.counter_PPG+2] = PPG_3;
        this.val_PPG[this.counter_PPG+3] = PPG_4;
        this.val_PPG[this.counter_PPG+4] = PPG_5;
        values_PPG.clear();

        // Rebuilds all 100 points from slots 0..99 at x 0, 20, ... 1980, replacing the 250
        // placeholder points.
        int plot = 0;
        for (int i = 0; i < 2000; i += 20)
        {
            values_PPG.add(new Entry(i, val_PPG[plot]));
            plot++;
        }

        set_PPG = (LineDataSet)chart_PPG.getData().getDataSetByIndex(0);
        set_PPG.setValues(values_PPG);
        set_PPG.notifyDataSetChanged();
        chart_PPG.getData().notifyDataChanged();
        chart_PPG.notifyDataSetChanged();
        chart_PPG.invalidate();

        System.out.println("PPG数据已更新！！！");
    }

    /**
     * Shows the record number, its average and a trend against the slot before it. HR_RECORD_NUM
     * must be in 1..30, or the array read fails.
     */
    public void resultDataUpdate()
    {
        tv_date.setText(HR_RECORD_NUM+" ");
        tv_heartaverage.setText(HR_RECORD[HR_RECORD_NUM-1]+" ");
        if(HR_RECORD_NUM>1)
        {
            // Better means the rate fell by more than 2: previous 62 and current 58 gives 60 < 62.
            // Worse needs a rise of more than 2 and a previous value above 45. So previous 40 and
            // current 50 counts as unchanged, because 40 is not above 45. Record 1 has no
            // predecessor and always counts as unchanged.
            if(HR_RECORD[HR_RECORD_NUM-1]+2<HR_RECORD[HR_RECORD_NUM-2])
            {
                tv_sleepresult.setText("变好");
            }
            else if(HR_RECORD[HR_RECORD_NUM-1]>HR_RECORD[HR_RECORD_NUM-2]+2&&HR_RECORD[HR_RECORD_NUM-2]>45)
            {
                tv_sleepresult.setText("变差");
            }
            else
            {
                tv_sleepresult.setText("持平");
            }
        } else
        {
            tv_sleepresult.setText("持平");
        }
    }

    // 用于获取GATT中的Services (Server, Characteristics)
    public BluetoothGattCallback mGattcallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            runOnUiThread(() -> {
                switch (newState) {
                    // Service discovery starts only once connected. onServicesDiscovered then
                    // turns on notifications and starts polling.
                    case BluetoothProfile.STATE_CONNECTED:
                        System.out.println("已连接");
                        setTitle("已连接");
                        tv_deviceinfo.setText("设备连接状态：已连接");
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.discoverServices();
                        }
                        isConnected = true;
                        swConnected = true;
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        System.out.println("连接中...");
                        tv_deviceinfo.setText("设备连接状态：连接中...");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        System.out.println("已断开");
                        setTitle("已断开");
                        tv_deviceinfo.setText("设备连接状态：已断开");
                        tv_power.setText("已  关  机");
                        smy_power.setImageResource(R.mipmap.smy_poweroff);
                        tv_timing.setText("-- 分钟");
                        tv_remaintime.setText("-- 分钟");
                        tv_heart.setText("--   bpm");
                        // With swConnected false (back was pressed, or no connection was ever
                        // made), the GATT is closed and MainActivity opens. With it true, the same
                        // GATT is asked to reconnect, and this callback runs again when it does.
                        if (!swConnected) {
                            if (mBluetoothGatt != null) {
                                mBluetoothGatt.close();
                            }
                            Intent intent = new Intent(ChartActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (mBluetoothGatt != null) {
                                mBluetoothGatt.connect();
                            }
                        }
                        // Clearing this ends the polling loop on its next tick and makes
                        // queryDeviceStatus and the connected-only buttons do nothing.
                        isConnected = false;
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        System.out.println("断开中...");
                        tv_deviceinfo.setText("设备连接状态：断开中...");
                        isConnected = false;
                        break;
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // After a successful discovery, the lookups and the notification setup run on the UI
            // thread. A missing service or characteristic just prints a message.
            if (status == BluetoothGatt.GATT_SUCCESS && mBluetoothGatt != null) {
                mBluetoothGatt.getServices();
                runOnUiThread(() -> {
                    if (mBluetoothGatt != null) {
                        mBluetoothGattServices = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
                        mCharacteristic_received = mBluetoothGattServices == null ? null
                                : mBluetoothGattServices.getCharacteristic(UUID.fromString(Characteristic_uuid_TX));
                        if (mCharacteristic_received != null) {
                            // Notifications need both the local setCharacteristicNotification and
                            // a write of ENABLE_NOTIFICATION_VALUE to the standard client
                            // configuration descriptor (0x2902) on the device.
                            mBluetoothGatt.setCharacteristicNotification(mCharacteristic_received, true);
                            BluetoothGattDescriptor descriptor = mCharacteristic_received.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            mBluetoothGatt.writeDescriptor(descriptor);
                            System.out.println("发现服务...");
                            // Called on each discovery. startStatusPolling ignores the call while
                            // a loop is already running.
                            startStatusPolling();
                        } else {
                            System.out.println("未发现服务");
                        }
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS){
                byte[] data = characteristic.getValue();
                Log.e(TAG, "强制读取接收到的数据：" + Arrays.toString(data) + "\n");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS){
                System.out.println("发送的数据：" + Arrays.toString(senddatas) + "\n");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            System.out.println("远程回调接收到的数据：" + Arrays.toString(data) + "\n");
            // Every notification goes to rx_DataUpdate, which dispatches by length and header. It
            // updates views, so it runs on the UI thread, not the Bluetooth callback thread.
            runOnUiThread(() -> rx_DataUpdate(data));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("onMtuChanged 成功；mtu = " + mtu);
            } else {
                System.out.println("onMtuChanged 失败；mtu = " + mtu);
            }
        }
    };

    // 用于设置状态栏
    protected void setImmersiveStatusBar() {
        // 取消全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        // 设置状态栏文字为深色（Android 6.0 以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, this call replaces the flags set by the LOLLIPOP branch with
            // the same three plus the dark status-bar text flag.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    /**
     * 查询设备状态
     */
    private void queryDeviceStatus() {
        // Does nothing without a GATT or a connection, so the delayed queries from the level
        // buttons and the polling loop have no effect after a disconnect.
        if (mBluetoothGatt == null || !isConnected) {
            return;
        }
        
        // 获取用于发送数据的特征
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
        if (service == null) {
            Log.e(TAG, "蓝牙服务不可用，无法发送状态查询指令");
            return;
        }
        
        mCharacteristic_send = service.getCharacteristic(UUID.fromString(Characteristic_uuid_FUNCTION));
        if (mCharacteristic_send == null) {
            Log.e(TAG, "蓝牙特征不可用，无法发送状态查询指令");
            return;
        }
        
        // 构造查询状态的指令
        byte[] queryCmd = new byte[12];
        // Frame: header 0x55, 0x02, 0x01, bytes 3..10 zero, and byte 11 the low byte of the sum,
        // here 85+2+1 = 88. It uses a local array, so senddatas is left unchanged.
        queryCmd[0] = (byte) 0x55;
        queryCmd[1] = (byte) 0x02;
        queryCmd[2] = (byte) 0x01;
        // 其他字节为0
        for (int i = 3; i < 11; i++) {
            queryCmd[i] = 0;
        }
        
        // 计算校验和
        int checksum = 0;
        for (int i = 0; i < 11; i++) {
            checksum += queryCmd[i];
        }
        queryCmd[11] = (byte) checksum;
        
        // 发送查询指令
        mCharacteristic_send.setValue(queryCmd);
        mBluetoothGatt.writeCharacteristic(mCharacteristic_send);
        
        Log.d(TAG, "发送设备状态查询指令");
    }

    /**
     * 开始状态查询
     */
    private void startStatusPolling() {
        // Guards against a second loop. The flag is cleared by the loop itself when it sees no
        // connection, or by stopStatusPolling.
        if (isStatusPolling) return;
        
        isStatusPolling = true;
        Runnable pollRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked on every tick. The first query goes out 2000 ms after the start and then
                // every 2000 ms. Once isConnected is false the loop ends, and the next discovery
                // can start a new one.
                if (isConnected && isStatusPolling) {
                    queryDeviceStatus();
                    // 每2秒查询一次状态
                    statusHandler.postDelayed(this, 2000);
                } else {
                    isStatusPolling = false;
                }
            }
        };
        
        // 开始轮询
        statusHandler.postDelayed(pollRunnable, 2000);
    }

    // 停止状态轮询
    private void stopStatusPolling() {
        isStatusPolling = false;
        if (statusHandler != null) {
            // removeCallbacksAndMessages(null) removes every pending post on statusHandler,
            // including the loop's next tick.
            statusHandler.removeCallbacksAndMessages(null);
        }
    }

    private void updateLevelDisplayImmediately(int level) {
        // runOnUiThread runs the block at once when already on the UI thread, as it is when called
        // from the click handlers.
        runOnUiThread(() -> {
            String levelText = level + "档";
            tv_level.setText(levelText);
            
            // 更新档位图标
            int resourceId = getLevelResourceId(level);
            smy_level.setImageResource(resourceId);
            
            Log.d(TAG, "档位显示立即更新为: " + levelText);
        });
    }

    /**
     * Levels outside 0..9 map to the level 0 icon.
     */
    private int getLevelResourceId(int level) {
        switch (level) {
            case 0: return R.mipmap.smy_level_0;
            case 1: return R.mipmap.smy_level_1;
            case 2: return R.mipmap.smy_level_2;
            case 3: return R.mipmap.smy_level_3;
            case 4: return R.mipmap.smy_level_4;
            case 5: return R.mipmap.smy_level_5;
            case 6: return R.mipmap.smy_level_6;
            case 7: return R.mipmap.smy_level_7;
            case 8: return R.mipmap.smy_level_8;
            case 9: return R.mipmap.smy_level_9;
            default: return R.mipmap.smy_level_0;
        }
    }

    @Override
    protected void onDestroy() {
        // 先停止状态轮询
        stopStatusPolling();
        
        // 停止Handler定时任务
        if (mHandler != null) {
            mHandler.removeCallbacks(r);
        }
        
        // 断开蓝牙连接
        if (mBluetoothGatt != null) {
            try {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // 保存SharedPreferences数据
        if (spHRrecord != null) {
            SharedPreferences.Editor editor = spHRrecord.edit();
            for(int i=0; i<HR_RECORD_NUM; i++) {
                editor.putInt("HR_RECORD"+i, HR_RECORD[i]);
            }
            editor.apply();
        }
        
        // 重置状态标志
        isConnected = false;
        swConnected = false;
        
        super.onDestroy();
    }
}
