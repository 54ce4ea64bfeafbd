/*
 * Adapter for the admin device monitor that shows each device's name, online state, location and
 * use count. The list starts empty and is replaced whole by updateDeviceList, which redraws every
 * row. Row text is built at bind time from the device's getters.
 */
package com.company.healthapp.admin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.databinding.ItemDeviceAdminBinding;
import com.company.healthapp.mvp.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员设备监控列表：设备名称、连接状态、位置和使用次数。
 */
public class AdminDeviceAdapter extends RecyclerView.Adapter<AdminDeviceAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 before the first update.
     */
    private List<Device> deviceList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDeviceAdminBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = deviceList.get(position);
        ItemDeviceAdminBinding b = holder.binding;
        b.deviceName.setText(device.getDeviceName());
        // The connection flag shows as 在线 (online) or 离线 (offline).
        b.deviceStatus.setText(device.isConnected() ? "在线" : "离线");
        b.deviceLocation.setText("位置: " + device.getLocation());
        // Example: a use count of 7 shows as 使用次数: 7.
        b.deviceUsage.setText("使用次数: " + device.getUsageCount());
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * 换成新的设备列表并刷新
     */
    public void updateDeviceList(List<Device> devices) {
        // Keeps the caller's list by reference. It must not be null, because getItemCount calls
        // size on it.
        this.deviceList = devices;
        // A full refresh, since there is no diff between the old list and the new one.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDeviceAdminBinding binding;

        ViewHolder(ItemDeviceAdminBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
