/*
 * Lists the products of one order in a RecyclerView and reuses CartAdapter.loadImage for the
 * images. It has no click handling, and updateData swaps in a whole new list.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.databinding.ItemOrderProductBinding;
import com.company.healthapp.mvp.model.OrderItem;

import java.util.List;

/**
 * 订单详情中的商品列表：图片、名称、单价、数量（如 "x2"）和规格。
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder> {

    private List<OrderItem> orderItems;

    public OrderItemAdapter(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderItemViewHolder(ItemOrderProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder holder, int position) {
        OrderItem item = orderItems.get(position);
        ItemOrderProductBinding b = holder.binding;
        CartAdapter.loadImage(b.ivProductImage, item.getImageUrl());
        b.tvProductName.setText(item.getProductName());
        // Two decimals, so 9.9 shows as ¥9.90.
        b.tvProductPrice.setText(String.format("¥%.2f", item.getPrice()));
        b.tvProductQuantity.setText("x" + item.getQuantity());
        // 没有规格时隐藏规格行
        String spec = item.getSpecifications();
        // The text is set before the visibility, so a recycled row never keeps the previous item's
        // spec. Null or "" hides the line with GONE, which also frees its space.
        b.tvProductSpec.setText(spec);
        b.tvProductSpec.setVisibility(spec == null || spec.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderItems != null ? orderItems.size() : 0;
    }

    /**
     * 换成调用方的列表（不复制）
     */
    public void updateData(List<OrderItem> newOrderItems) {
        this.orderItems = newOrderItems;
        // Redraws every row, because the adapter cannot tell which items changed.
        notifyDataSetChanged();
    }

    static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        final ItemOrderProductBinding binding;

        OrderItemViewHolder(ItemOrderProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
