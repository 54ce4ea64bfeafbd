/*
 * Shows an order confirmation screen and takes payment for one product or for an existing order.
 * initData sets up the API, database and payment SDK, registers a payment-result receiver, reads
 * the product from the launching Intent and loads the user's default address on a worker thread.
 * initListener then attaches handlers for picking an address, choosing a payment method and
 * confirming. Confirming checks that an address and a method are set, then calls the WeChat or
 * Alipay routine in PaymentUtils. Both that callback and the broadcast receiver end in
 * showPaymentSuccess or showPaymentFailure, and success marks any order named by the order_id
 * extra as paid before closing.
 */
package com.company.healthapp.mvp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.databinding.PaymentBinding;
import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.OrderManager;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.PaymentUtils;
import com.company.healthapp.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 支付确认界面
 * 用于确认订单信息并完成支付流程
 */
public class PaymentActivity extends BaseActivity<com.company.healthapp.databinding.PaymentBinding> {

    // 定义Intent传入参数的键值
    public static final String EXTRA_PRODUCT = "extra_product";
    
    // 定义数据成员
    private Product currentProduct;
    /**
     * Holds the chosen method's display label. setPaymentMethodListeners replaces it with the
     * localized WeChat string, and every later comparison is made against the same localized
     * strings.
     */
    private String selectedPaymentMethod = "微信支付"; 
    /**
     * Multiplies the unit price in displayOrderInfo and is read from the extra_quantity extra.
     */
    private int purchaseQuantity = 1; // 默认购买数量为1
    private AppDatabase database; // 数据库实例
    /**
     * Stays null until the default-address load or the address picker fills it, and processPayment
     * refuses to continue while it is null.
     */
    private Address selectedAddress; // 当前选中的收货地址
    
    // 定义API服务实例
    private com.company.healthapp.network.ApiService apiService;
    
    /**
     * Kept as a field so onDestroy can unregister the same instance that initData registered.
     */
    private BroadcastReceiver paymentResultReceiver; // 支付结果广播接收器
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 调用父类的onCreate方法
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }
    
    @Override
    protected void initView() {
        // The toolbar must be installed as the action bar before its up arrow and title can be
        // set, and getSupportActionBar may return null, hence the check.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.confirm_payment);
        }
    }
    
    /**
     * The order of steps matters: database is assigned before loadDefaultAddress uses it on its
     * worker thread, and the receiver is registered before getProductData, which may call finish.
     */
    @Override
    protected void initData() {
        // 初始化API服务实例
        apiService = RetrofitClient.getInstance().getApiService();
        
        // 初始化数据库实例
        database = AppDatabase.getInstance(this);
        
        // 初始化支付SDK
        PaymentUtils.initPaymentSDK(this);
        
        // 注册支付结果广播接收器
        registerPaymentResultReceiver();
        
        // 获取Intent中的商品数据
        getProductData();
        
        // 加载默认收货地址
        loadDefaultAddress();
    }
    
    @Override
    protected void initListener() {
        // 收货地址选择事件
        binding.llAddressSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动收货地址列表
                Intent intent = new Intent(PaymentActivity.this, AddressListActivity.class);
                intent.putExtra("select_mode", true); // 设置为选择模式
                // onActivityResult matches request code 100 to read the chosen address from the
                // result Intent.
                startActivityForResult(intent, 100); // 使用requestCode 100
            }
        });
        
        // 支付方式选择事件
        setPaymentMethodListeners();
        
        // 确认支付按钮点击事件
        binding.btnConfirmPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processPayment();
            }
        });
    }
    
    /**
     * 获取Intent中传递的商品数据并显示
     */
    private void getProductData() {
        Intent intent = getIntent();
        currentProduct = intent.getParcelableExtra(EXTRA_PRODUCT);
        // A caller that passes no quantity gets a purchase of one unit.
        purchaseQuantity = intent.getIntExtra("extra_quantity", 1); // 获取购买数量
        // 订单列表与详情的“立即支付”只传 order_id 和 amount：以订单金额为单价、数量1支付该订单
        if (currentProduct == null && intent.hasExtra("order_id")) {
            // displayOrderInfo reads only the name and price of this placeholder, and the amount
            // extra defaults to 0f when it is absent.
            currentProduct = new Product(0, "订单号: " + intent.getStringExtra("order_id"), null, intent.getFloatExtra("amount", 0f), 0f,
                    null, null, null, null, false, false, 1, 0f, 0, null);
        }
        
        if (currentProduct != null) {
            displayOrderInfo(currentProduct);
        } else {
            // 如果没有产品数据，显示错误并退出界面
            showShortToast(getString(R.string.product_error));
            // Without a product there is nothing to show or charge, so the screen closes, although
            // initData still goes on to start loadDefaultAddress.
            finish();
        }
    }
    
    /**
     * 显示订单信息到UI控件
     * @param product 待购买的商品
     */
    private void displayOrderInfo(Product product) {
        if (product == null) return;
        
        // 设置商品名称
        binding.tvProductName.setText(product.getName());
        
        // 设置商品价格，使用国际化字符串和购买数量
        String priceFormat = String.format(getString(R.string.unit_yuan), product.getPrice());
        // The formatted unit price is placed into product_price_format together with the quantity,
        // so a single line shows both values.
        String quantityPriceText = String.format(getString(R.string.product_price_format), priceFormat, purchaseQuantity);
        binding.tvProductPrice.setText(quantityPriceText);
        
        // 设置运费
        binding.tvShippingFee.setText(getString(R.string.shipping_fee));
        
        // 设置总金额（商品价格 * 数量），使用国际化字符串
        double totalPrice = product.getPrice() * purchaseQuantity;
        String totalPriceFormat = String.format(getString(R.string.unit_yuan), totalPrice);
        binding.tvTotalPrice.setText(totalPriceFormat);
    }
    
    /**
     * 设置支付方式选择的事件监听器
     */
    private void setPaymentMethodListeners() {
        // 默认选择微信支付
        selectedPaymentMethod = getString(R.string.wechat_payment); // 设置默认支付方式
        
        // 微信支付选择
        binding.llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three handlers stores its localized label and then redraws the radio
                // icons from that label.
                selectedPaymentMethod = getString(R.string.wechat_payment);
                updatePaymentMethodSelection();
            }
        });
        
        // 支付宝支付选择
        binding.llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaymentMethod = getString(R.string.alipay);
                updatePaymentMethodSelection();
            }
        });
        
        // 银行卡支付选择
        binding.llBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaymentMethod = getString(R.string.bank_card_payment);
                updatePaymentMethodSelection();
            }
        });
    }
    
    /**
     * 更新支付方式的单选按钮状态
     */
    private void updatePaymentMethodSelection() {
        // 重置所有单选按钮
        binding.ivWechatPay.setImageResource(R.drawable.radio_button_unchecked);
        binding.ivAlipay.setImageResource(R.drawable.radio_button_unchecked);
        binding.ivBankCard.setImageResource(R.drawable.radio_button_unchecked);
        
        // 设置当前选中的单选按钮
        if (getString(R.string.wechat_payment).equals(selectedPaymentMethod)) {
            // Only one icon ends up checked because all three were reset first, and a label that
            // matches none leaves all of them unchecked.
            binding.ivWechatPay.setImageResource(R.drawable.radio_button_checked);
        } else if (getString(R.string.alipay).equals(selectedPaymentMethod)) {
            binding.ivAlipay.setImageResource(R.drawable.radio_button_checked);
        } else if (getString(R.string.bank_card_payment).equals(selectedPaymentMethod)) {
            binding.ivBankCard.setImageResource(R.drawable.radio_button_checked);
        }
    }
    
    /**
     * 处理支付逻辑
     */
    private void processPayment() {
        // 校验收货地址是否已选择
        if (selectedAddress == null) {
            // The address check runs first, so when neither an address nor a method is chosen,
            // only the address prompt appears.
            Toast.makeText(this, R.string.please_select_address, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 校验支付方式是否已选择
        if (selectedPaymentMethod == null || selectedPaymentMethod.isEmpty()) {
            Toast.makeText(this, R.string.please_select_payment, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 显示支付处理中的提示
        Toast.makeText(this, R.string.payment_processing, Toast.LENGTH_SHORT).show();
        
        // 根据选定的支付方式执行相应的支付操作
        if (getString(R.string.wechat_payment).equals(selectedPaymentMethod)) {
            // 执行微信支付
            requestWeChatPay();
        } else if (getString(R.string.alipay).equals(selectedPaymentMethod)) {
            // 执行支付宝支付
            requestAlipay();
        } else if (getString(R.string.bank_card_payment).equals(selectedPaymentMethod)) {
            // 银行卡支付情形
            Toast.makeText(this, R.string.bank_card_payment_not_implemented, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 请求微信支付
     */
    private void requestWeChatPay() {
        // 创建模拟的微信支付参数
        Map<String, String> params = createMockWeChatPayParams();
        
        // 调用PaymentUtils的微信支付方法
        PaymentUtils.startWeChatPay(this, params, (success, message) -> {
            // PaymentUtils invokes this callback with a success flag, which routes to the same
            // success and failure handlers that the broadcast receiver uses.
            if (success) {
                // 支付成功
                showPaymentSuccess();
            } else {
                // 支付失败
                showPaymentFailure(message);
            }
        });
    }
    
    /**
     * 请求支付宝支付
     */
    private void requestAlipay() {
        // 创建模拟的支付宝订单信息
        String orderInfo = createMockAlipayOrderInfo();
        
        // 调用PaymentUtils的支付宝支付方法
        PaymentUtils.startAlipayPay(this, orderInfo, (success, message) -> {
            // The callback follows the same success and failure routing as the WeChat path.
            if (success) {
                // 支付成功
                showPaymentSuccess();
            } else {
                // 支付失败
                showPaymentFailure(message);
            }
        });
    }
    
    /**
     * 创建模拟的微信支付参数
     * @return 微信支付参数集合
     */
    private Map<String, String> createMockWeChatPayParams() {
        // 构建符合实际微信支付要求的参数结构
        String paramsJson = "{"
                + "\"partnerId\":\"1234567890\","
                + "\"prepayId\":\"wx2018011017305645d92f532200000000\","
                + "\"nonceStr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
                + "\"timeStamp\":\"1515583056\","
                + "\"package\":\"Sign=WXPay\","
                + "\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\""
                + "}";
        
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // TypeToken keeps the generic Map<String, String> type at run time, so Gson turns each
        // JSON field into a string entry.
        return gson.fromJson(paramsJson, type);
    }
    
    /**
     * 注册支付结果广播接收器
     */
    private void registerPaymentResultReceiver() {
        paymentResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the success extra counts as a failure, and its message may
                // then be null; it is passed on unchanged.
                boolean success = intent.getBooleanExtra("success", false);
                String message = intent.getStringExtra("message");
                
                if (success) {
                    showPaymentSuccess();
                } else {
                    showPaymentFailure(message);
                }
            }
        };
        
        IntentFilter filter = new IntentFilter("com.company.healthapp.PAYMENT_RESULT");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and ContextCompat
        // applies the flag across Android versions.
        ContextCompat.registerReceiver(this, paymentResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * 显示支付成功信息
     */
    private void showPaymentSuccess() {
        Toast.makeText(PaymentActivity.this, R.string.payment_success, Toast.LENGTH_SHORT).show();
        // 为订单支付时，把该订单记为已支付
        Order order = OrderManager.getOrderById(getIntent().getStringExtra("order_id"));
        // getOrderById receives the order_id extra, which is null for plain product purchases.
        // Only an order that is found gets marked paid, with the selected method label.
        if (order != null) {
            OrderManager.payOrder(order, selectedPaymentMethod);
        }
        
        // 关闭当前页面
        finish();
    }
    
    /**
     * 显示支付失败信息
     * @param message 错误信息
     */
    private void showPaymentFailure(String message) {
        // The message is inserted into the payment_fail format, and String.format writes a null
        // message as the text null.
        Toast.makeText(PaymentActivity.this, String.format(getString(R.string.payment_fail), message), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        // 在后台线程中加载默认地址
        new Thread(() -> {
            // 使用当前登录用户的ID
            long userId = new UserManager(this).getCurrentUserId();
            // The query runs on a worker thread, and the views are updated only inside
            // runOnUiThread, because views may be touched only on the main thread.
            selectedAddress = database.addressDao().getDefaultAddressByUserId(userId);
            
            // 在主线程更新UI
            runOnUiThread(() -> {
                // When there is no default address, the views stay empty and selectedAddress stays
                // null, so the user must pick an address before paying.
                if (selectedAddress != null) {
                    updateAddressUI(selectedAddress);
                }
            });
        }).start();
    }
    
    /**
     * 更新收货地址UI显示
     * @param address 收货地址实体
     */
    private void updateAddressUI(Address address) {
        // Shows the name, phone number and full address of the chosen entry, whichever path
        // supplied it.
        binding.tvReceiverName.setText(address.getReceiverName());
        binding.tvPhoneNumber.setText(address.getPhoneNumber());
        binding.tvAddress.setText(address.getFullAddress());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 处理收货地址选择结果
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // 从Intent中获取选中的收货地址
            Address address = data.getParcelableExtra("extra_selected_address");
            // A null address in the result clears any earlier selection, so processPayment will
            // ask for an address again.
            selectedAddress = address;
            if (address != null) {
                updateAddressUI(address);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData so that no results are delivered to this
        // activity after it is destroyed.
        super.onDestroy();
        // 注销广播接收器
        unregisterReceiver(paymentResultReceiver);
    }
    
    /**
     * 创建模拟的支付宝订单信息
     * @return 支付宝订单信息字符串
     */
    private String createMockAlipayOrderInfo() {
        // 模拟的支付宝订单信息
        return "app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22timeout_express%22%3A%2230m%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22total_amount%22%3A%220.01%22%2C%22subject%22%3A%221%22%2C%22body%22%3A%22%E6%88%91%E6%98%AF%E6%B5%8B%E8%AF%95%E6%95%B0%E6%8D%AE%22%2C%22out_trade_no%22%3A%22314VYGIAGG7ZOYY%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fmerchant.example%2Fpayment_notify&sign_type=RSA2&timestamp=2016-08-25%2020%3A26%3A31&version=1.0&sign=MsbylYkCzlfYLy9PeRwUUIg9nZPeN9SfXPNavUCroGKR5Kqvx0nEnd3eRmKxJuthNUx4ERCXe552EV9PfwexqW%2B1wbKOdYtDIb4%2B7PL3Pc94RZL0zKaWcaY3tSL89%2FuAVUsQuFqEJdhIukuKygrXucvejOUgTCfoUdwTi7z%2BZzQ%3D";
    }
}
