/*
 * Holds one line of an order for display: product name, image reference, unit price and quantity
 * are fixed at construction, and specifications stay null until setSpecifications is called.
 * OrderItemAdapter reads these values to draw a row.
 */
package com.company.healthapp.mvp.model;

/**
 * 订单中的一项商品
 */
public class OrderItem {

    private int productId;
    private String productName;
    private String imageUrl;
    /**
     * Unit price; the row shows it with "¥%.2f", so 12.5 appears as ¥12.50.
     */
    private float price;
    private int quantity;
    // 规格说明
    private String specifications;

    public OrderItem(int productId, String productName, String imageUrl, float price, int quantity) {
        this.productId = productId;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.price = price;
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }
}
