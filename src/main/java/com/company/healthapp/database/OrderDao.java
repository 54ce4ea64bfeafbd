/*
 * Room data-access interface for the orders table: reads orders by user, by id or by status,
 * changes a status or a whole row, and deletes one order or all of them; list queries put the
 * newest createTime first.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.company.healthapp.mvp.model.Order;

import java.util.List;

@Dao
public interface OrderDao {
    @Query("SELECT * FROM orders WHERE userId = :userId ORDER BY createTime DESC")
    List<Order> getOrdersByUserId(int userId);

    @Query("SELECT * FROM orders WHERE id = :orderId")
    Order getOrderById(int orderId);

    @Query("SELECT * FROM orders WHERE status != 'cancelled' ORDER BY createTime DESC")
    List<Order> getRecentOrders();

    @Query("SELECT * FROM orders ORDER BY createTime DESC")
    List<Order> getAllOrders();

    @Query("DELETE FROM orders WHERE id = :orderId")
    void deleteOrder(int orderId);

    @Query("UPDATE orders SET status = :newStatus WHERE id = :orderId")
    void updateOrderStatus(int orderId, String newStatus);

    /**
     * REPLACE means inserting an order whose primary key already exists removes the old row and
     * writes this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Order order);

    @Update
    void update(Order order);

    @Query("DELETE FROM orders")
    void deleteAllOrders();
}
