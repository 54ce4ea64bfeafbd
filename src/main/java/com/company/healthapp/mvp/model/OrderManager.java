/*
 * Keeps an in-memory map of orders keyed by order ID behind a lazily created singleton, seeded
 * with five sample orders for user 1001 at successive stages. It also provides static helpers that
 * move one Order through its lifecycle. The instance methods read and write the map, but the
 * static lifecycle helpers act only on the Order passed in and never touch the map, so an order
 * from createOrder is found by getOrder or getOrderById only after addOrder. Each lifecycle helper
 * first checks the current OrderStatus and returns false, changing nothing, if the step does not
 * apply. The rest derive display data (actions, description, progress, history) from status and
 * timestamps.
 */
package com.company.healthapp.mvp.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单管理器
 * 负责订单的创建、状态更新和查询（模拟实现）
 */
public class OrderManager {
    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check of getInstance
     * also sees the fully built map.
     */
    private static volatile OrderManager instance;
    
    // 模拟数据库存储
    private Map<String, Order> orderMap;
    
    private OrderManager() {
        // The map must exist before initMockData runs, because the sample orders are inserted
        // through addOrder.
        orderMap = new HashMap<>();
        // 初始化一些模拟数据
        initMockData();
    }
    
    public static OrderManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化模拟数据
     */
    private void initMockData() {
        // 创建模拟地址
        Address address1 = new Address();
        address1.setReceiverName("张三");
        address1.setPhoneNumber("13800138000");
        address1.setProvince("北京市");
        address1.setCity("北京市");
        address1.setDistrict("朝阳区");
        address1.setDetailAddress("某某街道某某小区1号楼101室");
        
        Address address2 = new Address();
        address2.setReceiverName("李四");
        address2.setPhoneNumber("13900139000");
        address2.setProvince("上海市");
        address2.setCity("上海市");
        address2.setDistrict("浦东新区");
        address2.setDetailAddress("某某路某某大厦20层");
        
        // 创建订单项
        List<OrderItem> items1 = new ArrayList<>();
        // items1 is passed to both order1 and order4 below, so those two orders are given the same
        // list object.
        OrderItem item1 = new OrderItem(1001, "按摩椅", "https://example.com/vitamin-c.jpg", 5888.00f, 2);
        item1.setSpecifications("");
        items1.add(item1);
        
        OrderItem item2 = new OrderItem(1002, "睡眠仪", "https://example.com/calcium.jpg", 8999.00f, 1);
        item2.setSpecifications("");
        items1.add(item2);
        
        List<OrderItem> items2 = new ArrayList<>();
        OrderItem item3 = new OrderItem(1003, "腿部按摩仪", "https://example.com/protein.jpg", 2999.00f, 1);
        item3.setSpecifications("");
        items2.add(item3);
        
        List<OrderItem> items3 = new ArrayList<>();
        OrderItem item4 = new OrderItem(1004, "头部按摩仪", "https://example.com/fish-oil.jpg", 1288.00f, 3);
        item4.setSpecifications("");
        items3.add(item4);
        
        // 创建模拟订单
        Order order1 = new Order("ORD202412230001", 1001, items1, 205.00f, address1);
        // Each sample order sets only the timestamps its status has reached, so getStatusHistory
        // on order1 gives one entry and on order5 gives five.
        order1.setStatus(OrderStatus.PENDING_PAYMENT);
        order1.setCreateTime(new Date(System.currentTimeMillis() - 3600000L)); // 1小时前
        order1.setShippingFee(10.00f);
        order1.setFinalAmount(215.00f); // 205 + 10 运费
        
        Order order2 = new Order("ORD202412230002", 1001, items2, 299.00f, address2);
        order2.setStatus(OrderStatus.PAID);
        order2.setCreateTime(new Date(System.currentTimeMillis() - 86400000L)); // 1天前
        order2.setPayTime(new Date(System.currentTimeMillis() - 82800000L)); // 23小时前
        order2.setPaymentMethod("微信支付");
        order2.setShippingFee(15.00f);
        order2.setFinalAmount(314.00f); // 299 + 15 运费
        
        Order order3 = new Order("ORD202412230003", 1001, items3, 384.00f, address1);
        order3.setStatus(OrderStatus.SHIPPED);
        order3.setCreateTime(new Date(System.currentTimeMillis() - 259200000L)); // 3天前
        order3.setPayTime(new Date(System.currentTimeMillis() - 259100000L)); // 2.99天前
        order3.setShipTime(new Date(System.currentTimeMillis() - 172800000L)); // 2天前
        order3.setPaymentMethod("支付宝");
        order3.setShippingMethod("顺丰快递");
        order3.setTrackingNumber("SF1234567890");
        order3.setShippingFee(12.00f);
        order3.setFinalAmount(396.00f); // 384 + 12 运费
        
        Order order4 = new Order("ORD202412230004", 1001, items1, 205.00f, address2);
        order4.setStatus(OrderStatus.RECEIVED);
        order4.setCreateTime(new Date(System.currentTimeMillis() - 604800000L)); // 7天前
        order4.setPayTime(new Date(System.currentTimeMillis() - 604700000L)); // 6.99天前
        order4.setShipTime(new Date(System.currentTimeMillis() - 518400000L)); // 6天前
        order4.setReceiveTime(new Date(System.currentTimeMillis() - 432000000L)); // 5天前
        order4.setPaymentMethod("微信支付");
        order4.setShippingMethod("圆通快递");
        order4.setTrackingNumber("YT9876543210");
        order4.setShippingFee(10.00f);
        order4.setFinalAmount(215.00f); // 205 + 10 运费
        
        Order order5 = new Order("ORD202412230005", 1001, items3, 384.00f, address1);
        order5.setStatus(OrderStatus.COMPLETED);
        order5.setCreateTime(new Date(System.currentTimeMillis() - 2592000000L)); // 30天前
        order5.setPayTime(new Date(System.currentTimeMillis() - 2591900000L)); // 29.99天前
        order5.setShipTime(new Date(System.currentTimeMillis() - 2505600000L)); // 29天前
        order5.setReceiveTime(new Date(System.currentTimeMillis() - 2419200000L)); // 28天前
        order5.setCompleteTime(new Date(System.currentTimeMillis() - 2332800000L)); // 27天前
        order5.setPaymentMethod("支付宝");
        order5.setShippingMethod("中通快递");
        order5.setTrackingNumber("ZT555666777");
        order5.setShippingFee(12.00f);
        order5.setFinalAmount(396.00f); // 384 + 12 运费
        
        // 添加到订单映射
        addOrder(order1);
        // The five IDs are distinct, so the map holds exactly five entries after seeding.
        addOrder(order2);
        addOrder(order3);
        addOrder(order4);
        addOrder(order5);
    }
    
    /**
     * 更新订单状态
     * @param orderId 订单ID
     * @param newStatus 新状态
     * @return 更新是否成功
     */
    public boolean updateOrderStatus(String orderId, OrderStatus newStatus) {
        // Returns false for an unknown ID or for any target other than the status's getNextStatus,
        // e.g. PAID to CONFIRMED succeeds while PAID to SHIPPED fails. For a status with no
        // forward step, such as COMPLETED, getNextStatus returns the same status, so asking for
        // that same status succeeds and only refreshes the update time.
        Order order = orderMap.get(orderId);
        if (order != null && isValidStatusTransition(order.getStatus(), newStatus)) {
            order.setStatus(newStatus);
            // Only this path stamps the update time; the static lifecycle helpers below do not.
            order.setUpdateTime(new Date());
            return true;
        }
        return false;
    }
    
    /**
     * 添加订单到管理器
     * @param order 要添加的订单
     */
    public void addOrder(Order order) {
        // A second order with an existing ID replaces the first under that key.
        orderMap.put(order.getOrderId(), order);
    }
    
    /**
     * 根据ID获取订单
     * @param orderId 订单ID
     * @return 订单对象，如果不存在则返回null
     */
    public Order getOrder(String orderId) {
        return orderMap.get(orderId);
    }
    
    /**
     * 静态方法：根据ID获取订单
     * @param orderId 订单ID
     * @return 订单对象，如果不存在则返回null
     */
    public static Order getOrderById(String orderId) {
        // Forces creation of the singleton, and with it the sample data, before the lookup.
        if (instance == null) {
            getInstance();
        }
        return instance.getOrder(orderId);
    }
    
    /**
     * 创建订单
     * @param userId 用户ID
     * @param orderItems 订单项列表
     * @param totalAmount 订单总额
     * @param shippingAddress 收货地址
     * @return 创建的订单
     */
    public static Order createOrder(int userId, List<OrderItem> orderItems, float totalAmount, Address shippingAddress) {
        // The new order is returned with PENDING_PAYMENT and the current time but is not put in
        // the map.
        String orderId = generateOrderId();
        Order order = new Order(orderId, userId, orderItems, totalAmount, shippingAddress);
        order.setStatus(OrderStatus.PENDING_PAYMENT);
        order.setCreateTime(new Date());
        return order;
    }
    
    /**
     * 支付订单
     * @param order 订单对象
     * @param paymentMethod 支付方式
     * @return 支付是否成功
     */
    public static boolean payOrder(Order order, String paymentMethod) {
        // Only a pending order can be paid; a second call on the same order returns false because
        // it is already PAID.
        if (order.getStatus() != OrderStatus.PENDING_PAYMENT) {
            return false;
        }
        order.setStatus(OrderStatus.PAID);
        order.setPayTime(new Date());
        order.setPaymentMethod(paymentMethod);
        return true;
    }
    
    /**
     * 确认订单
     * @param order 订单对象
     * @return 确认是否成功
     */
    public static boolean confirmOrder(Order order) {
        // Merchant confirmation is the only way from PAID to CONFIRMED, and shipOrder requires
        // CONFIRMED.
        if (order.getStatus() != OrderStatus.PAID) {
            return false;
        }
        order.setStatus(OrderStatus.CONFIRMED);
        return true;
    }
    
    /**
     * 发货
     * @param order 订单对象
     * @param shippingMethod 配送方式
     * @param trackingNumber 物流单号
     * @return 发货是否成功
     */
    public static boolean shipOrder(Order order, String shippingMethod, String trackingNumber) {
        // A PAID order that was never confirmed cannot ship.
        if (order.getStatus() != OrderStatus.CONFIRMED) {
            return false;
        }
        order.setStatus(OrderStatus.SHIPPED);
        order.setShipTime(new Date());
        order.setShippingMethod(shippingMethod);
        order.setTrackingNumber(trackingNumber);
        return true;
    }
    
    /**
     * 确认收货
     * @param order 订单对象
     * @return 确认收货是否成功
     */
    public static boolean confirmReceipt(Order order) {
        // Same rule as OrderStatus.canConfirmReceipt: only SHIPPED may move to RECEIVED.
        if (order.getStatus() != OrderStatus.SHIPPED) {
            return false;
        }
        order.setStatus(OrderStatus.RECEIVED);
        order.setReceiveTime(new Date());
        return true;
    }
    
    /**
     * 完成订单
     * @param order 订单对象
     * @return 完成订单是否成功
     */
    public static boolean completeOrder(Order order) {
        // Only a received order can be completed.
        if (order.getStatus() != OrderStatus.RECEIVED) {
            return false;
        }
        order.setStatus(OrderStatus.COMPLETED);
        order.setCompleteTime(new Date());
        return true;
    }
    
    /**
     * 取消订单
     * @param order 订单对象
     * @param reason 取消原因
     * @return 取消是否成功
     */
    public static boolean cancelOrder(Order order, String reason) {
        // Cancellation is allowed only from PENDING_PAYMENT, PAID or CONFIRMED, so a shipped order
        // has to go through applyRefund instead.
        if (!order.getStatus().canCancel()) {
            return false;
        }
        order.setStatus(OrderStatus.CANCELLED);
        // Appends rather than overwrites: a null remark with reason "x" becomes "取消原因: x", and an
        // existing remark "a" becomes "a\n取消原因: x".
        order.setRemark((order.getRemark() != null ? order.getRemark() + "\n" : "") + "取消原因: " + reason);
        return true;
    }
    
    /**
     * 取消订单（无原因）
     * @param order 订单对象
     * @return 取消是否成功
     */
    public static boolean cancelOrder(Order order) {
        return cancelOrder(order, "用户取消");
    }
    
    /**
     * 申请退款
     * @param order 订单对象
     * @param reason 退款原因
     * @return 申请退款是否成功
     */
    public static boolean applyRefund(Order order, String reason) {
        // Allowed from PAID through RECEIVED, but not from COMPLETED or PENDING_PAYMENT; the
        // reason is appended to the remark the same way as in cancelOrder.
        if (!order.getStatus().canRefund()) {
            return false;
        }
        order.setStatus(OrderStatus.REFUNDING);
        order.setRemark((order.getRemark() != null ? order.getRemark() + "\n" : "") + "退款申请: " + reason);
        return true;
    }
    
    /**
     * 申请退款（无原因）
     * @param order 订单对象
     * @return 申请退款是否成功
     */
    public static boolean applyRefund(Order order) {
        return applyRefund(order, "申请退款");
    }
    
    /**
     * 完成退款
     * @param order 订单对象
     * @return 完成退款是否成功
     */
    public static boolean completeRefund(Order order) {
        // Only an order already in REFUNDING can be marked REFUNDED; no timestamp is recorded for
        // either refund step.
        if (order.getStatus() != OrderStatus.REFUNDING) {
            return false;
        }
        order.setStatus(OrderStatus.REFUNDED);
        return true;
    }
    
    /**
     * 处理支付超时
     * @param order 订单对象
     * @return 处理是否成功
     */
    public static boolean handlePaymentTimeout(Order order) {
        if (order.getStatus() != OrderStatus.PENDING_PAYMENT) {
            return false;
        }
        // 检查是否超过30分钟
        long currentTime = System.currentTimeMillis();
        // Throws if the order has no create time; orders from createOrder and the sample data
        // always have one.
        long createTime = order.getCreateTime().getTime();
        // 30 * 60 * 1000 = 1,800,000 ms. The sample order1 was created 3,600,000 ms ago, so it
        // times out; an order exactly 1,800,000 ms old does not, because the test is strictly
        // greater.
        if (currentTime - createTime > 30 * 60 * 1000) { // 30分钟
            order.setStatus(OrderStatus.PAYMENT_TIMEOUT);
            return true;
        }
        return false;
    }
    
    /**
     * 获取订单可执行的操作列表
     * @param order 订单对象
     * @return 可执行的操作列表
     */
    public static java.util.List<String> getAvailableActions(Order order) {
        // A new list on each call; each of the ten statuses has a case adding at least one label,
        // so the result is never empty.
        java.util.List<String> actions = new java.util.ArrayList<>();
        OrderStatus status = order.getStatus();
        
        switch (status) {
            case PENDING_PAYMENT:
                actions.add("立即支付");
                actions.add("取消订单");
                break;
            case PAID:
                actions.add("申请退款");
                break;
            case CONFIRMED:
                actions.add("申请退款");
                break;
            case SHIPPED:
                actions.add("确认收货");
                actions.add("查看物流");
                actions.add("申请退款");
                break;
            case RECEIVED:
                actions.add("评价订单");
                actions.add("申请售后");
                break;
            case COMPLETED:
                // For COMPLETED, the review action appears only while the order has no review yet;
                // RECEIVED always offers it.
                if (!order.isCommented()) {
                    actions.add("评价订单");
                }
                actions.add("再次购买");
                actions.add("申请售后");
                break;
            case CANCELLED:
                actions.add("再次购买");
                break;
            case REFUNDING:
                actions.add("查看退款进度");
                break;
            case REFUNDED:
                actions.add("再次购买");
                break;
            case PAYMENT_TIMEOUT:
                actions.add("重新下单");
                break;
        }
        
        return actions;
    }
    
    /**
     * 获取订单状态描述
     * @param order 订单对象
     * @return 状态描述
     */
    public static String getStatusDescription(Order order) {
        OrderStatus status = order.getStatus();
        
        // All ten constants have a case, so the default is reached only if a constant is added
        // without a case here.
        switch (status) {
            case PENDING_PAYMENT:
                return "等待付款";
            case PAID:
                return "已支付，等待商家确认";
            case CONFIRMED:
                return "商家已确认，准备发货";
            case SHIPPED:
                return "已发货，配送中";
            case RECEIVED:
                return "已收货，等待确认";
            case COMPLETED:
                return "订单已完成";
            case CANCELLED:
                return "订单已取消";
            case REFUNDING:
                return "退款处理中";
            case REFUNDED:
                return "退款已完成";
            case PAYMENT_TIMEOUT:
                return "支付超时，订单已关闭";
            default:
                return "未知状态";
        }
    }
    
    /**
     * 校验状态流转是否合法
     * @param currentStatus 当前状态
     * @param newStatus 目标状态
     * @return 目标状态是否为当前状态的下一个状态
     */
    public static boolean isValidStatusTransition(OrderStatus currentStatus, OrderStatus newStatus) {
        // getNextStatus never returns null in the shown enum, so the result depends only on the
        // equality check.
        OrderStatus validNext = currentStatus.getNextStatus();
        return validNext != null && validNext == newStatus;
    }
    
    /**
     * 生成订单ID
     * @return 订单ID
     */
    private static String generateOrderId() {
        // 格式: O + 时间戳 + 随机数
        return "O" + System.currentTimeMillis() + (int)(Math.random() * 1000);
    }
    
    /**
     * 获取订单进度百分比
     * @param order 订单对象
     * @return 进度百分比 (0-100)
     */
    public static int getOrderProgressPercentage(Order order) {
        OrderStatus status = order.getStatus();
        
        // Normal flow steps in 20s from PAID to COMPLETED; REFUNDING is fixed at 50 whatever stage
        // it started from, and PENDING_PAYMENT, CANCELLED, REFUNDED and PAYMENT_TIMEOUT fall to 0.
        switch (status) {
            case PAID:
                return 20;
            case CONFIRMED:
                return 40;
            case SHIPPED:
                return 60;
            case RECEIVED:
                return 80;
            case COMPLETED:
                return 100;
            case REFUNDING:
                return 50; // 退款进行中
            default:
                return 0;
        }
    }
    
    /**
     * 判断订单是否已完成（终态）
     * @param order 订单对象
     * @return 是否是终态
     */
    public static boolean isFinalStatus(Order order) {
        // True for COMPLETED, CANCELLED, REFUNDED and PAYMENT_TIMEOUT; REFUNDING is not final.
        return order.getStatus().isFinal();
    }
    
    /**
     * 获取订单状态历史记录
     * @param order 订单对象
     * @return 状态历史记录
     */
    public static java.util.List<String> getStatusHistory(Order order) {
        // Entries follow the lifecycle order and use Date.toString for the time. Cancellation,
        // refund and timeout set no timestamp here, so they add no entries.
        java.util.List<String> history = new java.util.ArrayList<>();
        
        if (order.getCreateTime() != null) {
            history.add("订单创建 - " + order.getCreateTime());
        }
        if (order.getPayTime() != null) {
            history.add("支付成功 - " + order.getPayTime());
        }
        if (order.getShipTime() != null) {
            history.add("商品发货 - " + order.getShipTime());
        }
        if (order.getReceiveTime() != null) {
            history.add("确认收货 - " + order.getReceiveTime());
        }
        if (order.getCompleteTime() != null) {
            history.add("订单完成 - " + order.getCompleteTime());
        }
        
        return history;
    }
}
