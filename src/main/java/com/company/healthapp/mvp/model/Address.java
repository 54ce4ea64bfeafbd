/*
 * Holds one shipping address, both as a Room row in the addresses table and as a Parcelable passed
 * between screens. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so any new field must be added to both at the same position. The default flag is a
 * nullable Boolean for the database column, but the parcel stores it as a single byte through
 * isDefault(), so a null flag comes back as false after a round trip.
 */
package com.company.healthapp.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 收货地址，存于 addresses 表
 */
@Entity(tableName = "addresses")
public class Address implements Parcelable {

    /**
     * Zero on a new object; Room replaces it with a generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long userId;

    private String receiverName;

    private String phoneNumber;

    private String province;

    private String city;

    private String district;

    private String detailAddress;

    /**
     * 默认地址标记：列由 MIGRATION_6_7 以 "INTEGER DEFAULT 0" 添加（可为空），故用 Boolean
     */
    @ColumnInfo(defaultValue = "0")
    private Boolean isDefault;

    public Address() {
    }

    @Ignore
    protected Address(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        receiverName = in.readString();
        phoneNumber = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        detailAddress = in.readString();
        // Any nonzero byte reads as true, and the writer only ever emits 0 or 1.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(receiverName);
        dest.writeString(phoneNumber);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAddress);
        // Goes through isDefault() rather than the field, so a null flag is written as 0 instead
        // of throwing on unboxing.
        dest.writeByte((byte) (isDefault() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 是否默认地址（未设置视为否）
     */
    @Ignore
    public boolean isDefault() {
        // Null and false both yield false; unboxing the field directly would throw a
        // NullPointerException when the column held null.
        return isDefault != null && isDefault;
    }

    @Ignore
    public void setDefault(boolean isDefault) {
        // Autoboxes the primitive, so the field is never null after this call.
        this.isDefault = isDefault;
    }

    /**
     * 完整地址：省 + 市 + 区 + 详细地址
     */
    public String getFullAddress() {
        // Joins the parts with no separators and treats each null part as empty. For example,
        // province "A", city null, district "B" and detail "C" give "ABC", and all null gives an
        // empty string.
        return (province != null ? province : "") + (city != null ? city : "")
                + (district != null ? district : "") + (detailAddress != null ? detailAddress : "");
    }
}
