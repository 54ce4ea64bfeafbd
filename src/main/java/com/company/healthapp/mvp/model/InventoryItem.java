/*
 * A plain mutable holder for one inventory entry, filled field by field through setters. Unlike
 * the other models it carries no Room annotations.
 */
package com.company.healthapp.mvp.model;

/**
 * 库存物品（管理员库存管理）
 */
public class InventoryItem {

    private String name;
    // 商品编码
    private String code;
    /**
     * No range check is made; a negative count is stored as given.
     */
    private int quantity;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    // 存放位置
    private String location;
    private String category;
    /**
     * A double, unlike the float prices used by CartItem and Order.
     */
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
