/*
 * Room data-access interface for the users table: lookups by id, email or phone, the admin flag
 * added by the version 1→2 migration, and insert, update and delete.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.company.healthapp.mvp.model.User;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * Null when the users table is empty.
     */
    @Query("SELECT * FROM users LIMIT 1")
    User getCurrentUser();

    @Query("SELECT * FROM users WHERE email = :email")
    User getUserByEmail(String email);

    @Query("SELECT * FROM users WHERE id = :userId")
    User getUserById(int userId);

    @Query("SELECT * FROM users WHERE phone = :phone")
    User getUserByPhone(String phone);

    @Query("SELECT * FROM users WHERE isAdmin = 1")
    List<User> getAllAdminUsers();

    /**
     * Room stores the boolean as 1 or 0, which matches the isAdmin = 1 test in getAllAdminUsers.
     */
    @Query("UPDATE users SET isAdmin = :isAdmin WHERE id = :userId")
    void updateUserAdminStatus(int userId, boolean isAdmin);

    @Query("DELETE FROM users WHERE id = :userId")
    void deleteUser(int userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Update
    void update(User user);

    @Query("DELETE FROM users")
    void deleteAllUsers();
}
