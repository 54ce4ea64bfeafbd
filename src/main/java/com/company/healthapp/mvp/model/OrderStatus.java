/*
 * Enumerates the ten order states, each with a display name and a numeric code from 1 to 10. It
 * defines which states allow cancel, refund or receipt confirmation and which are final. It also
 * gives the single forward step that OrderManager.isValidStatusTransition checks against.
 */
package com.company.healthapp.mvp.model;

/**
 * 订单状态枚举
 * 定义订单所有可能的状态
 */
public enum OrderStatus {
    /**
     * 待支付
     */
    PENDING_PAYMENT("待支付", 1),
    
    /**
     * 已支付
     */
    PAID("已支付", 2),
    
    /**
     * 已确认（商家确认订单）
     */
    CONFIRMED("已确认", 3),
    
    /**
     * 已发货
     */
    SHIPPED("已发货", 4),
    
    /**
     * 已收货
     */
    RECEIVED("已收货", 5),
    
    /**
     * 已完成
     */
    COMPLETED("已完成", 6),
    
    /**
     * 已取消
     */
    CANCELLED("已取消", 7),
    
    /**
     * 退款中
     */
    REFUNDING("退款中", 8),
    
    /**
     * 已退款
     */
    REFUNDED("已退款", 9),
    
    /**
     * 支付超时
     */
    PAYMENT_TIMEOUT("支付超时", 10);
    
    private final String displayName;
    private final int code;
    
    OrderStatus(String displayName, int code) {
        this.displayName = displayName;
        this.code = code;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public int getCode() {
        return code;
    }
    
    /**
     * Linear search by code; any code outside 1 to 10, such as 0 or 11, falls back to
     * PENDING_PAYMENT instead of failing.
     */
    public static OrderStatus fromCode(int code) {
        for (OrderStatus status : values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return PENDING_PAYMENT;
    }
    
    /**
     * 检查订单是否可以取消
     * @return 是否可以取消
     */
    public boolean canCancel() {
        // Only states before shipping can be cancelled.
        return this == PENDING_PAYMENT || this == PAID || this == CONFIRMED;
    }
    
    /**
     * 检查订单是否可以申请退款
     * @return 是否可以申请退款
     */
    public boolean canRefund() {
        // RECEIVED still allows a refund but COMPLETED does not.
        return this == PAID || this == CONFIRMED || this == SHIPPED || this == RECEIVED;
    }
    
    /**
     * 检查订单是否可以确认收货
     * @return 是否可以确认收货
     */
    public boolean canConfirmReceipt() {
        return this == SHIPPED;
    }
    
    /**
     * 检查是否为终态
     * @return 是否为终态
     */
    public boolean isFinal() {
        return this == COMPLETED || this == CANCELLED || this == REFUNDED || this == PAYMENT_TIMEOUT;
    }
    
    /**
     * 获取下一个状态（正常流程）
     * @return 下一个状态
     */
    public OrderStatus getNextStatus() {
        // Only the main chain advances; every other state, including the final ones and REFUNDING,
        // returns itself rather than null.
        switch (this) {
            case PENDING_PAYMENT:
                return PAID;
            case PAID:
                return CONFIRMED;
            case CONFIRMED:
                return SHIPPED;
            case SHIPPED:
                return RECEIVED;
            case RECEIVED:
                return COMPLETED;
            default:
                return this;
        }
    }
}
