/*
 * Drives a massage chair over Bluetooth LE from one screen whose content card is swapped between
 * inflated page layouts as the user picks modes. Page methods record the page name in currentPage,
 * which onBackPressed uses to choose where back goes. They also wire buttons that move a single
 * highlight and, when a GATT link is up, call sendMassageCommand with power, mode, strength,
 * speed, time, airbag and position values. The link is opened in onCreate; once services are
 * found, notifications on the receive characteristic are enabled and a status query is written
 * every 3 s. Valid status packets overwrite the Rx_ fields, which later commands, pause and resume
 * reuse as their base.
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
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.databinding.ActivityMassageChairControlNewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * rx_DataUpdate writes the Rx_ fields from the GATT callback thread, while togglePause and the
 * click handlers read or write the same fields on the main thread.
 */
public class MassageChairControlNewActivity extends BaseActivity<ActivityMassageChairControlNewBinding> {

	public static final String TAG = "MassageChairControl";
	/**
	 * Service holding both characteristics; sendMassageCommand, queryMassageStatus and
	 * onServicesDiscovered each look it up by this UUID rather than caching it.
	 */
	public static String Service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";  // 服务UUID
    /**
     * Every outgoing 12-byte packet, whether a command or a status query, is written to this
     * characteristic.
     */
    public static String Characteristic_uuid_FUNCTION = "0000fff2-0000-1000-8000-00805f9b34fb";  // 写入特征UUID
    /**
     * Status packets arrive as notifications on this characteristic and are parsed by
     * rx_DataUpdate.
     */
    public static String Characteristic_uuid_TX = "0000fff1-0000-1000-8000-00805f9b34fb";  // 通知特征UUID
	
	private String mName;
	private String mAddress;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	/**
	 * True from STATE_CONNECTED until a disconnect or disconnecting event, and it gates every
	 * command write and the polling loop. It turns true before service discovery finishes, so
	 * writes in that window fail the service lookup and only log.
	 */
	private boolean isConnected = false;
	/**
	 * Stays true from the first connection until onDestroy clears it; while true, a disconnect
	 * triggers a reconnect instead of closing the GATT.
	 */
	private boolean swConnected = false;
	/**
	 * Shared buffer reused by every sendMassageCommand call: bytes 4 to 10 carry the arguments in
	 * order and byte 11 the checksum.
	 */
	private byte[] senddatas = new byte[12];
    /**
     * Rx_ fields hold bytes 4 to 10 of the last valid status packet, sign-extended, so reported
     * values above 127 are negative here; the byte casts in sendMassageCommand send the same low 8
     * bits back.
     */
    private int Rx_power = 0;  // 开关
    private int Rx_mode = 0;   // 模式
    private int Rx_strength = 0; // 强度
    private int Rx_speed = 0;  // 速度
    /**
     * Starts at 15, the same time value the fixed commands send, so commands built from Rx_ fields
     * before any status packet still carry that time.
     */
    private int Rx_time = 15;  // 时间
    private int Rx_airbag = 0; // 气囊
    private int Rx_position = 0; // 位置
    
    // 暂停相关变量
    private boolean isPaused = false;
    /**
     * Snapshot taken by togglePause when pausing and restored on resume; time, airbag and position
     * are not saved because both directions send their live Rx_ values.
     */
    private int prePausePower = 0;
    private int prePauseMode = 0;
    private int prePauseStrength = 0;
    private int prePauseSpeed = 0;
    
    // 状态查询相关变量
    private android.os.Handler statusHandler = new android.os.Handler();
    /**
     * Stops startStatusPolling from queuing a second chain of the polling runnable; the runnable
     * clears it when the link drops, and onDestroy clears it too.
     */
    private boolean isStatusPolling = false;
    
    /**
     * Name of the page now in the content card; the strings must match the case labels in
     * onBackPressed, or back falls to the default branch and does nothing.
     */
    private String currentPage = "home";
    
    // 导航栏相关
    private View navDiscover, navDevice, navEarnings, navMy;
    
    // 按钮选中状态
    private View currentSelectedButton = null;
    /**
     * Each page keeps its own highlighted view, so a selection on one page never clears another
     * page's highlight; each is reassigned when its page is rebuilt because the old views are
     * detached.
     */
    private View currentWaistModeSelected = null;
    private View currentAutoModeSelected = null;
    private View currentManualModeSelected = null;
    private View currentAdvancedModeSelected = null;
    private View currentAirBagModeSelected = null;
    /**
     * Holds a resource entry name taken from the clicked button's id, such as golf, so
     * showAutoModePage can reselect it and open page two for second-page entries.
     */
    private String lastSelectedAutoMode = "pilates_mode"; // 记录最后选择的自动模式
    /**
     * Set by the home-page listeners and read by showHomePage to restore the highlight when the
     * user comes back.
     */
    private String lastSelectedMode = "neck_massage"; // 记录最后选择的主模式（颈肩按摩、腰部按摩等）
    
    private BluetoothDevice device;
    /**
     * Looked up again before every write instead of being kept from discovery.
     */
    private BluetoothGattCharacteristic mCharacteristic_send;
    /**
     * Used only to switch notifications on during service discovery.
     */
    private BluetoothGattCharacteristic mCharacteristic_received;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setupNavigation needs the nav fields that initView fills. Its final switchNavigation(1)
		// already shows the home page, so the showHomePage call below builds it a second time.
		super.onCreate(savedInstanceState);
		// 获取传入参数
		Intent intent = getIntent();
		// Read before initializeBluetooth uses mAddress; a missing or empty address leaves the
		// chair unconnected, so commands are built but never written.
		mName = intent.getStringExtra("name");
		mAddress = intent.getStringExtra("address");
		
		// 初始化导航
		setupNavigation();
		
		// 显示首页
		showHomePage();
		
		// 初始化蓝牙连接
		initializeBluetooth();
	}
	
	/**
	 * Caches the four bottom navigation items so setupNavigation and resetNavigationColors can
	 * attach listeners and recolor them.
	 */
	@Override
	protected void initView() {
		// 初始化导航栏引用
		navDiscover = binding.navDiscover;
		navDevice = binding.navDevice;
		navEarnings = binding.navEarnings;
		navMy = binding.navMy;
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void initListener() {
	}
	
	
	/**
	 * The top-bar pause icon works from any page and calls togglePause without checking the
	 * connection itself.
	 */
	private void setupNavigation() {
		// 顶栏按钮监听
		binding.homeIcon.setOnClickListener(v -> showHomePage());
		binding.backIcon.setOnClickListener(v -> onBackPressed());
		binding.pauseIcon.setOnClickListener(v -> togglePause());
		binding.settingsIcon.setOnClickListener(v -> showSettingsPage());
		
		// 底部导航监听 (视觉演示效果)
		navDiscover.setOnClickListener(v -> switchNavigation(0));
		navDevice.setOnClickListener(v -> switchNavigation(1));
		navEarnings.setOnClickListener(v -> switchNavigation(2));
		navMy.setOnClickListener(v -> switchNavigation(3));
		
		// 默认选中设备
		switchNavigation(1);
	}
	
	/**
	 * Clears all four items to the secondary color, then tints the chosen one. Only index 1 also
	 * changes content, by showing the home page; 0, 2 and 3 only recolor, and an index outside 0
	 * to 3 leaves every item in the secondary color.
	 */
	private void switchNavigation(int selectedIndex) {
		// 重置所有导航项颜色
		resetNavigationColors();
		
		// 设置选中项颜色
		switch (selectedIndex) {
			case 0:
				setNavigationItemColor(navDiscover, R.color.colorPrimary);
				break;
			case 1:
				setNavigationItemColor(navDevice, R.color.colorPrimary);
				showHomePage();
				break;
			case 2:
				setNavigationItemColor(navEarnings, R.color.colorPrimary);
				break;
			case 3:
				setNavigationItemColor(navMy, R.color.colorPrimary);
				break;
		}
	}
	
	private void resetNavigationColors() {
		setNavigationItemColor(navDiscover, R.color.colorTextSecondary);
		setNavigationItemColor(navDevice,   R.color.colorTextSecondary);
		setNavigationItemColor(navEarnings, R.color.colorTextSecondary);
		setNavigationItemColor(navMy,       R.color.colorTextSecondary);
	}
	
	/**
	 * Tints only direct children: TextViews by text color and ImageViews by color filter. Nested
	 * views and items that are not ViewGroups are left as they are.
	 */
	private void setNavigationItemColor(View navItem, int colorRes) {
		if (navItem instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) navItem;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child instanceof TextView) {
					((TextView) child).setTextColor(getResources().getColor(colorRes));
				} else if (child instanceof ImageView) {
					((ImageView) child).setColorFilter(getResources().getColor(colorRes));
				}
			}
		}
	}
	
	
	
	
	/**
	 * End of the shoulder flow after position confirm; it only shows the layout and wires no
	 * buttons, so back takes the user home.
	 */
	private void showNeckMassagePage() {
		currentPage = "neck_massage";
		binding.titleText.setText("肩颈按摩");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_neck_massage, binding.contentCard, false);
		binding.contentCard.addView(page);
	}
	
	/**
	 * Counts up in 5% steps every 100 ms after a 500 ms start delay, then opens the
	 * position-adjust page. Trace: 5% at 500 ms, 100% at 2400 ms; the 2500 ms tick reaches 105,
	 * fails the bound and calls showPositionAdjustPage.
	 */
	private void startDetectionAnimation(ProgressBar outerProgress, TextView progressText, TextView detectionText) {
		// 模拟检测过程
		final int[] progress = {0};
		// One handler reposts the same runnable, and progress lives in a one-element array because
		// the anonymous class can only capture effectively final locals.
		Handler handler = new Handler();
		
		// 初始延迟后再开始进度动画
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				progress[0] += 5;
				if (progress[0] <= 100) {
					progressText.setText(progress[0] + "%");
					
					// Label thresholds: 5 to 25 show the first message, 30 to 65 the analysis
					// message and 70 to 100 the completion text.
					if (progress[0] < 30) {
						detectionText.setText("肩部检测中...");
					} else if (progress[0] < 70) {
						detectionText.setText("分析肩部数据...");
					} else {
						detectionText.setText("检测完成");
					}
					
					handler.postDelayed(this, 100);
				} else {
					// 检测完成，转到位置调整页面
					showPositionAdjustPage();
				}
			}
		}, 500);
	}
	
	/**
	 * Rebuilds the home page on every call, so the earlier button views and their listeners are
	 * discarded and the highlight must be restored from lastSelectedMode.
	 */
	private void showHomePage() {
		currentPage = "home";
		binding.titleText.setText("设备");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_home_new, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取所有按钮
		View neckMassage = page.findViewById(R.id.neck_massage);
		View waistMassage = page.findViewById(R.id.waist_massage);
		View autoMode = page.findViewById(R.id.auto_mode);
		View manualMode = page.findViewById(R.id.manual_mode);
		View advancedSettings = page.findViewById(R.id.advanced_settings);
		View airBag = page.findViewById(R.id.air_bag);
		View positionAdjust = page.findViewById(R.id.position_adjust);
		
		// 重置所有按钮选中状态
		resetButtonStyles(neckMassage, waistMassage, autoMode, manualMode, advancedSettings, airBag, positionAdjust);
		
		// 恢复之前选中的状态
		switch (lastSelectedMode) {
			// Each key matches a string stored by the listeners below; an unknown value leaves
			// nothing highlighted and currentSelectedButton null after resetButtonStyles.
			case "neck_massage":
				setButtonSelected(neckMassage, true);
				currentSelectedButton = neckMassage;
				break;
			case "waist_massage":
				setButtonSelected(waistMassage, true);
				currentSelectedButton = waistMassage;
				break;
			case "auto_mode":
				setButtonSelected(autoMode, true);
				currentSelectedButton = autoMode;
				break;
			case "manual_mode":
				setButtonSelected(manualMode, true);
				currentSelectedButton = manualMode;
				break;
			case "advanced_settings":
				setButtonSelected(advancedSettings, true);
				currentSelectedButton = advancedSettings;
				break;
			case "air_bag":
				setButtonSelected(airBag, true);
				currentSelectedButton = airBag;
				break;
			case "position_adjust":
				setButtonSelected(positionAdjust, true);
				currentSelectedButton = positionAdjust;
				break;
		}
		
		// 设置按钮点击事件
		neckMassage.setOnClickListener(v -> { 
			// The highlight and lastSelectedMode are set before the command and the page change,
			// so coming back home shows this button selected even when no command was sent.
			updateButtonSelection(v);
			lastSelectedMode = "neck_massage";
			// 发送颈部按摩指令
			if (isConnected) {
				// Home modes send power 1, a mode byte of 1 to 4, strength 50, speed 50, time 15,
				// and zero airbag and position.
				sendMassageCommand(1, 1, 50, 50, 15, 0, 0); // 模式1
			}
			showDetectionPage(); 
		});
		waistMassage.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "waist_massage";
			// 发送腰部按摩指令
			if (isConnected) {
				sendMassageCommand(1, 2, 50, 50, 15, 0, 0); // 模式2
			}
			showWaistMassagePage(); 
		});
		autoMode.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "auto_mode";
			// 发送自动模式指令
			if (isConnected) {
				sendMassageCommand(1, 3, 50, 50, 15, 0, 0); // 模式3
			}
			showAutoModePage(); 
		});
		manualMode.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "manual_mode";
			// 发送手动模式指令
			if (isConnected) {
				sendMassageCommand(1, 4, 50, 50, 15, 0, 0); // 模式4
			}
			showManualModePage(); 
		});
		// Advanced settings and position adjust open their pages without sending anything.
		advancedSettings.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "advanced_settings";
			showAdvancedSettingsPage(); 
		});
		airBag.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "air_bag";
			// 发送气囊指令
			if (isConnected) {
				// Unlike the other home buttons, airbag keeps the last reported power, mode,
				// strength, speed, time and position and only sets the airbag byte to 1.
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 1, Rx_position); // 气囊模式
			}
			showAirBagPage(); 
		});
		positionAdjust.setOnClickListener(v -> { 
			updateButtonSelection(v);
			lastSelectedMode = "position_adjust";
			showPositionAdjustPage(); 
		});
	}
	
	/**
	 * Shows a fixed detection screen and moves on to position confirm after 2 s.
	 */
	private void showDetectionPage() {
		currentPage = "detection";
		binding.titleText.setText("肩颈按摩");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_shoulder_detection, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 检测完成后自动跳转
		page.postDelayed(() -> {
			// Leaving the page removes it from contentCard, so a null parent means the user
			// navigated away and the delayed switch is skipped.
			if (page.getParent() != null) {
				showPositionConfirmPage();
			}
		}, 2000);
	}
	
	/**
	 * Up and down have empty listeners, so only confirm moves on, to the neck massage page.
	 */
	private void showPositionConfirmPage() {
		currentPage = "position_confirm";
		binding.titleText.setText("肩颈按摩");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_position_confirm, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		Button btnUp = page.findViewById(R.id.up_button);
		Button btnConfirm = page.findViewById(R.id.confirm_button);
		Button btnDown = page.findViewById(R.id.down_button);
		
		btnUp.setOnClickListener(v -> { });
		btnConfirm.setOnClickListener(v -> showNeckMassagePage());
		btnDown.setOnClickListener(v -> { });
	}
	
	/**
	 * The two buttons are highlighted by hand rather than through a current-selection field, so
	 * the choice resets each time the page is rebuilt.
	 */
	private void showPositionAdjustPage() {
		currentPage = "position";
		binding.titleText.setText("姿势调节");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_position_adjust_new, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		View btnAirbagLight = page.findViewById(R.id.airbag_light);
		View btnZeroGravity = page.findViewById(R.id.zero_gravity);
		
		btnAirbagLight.setOnClickListener(v -> {
			setButtonSelected(btnAirbagLight, true);
			setButtonSelected(btnZeroGravity, false);
			// 发送轻柔气囊指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 1, Rx_position); // 轻柔气囊
			}
		});
		btnZeroGravity.setOnClickListener(v -> {
			setButtonSelected(btnAirbagLight, false);
			setButtonSelected(btnZeroGravity, true);
			// 发送零重力指令
			if (isConnected) {
				// Zero gravity keeps the reported airbag byte and sends position 7. The
				// airbag-light button instead forces airbag 1 and keeps the reported position.
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, Rx_airbag, 7); // 零重力
			}
		});
	}
	
	/**
	 * Highlight-only page: the four modes change which button is selected but send no command.
	 */
	private void showWaistMassagePage() {
		currentPage = "waist_massage";
		binding.titleText.setText("臀部按摩");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_waist_massage, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取所有模式按钮
		View btnRelax = page.findViewById(R.id.relax_mode);
		View btnSportsRecovery = page.findViewById(R.id.sports_recovery);
		View btnBackFocus = page.findViewById(R.id.back_focus);
		View btnFullBodyRelax = page.findViewById(R.id.full_body_relax);
		
		// 设置初始选中状态（第一个按钮默认选中）
		setButtonSelected(btnRelax, true);
		// Set on every build because views from an earlier visit are gone.
		currentWaistModeSelected = btnRelax;
		
		// 设置点击监听
		btnRelax.setOnClickListener(v -> updateWaistModeSelection(v));
		btnSportsRecovery.setOnClickListener(v -> updateWaistModeSelection(v));
		btnBackFocus.setOnClickListener(v -> updateWaistModeSelection(v));
		btnFullBodyRelax.setOnClickListener(v -> updateWaistModeSelection(v));
	}
	
	/**
	 * Clears the previous highlight only when it is a different view, so tapping the selected
	 * button again keeps it selected.
	 */
	private void updateWaistModeSelection(View selectedButton) {
		// 取消之前选中的按钮
		if (currentWaistModeSelected != null && currentWaistModeSelected != selectedButton) {
			setButtonSelected(currentWaistModeSelected, false);
		}
		
		// 设置新选中的按钮
		setButtonSelected(selectedButton, true);
		currentWaistModeSelected = selectedButton;
	}
	
	/**
	 * Builds a two-page pager from layouts inflated here and restores the saved auto mode. It then
	 * wires sixteen buttons that send mode bytes 11 to 26 and open the massage control page.
	 */
	private void showAutoModePage() {
		currentPage = "auto_mode";
		binding.titleText.setText("自动模式");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_auto_mode_pager, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取ViewPager2和指示器
		ViewPager2 viewPager = page.findViewById(R.id.auto_mode_pager);
		LinearLayout indicator = page.findViewById(R.id.pager_indicator);
		View indicator1 = page.findViewById(R.id.indicator1);
		View indicator2 = page.findViewById(R.id.indicator2);
		
		// 创建页面适配器
		List<View> pages = new ArrayList<>();
		
		// 第一页
		View page1 = getLayoutInflater().inflate(R.layout.page_auto_mode, null);
		// Inflated with a null parent because the adapter supplies its own container; the same
		// View objects stay in the list, so the listeners set below are on the views the pager
		// shows.
		pages.add(page1);
		
		// 第二页
		View page2 = getLayoutInflater().inflate(R.layout.page_auto_mode_page2, null);
		pages.add(page2);
		
		// 设置适配器
		AutoModePagerAdapter adapter = new AutoModePagerAdapter(pages);
		viewPager.setAdapter(adapter);
		
		// 设置页面切换监听
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// 更新指示器
				if (position == 0) {
					// Any position other than 0 highlights the second dot, which fits the two-page
					// list.
					indicator1.setBackgroundResource(R.drawable.indicator_dot_selected);
					indicator2.setBackgroundResource(R.drawable.indicator_dot_unselected);
				} else {
					indicator1.setBackgroundResource(R.drawable.indicator_dot_unselected);
					indicator2.setBackgroundResource(R.drawable.indicator_dot_selected);
				}
			}
		});
		
		// 获取第一页的按钮引用
		View btnPilates = page1.findViewById(R.id.pilates_mode);
		View btnMobile = page1.findViewById(R.id.mobile_mode);
		View btnRelax = page1.findViewById(R.id.relax_mode);
		View btnRelease = page1.findViewById(R.id.release_mode);
		View btnChinese = page1.findViewById(R.id.chinese_massage);
		View btnSports = page1.findViewById(R.id.sports_mode);
		View btnWake = page1.findViewById(R.id.wake_mode);
		View btnSleep = page1.findViewById(R.id.sleep_mode);
		
		// 获取第二页的按钮引用
		View btnWarrior = page2.findViewById(R.id.warrior_fitness);
		View btnQuickRelief = page2.findViewById(R.id.quick_relief);
		View btnRocking = page2.findViewById(R.id.rocking_sleep);
		View btnThai = page2.findViewById(R.id.thai_stretch);
		View btnBackRelief = page2.findViewById(R.id.back_relief);
		View btnDeepMassage = page2.findViewById(R.id.deep_massage);
		View btnDream = page2.findViewById(R.id.dream_time);
		View btnGolf = page2.findViewById(R.id.golf);
		
		// 重置所有按钮选中状态
		setButtonSelected(btnPilates, false);
		setButtonSelected(btnMobile, false);
		setButtonSelected(btnRelax, false);
		setButtonSelected(btnRelease, false);
		setButtonSelected(btnChinese, false);
		setButtonSelected(btnSports, false);
		setButtonSelected(btnWake, false);
		setButtonSelected(btnSleep, false);
		setButtonSelected(btnWarrior, false);
		setButtonSelected(btnQuickRelief, false);
		setButtonSelected(btnRocking, false);
		setButtonSelected(btnThai, false);
		setButtonSelected(btnBackRelief, false);
		setButtonSelected(btnDeepMassage, false);
		setButtonSelected(btnDream, false);
		setButtonSelected(btnGolf, false);
		
		// 恢复之前选中的状态
		boolean needSwitchToPage2 = false;
		// Every highlight was cleared above, so the saved name picks exactly one button; the eight
		// second-page names also set needSwitchToPage2, and an unknown name falls to the default
		// and selects Pilates.
		switch (lastSelectedAutoMode) {
			case "pilates_mode":
				setButtonSelected(btnPilates, true);
				currentAutoModeSelected = btnPilates;
				break;
			case "mobile_mode":
				setButtonSelected(btnMobile, true);
				currentAutoModeSelected = btnMobile;
				break;
			case "relax_mode":
				setButtonSelected(btnRelax, true);
				currentAutoModeSelected = btnRelax;
				break;
			case "release_mode":
				setButtonSelected(btnRelease, true);
				currentAutoModeSelected = btnRelease;
				break;
			case "chinese_massage":
				setButtonSelected(btnChinese, true);
				currentAutoModeSelected = btnChinese;
				break;
			case "sports_mode":
				setButtonSelected(btnSports, true);
				currentAutoModeSelected = btnSports;
				break;
			case "wake_mode":
				setButtonSelected(btnWake, true);
				currentAutoModeSelected = btnWake;
				break;
			case "sleep_mode":
				setButtonSelected(btnSleep, true);
				currentAutoModeSelected = btnSleep;
				break;
			case "warrior_fitness":
				setButtonSelected(btnWarrior, true);
				currentAutoModeSelected = btnWarrior;
				needSwitchToPage2 = true;
				break;
			case "quick_relief":
				setButtonSelected(btnQuickRelief, true);
				currentAutoModeSelected = btnQuickRelief;
				needSwitchToPage2 = true;
				break;
			case "rocking_sleep":
				setButtonSelected(btnRocking, true);
				currentAutoModeSelected = btnRocking;
				needSwitchToPage2 = true;
				break;
			case "thai_stretch":
				setButtonSelected(btnThai, true);
				currentAutoModeSelected = btnThai;
				needSwitchToPage2 = true;
				break;
			case "back_relief":
				setButtonSelected(btnBackRelief, true);
				currentAutoModeSelected = btnBackRelief;
				needSwitchToPage2 = true;
				break;
			case "deep_massage":
				setButtonSelected(btnDeepMassage, true);
				currentAutoModeSelected = btnDeepMassage;
				needSwitchToPage2 = true;
				break;
			case "dream_time":
				setButtonSelected(btnDream, true);
				currentAutoModeSelected = btnDream;
				needSwitchToPage2 = true;
				break;
			case "golf":
				setButtonSelected(btnGolf, true);
				currentAutoModeSelected = btnGolf;
				needSwitchToPage2 = true;
				break;
			default:
				// 默认选中第一个
				setButtonSelected(btnPilates, true);
				currentAutoModeSelected = btnPilates;
		}
		
		// 如果需要切换到第二页
		if (needSwitchToPage2) {
			// Opens on page two only when the restored mode lives there; otherwise the pager stays
			// on its first page.
			viewPager.setCurrentItem(1);
		}
		
		// 设置所有按钮的点击监听
		// 第一页按钮
		btnPilates.setOnClickListener(v -> {
			// Auto commands send power 1 and a mode byte from 11 to 26 with strength 50, speed 50
			// and time 15; the control page opens with the mode's title whether or not anything
			// was sent.
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 11, 50, 50, 15, 0, 0); // 自动模式: 普拉提
			}
			showMassageControlPage("普拉提模式");
		});
		btnMobile.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 12, 50, 50, 15, 0, 0); // 自动模式: 移动
			}
			showMassageControlPage("移动模式");
		});
		btnRelax.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 13, 50, 50, 15, 0, 0); // 自动模式: 放松
			}
			showMassageControlPage("放松模式");
		});
		btnRelease.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 14, 50, 50, 15, 0, 0); // 自动模式: 释放
			}
			showMassageControlPage("释放模式");
		});
		btnChinese.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 15, 50, 50, 15, 0, 0); // 自动模式: 中式按摩
			}
			showMassageControlPage("中式按摩");
		});
		btnSports.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 16, 50, 50, 15, 0, 0); // 自动模式: 运动
			}
			showMassageControlPage("运动模式");
		});
		btnWake.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 17, 50, 50, 15, 0, 0); // 自动模式: 唤醒
			}
			showMassageControlPage("唤醒模式");
		});
		btnSleep.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 18, 50, 50, 15, 0, 0); // 自动模式: 安睡
			}
			showMassageControlPage("安睡模式");
		});
		
		// 第二页按钮
		btnWarrior.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 19, 50, 50, 15, 0, 0); // 自动模式: 勇士健体
			}
			showMassageControlPage("勇士健体");
		});
		btnQuickRelief.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 20, 50, 50, 15, 0, 0); // 自动模式: 快速释压
			}
			showMassageControlPage("快速释压");
		});
		btnRocking.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 21, 50, 50, 15, 0, 0); // 自动模式: 摇摆助眠
			}
			showMassageControlPage("摇摆助眠");
		});
		btnThai.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 22, 50, 50, 15, 0, 0); // 自动模式: 泰式拉伸
			}
			showMassageControlPage("泰式拉伸");
		});
		btnBackRelief.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 23, 50, 50, 15, 0, 0); // 自动模式: 腰背舒缓
			}
			showMassageControlPage("腰背舒缓");
		});
		btnDeepMassage.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 24, 50, 50, 15, 0, 0); // 自动模式: 深度按摩
			}
			showMassageControlPage("深度按摩");
		});
		btnDream.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 25, 50, 50, 15, 0, 0); // 自动模式: 梦幻时光
			}
			showMassageControlPage("梦幻时光");
		});
		btnGolf.setOnClickListener(v -> {
			updateAutoModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 26, 50, 50, 15, 0, 0); // 自动模式: 高尔夫
			}
			showMassageControlPage("高尔夫");
		});
	}
	
	/**
	 * Besides moving the highlight, stores which auto mode was chosen so the next visit to the
	 * auto page can restore it.
	 */
	private void updateAutoModeSelection(View selectedButton) {
		// 取消之前选中的按钮
		if (currentAutoModeSelected != null && currentAutoModeSelected != selectedButton) {
			setButtonSelected(currentAutoModeSelected, false);
		}
		
		// 设置新选中的按钮
		setButtonSelected(selectedButton, true);
		currentAutoModeSelected = selectedButton;
		
		// 保存选中的模式ID
		String resourceId = selectedButton.getResources().getResourceName(selectedButton.getId());
		// getResourceName returns package:type/entry, such as ...:id/golf; the text after the last
		// slash, golf, is stored, so button ids must match the case labels in showAutoModePage.
		lastSelectedAutoMode = resourceId.substring(resourceId.lastIndexOf('/') + 1);
	}
	
	/**
	 * Its back arrow and onBackPressed both return to the auto page, and its pause arrow shares
	 * togglePause with the top bar.
	 */
	private void showMassageControlPage(String modeName) {
		currentPage = "massage_control";
		binding.titleText.setText(modeName);
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_massage_control, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 设置模式标题
		TextView modeTitle = page.findViewById(R.id.mode_title);
		modeTitle.setText(modeName);
		
		// 设置返回和暂停按钮
		ImageView backButton = page.findViewById(R.id.back_button);
		backButton.setOnClickListener(v -> showAutoModePage());
		
		ImageView pauseButton = page.findViewById(R.id.pause_button);
		pauseButton.setOnClickListener(v -> togglePause());
		
		// 设置功能按钮
		View btn4D = page.findViewById(R.id.btn_4d);
		View btnIntensity = page.findViewById(R.id.btn_intensity);
		View btnStrength = page.findViewById(R.id.btn_strength);
		View btnSpeed = page.findViewById(R.id.btn_speed);
		
		// The four function buttons form a highlight group and send no command.
		btn4D.setOnClickListener(v -> {
			setButtonSelected(btn4D, true);
			setButtonSelected(btnIntensity, false);
			setButtonSelected(btnStrength, false);
			setButtonSelected(btnSpeed, false);
		});
		btnIntensity.setOnClickListener(v -> {
			setButtonSelected(btn4D, false);
			setButtonSelected(btnIntensity, true);
			setButtonSelected(btnStrength, false);
			setButtonSelected(btnSpeed, false);
		});
		btnStrength.setOnClickListener(v -> {
			setButtonSelected(btn4D, false);
			setButtonSelected(btnIntensity, false);
			setButtonSelected(btnStrength, true);
			setButtonSelected(btnSpeed, false);
		});
		btnSpeed.setOnClickListener(v -> {
			setButtonSelected(btn4D, false);
			setButtonSelected(btnIntensity, false);
			setButtonSelected(btnStrength, false);
			setButtonSelected(btnSpeed, true);
		});
		
		// 设置方向控制按钮
		View btnLeftUp = page.findViewById(R.id.left_up);
		View btnCenterUp = page.findViewById(R.id.center_up);
		View btnRightUp = page.findViewById(R.id.right_up);
		View btnLeftDown = page.findViewById(R.id.left_down);
		View btnCenterDown = page.findViewById(R.id.center_down);
		View btnRightDown = page.findViewById(R.id.right_down);
		
		btnLeftUp.setOnClickListener(v -> {
			// 发送左上方向指令
			if (isConnected) {
				// Direction buttons reuse the last reported state and change only strength and
				// position. Up buttons add 10 and send positions 1 to 3; down buttons subtract 10
				// and send 4 to 6. Down presses read the reported strength as an unsigned byte and
				// do not go below 0; up presses are not bounded. Rx_strength changes only when a status
				// packet arrives, so repeated presses send the same value until then.
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength + 10, Rx_speed, Rx_time, Rx_airbag, 1); // 位置1：左上
			}
		});
		
		btnCenterUp.setOnClickListener(v -> {
			// 发送中上方向指令
			if (isConnected) {
				// Example: a reported strength of 40 makes this button send 50 with position 2,
				// and a down button would send 30 with its own position.
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength + 10, Rx_speed, Rx_time, Rx_airbag, 2); // 位置2：中上
			}
		});
		
		btnRightUp.setOnClickListener(v -> {
			// 发送右上方向指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength + 10, Rx_speed, Rx_time, Rx_airbag, 3); // 位置3：右上
			}
		});
		
		btnLeftDown.setOnClickListener(v -> {
			// 发送左下方向指令
			if (isConnected) {
				// Example: a reported strength of 5 gives 5 minus 10, clamped to 0, sent with
				// position 4.
				sendMassageCommand(Rx_power, Rx_mode, Math.max(0, (Rx_strength & 0xFF) - 10), Rx_speed, Rx_time, Rx_airbag, 4); // 位置4：左下
			}
		});
		
		btnCenterDown.setOnClickListener(v -> {
			// 发送中下方向指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Math.max(0, (Rx_strength & 0xFF) - 10), Rx_speed, Rx_time, Rx_airbag, 5); // 位置5：中下
			}
		});
		
		btnRightDown.setOnClickListener(v -> {
			// 发送右下方向指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Math.max(0, (Rx_strength & 0xFF) - 10), Rx_speed, Rx_time, Rx_airbag, 6); // 位置6：右下
			}
		});
	}
	
	/**
	 * Opens with neck and shoulder highlighted without sending anything; only a tap sends a
	 * command.
	 */
	private void showManualModePage() {
		currentPage = "manual_mode";
		binding.titleText.setText("手动模式");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_manual_mode, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取所有按钮
		View btnNeckShoulder = page.findViewById(R.id.neck_shoulder);
		View btnUpperBack = page.findViewById(R.id.upper_back);
		View btnLowerBack = page.findViewById(R.id.lower_back);
		View btnFullBack = page.findViewById(R.id.full_back);
		View btnRocking4D = page.findViewById(R.id.rocking_4d);
		View btnTapping4D = page.findViewById(R.id.tapping_4d);
		View btnAcupressure4D = page.findViewById(R.id.acupressure_4d);
		View btnRolling4D = page.findViewById(R.id.rolling_4d);
		
		// 设置初始选中状态
		setButtonSelected(btnNeckShoulder, true);
		currentManualModeSelected = btnNeckShoulder;
		
		// 设置点击监听
		btnNeckShoulder.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				// Manual commands use mode bytes 31 to 38 with the same fixed power, strength,
				// speed and time as the auto ones.
				sendMassageCommand(1, 31, 50, 50, 15, 0, 0); // 手动模式：肩颈
			}
		});
		btnUpperBack.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 32, 50, 50, 15, 0, 0); // 手动模式：背部上
			}
		});
		btnLowerBack.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 33, 50, 50, 15, 0, 0); // 手动模式：背部下
			}
		});
		btnFullBack.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 34, 50, 50, 15, 0, 0); // 手动模式：全背
			}
		});
		btnRocking4D.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 35, 50, 50, 15, 0, 0); // 手动模式：4D摇摆
			}
		});
		btnTapping4D.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 36, 50, 50, 15, 0, 0); // 手动模式：4D敲击
			}
		});
		btnAcupressure4D.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 37, 50, 50, 15, 0, 0); // 手动模式：4D指压
			}
		});
		btnRolling4D.setOnClickListener(v -> {
			updateManualModeSelection(v);
			if (isConnected) {
				sendMassageCommand(1, 38, 50, 50, 15, 0, 0); // 手动模式：4D滚压
			}
		});
	}
	
	private void updateManualModeSelection(View selectedButton) {
		// 取消之前选中的按钮
		if (currentManualModeSelected != null && currentManualModeSelected != selectedButton) {
			setButtonSelected(currentManualModeSelected, false);
		}
		
		// 设置新选中的按钮
		setButtonSelected(selectedButton, true);
		currentManualModeSelected = selectedButton;
	}
	
	/**
	 * Back heating and waist roller form a highlight pair. They reuse the reported state but force
	 * airbag to 0 and set position 1 or 2.
	 */
	private void showAdvancedSettingsPage() {
		currentPage = "advanced_settings";
		binding.titleText.setText("高级设置");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_advanced_settings, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取按钮
		View btnBackHeating = page.findViewById(R.id.back_heating);
		View btnWaistRoller = page.findViewById(R.id.waist_roller);
		
		// 设置初始选中状态
		setButtonSelected(btnBackHeating, true);
		currentAdvancedModeSelected = btnBackHeating;
		
		// 设置点击监听
		btnBackHeating.setOnClickListener(v -> {
			updateAdvancedModeSelection(v);
			// 发送背部加热指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 0, 1); // 背部加热
			}
		});
		btnWaistRoller.setOnClickListener(v -> {
			updateAdvancedModeSelection(v);
			// 发送腰部滚轮指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 0, 2); // 腰部滚轮
			}
		});
	}
	
	private void updateAdvancedModeSelection(View selectedButton) {
		// 取消之前选中的按钮
		if (currentAdvancedModeSelected != null && currentAdvancedModeSelected != selectedButton) {
			setButtonSelected(currentAdvancedModeSelected, false);
		}
		
		// 设置新选中的按钮
		setButtonSelected(selectedButton, true);
		currentAdvancedModeSelected = selectedButton;
	}
	
	/**
	 * Arms, buttocks and legs set the airbag byte to 1, 2 or 3 and keep the reported position.
	 * Intensity keeps the airbag byte and adds 10 to the reported strength.
	 */
	private void showAirBagPage() {
		currentPage = "air_bag";
		binding.titleText.setText("气囊按摩");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_air_bag, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		// 获取按钮
		View btnArms = page.findViewById(R.id.arms);
		View btnButtocks = page.findViewById(R.id.buttocks);
		View btnLegs = page.findViewById(R.id.legs);
		View btnIntensity = page.findViewById(R.id.intensity);
		
		// 设置初始选中状态
		setButtonSelected(btnArms, true);
		currentAirBagModeSelected = btnArms;
		
		// 设置点击监听
		btnArms.setOnClickListener(v -> {
			updateAirBagModeSelection(v);
			// 发送手臂气囊指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 1, Rx_position); // 手臂气囊
			}
		});
		btnButtocks.setOnClickListener(v -> {
			updateAirBagModeSelection(v);
			// 发送臀部气囊指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 2, Rx_position); // 臀部气囊
			}
		});
		btnLegs.setOnClickListener(v -> {
			updateAirBagModeSelection(v);
			// 发送腿部气囊指令
			if (isConnected) {
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, 3, Rx_position); // 腿部气囊
			}
		});
		btnIntensity.setOnClickListener(v -> {
			updateAirBagModeSelection(v);
			// 发送强度调节指令
			if (isConnected) {
				// Like the up direction buttons, the +10 has no upper bound and builds on
				// Rx_strength, so it only grows after a status packet reports the new strength.
				sendMassageCommand(Rx_power, Rx_mode, Rx_strength + 10, Rx_speed, Rx_time, Rx_airbag, Rx_position); // 增加强度
			}
		});
	}
	
	private void updateAirBagModeSelection(View selectedButton) {
		// 取消之前选中的按钮
		if (currentAirBagModeSelected != null && currentAirBagModeSelected != selectedButton) {
			setButtonSelected(currentAirBagModeSelected, false);
		}
		
		// 设置新选中的按钮
		setButtonSelected(selectedButton, true);
		currentAirBagModeSelected = selectedButton;
	}
	
	/**
	 * Language buttons only swap their own styles. Chinese is highlighted on every visit, and no
	 * choice is stored or applied.
	 */
	private void showSettingsPage() {
		currentPage = "settings";
		binding.titleText.setText("设置");
		binding.contentCard.removeAllViews();
		
		View page = getLayoutInflater().inflate(R.layout.page_settings, binding.contentCard, false);
		binding.contentCard.addView(page);
		
		Button btnEnglish = page.findViewById(R.id.english_btn);
		Button btnChinese = page.findViewById(R.id.chinese_btn);
		
		// 默认选中中文
		btnChinese.setBackgroundResource(R.drawable.btn_white_rounded);
		btnChinese.setTextColor(getResources().getColor(R.color.colorPrimary));
		btnEnglish.setBackgroundResource(R.drawable.btn_white_outline);
		btnEnglish.setTextColor(getResources().getColor(R.color.white));
		
		btnEnglish.setOnClickListener(v -> {
			btnEnglish.setBackgroundResource(R.drawable.btn_white_rounded);
			btnEnglish.setTextColor(getResources().getColor(R.color.colorPrimary));
			btnChinese.setBackgroundResource(R.drawable.btn_white_outline);
			btnChinese.setTextColor(getResources().getColor(R.color.white));
		});
		
		btnChinese.setOnClickListener(v -> {
			btnChinese.setBackgroundResource(R.drawable.btn_white_rounded);
			btnChinese.setTextColor(getResources().getColor(R.color.colorPrimary));
			btnEnglish.setBackgroundResource(R.drawable.btn_white_outline);
			btnEnglish.setTextColor(getResources().getColor(R.color.white));
		});
	}
	
	
	// 按钮选中状态管理
	private void updateButtonSelection(View selectedButton) {
		// Same pattern as the per-page update methods, used for the home buttons; tapping the
		// current button leaves it selected.
		if (currentSelectedButton != null && currentSelectedButton != selectedButton) {
			setButtonSelected(currentSelectedButton, false);
		}
		setButtonSelected(selectedButton, true);
		currentSelectedButton = selectedButton;
	}
	
	/**
	 * Called before the home highlight is restored; setting the field to null drops the reference
	 * to a view from the previous home page.
	 */
	private void resetButtonStyles(View... buttons) {
		for (View button : buttons) {
			setButtonSelected(button, false);
		}
		currentSelectedButton = null;
	}
	
	/**
	 * Selected buttons get the rounded white background with primary-color content; others get a
	 * transparent background with white content. Only LinearLayout buttons are recolored, and for
	 * them the last ImageView child and last TextView child found are the ones tinted.
	 */
	private void setButtonSelected(View button, boolean selected) {
		// 设置背景
		if (selected) {
			button.setBackgroundResource(R.drawable.white_rounded_bg);
			// 选中时文字和图标为品牌色
		} else {
			button.setBackgroundResource(android.R.color.transparent);
			// 未选中时文字和图标为白色
		}
		
		// 设置图标和文字的颜色
		if (button instanceof LinearLayout) {
			LinearLayout layout = (LinearLayout) button;
			ImageView icon = null;
			TextView text = null;
			
			// 查找图标和文字
			for (int i = 0; i < layout.getChildCount(); i++) {
				View child = layout.getChildAt(i);
				// ImageView is tested first, so an ImageButton counts as the icon, while Button
				// and other TextView subclasses count as text.
				if (child instanceof ImageView) {
					icon = (ImageView) child;
				} else if (child instanceof TextView) {
					text = (TextView) child;
				}
			}
			
			// 设置图标颜色
			if (icon != null) {
				if (selected) {
					icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
				} else {
					icon.setColorFilter(getResources().getColor(R.color.white));
				}
			}
			
			// 设置文字颜色
			if (text != null) {
				if (selected) {
					text.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					text.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
	}
	
	/**
	 * Back climbs one level based on currentPage; only the home page falls through to the default
	 * activity back behavior.
	 */
	@Override
	public void onBackPressed() {
		// 处理返回逻辑
		switch (currentPage) {
			case "home":
				super.onBackPressed();
				break;
			case "position_confirm":
				// Reopens detection, which after 2 s returns to the confirm page unless the user
				// moves away first.
				showDetectionPage();
				break;
			case "detection":
			case "neck_massage":
			case "waist_massage":
			case "auto_mode":
			case "manual_mode":
			case "advanced_settings":
			case "air_bag":
			case "position":
			case "settings":
				showHomePage();
				break;
			// The control page is opened from the auto page, so back returns there.
			case "massage_control":
				showAutoModePage();
				break;
			default:
				break;
		}
	}
	
	// ========== 蓝牙连接相关方法 ==========
	
	private void initializeBluetooth() {
		// 初始化蓝牙适配器
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// mAddress must be a valid Bluetooth hardware address, because getRemoteDevice below
		// throws IllegalArgumentException for a malformed one.
		mBluetoothAdapter = bluetoothManager.getAdapter();
		
		// 检查设备地址是否有效
		if (mAddress != null && !mAddress.isEmpty()) {
			// 获取蓝牙设备对象
			device = mBluetoothAdapter.getRemoteDevice(mAddress);
			System.out.println("连接设备: " + device.getName() + ":" + device.getAddress());
			
			// 连接蓝牙GATT
			new Thread() {
				@Override
				public void run() {
					// connectGatt runs on a worker thread with autoConnect true, so the stack
					// keeps trying to reach the chair while it is out of range. mBluetoothGatt is
					// assigned only when the call returns, which is why the callbacks check it for
					// null.
					super.run();
					// 获得GATT实例并进行连接
					mBluetoothGatt = device.connectGatt(MassageChairControlNewActivity.this, true, mGattcallback);
				}
			}.start();
		} else {
			// Without an address no GATT is created, isConnected stays false and polling never
			// starts.
			Log.e(TAG, "设备地址为空，无法连接蓝牙");
		}
	}
	
	/**
	 * Callbacks arrive on a Bluetooth Binder thread. Connection and discovery handling post to the
	 * UI thread because they touch views, while notifications are parsed directly on the callback
	 * thread.
	 */
	public BluetoothGattCallback mGattcallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			
			runOnUiThread(() -> {
				switch (newState) {
					// Discovery starts only after the link is up; its result arrives in
					// onServicesDiscovered, which sets up notifications and polling.
					case BluetoothProfile.STATE_CONNECTED:
						System.out.println("按摩椅已连接");
						binding.titleText.setText("按摩椅 - 已连接");
						isConnected = true;
						swConnected = true;
						// 开始发现服务
						if (mBluetoothGatt != null) {
							mBluetoothGatt.discoverServices();
						}
						break;
					case BluetoothProfile.STATE_DISCONNECTED:
						System.out.println("按摩椅已断开");
						binding.titleText.setText("按摩椅 - 已断开");
						// While swConnected is true, a drop calls connect again on the same GATT
						// object; once onDestroy clears it, a disconnect closes the object
						// instead.
						if (!swConnected) {
							if (mBluetoothGatt != null) {
								mBluetoothGatt.close();
							}
						} else {
							// 如果是意外断开，尝试重新连接
							if (mBluetoothGatt != null) {
								mBluetoothGatt.connect();
							}
						}
						// Clearing isConnected also ends the polling chain at its next run, and a
						// later discovery can start it again.
						isConnected = false;
						break;
					case BluetoothProfile.STATE_CONNECTING:
						System.out.println("按摩椅连接中...");
						binding.titleText.setText("按摩椅 - 连接中...");
						break;
					case BluetoothProfile.STATE_DISCONNECTING:
						System.out.println("按摩椅断开中...");
						binding.titleText.setText("按摩椅 - 断开中...");
						isConnected = false;
						break;
				}
			});
		}
		
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			super.onServicesDiscovered(gatt, status);
			
			// A failed discovery does nothing; the service lookup below also guards the setup.
			if (status == BluetoothGatt.GATT_SUCCESS && mBluetoothGatt != null) {
				runOnUiThread(() -> {
					// 获取服务
					BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
					// If the service or the notify characteristic is missing, notifications and
					// polling never start, though commands still try their own lookups.
					if (mService != null) {
						// 获取通知特征
						mCharacteristic_received = mService.getCharacteristic(UUID.fromString(Characteristic_uuid_TX));
						if (mCharacteristic_received != null) {
							// 设置通知
							mBluetoothGatt.setCharacteristicNotification(mCharacteristic_received, true);
							
							// 设置描述符
							UUID cccdUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
							// This UUID names the standard client characteristic configuration
							// descriptor. Writing ENABLE_NOTIFICATION_VALUE to it makes the chair
							// push notifications; setCharacteristicNotification only enables local
							// delivery.
							BluetoothGattDescriptor descriptor = mCharacteristic_received.getDescriptor(cccdUuid);
							descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							mBluetoothGatt.writeDescriptor(descriptor);
							
							System.out.println("按摩椅服务发现成功");
							
							// 开始状态轮询
							startStatusPolling();
						}
					}
				});
			}
		}
		
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicChanged(gatt, characteristic);
			// Parsing and the Rx_ field updates happen on this callback thread; updateMassageUI
			// then posts to the UI thread.
			byte[] datas = characteristic.getValue();
			System.out.println("按摩椅接收到的数据：" + Arrays.toString(datas));
			rx_DataUpdate(datas);
		}
		
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			super.onCharacteristicWrite(gatt, characteristic, status);
            // Prints senddatas, the last sendMassageCommand packet. Status queries are built in
            // their own array, so a successful query write also prints that command buffer.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("按摩椅指令发送成功：" + Arrays.toString(senddatas));
            }
		}
	};
	
	// 发送按摩指令：12字节数据包，最后一字节为前11字节之和的低8位
	public void sendMassageCommand(int power, int mode, int strength, int speed, int time, int airbag, int position) {
		// 构建发送数据包
		senddatas[0] = 0x55;           // 命令
		// Packet layout: 0x55, command type 0x01, 0x07, a reserved zero, the seven arguments in
		// bytes 4 to 10, then the checksum. Each (byte) cast keeps only the low 8 bits, so 256
		// sends 0 and -1 sends 255.
		senddatas[1] = 0x01;           // 模式指令
		senddatas[2] = 0x07;           // 固定值
		senddatas[3] = 0x00;           // 预留
		senddatas[4] = (byte) power;   // 电源 0:关闭 1:打开
		senddatas[5] = (byte) mode;    // 模式
		senddatas[6] = (byte) strength; // 强度
		senddatas[7] = (byte) speed;    // 速度/频率
		senddatas[8] = (byte) time;     // 时间
		senddatas[9] = (byte) airbag;   // 气囊
		senddatas[10] = (byte) position; // 位置
		
		// 计算校验和
		int sum = 0;
		// Summing signed bytes still gives the right low 8 bits because the cast below drops the
		// rest. For (1, 1, 50, 50, 15, 0, 0): 85 + 1 + 7 + 0 + 1 + 1 + 50 + 50 + 15 = 210, so byte
		// 11 is 0xD2.
		for (int i = 0; i < 11; i++) {
			sum += senddatas[i];
		}
		senddatas[11] = (byte) sum;
		
		// 发送数据
		if (mBluetoothGatt != null && isConnected) {
			// The packet is built even when disconnected, so senddatas always holds the last
			// call's bytes; only the write is skipped.
			BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
			if (mService == null) {
				Log.e(TAG, "蓝牙服务不可用，无法发送指令");
				return;
			}
			
			mCharacteristic_send = mService.getCharacteristic(UUID.fromString(Characteristic_uuid_FUNCTION));
			if (mCharacteristic_send == null) {
				Log.e(TAG, "蓝牙特征不可用，无法发送指令");
				return;
			}
			
			// Success or failure of the write is reported later, in onCharacteristicWrite.
			mCharacteristic_send.setValue(senddatas);
			mBluetoothGatt.writeCharacteristic(mCharacteristic_send);
		}
	}
	
	// 数据更新方法 - 接收按摩椅数据
	public void rx_DataUpdate(byte[] datas) {
		// 添加调试信息
		Log.d(TAG, "收到按摩椅数据 [" + System.currentTimeMillis() + "]: " + Arrays.toString(datas));
		
		// Shorter packets are dropped without logging a reason; longer ones are accepted and bytes
		// past index 17 are ignored.
		if (datas.length >= 18) {
			// 计算校验和
			byte sum = 0;
			// The checksum covers bytes 0 to 16 and is kept in a byte, so it wraps modulo 256 and
			// compares directly with byte 17.
			for (int i = 0; i < 17; i++) {
				sum += datas[i];
			}
			
			// 验证数据包
			if (datas[0] == (byte)0xFA && datas[1] == 0x01 && datas[2] == 0x07 &&
				datas[17] == (byte)(sum & 0xFF)) {
				
				// A valid packet starts 0xFA 0x01 0x07, and bytes 4 to 10 map to the same fields,
				// in the same order, as bytes 4 to 10 of an outgoing command.
				System.out.println("收到正确按摩椅状态数据");
				
				// Written on the GATT callback thread; the next command, pause or resume reads
				// whatever values are here at that moment.
				Rx_power = datas[4];
				Rx_mode = datas[5];
				Rx_strength = datas[6];
				Rx_speed = datas[7];
				Rx_time = datas[8];
				Rx_airbag = datas[9];
				Rx_position = datas[10];
				
				// 更新UI显示
				updateMassageUI();
			}
		}
	}
	
	// 更新UI以反映当前模式
	private void updateMassageUI() {
		// Every case is empty, so a status packet changes no view; only the Rx_ fields carry its
		// effect.
		runOnUiThread(() -> {
			switch (currentPage) {
				case "home":
					break;
				case "massage_control":
					break;
				case "manual_mode":
					break;
				case "auto_mode":
					break;
			}
		});
	}
	
	// 启动状态轮询
	private void startStatusPolling() {
		// Starts the chain only once; the first query goes out 1 s after notifications are
		// requested.
		if (!isStatusPolling) {
			isStatusPolling = true;
			statusHandler.postDelayed(statusPollingRunnable, 1000); // 1秒后开始第一次查询
		}
	}
	
	// 状态轮询任务
	private Runnable statusPollingRunnable = new Runnable() {
		@Override
		public void run() {
			// Both flags are checked on each run, so a disconnect ends the chain at the next tick
			// and resets isStatusPolling so a later discovery can restart it.
			if (isConnected && isStatusPolling) {
				queryMassageStatus();
				// Reposts itself, so queries go out about 1 s, 4 s, 7 s and so on after discovery.
				statusHandler.postDelayed(this, 3000); // 每3秒查询一次
			} else {
				isStatusPolling = false;
			}
		}
	};
	
	// 查询按摩椅状态
	private void queryMassageStatus() {
		// Same guards as sendMassageCommand: if the service or characteristic is missing, the poll
		// logs and tries again on the next tick.
		if (mBluetoothGatt != null && isConnected) {
			BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));
			if (mService == null) {
				Log.e(TAG, "蓝牙服务不可用，无法查询状态");
				return;
			}
			
			mCharacteristic_send = mService.getCharacteristic(UUID.fromString(Characteristic_uuid_FUNCTION));
			if (mCharacteristic_send == null) {
				Log.e(TAG, "蓝牙特征不可用，无法查询状态");
				return;
			}
			
			// A fresh array, so polling never overwrites the command bytes in senddatas. Layout:
			// 0x55, query type 0x02, 0x01, eight reserved zeros and a checksum.
			byte[] queryData = new byte[12];
			queryData[0] = 0x55;           // 命令
			queryData[1] = 0x02;           // 查询指令
			queryData[2] = 0x01;
			queryData[3] = 0x00;           // 预留
			queryData[4] = 0x00;           // 预留
			queryData[5] = 0x00;           // 预留
			queryData[6] = 0x00;           // 预留
			queryData[7] = 0x00;           // 预留
			queryData[8] = 0x00;           // 预留
			queryData[9] = 0x00;           // 预留
			queryData[10] = 0x00;          // 预留
			queryData[11] = 0x00;          // 校验和
			
			// 计算校验和
			int sum = 0;
			for (int i = 0; i < 11; i++) {
				sum += queryData[i];
			}
			// Only bytes 0 to 2 are non-zero: 0x55 + 0x02 + 0x01 = 0x58, so byte 11 is always
			// 0x58.
			queryData[11] = (byte) sum;
			
			mCharacteristic_send.setValue(queryData);
			mBluetoothGatt.writeCharacteristic(mCharacteristic_send);
			
			Log.d(TAG, "发送按摩椅状态查询指令");
		}
	}
	
	// 暂停/播放切换
	private void togglePause() {
		// Pausing sends power 0 with the current mode, strength and speed. Resuming writes the
		// saved values back into the Rx_ fields, replacing any that a status packet brought in
		// during the pause, and resends them. isPaused flips and the icon changes even when the
		// link is down and nothing is written.
		if (!isPaused) {
			// 暂停：保存当前状态并发送零功率指令
			prePausePower = Rx_power;
			prePauseMode = Rx_mode;
			prePauseStrength = Rx_strength;
			prePauseSpeed = Rx_speed;
			
			// 发送零功率指令
			sendMassageCommand(0, prePauseMode, prePauseStrength, prePauseSpeed, Rx_time, Rx_airbag, Rx_position);
			isPaused = true;
		} else {
			// 播放：恢复之前的状态
			Rx_power = prePausePower;
			Rx_mode = prePauseMode;
			Rx_strength = prePauseStrength;
			Rx_speed = prePauseSpeed;
			
			// 发送恢复指令
			sendMassageCommand(Rx_power, Rx_mode, Rx_strength, Rx_speed, Rx_time, Rx_airbag, Rx_position);
			isPaused = false;
		}
		
		// 更新暂停按钮状态
		updatePauseButtonState();
	}
	
	// 更新暂停按钮状态显示
	private void updatePauseButtonState() {
		// Shows play while paused and pause otherwise, so the icon names the next action.
		if (isPaused) {
			// 显示播放图标
			binding.pauseIcon.setImageResource(R.drawable.ic_play);
		} else {
			// 显示暂停图标
			binding.pauseIcon.setImageResource(R.drawable.ic_pause);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止状态轮询
		isStatusPolling = false;
		// Polling is stopped before the GATT is closed so no queued query reaches the closed
		// object.
		statusHandler.removeCallbacks(statusPollingRunnable);
		
		// 断开并关闭蓝牙连接
		swConnected = false;
		// swConnected is cleared first so the disconnect does not take the reconnect branch in
		// onConnectionStateChange.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt.close();
		}
	}
	
	// 自动模式页面适配器
	private class AutoModePagerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<AutoModePagerAdapter.PageViewHolder> {
		
		/**
		 * Serves prebuilt page Views instead of inflating per position, so the buttons wired in
		 * showAutoModePage are the ones on screen.
		 */
		private List<View> pages;
		
		public AutoModePagerAdapter(List<View> pages) {
			this.pages = pages;
		}
		
		/**
		 * Each holder is an empty FrameLayout; the page for its position is added in
		 * onBindViewHolder.
		 */
		@Override
		public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// 创建一个容器 FrameLayout，布局参数在ViewHolder中设置
			FrameLayout container = new FrameLayout(parent.getContext());
			return new PageViewHolder(container);
		}
		
		@Override
		public void onBindViewHolder(PageViewHolder holder, int position) {
			View page = pages.get(position);
			// A rebound holder may still hold its earlier page, so it is emptied before the page
			// for the new position is added.
			holder.container.removeAllViews();
			holder.container.addView(page);
		}
		
		@Override
		public int getItemCount() {
			// Two in the shown use, which matches the two indicator dots.
			return pages.size();
		}
		
		class PageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
			FrameLayout container;
			
			PageViewHolder(View itemView) {
				super(itemView);
				container = (FrameLayout) itemView;
				// ViewPager2 requires each page to fill the pager, so the container is given
				// MATCH_PARENT for both width and height.
				container.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				));
			}
		}
	}
}
