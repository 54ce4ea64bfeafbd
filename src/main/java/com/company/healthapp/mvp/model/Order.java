/*
 * Holds one order as a Room row in orders: an item list, the amounts, a recipient snapshot, a
 * status and several timestamps. The convenience constructor copies the recipient fields out of an
 * Address once, so later edits to that address do not change the order. Several accessors are
 * aliases: getOrderNo returns orderId, and getTotalAmount, getAmount and setAmount all read or
 * write finalAmount. getDate and setDate convert createTime to and from text using one fixed
 * pattern.
 */
package com.company.healthapp.mvp.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单，存于 orders 表
 * 状态按小写名称存储（如 'cancelled'），时间按毫秒存储，商品项按 JSON 存储
 */
@Entity(tableName = "orders")
public class Order {

    /**
     * Shared by getDate and setDate. Each call builds its own SimpleDateFormat, so no instance of
     * that non-thread-safe class is shared.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The database key, separate from orderId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    // 订单号，列表与详情都显示它
    private String orderId;

    private int userId;

    /**
     * Null until set; neither constructor assigns it.
     */
    private OrderStatus status;

    /**
     * May be null; getProductSummary and getTotalQuantity both handle that case.
     */
    private List<OrderItem> orderItems;

    // 商品金额（不含运费）
    private float productAmount;

    private float shippingFee;

    // 实付金额（含运费）
    private float finalAmount;

    private String recipientName;

    private String recipientPhone;

    private String recipientAddress;

    private String paymentMethod;

    private String shippingMethod;

    private String trackingNumber;

    private String remark;

    /**
     * False by default for new objects.
     */
    private boolean commented;

    private Date createTime;

    /**
     * 更新时间：列由 MIGRATION_3_4 以 "INTEGER DEFAULT 0" 添加
     */
    @ColumnInfo(defaultValue = "0")
    private Date updateTime;

    /**
     * This and the later timestamps stay null until their setters are called.
     */
    private Date payTime;

    private Date shipTime;

    private Date receiveTime;

    private Date completeTime;

    public Order() {
    }

    /**
     * @param totalAmount 商品总额，运费另设；实付金额先等于它
     * @param shippingAddress 收货地址，收货人信息从中复制，可为空
     */
    @Ignore
    public Order(String orderId, int userId, List<OrderItem> orderItems, float totalAmount, Address shippingAddress) {
        this.orderId = orderId;
        this.userId = userId;
        // The caller's list is stored by reference, not copied.
        this.orderItems = orderItems;
        // Both amounts start equal because shippingFee is 0 here; adding a fee later means
        // updating finalAmount as well.
        this.productAmount = totalAmount;
        this.finalAmount = totalAmount;
        // With a null address, all three recipient fields stay null.
        if (shippingAddress != null) {
            this.recipientName = shippingAddress.getReceiverName();
            this.recipientPhone = shippingAddress.getPhoneNumber();
            // getFullAddress joins the parts without separators and turns null parts into empty
            // strings.
            this.recipientAddress = shippingAddress.getFullAddress();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 订单号（同 getOrderId）
     */
    public String getOrderNo() {
        return orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * 商品摘要：第一件商品名，多种商品时加"等N种商品"
     */
    public String getProductSummary() {
        // A null or empty list gives an empty string, not null.
        if (orderItems == null || orderItems.isEmpty()) {
            return "";
        }
        String name = orderItems.get(0).getProductName();
        // For example, items named Pillow and Chair give "Pillow 等2种商品", while a single item gives
        // just its name, which may be null.
        return orderItems.size() > 1 ? name + " 等" + orderItems.size() + "种商品" : name;
    }

    /**
     * 商品总件数
     */
    public int getTotalQuantity() {
        // Sums the quantity of every item, e.g. 2 and 3 give 5; a null list gives 0, and the sum
        // is not checked for overflow.
        int total = 0;
        if (orderItems != null) {
            for (OrderItem item : orderItems) {
                total += item.getQuantity();
            }
        }
        return total;
    }

    public float getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(float productAmount) {
        this.productAmount = productAmount;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public float getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(float finalAmount) {
        this.finalAmount = finalAmount;
    }

    /**
     * 订单总额（应付金额，同实付金额）
     */
    public float getTotalAmount() {
        // Returns the amount including shipping, not productAmount.
        return finalAmount;
    }

    /**
     * 订单金额（管理员列表用，同实付金额）
     */
    public double getAmount() {
        // Widened to double, but the value still has only float precision.
        return finalAmount;
    }

    public void setAmount(double amount) {
        // A narrowing cast loses precision beyond float; only finalAmount changes, while
        // productAmount and shippingFee are left as they are.
        this.finalAmount = (float) amount;
    }

    /**
     * 下单时间文本（yyyy-MM-dd HH:mm:ss）
     */
    public String getDate() {
        // A null createTime gives null, not an empty string; formatting uses the device's default
        // locale.
        return createTime != null ? new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(createTime) : null;
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 设置下单时间，格式不符时不变
     */
    public void setDate(String date) {
        try {
            // parse reads from the start of the string and ignores any trailing text, and because
            // it is lenient by default, out-of-range fields such as month 13 roll over instead of
            // failing.
            createTime = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            // 保留原下单时间
        }
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Nothing in this class updates it automatically; changing other fields leaves it untouched.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Date getShipTime() {
        return shipTime;
    }

    public void setShipTime(Date shipTime) {
        this.shipTime = shipTime;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }
}
