/*
 * Persists a list of Device objects as one Gson JSON string under a single key in a private
 * SharedPreferences file. Each change reads the whole list with loadDevices, edits it in memory
 * and writes it back with saveDevices, so every add or remove rewrites the full entry and nothing
 * is cached between calls. Devices are matched by getDeviceId, and getLastConnectedDevice picks
 * the one with the largest getLastConnectTime.
 */
package com.company.healthapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.company.healthapp.mvp.model.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DeviceStorageUtil {
    private static final String TAG = "DeviceStorageUtil";
    private static final String SHARED_PREFERENCES_NAME = "device_storage";
    private static final String KEY_SAVED_DEVICES = "saved_devices";
    
    /**
     * Both fields are set once in the constructor, and the file is chosen by
     * SHARED_PREFERENCES_NAME, so every instance in the app reads and writes the same stored list.
     */
    private SharedPreferences sharedPreferences;
    private Gson gson;
    
    public DeviceStorageUtil(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
    }
    
    /**
     * 保存设备列表
     */
    public void saveDevices(List<Device> devices) {
        try {
            String devicesJson = gson.toJson(devices);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a loadDevices right after this already sees the new list.
            sharedPreferences.edit().putString(KEY_SAVED_DEVICES, devicesJson).apply();
            Log.d(TAG, "设备列表已保存，共 " + devices.size() + " 个设备");
        } catch (Exception e) {
            Log.e(TAG, "保存设备列表失败", e);
        }
    }
    
    /**
     * 加载设备列表
     */
    public List<Device> loadDevices() {
        try {
            String devicesJson = sharedPreferences.getString(KEY_SAVED_DEVICES, null);
            if (devicesJson != null) {
                // The anonymous TypeToken subclass keeps the generic List<Device> type, so Gson
                // builds Device elements instead of untyped maps.
                Type listType = new TypeToken<List<Device>>(){}.getType();
                List<Device> devices = gson.fromJson(devicesJson, listType);
                Log.d(TAG, "成功加载设备列表，共 " + devices.size() + " 个设备");
                return devices;
            }
        } catch (Exception e) {
            Log.e(TAG, "加载设备列表失败", e);
        }
        
        // Reached when nothing is stored or parsing fails, including a stored value that decodes
        // to null (the size call throws and is caught), so callers get an empty list and never
        // null.
        return new ArrayList<>();
    }
    
    /**
     * 添加设备到列表
     */
    public void addDevice(Device device) {
        List<Device> devices = loadDevices();
        
        // 检查是否已存在
        boolean exists = false;
        // Replacing in place keeps the device's position: with stored [A, B], adding a new B
        // object overwrites index 1 and the list stays at two entries, while adding C appends it
        // as the third.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDeviceId().equals(device.getDeviceId())) {
                devices.set(i, device); // 更新现有设备
                exists = true;
                break;
            }
        }
        
        if (!exists) {
            devices.add(device); // 添加新设备
        }
        
        saveDevices(devices);
    }
    
    /**
     * 移除设备
     */
    public void removeDevice(String deviceId) {
        List<Device> devices = loadDevices();
        // removeIf needs API level 24; it drops every entry with the matching ID, and on older
        // levels the list is written back as loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            devices.removeIf(device -> device.getDeviceId().equals(deviceId));
        }
        saveDevices(devices);
    }
    
    /**
     * 清空所有设备
     */
    public void clearDevices() {
        sharedPreferences.edit().remove(KEY_SAVED_DEVICES).apply();
        Log.d(TAG, "所有设备记录已清空");
    }
    
    /**
     * 检查设备是否已保存
     */
    public boolean isDeviceSaved(String deviceId) {
        List<Device> devices = loadDevices();
        for (Device device : devices) {
            if (device.getDeviceId().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 获取最后连接的设备
     */
    public Device getLastConnectedDevice() {
        List<Device> devices = loadDevices();
        if (devices.isEmpty()) {
            return null;
        }
        
        // Starts from the first entry and switches only on a strictly larger time, so ties keep
        // the earlier entry: times [5, 9, 9] return the device at index 1.
        Device lastDevice = devices.get(0);
        long lastConnectTime = lastDevice.getLastConnectTime();
        
        for (Device device : devices) {
            if (device.getLastConnectTime() > lastConnectTime) {
                lastConnectTime = device.getLastConnectTime();
                lastDevice = device;
            }
        }
        
        return lastDevice;
    }
}
