/*
 * Room type converters that turn dates, order statuses and lists of order items into column values
 * and back. Every method maps null to null in both directions. Statuses are stored as the
 * lower-case enum name and read back by upper-casing it. Item lists are stored as JSON through a
 * single shared Gson instance.
 */
package com.company.healthapp.database;

import androidx.room.TypeConverter;

import com.company.healthapp.mvp.model.OrderItem;
import com.company.healthapp.mvp.model.OrderStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Room 类型转换：Date 存毫秒，订单状态存小写名称（如 'cancelled'），订单商品项存 JSON
 */
public class Converters {

    /**
     * A single Gson instance shared by both JSON converters.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static Long fromDate(Date date) {
        // Example: a Date at epoch millisecond 1000 is stored as 1000L.
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }

    @TypeConverter
    public static String fromOrderStatus(OrderStatus status) {
        // Example: CANCELLED is stored as cancelled. Locale.ROOT keeps the case mapping the same
        // in every device language.
        return status == null ? null : status.name().toLowerCase(Locale.ROOT);
    }

    @TypeConverter
    public static OrderStatus toOrderStatus(String status) {
        // valueOf throws IllegalArgumentException for a stored text with no matching constant.
        return status == null ? null : OrderStatus.valueOf(status.toUpperCase(Locale.ROOT));
    }

    @TypeConverter
    public static String fromOrderItems(List<OrderItem> items) {
        return items == null ? null : GSON.toJson(items);
    }

    @TypeConverter
    public static List<OrderItem> toOrderItems(String json) {
        // The TypeToken keeps the element type, so Gson builds OrderItem objects instead of maps.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<OrderItem>>() {}.getType());
    }
}
