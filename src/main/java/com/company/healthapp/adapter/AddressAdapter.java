/*
 * A RecyclerView adapter that shows one level of region names (province, city or district) and
 * remembers which one was tapped. It reads the caller's list by reference at every bind, so the
 * caller can replace the contents in place and then notify. Tapping a row stores that item as
 * selected, rebinds every row so only it gets the gray background, and then hands the item to the
 * listener.
 */
package com.company.healthapp.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.databinding.ItemAddressPickerBinding;
import com.company.healthapp.model.AddressItem;

import java.util.List;

/**
 * 省/市/区选择列表。列表按引用持有，调用方原地修改后通知刷新；点击一行标为选中并把该项交给监听器。
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * The caller's own list object. Sizes and rows are read from it on every bind, not copied.
     */
    private List<AddressItem> addressList;
    private OnItemClickListener listener;
    /**
     * 当前选中项，按引用比较；列表换成别的数据后不再有行被标出。
     */
    private AddressItem selectedItem;

    public interface OnItemClickListener {
        void onItemClick(AddressItem item);
    }

    public AddressAdapter(List<AddressItem> addressList, OnItemClickListener listener) {
        this.addressList = addressList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new ViewHolder(ItemAddressPickerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressItem item = addressList.get(position);
        holder.binding.tvAddress.setText(item.getName());
        // 选中行用浅灰背景标出
        holder.binding.llBackground.setBackgroundColor(item == selectedItem
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorLightGray)
                : Color.TRANSPARENT);
        holder.binding.llBackground.setOnClickListener(v -> {
            // The selection is set before the full refresh so every visible row rebinds and only
            // this item stays highlighted. The listener runs last, after the highlight is in
            // place.
            selectedItem = item;
            notifyDataSetChanged();
            listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return addressList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAddressPickerBinding binding;

        ViewHolder(ItemAddressPickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
