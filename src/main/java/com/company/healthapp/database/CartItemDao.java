/*
 * Room access to the shopping cart table, holding one row per product. getByProductId lets a
 * caller check for an existing row before choosing insert or update.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.company.healthapp.mvp.model.CartItem;

import java.util.List;

@Dao
public interface CartItemDao {

    /**
     * Returns every cart row, sorted by primary key.
     */
    @Query("SELECT * FROM cart_items ORDER BY id")
    List<CartItem> getAllCartItems();

    /**
     * 同一商品在购物车中只有一行，没有时返回 null
     */
    @Query("SELECT * FROM cart_items WHERE productId = :productId LIMIT 1")
    CartItem getByProductId(int productId);

    /**
     * Uses Room's default ABORT strategy, so a duplicate primary key throws.
     */
    @Insert
    void insert(CartItem item);

    @Update
    void update(CartItem item);

    @Delete
    void delete(CartItem item);
}
