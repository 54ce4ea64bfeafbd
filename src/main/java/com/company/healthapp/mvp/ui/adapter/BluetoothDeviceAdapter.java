/*
 * Lists Bluetooth devices with name, type, firmware version, MAC address and a coloured connection
 * status, and passes a row tap to an optional listener. The caller's list is used directly, and a
 * null list shows no rows.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Device;

import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {

    private List<Device> mDevices;
    private OnDeviceClickListener mListener;

    public interface OnDeviceClickListener {
        void onDeviceClick(Device device);
    }

    public BluetoothDeviceAdapter(List<Device> devices, OnDeviceClickListener listener) {
        mDevices = devices;
        mListener = listener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bluetooth_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Binding is only requested for positions below getItemCount, so this lookup stays in
        // range while the list is unchanged.
        Device device = mDevices.get(position);
        holder.tvDeviceName.setText(device.getDeviceName());
        holder.tvDeviceType.setText(device.getDeviceType());
        holder.tvFirmwareVersion.setText("固件版本: " + device.getFirmwareVersion());
        holder.tvAddress.setText("MAC地址: " + device.getMacAddress());
        
        // Status text and colour are set in both branches so a recycled row never keeps the
        // previous device's state: connected uses the success colour, otherwise the secondary text
        // colour.
        if (device.isConnected()) {
            holder.tvConnectionStatus.setText("已连接");
            holder.tvConnectionStatus.setTextColor(
                    holder.itemView.getContext().getResources().getColor(R.color.colorSuccess));
        } else {
            holder.tvConnectionStatus.setText("未连接");
            holder.tvConnectionStatus.setTextColor(
                    holder.itemView.getContext().getResources().getColor(R.color.colorTextSecondary));
        }

        // If the listener is null the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDeviceClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return mDevices != null ? mDevices.size() : 0;
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName;
        TextView tvDeviceType;
        TextView tvFirmwareVersion;
        TextView tvConnectionStatus;
        TextView tvAddress;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvDeviceType = itemView.findViewById(R.id.tv_device_type);
            tvFirmwareVersion = itemView.findViewById(R.id.tv_firmware_version);
            tvConnectionStatus = itemView.findViewById(R.id.tv_connection_status);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
