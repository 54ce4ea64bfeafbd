/*
 * Lists the user's orders with filter chips for all orders or one status, and handles each row's
 * action buttons. allOrders holds every loaded order. applyFilter rebuilds filteredOrders from it
 * using currentFilter, and that list drives the adapter and the empty-state view. loadOrders
 * refills allOrders after a 1-second delay posted to the RecyclerView. It fetches five fixed order
 * numbers from OrderManager's instance, or builds five sample orders when none are found, and then
 * applies the current filter again. A row tap opens OrderDetailActivity with the order's id. A
 * successful confirm, cancel or refund triggers a full reload, as do pull-to-refresh and onResume.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.databinding.ActivityOrderListBinding;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.OrderManager;
import com.company.healthapp.mvp.model.OrderStatus;
import com.company.healthapp.mvp.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单列表Activity
 * 展示用户的所有订单，支持按状态筛选
 */
public class OrderListActivity extends BaseActivity<ActivityOrderListBinding> {
    
    /**
     * Normally created in initView; updateOrderList also creates it if it is still null.
     */
    private OrderAdapter orderAdapter;
    /**
     * Cleared and refilled on every load, so it never builds up duplicates across refreshes.
     */
    private List<Order> allOrders;
    /**
     * Always derived from allOrders and currentFilter. applyFilter clears and refills this same
     * list object instead of replacing it.
     */
    private List<Order> filteredOrders;
    /**
     * Written only by setFilter and initData, and read by applyFilter on every refilter and
     * reload.
     */
    private OrderStatus currentFilter; // null表示全部订单
    
    @Override
    protected void initView() {
        // 设置Toolbar
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can return null, for example when no action bar is set, so the up
        // arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        // 设置RecyclerView
        binding.rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // Row taps open the detail screen, and the two row buttons go to this activity's action
        // handlers.
        orderAdapter = new OrderAdapter(filteredOrders, new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(Order order) {
                // 跳转到订单详情
                Intent intent = new Intent(OrderListActivity.this, com.company.healthapp.mvp.ui.OrderDetailActivity.class);
                // Uses the same extra key that OrderDetailActivity reads.
                intent.putExtra("order_id", order.getOrderId());
                startActivity(intent);
            }
            
            @Override
            public void onPrimaryActionClick(Order order) {
                handlePrimaryAction(order);
            }
            
            @Override
            public void onSecondaryActionClick(Order order) {
                handleSecondaryAction(order);
            }
        });
        binding.rvOrderList.setAdapter(orderAdapter);
        
        // 设置下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadOrders());
        
        // 设置状态筛选按钮
        setupStatusFilterButtons();
    }
    
    @Override
    protected void initData() {
        // Starts with empty lists and the all-orders filter before the first load fills them.
        allOrders = new ArrayList<>();
        filteredOrders = new ArrayList<>();
        currentFilter = null;
        
        loadOrders();
    }
    
    @Override
    protected void initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadOrders());
        
        // Only shows a toast; no navigation happens.
        binding.btnGoShopping.setOnClickListener(v -> {
            Toast.makeText(this, "跳转到商品列表", Toast.LENGTH_SHORT).show();
        });
    }
    
    /**
     * 设置状态筛选按钮
     */
    private void setupStatusFilterButtons() {
        // Each chip sets the filter first, then highlights itself.
        binding.btnAll.setOnClickListener(v -> {
            setFilter(null);
            updateFilterButtons(binding.btnAll);
        });
        
        binding.btnPendingPayment.setOnClickListener(v -> {
            setFilter(OrderStatus.PENDING_PAYMENT);
            updateFilterButtons(binding.btnPendingPayment);
        });
        
        binding.btnPaid.setOnClickListener(v -> {
            setFilter(OrderStatus.PAID);
            updateFilterButtons(binding.btnPaid);
        });
        
        binding.btnShipped.setOnClickListener(v -> {
            setFilter(OrderStatus.SHIPPED);
            updateFilterButtons(binding.btnShipped);
        });
        
        binding.btnCompleted.setOnClickListener(v -> {
            // Only four statuses have a chip, so CANCELLED, REFUNDED and RECEIVED orders appear
            // only under the All chip.
            setFilter(OrderStatus.COMPLETED);
            updateFilterButtons(binding.btnCompleted);
        });
    }
    
    /**
     * 更新筛选按钮样式
     */
    private void updateFilterButtons(Button selectedButton) {
        // 重置所有按钮样式
        binding.btnAll.setBackgroundResource(R.drawable.button_filter_normal);
        binding.btnPendingPayment.setBackgroundResource(R.drawable.button_filter_normal);
        binding.btnPaid.setBackgroundResource(R.drawable.button_filter_normal);
        binding.btnShipped.setBackgroundResource(R.drawable.button_filter_normal);
        binding.btnCompleted.setBackgroundResource(R.drawable.button_filter_normal);
        
        // Every chip is reset to the normal background and grey text before the chosen one is
        // restyled, so exactly one chip looks selected.
        binding.btnAll.setTextColor(getResources().getColor(R.color.grey));
        binding.btnPendingPayment.setTextColor(getResources().getColor(R.color.grey));
        binding.btnPaid.setTextColor(getResources().getColor(R.color.grey));
        binding.btnShipped.setTextColor(getResources().getColor(R.color.grey));
        binding.btnCompleted.setTextColor(getResources().getColor(R.color.grey));
        
        // 设置选中按钮样式
        selectedButton.setBackgroundResource(R.drawable.button_filter_selected);
        // The selected chip gets white text on the selected background.
        selectedButton.setTextColor(getResources().getColor(android.R.color.white));
    }
    
    /**
     * 设置筛选条件
     */
    private void setFilter(OrderStatus status) {
        // Changing the filter does not reload; it only refilters the orders already in memory.
        currentFilter = status;
        applyFilter();
    }
    
    /**
     * 应用筛选
     */
    private void applyFilter() {
        // Clearing first keeps orders from a previous filter out of the result.
        filteredOrders.clear();
        
        if (currentFilter == null) {
            // 显示全部订单
            filteredOrders.addAll(allOrders);
        } else {
            // 按状态筛选
            for (Order order : allOrders) {
                // Compares enum constants by identity. With the five built-in orders, the PAID
                // filter keeps exactly one order.
                if (order.getStatus() == currentFilter) {
                    filteredOrders.add(order);
                }
            }
        }
        
        // Switches between the list and the empty-state view based on the filtered result.
        updateOrderList();
    }
    
    /**
     * 加载订单列表
     */
    private void loadOrders() {
        // The spinner shows right away and is turned off inside the delayed block once the data is
        // in place.
        binding.swipeRefreshLayout.setRefreshing(true);
        
        // 当前使用模拟数据，延迟1秒后刷新
        binding.rvOrderList.postDelayed(() -> {
            // This runs on the main thread after the 1000 ms delay, so the list and views can be
            // changed directly here.
            allOrders.clear();
            // 添加模拟订单数据
            addMockOrders();
            // Applying the filter again keeps the selected chip's filter in effect after a
            // refresh.
            applyFilter(); // 应用当前筛选
            // Repeats the visibility check and pushes filteredOrders to the adapter once more.
            updateUI();
            binding.swipeRefreshLayout.setRefreshing(false);
        }, 1000);
    }
    
    /**
     * 添加模拟订单数据
     */
    private void addMockOrders() {
        OrderManager orderManager = OrderManager.getInstance();
        
        // 模拟订单ID
        String[] orderNos = {"ORD202412230001", "ORD202412230002", "ORD202412230003", 
                           "ORD202412230004", "ORD202412230005"};
        
        // Loops over the five fixed numbers; any number the manager does not return is skipped.
        for (int i = 0; i < 5; i++) {
            Order order = orderManager.getOrder(orderNos[i]);
            if (order != null) {
                allOrders.add(order);
            }
        }
        
        // 如果没有模拟数据，创建一些
        if (allOrders.isEmpty()) {
            // The built-in orders are added only when none of the five lookups succeeded; if even
            // one is found, none are added.
            addDefaultMockOrders();
        }
    }
    
    /**
     * 添加默认的模拟订单
     */
    private void addDefaultMockOrders() {
        // 待支付订单
        Order pendingOrder = new Order("ORD202412230001", 1001, new ArrayList<>(), 215.0f, null);
        // The status is set after construction, so each order's status comes only from these
        // setter calls.
        pendingOrder.setStatus(OrderStatus.PENDING_PAYMENT);
        // 3600000 ms is one hour, measured back from the current time.
        pendingOrder.setCreateTime(new Date(System.currentTimeMillis() - 3600000)); // 1小时前
        
        // 已支付订单
        Order paidOrder = new Order("ORD202412230002", 1001, new ArrayList<>(), 314.0f, null);
        paidOrder.setStatus(OrderStatus.PAID);
        paidOrder.setCreateTime(new Date(System.currentTimeMillis() - 86400000)); // 1天前
        
        // 已发货订单
        Order shippedOrder = new Order("ORD202412230003", 1001, new ArrayList<>(), 396.0f, null);
        shippedOrder.setStatus(OrderStatus.SHIPPED);
        shippedOrder.setCreateTime(new Date(System.currentTimeMillis() - 259200000)); // 3天前
        
        // 已收货订单
        Order receivedOrder = new Order("ORD202412230004", 1001, new ArrayList<>(), 215.0f, null);
        // No chip selects RECEIVED, and neither row handler has a case for it, so its row buttons
        // do nothing on this screen.
        receivedOrder.setStatus(OrderStatus.RECEIVED);
        receivedOrder.setCreateTime(new Date(System.currentTimeMillis() - 604800000)); // 7天前
        
        // 订单完成
        Order completedOrder = new Order("ORD202412230005", 1001, new ArrayList<>(), 396.0f, null);
        completedOrder.setStatus(OrderStatus.COMPLETED);
        // The L suffix is required because 2592000000 is larger than the int maximum of
        // 2147483647; without it the literal would not compile.
        completedOrder.setCreateTime(new Date(System.currentTimeMillis() - 2592000000L)); // 30天前
        
        allOrders.add(pendingOrder);
        allOrders.add(paidOrder);
        allOrders.add(shippedOrder);
        allOrders.add(receivedOrder);
        allOrders.add(completedOrder);
    }
    
    /**
     * 更新UI
     */
    private void updateUI() {
        // Uses the same empty/non-empty branches as updateOrderList, and also refreshes the
        // adapter when there are orders.
        if (filteredOrders.isEmpty()) {
            binding.rvOrderList.setVisibility(View.GONE);
            binding.llEmptyState.setVisibility(View.VISIBLE);
        } else {
            binding.rvOrderList.setVisibility(View.VISIBLE);
            binding.llEmptyState.setVisibility(View.GONE);
            orderAdapter.updateData(filteredOrders);
        }
    }
    
    /**
     * 更新订单列表
     */
    private void updateOrderList() {
        if (filteredOrders.isEmpty()) {
            binding.rvOrderList.setVisibility(View.GONE);
            binding.llEmptyState.setVisibility(View.VISIBLE);
        } else {
            binding.rvOrderList.setVisibility(View.VISIBLE);
            binding.llEmptyState.setVisibility(View.GONE);
            
            // Builds the adapter with the same listener as initView when none exists yet;
            // otherwise it only swaps the data.
            if (orderAdapter == null) {
                orderAdapter = new OrderAdapter(filteredOrders, new OrderAdapter.OnOrderClickListener() {
                    @Override
                    public void onOrderClick(Order order) {
                        // 跳转到订单详情
                        Intent intent = new Intent(OrderListActivity.this, com.company.healthapp.mvp.ui.OrderDetailActivity.class);
                        intent.putExtra("order_id", order.getOrderId());
                        startActivity(intent);
                    }
                    
                    @Override
                    public void onPrimaryActionClick(Order order) {
                        handlePrimaryAction(order);
                    }
                    
                    @Override
                    public void onSecondaryActionClick(Order order) {
                        handleSecondaryAction(order);
                    }
                });
                binding.rvOrderList.setAdapter(orderAdapter);
            } else {
                orderAdapter.updateData(filteredOrders);
            }
        }
    }
    
    /**
     * 处理主要操作按钮点击
     */
    private void handlePrimaryAction(Order order) {
        // The row handlers mirror the detail screen's handlers, except that PAID is sent to the
        // refund action.
        switch (order.getStatus()) {
            case PENDING_PAYMENT:
                // 跳转到支付页面
                Intent paymentIntent = new Intent(this, PaymentActivity.class);
                paymentIntent.putExtra("order_id", order.getOrderId());
                paymentIntent.putExtra("amount", order.getTotalAmount());
                startActivity(paymentIntent);
                break;
                
            case PAID:
                // 列表只显示一个按钮时，它就是“申请退款”
                handleSecondaryAction(order);
                break;
                
            case SHIPPED:
                // 确认收货
                if (OrderManager.confirmReceipt(order)) {
                    Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                    loadOrders();
                } else {
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case COMPLETED:
            case CANCELLED:
            case REFUNDED:
                // 再次购买
                Toast.makeText(this, "再次购买功能", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    
    /**
     * 处理次要操作按钮点击
     */
    private void handleSecondaryAction(Order order) {
        // Only PENDING_PAYMENT, COMPLETED and PAID have a case; a row action for any other status
        // does nothing.
        switch (order.getStatus()) {
            case PENDING_PAYMENT:
                // 取消订单
                if (OrderManager.cancelOrder(order)) {
                    Toast.makeText(this, "订单已取消", Toast.LENGTH_SHORT).show();
                    loadOrders();
                } else {
                    Toast.makeText(this, "无法取消订单", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case COMPLETED:
                // 申请售后
                Toast.makeText(this, "申请售后功能", Toast.LENGTH_SHORT).show();
                break;
                
            case PAID:
                // 申请退款
                if (OrderManager.applyRefund(order)) {
                    Toast.makeText(this, "退款申请已提交", Toast.LENGTH_SHORT).show();
                    loadOrders();
                } else {
                    Toast.makeText(this, "无法申请退款", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    
    /**
     * 生成模拟数据
     */
    private List<Order> generateMockOrders() {
        // Builds six orders, one for each of six statuses, through createMockOrder.
        List<Order> orders = new ArrayList<>();
        
        // 创建不同状态的模拟订单
        orders.add(createMockOrder("O001", OrderStatus.PENDING_PAYMENT, "营养健康蛋白粉", 128.00));
        orders.add(createMockOrder("O002", OrderStatus.PAID, "智能健康手环", 299.00));
        orders.add(createMockOrder("O003", OrderStatus.SHIPPED, "按摩仪", 199.00));
        orders.add(createMockOrder("O004", OrderStatus.COMPLETED, "血压计", 159.00));
        orders.add(createMockOrder("O005", OrderStatus.CANCELLED, "血糖仪", 89.00));
        orders.add(createMockOrder("O006", OrderStatus.REFUNDED, "护颈枕", 129.00));
        
        return orders;
    }
    
    /**
     * 创建模拟订单
     */
    private Order createMockOrder(String orderId, OrderStatus status, String productName, double amount) {
        Order order = new Order();
        order.setOrderId(orderId);
        order.setStatus(status);
        // The final amount is the price plus 10.0, so a price of 128.00 gives 138.0f.
        order.setFinalAmount((float) (amount + 10.0));
        order.setCreateTime(new Date(System.currentTimeMillis()));
        order.setRecipientName("张三");
        order.setRecipientPhone("13800138000");
        order.setRecipientAddress("北京市朝阳区某某街道某某小区");
        
        return order;
    }
    
    /**
     * 处理返回按钮
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }
    
    @Override
    protected void onResume() {
        // Reloading on each resume shows changes made on the detail or payment screen after the
        // user returns.
        super.onResume();
        // 页面恢复时刷新订单列表
        loadOrders();
    }
    
    /**
     * 显示空状态
     */
    private void showEmptyState() {
        // Makes the same visibility change as the empty branch of updateUI.
        binding.llEmptyState.setVisibility(View.VISIBLE);
        binding.rvOrderList.setVisibility(View.GONE);
    }
    
    /**
     * 隐藏空状态
     */
    private void hideEmptyState() {
        // Makes the same visibility change as the non-empty branch of updateUI.
        binding.llEmptyState.setVisibility(View.GONE);
        binding.rvOrderList.setVisibility(View.VISIBLE);
    }
    
    /**
     * 显示Toast消息
     */
    private void showToast(String message) {
        // Shows a short toast with the given text.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
