/*
 * Carries one Bluetooth device between screens as a Parcelable: its identifiers, type and firmware
 * text, connection flags, last connect time, usage count and location. The parcel constructor
 * reads the fields in the same order writeToParcel writes them, with each boolean packed into one
 * byte. Any added field must go into both methods at the same position, or every later field will
 * be read from the wrong bytes.
 */
package com.company.healthapp.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙设备（按摩椅等），以 Parcelable 在界面间传递，以 Gson 保存到本地
 */
public class Device implements Parcelable {

    // 设备 ID（蓝牙设备即 MAC 地址）
    private String deviceId;
    private String deviceName;
    /**
     * DeviceCenterModel.toDevice fills this with the same address it uses for deviceId.
     */
    private String macAddress;
    private String deviceType;
    private String firmwareVersion;
    private boolean connected;
    private boolean connecting;
    private boolean bound;
    /**
     * Epoch milliseconds; DeviceCenterModel sets it from System.currentTimeMillis when a
     * connection succeeds.
     */
    private long lastConnectTime;
    private int usageCount;
    private String location;

    public Device() {
    }

    /**
     * The read order must mirror writeToParcel exactly; a single mismatch silently shifts every
     * field after it.
     */
    protected Device(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        macAddress = in.readString();
        deviceType = in.readString();
        firmwareVersion = in.readString();
        // Any nonzero byte reads as true.
        connected = in.readByte() != 0;
        connecting = in.readByte() != 0;
        bound = in.readByte() != 0;
        lastConnectTime = in.readLong();
        usageCount = in.readInt();
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(macAddress);
        dest.writeString(deviceType);
        dest.writeString(firmwareVersion);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeByte((byte) (connecting ? 1 : 0));
        dest.writeByte((byte) (bound ? 1 : 0));
        // The long and the int follow the three flag bytes, and the reader takes them at that same
        // position.
        dest.writeLong(lastConnectTime);
        dest.writeInt(usageCount);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single Device objects and arrays
     * of them from a parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    public void setLastConnectTime(long lastConnectTime) {
        this.lastConnectTime = lastConnectTime;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
