/*
 * Room access to saved addresses, always filtered by user id where a user is involved. Reads
 * return the default address first or alone. updateAllAddressesToNonDefault clears the default
 * flag so a single address can be marked afterwards.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.company.healthapp.mvp.model.Address;

import java.util.List;

@Dao
public interface AddressDao {

    /**
     * 默认地址排在前面
     */
    @Query("SELECT * FROM addresses WHERE userId = :userId ORDER BY isDefault DESC, id")
    List<Address> getAddressesByUserId(long userId);

    /**
     * 没有默认地址时返回 null
     */
    @Query("SELECT * FROM addresses WHERE userId = :userId AND isDefault = 1 LIMIT 1")
    Address getDefaultAddressByUserId(long userId);

    /**
     * Clears the flag on every address of the user. Running it before saving one address with
     * isDefault set leaves that address as the only default.
     */
    @Query("UPDATE addresses SET isDefault = 0 WHERE userId = :userId")
    void updateAllAddressesToNonDefault(long userId);

    /**
     * Uses Room's default ABORT conflict strategy, so inserting an existing primary key fails.
     */
    @Insert
    void insert(Address address);

    /**
     * Update and delete match the row by the address's primary key.
     */
    @Update
    void update(Address address);

    @Delete
    void delete(Address address);
}
