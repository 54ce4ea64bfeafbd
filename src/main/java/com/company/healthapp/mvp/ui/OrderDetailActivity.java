/*
 * Shows one order on screen and lets the user act on it according to its status. initData reads
 * the "order_id" extra, and loadOrderDetail looks the order up in OrderManager, keeps it in
 * currentOrder and fills the order number, status, time, recipient, item list, amounts and the two
 * action buttons. The button listeners read currentOrder when clicked, so they always act on the
 * most recently loaded order. A confirm, cancel or refund that OrderManager accepts triggers a
 * reload, and so does onResume, so the status and buttons stay current. If a lookup returns null
 * the screen shows a toast and closes.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityOrderDetailBinding;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.OrderManager;
import com.company.healthapp.mvp.model.OrderStatus;
import com.company.healthapp.mvp.ui.adapter.OrderItemAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 订单详情Activity
 */
public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {
    
    /**
     * Holds the last order returned by the lookup; it stays null until a lookup succeeds, and both
     * click handlers do nothing while it is null.
     */
    private Order currentOrder;
    /**
     * Kept so the no-argument reload can repeat the lookup; it stays null when the intent has no
     * "order_id" extra, and then nothing is ever loaded.
     */
    private String orderId;
    
    private OrderItemAdapter orderItemAdapter;
    
    /**
     * Sets up the toolbar and the item list. displayOrderDetail calls updateData on the adapter
     * created here, so this must run before any order is shown.
     */
    @Override
    protected void initView() {
        // 设置Toolbar
        binding.toolbar.setTitle("订单详情");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        
        // 初始化商品列表
        binding.rvOrderItems.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; displayOrderDetail fills it with the order's items through
        // updateData.
        orderItemAdapter = new OrderItemAdapter(new ArrayList<>());
        binding.rvOrderItems.setAdapter(orderItemAdapter);
    }
    
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one OrderListActivity puts when it opens this screen.
            orderId = intent.getStringExtra("order_id");
            if (orderId != null) {
                loadOrderDetail(orderId);
            }
        }
    }
    
    @Override
    protected void initListener() {
        setupActionButtons();
    }
    
    /**
     * 加载订单详情
     */
    private void loadOrderDetail(String orderId) {
        // A null result means no order has this id; the else branch then closes the screen instead
        // of leaving empty views.
        currentOrder = OrderManager.getOrderById(orderId);
        if (currentOrder != null) {
            displayOrderDetail(currentOrder);
        } else {
            Toast.makeText(this, "订单不存在", Toast.LENGTH_SHORT).show();
            // This also happens on a reload from onResume, so an order that can no longer be found
            // closes the screen.
            finish();
        }
    }
    
    /**
     * 重载方法：刷新当前订单数据
     */
    private void loadOrderDetail() {
        // Guards onResume and the post-action reloads from looking up a null id.
        if (orderId != null) {
            loadOrderDetail(orderId);
        }
    }
    
    /**
     * 显示订单详情
     */
    private void displayOrderDetail(Order order) {
        // 订单基本信息
        binding.tvOrderId.setText("订单号：" + order.getOrderNo());
        // Shows the status enum's display name, not its constant name.
        binding.tvOrderStatus.setText(order.getStatus().getDisplayName());
        
        // 创建时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The pattern uses a 24-hour clock with seconds, so 3 PM shows as 15:00:00 in the time
        // part.
        binding.tvCreateTime.setText("创建时间：" + sdf.format(order.getCreateTime()));
        
        // 收货信息
        binding.tvReceiverName.setText(order.getRecipientName());
        binding.tvReceiverPhone.setText(order.getRecipientPhone());
        binding.tvReceiverAddress.setText(order.getRecipientAddress());
        
        // 商品信息
        orderItemAdapter.updateData(order.getOrderItems());
        
        // 金额信息
        binding.tvProductAmount.setText("¥" + String.format("%.2f", order.getProductAmount()));
        // Each amount is formatted with two decimals after a yen sign, e.g. a fee of 10.0 shows as
        // ¥10.00 and 9.5 as ¥9.50.
        binding.tvShippingFee.setText("¥" + String.format("%.2f", order.getShippingFee()));
        binding.tvTotalAmount.setText("¥" + String.format("%.2f", order.getTotalAmount()));
        
        // 操作按钮
        updateActionButtons(order.getStatus());
    }
    
    /**
     * 设置按钮点击事件
     */
    private void setupActionButtons() {
        // Listeners are attached once. Because they read currentOrder at click time, a reload does
        // not require attaching them again.
        binding.btnPrimary.setOnClickListener(v -> {
            if (currentOrder != null) {
                handlePrimaryAction();
            }
        });
        
        binding.btnSecondary.setOnClickListener(v -> {
            if (currentOrder != null) {
                handleSecondaryAction();
            }
        });
    }
    
    /**
     * 更新操作按钮
     */
    private void updateActionButtons(OrderStatus status) {
        // The labels here must match the actions in handlePrimaryAction and handleSecondaryAction
        // for the same status. A status with no case leaves both buttons as they were.
        switch (status) {
            case PENDING_PAYMENT:
                binding.btnPrimary.setText("立即支付");
                binding.btnSecondary.setText("取消订单");
                binding.btnSecondary.setVisibility(View.VISIBLE);
                break;
                
            case PAID:
                binding.btnPrimary.setText("提醒发货");
                binding.btnSecondary.setText("申请退款");
                binding.btnSecondary.setVisibility(View.VISIBLE);
                break;
                
            case SHIPPED:
                binding.btnPrimary.setText("确认收货");
                binding.btnSecondary.setText("查看物流");
                binding.btnSecondary.setVisibility(View.VISIBLE);
                break;
                
            case COMPLETED:
                binding.btnPrimary.setText("再次购买");
                binding.btnSecondary.setText("申请售后");
                binding.btnSecondary.setVisibility(View.VISIBLE);
                break;
                
            // Both states show only the primary button, so the secondary handler has no case for
            // them.
            case CANCELLED:
            case REFUNDED:
                binding.btnPrimary.setText("再次购买");
                binding.btnSecondary.setVisibility(View.GONE);
                break;
        }
    }
    
    /**
     * 处理主要操作按钮点击
     */
    private void handlePrimaryAction() {
        if (currentOrder == null) return;
        
        // Each case carries out the action named by the label that updateActionButtons gave this
        // status.
        switch (currentOrder.getStatus()) {
            case PENDING_PAYMENT:
                // 跳转到支付页面
                Intent paymentIntent = new Intent(this, PaymentActivity.class);
                // The payment screen receives the id and the total to charge.
                paymentIntent.putExtra("order_id", currentOrder.getOrderId());
                paymentIntent.putExtra("amount", currentOrder.getTotalAmount());
                startActivity(paymentIntent);
                break;
                
            case PAID:
                // 提醒发货
                Toast.makeText(this, "提醒发货功能", Toast.LENGTH_SHORT).show();
                break;
                
            case SHIPPED:
                // 确认收货
                if (OrderManager.confirmReceipt(currentOrder)) {
                    Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                } else {
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case COMPLETED:
                // 再次购买
                Toast.makeText(this, "再次购买功能", Toast.LENGTH_SHORT).show();
                break;
                
            case CANCELLED:
            case REFUNDED:
                // 再次购买
                Toast.makeText(this, "再次购买功能", Toast.LENGTH_SHORT).show();
                break;
                
            default:
                break;
        }
    }
    
    /**
     * 处理次要操作按钮点击
     */
    private void handleSecondaryAction() {
        if (currentOrder == null) return;
        
        switch (currentOrder.getStatus()) {
            case PENDING_PAYMENT:
                // 取消订单
                if (OrderManager.cancelOrder(currentOrder)) {
                    Toast.makeText(this, "订单已取消", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                } else {
                    Toast.makeText(this, "无法取消订单", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case PAID:
                // 申请退款
                if (OrderManager.applyRefund(currentOrder)) {
                    Toast.makeText(this, "退款申请已提交", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                } else {
                    Toast.makeText(this, "无法申请退款", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case SHIPPED:
                // 查看物流
                Toast.makeText(this, "查看物流功能", Toast.LENGTH_SHORT).show();
                break;
                
            case COMPLETED:
                // 申请售后
                Toast.makeText(this, "申请售后功能", Toast.LENGTH_SHORT).show();
                break;
                
            default:
                break;
        }
    }
    
    /**
     * Shows a short toast with the given text.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }
    
    @Override
    protected void onResume() {
        // Reloading on every resume shows any change to the order made while another screen, such
        // as the payment screen, was on top.
        super.onResume();
        // 页面恢复时刷新订单数据
        loadOrderDetail();
    }
}
