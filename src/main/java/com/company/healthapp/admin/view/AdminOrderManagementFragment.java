/*
 * Shows an order list for the admin in a vertical RecyclerView backed by AdminOrderAdapter, using
 * five sample Order records built in code. onViewCreated takes the RecyclerView from the binding
 * and attaches a layout manager and a new adapter. Only then does it load the orders into that
 * adapter. The binding is valid only between onCreateView and onDestroyView.
 */
package com.company.healthapp.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.admin.adapter.AdminOrderAdapter;
import com.company.healthapp.databinding.FragmentAdminOrderManagementBinding;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class AdminOrderManagementFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentAdminOrderManagementBinding binding;
    private RecyclerView recyclerView;
    private AdminOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminOrderManagementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        initViews();
        setupRecyclerView();
        loadOrderData();
    }

    private void initViews() {
        recyclerView = binding.recyclerViewOrders;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter per view, so the orders are rebuilt whenever the view is recreated.
        adapter = new AdminOrderAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * One order for each of five OrderStatus values: completed, shipped, paid, pending payment and
     * cancelled.
     */
    private void loadOrderData() {
        // 模拟订单数据
        List<Order> orders = new ArrayList<>();
        
        Order order1 = new Order();
        order1.setOrderId("ORD20251224001");
        order1.setUserId(1001);
        order1.setStatus(OrderStatus.COMPLETED);
        order1.setAmount(1999.00);
        // Dates are stored as ready-formatted text, not as timestamps.
        order1.setDate("2025-12-23 14:30:25");
        order1.setPaymentMethod("支付宝");
        order1.setShippingMethod("顺丰速运");
        order1.setTrackingNumber("SF1234567890");
        orders.add(order1);
        
        Order order2 = new Order();
        order2.setOrderId("ORD20251224002");
        order2.setUserId(1002);
        order2.setStatus(OrderStatus.SHIPPED);
        order2.setAmount(2499.00);
        order2.setDate("2025-12-24 09:15:45");
        order2.setPaymentMethod("微信支付");
        order2.setShippingMethod("京东物流");
        order2.setTrackingNumber("JD0987654321");
        orders.add(order2);
        
        Order order3 = new Order();
        order3.setOrderId("ORD20251224003");
        order3.setUserId(1003);
        order3.setStatus(OrderStatus.PAID);
        order3.setAmount(1799.00);
        order3.setDate("2025-12-24 10:45:12");
        order3.setPaymentMethod("信用卡");
        order3.setShippingMethod("中通快递");
        // No tracking number is set here, and the last two orders set no shipping method either;
        // those fields keep whatever default Order gives them.
        orders.add(order3);
        
        Order order4 = new Order();
        order4.setOrderId("ORD20251224004");
        order4.setUserId(1004);
        order4.setStatus(OrderStatus.PENDING_PAYMENT);
        order4.setAmount(2299.00);
        order4.setDate("2025-12-24 11:20:38");
        // An unpaid order still gets a payment method string rather than leaving the field unset.
        order4.setPaymentMethod("未支付");
        orders.add(order4);
        
        Order order5 = new Order();
        order5.setOrderId("ORD20251224005");
        order5.setUserId(1005);
        order5.setStatus(OrderStatus.CANCELLED);
        order5.setAmount(1999.00);
        order5.setDate("2025-12-24 12:05:20");
        order5.setPaymentMethod("微信支付");
        orders.add(order5);
        
        // The full list goes to the adapter in one call.
        adapter.updateOrderList(orders);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; the fragment may outlive it.
        binding = null;
    }
}
