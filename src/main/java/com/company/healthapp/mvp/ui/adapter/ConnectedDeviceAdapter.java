/*
 * Shows connected devices with their name, their MAC address in the model slot and their
 * connection state, falling back to fixed labels when a value is missing. Taps and long presses go
 * to one optional listener. updateDeviceList swaps in a new list and redraws every row.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Device;

import java.util.List;

/**
 * 已连接设备适配器
 */
public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.DeviceViewHolder> {

    /**
     * Replaced as a whole by updateDeviceList; a null list is allowed and counts as zero rows.
     */
    private List<Device> deviceList;
    private OnDeviceClickListener onDeviceClickListener;

    public interface OnDeviceClickListener {
        void onDeviceClick(Device device);
        void onDeviceLongClick(Device device);
    }

    public ConnectedDeviceAdapter(List<Device> deviceList, OnDeviceClickListener onDeviceClickListener) {
        this.deviceList = deviceList;
        this.onDeviceClickListener = onDeviceClickListener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_connected_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        Device device = deviceList.get(position);
        
        // Nothing is bound for a null entry.
        if (device != null) {
            // 设置设备名称
            holder.tvDeviceName.setText(device.getDeviceName() != null ? device.getDeviceName() : "未知设备");
            
            // 设置设备型号（使用MAC地址作为型号的替代）
            holder.tvDeviceModel.setText(device.getMacAddress() != null ? device.getMacAddress() : "未知型号");
            
            // 设置连接状态
            holder.tvConnectionStatus.setText(device.isConnected() ? "已连接" : "未连接");
            
            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {
                if (onDeviceClickListener != null) {
                    onDeviceClickListener.onDeviceClick(device);
                }
            });
            
            // 设置长按事件
            holder.itemView.setOnLongClickListener(v -> {
                if (onDeviceClickListener != null) {
                    onDeviceClickListener.onDeviceLongClick(device);
                }
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return deviceList != null ? deviceList.size() : 0;
    }

    /**
     * 更新设备列表
     */
    public void updateDeviceList(List<Device> newDeviceList) {
        // The new list is stored by reference and every row is rebound, since no per-item change
        // is worked out.
        this.deviceList = newDeviceList;
        notifyDataSetChanged();
    }

    /**
     * 设备ViewHolder
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName;
        TextView tvDeviceModel;
        TextView tvConnectionStatus;
        ImageView ivDeviceIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvDeviceModel = itemView.findViewById(R.id.tv_device_model);
            tvConnectionStatus = itemView.findViewById(R.id.tv_connection_status);
            ivDeviceIcon = itemView.findViewById(R.id.iv_device_icon);
        }
    }
}
