/*
 * Adapter for the admin order list that shows each order's id, user id, amount, date and status.
 * updateOrderList replaces the list and redraws all rows. The amount is formatted to two decimals
 * and the status through its display name.
 */
package com.company.healthapp.admin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.databinding.ItemOrderAdminBinding;
import com.company.healthapp.mvp.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员订单列表：订单号、用户、金额、下单时间和状态。
 */
public class AdminOrderAdapter extends RecyclerView.Adapter<AdminOrderAdapter.ViewHolder> {

    /**
     * Empty until the first update, so no rows are bound before data arrives.
     */
    private List<Order> orderList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemOrderAdminBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Order order = orderList.get(position);
        ItemOrderAdminBinding b = holder.binding;
        b.textViewOrderId.setText("订单号: " + order.getOrderId());
        b.textViewOrderUser.setText("用户ID: " + order.getUserId());
        // Example: an amount of 12.5 shows as ¥12.50. String.format uses the device's default
        // locale for the decimal mark.
        b.textViewOrderAmount.setText(String.format("¥%.2f", order.getAmount()));
        b.textViewOrderDate.setText(order.getDate());
        // The status must not be null here, since its display name is read directly.
        b.textViewOrderStatus.setText(order.getStatus().getDisplayName());
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * 换成新的订单列表并刷新
     */
    public void updateOrderList(List<Order> orders) {
        // Holds the caller's list by reference. A null list would fail at the next getItemCount.
        this.orderList = orders;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemOrderAdminBinding binding;

        ViewHolder(ItemOrderAdminBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
