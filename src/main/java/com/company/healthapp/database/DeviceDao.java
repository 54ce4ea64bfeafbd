/*
 * Declares Device persistence: insert, update, delete or fetch by numeric id, lookup by device-id
 * string or MAC address, bound and connected lists, and connection-status updates.
 */
package com.company.healthapp.database;

import com.company.healthapp.mvp.model.Device;

import java.util.List;

/**
 * 设备数据访问对象
 * 负责设备的数据库操作
 */
public interface DeviceDao {
    
    void insert(Device device);
    
    void update(Device device);
    
    void deleteDevice(int id);
    
    Device getDeviceById(int id);
    
    Device getDeviceByDeviceId(String deviceId);
    
    Device getDeviceByMacAddress(String macAddress);
    
    List<Device> getBoundDevices();
    
    List<Device> getConnectedDevices();
    
    void updateDeviceConnectionStatus(String deviceId, boolean connected);
}
