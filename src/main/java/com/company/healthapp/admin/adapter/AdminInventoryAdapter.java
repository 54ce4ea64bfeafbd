/*
 * Adapter for the admin inventory list that shows each item's name, code, quantity, status and
 * storage place. updateInventoryList swaps in a new list and redraws every row. Labels are added
 * in front of the code, quantity and location, while the name and status are shown as they come.
 */
package com.company.healthapp.admin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.databinding.ItemInventoryAdminBinding;
import com.company.healthapp.mvp.model.InventoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员库存列表：名称、编号、数量、状态和存放位置。
 */
public class AdminInventoryAdapter extends RecyclerView.Adapter<AdminInventoryAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the RecyclerView shows nothing until the first update.
     */
    private List<InventoryItem> inventoryList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemInventoryAdminBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InventoryItem item = inventoryList.get(position);
        ItemInventoryAdminBinding b = holder.binding;
        b.textViewItemName.setText(item.getName());
        b.textViewItemCode.setText("编号: " + item.getCode());
        // Example: a quantity of 15 shows as 库存: 15.
        b.textViewItemQuantity.setText("库存: " + item.getQuantity());
        // Status text is shown as stored, with no label or mapping.
        b.textViewItemStatus.setText(item.getStatus());
        b.textViewItemLocation.setText("位置: " + item.getLocation());
    }

    @Override
    public int getItemCount() {
        return inventoryList.size();
    }

    /**
     * 换成新的库存列表并刷新
     */
    public void updateInventoryList(List<InventoryItem> items) {
        // Holds the given list by reference. It must not be null, because getItemCount reads its
        // size.
        this.inventoryList = items;
        // Redraws all rows, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemInventoryAdminBinding binding;

        ViewHolder(ItemInventoryAdminBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
