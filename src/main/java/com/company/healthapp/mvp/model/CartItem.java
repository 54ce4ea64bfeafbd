/*
 * Holds one cart line as a Room row in cart_items: the product reference and name, a price, a
 * quantity, an image, a stock snapshot, an update time and a selection flag. The convenience
 * constructor leaves id at zero so Room can generate it, leaves updateTime at zero, and keeps
 * selected at its initial true.
 */
package com.company.healthapp.mvp.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 购物车商品，存于 cart_items 表
 */
@Entity(tableName = "cart_items")
public class CartItem {

    /**
     * Zero on new items; the generated key replaces it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private int productId;

    private String name;

    private float price;

    private int quantity;

    private String mainImage;

    // 加入购物车时的商品库存
    private int stock;

    private long updateTime;

    /**
     * 选中状态：列由 MIGRATION_4_5 以 "INTEGER DEFAULT 1" 添加（可为空），故用 Boolean
     */
    @ColumnInfo(defaultValue = "1")
    private Boolean selected = true;

    public CartItem() {
    }

    @Ignore
    public CartItem(int productId, String name, float price, int quantity, String mainImage, int stock) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.mainImage = mainImage;
        this.stock = stock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
