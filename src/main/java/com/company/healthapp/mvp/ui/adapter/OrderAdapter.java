/*
 * Renders orders as cards with the id, the status name and description, a product summary, the
 * total quantity and the final amount, plus up to two action buttons. Button labels come from
 * OrderManager.getAvailableActions in list order: the first goes to the primary button, the second
 * to the secondary one. updateButtonStyle then restyles the buttons by order status and can hide
 * the secondary button again for some statuses. Row and button taps go to an optional listener
 * that gets the whole order, not the action label.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.OrderManager;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Replaced by updateData and returned by getOrders as the same reference.
     */
    private List<Order> orders;
    private OnOrderClickListener listener;

    /**
     * The button callbacks carry only the order; the label shown on the button is not passed
     * along.
     */
    public interface OnOrderClickListener {
        void onOrderClick(Order order);
        void onPrimaryActionClick(Order order);
        void onSecondaryActionClick(Order order);
    }

    public OrderAdapter(List<Order> orders, OnOrderClickListener listener) {
        this.orders = orders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Order order = orders.get(position);

        // 设置订单号
        holder.tvOrderId.setText("订单号: " + order.getOrderId());

        // 设置订单状态
        holder.tvOrderStatus.setText(order.getStatus().getDisplayName());
        holder.tvOrderStatusDescription.setText(OrderManager.getStatusDescription(order));

        // 设置商品信息（商品摘要与订单金额）
        if (order.getOrderItems() != null && !order.getOrderItems().isEmpty()) {
            holder.tvProductName.setText(order.getProductSummary());
            // Two decimals are always shown, e.g. an amount of 12.5 becomes "¥12.50".
            holder.tvProductPrice.setText(String.format("¥%.2f", order.getFinalAmount()));
            holder.tvProductQuantity.setText("x" + order.getTotalQuantity());
        } else {
            holder.tvProductName.setText("");
            holder.tvProductPrice.setText("");
            holder.tvProductQuantity.setText("");
        }

        // 设置商品统计信息
        holder.tvTotalQuantity.setText("共" + order.getTotalQuantity() + "件商品");
        holder.tvTotalAmount.setText("合计: ¥" + String.format("%.2f", order.getFinalAmount()));

        // 设置操作按钮
        setupActionButtons(holder, order);

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderClick(order);
            }
        });
    }

    private void setupActionButtons(OrderViewHolder holder, Order order) {
        List<String> availableActions = OrderManager.getAvailableActions(order);

        // 隐藏所有按钮
        holder.btnPrimary.setVisibility(View.GONE);
        holder.btnSecondary.setVisibility(View.GONE);

        // 根据可用操作显示按钮
        if (availableActions.size() >= 1) {
            holder.btnPrimary.setVisibility(View.VISIBLE);
            holder.btnPrimary.setText(availableActions.get(0));
            // The listener is checked when the button is tapped, not when the row is bound.
            holder.btnPrimary.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPrimaryActionClick(order);
                }
            });
        }

        if (availableActions.size() >= 2) {
            holder.btnSecondary.setVisibility(View.VISIBLE);
            holder.btnSecondary.setText(availableActions.get(1));
            holder.btnSecondary.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSecondaryActionClick(order);
                }
            });
        }

        // 根据状态设置按钮样式
        updateButtonStyle(holder, order);
    }

    private void updateButtonStyle(OrderViewHolder holder, Order order) {
        // 根据不同状态设置不同的按钮样式
        switch (order.getStatus()) {
            case PENDING_PAYMENT:
                // 待支付：主要按钮为实心样式
                holder.btnPrimary.setBackgroundResource(R.drawable.button_primary);
                holder.btnPrimary.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
                // 次要按钮为灰色边框样式
                holder.btnSecondary.setBackgroundResource(R.drawable.button_border_grey);
                holder.btnSecondary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                break;
            case PAID:
            case CONFIRMED:
            case SHIPPED:
                // 已支付/已确认/已发货：只显示一个按钮
                holder.btnPrimary.setBackgroundResource(R.drawable.button_border_primary);
                holder.btnPrimary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                // For paid, confirmed and shipped orders, and received ones below, only the
                // primary button can remain, whatever getAvailableActions returned.
                holder.btnSecondary.setVisibility(View.GONE);
                break;
            case RECEIVED:
                // 已收货：只显示实心主要按钮
                holder.btnPrimary.setBackgroundResource(R.drawable.button_primary);
                holder.btnPrimary.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
                holder.btnSecondary.setVisibility(View.GONE);
                break;
            case COMPLETED:
            case CANCELLED:
            case REFUNDED:
                // 完成/取消/退款：按钮样式为边框样式
                holder.btnPrimary.setBackgroundResource(R.drawable.button_border_primary);
                holder.btnPrimary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                // The secondary button is restyled only when the action list made it visible.
                if (holder.btnSecondary.getVisibility() == View.VISIBLE) {
                    holder.btnSecondary.setBackgroundResource(R.drawable.button_border_grey);
                    holder.btnSecondary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                }
                break;
            // Any other status gets outlined primary and grey secondary styling, applied without
            // checking visibility.
            default:
                holder.btnPrimary.setBackgroundResource(R.drawable.button_border_primary);
                holder.btnPrimary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                holder.btnSecondary.setBackgroundResource(R.drawable.button_border_grey);
                holder.btnSecondary.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Swaps the list reference and rebinds all rows; no diff is computed.
     */
    public void updateData(List<Order> newOrders) {
        this.orders = newOrders;
        notifyDataSetChanged();
    }

    public List<Order> getOrders() {
        return orders;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvOrderStatus;
        TextView tvOrderStatusDescription;
        ImageView ivProductImage;
        TextView tvProductName;
        TextView tvProductSpec;
        TextView tvProductPrice;
        TextView tvProductQuantity;
        TextView tvTotalQuantity;
        TextView tvTotalAmount;
        Button btnSecondary;
        Button btnPrimary;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvOrderStatusDescription = itemView.findViewById(R.id.tv_order_status_description);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductSpec = itemView.findViewById(R.id.tv_product_spec);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            tvProductQuantity = itemView.findViewById(R.id.tv_product_quantity);
            tvTotalQuantity = itemView.findViewById(R.id.tv_total_quantity);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            btnSecondary = itemView.findViewById(R.id.btn_secondary);
            btnPrimary = itemView.findViewById(R.id.btn_primary);
        }
    }
}
