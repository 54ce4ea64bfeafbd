/*
 * Shows Bluetooth devices in a RecyclerView, one row per device with its name and MAC address. The
 * list is kept by reference and the adapter has no update method, so the caller changes the list
 * and notifies the adapter itself.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.databinding.ItemBluetoothDeviceBinding;

import java.util.List;

/**
 * BLE蓝牙设备列表，每行显示设备名称和MAC地址。
 */
public class Adapter_BleDeviceAdapter extends RecyclerView.Adapter<Adapter_BleDeviceAdapter.ViewHolder> {

    private List<BluetoothDevice> mDevices;

    public Adapter_BleDeviceAdapter(List<BluetoothDevice> devices) {
        mDevices = devices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(ItemBluetoothDeviceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * getName needs the Bluetooth connect permission on recent Android versions. The annotation
     * only silences the lint check, so the caller must hold the permission before rows are bound.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = mDevices.get(position);
        holder.binding.tvDeviceName.setText(device.getName());
        holder.binding.tvAddress.setText(device.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDevices != null ? mDevices.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBluetoothDeviceBinding binding;

        ViewHolder(ItemBluetoothDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
