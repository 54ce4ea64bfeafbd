/*
 * Serves both as the JSON shape of a user sent by the server and as a Room row in the users table.
 * status lives only in memory. The admin flag is a nullable Boolean, and isAdmin wraps it so
 * callers get a plain yes or no.
 */
package com.company.healthapp.mvp.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * 用户实体
 * 服务器 JSON：{"id","username","email","phone","is_admin","status"}；本地存于 users 表
 */
@Entity(tableName = "users")
public class User {

    @PrimaryKey
    private int id;

    private String username;

    private String email;

    private String phone;

    /**
     * 管理员标记：列由 MIGRATION_1_2 以 "INTEGER DEFAULT 0" 添加（可为空），故用 Boolean
     */
    @SerializedName("is_admin")
    @ColumnInfo(name = "isAdmin", defaultValue = "0")
    private Boolean admin;

    /**
     * 账号状态（服务器返回，仅用于管理员用户列表显示，不入库）
     */
    @Ignore
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    /**
     * 是否管理员（未设置视为否）
     */
    @Ignore
    public boolean isAdmin() {
        // A null flag gives false instead of throwing on unboxing; Boolean.TRUE gives true.
        return admin != null && admin;
    }

    public String getStatus() {
        return status;
    }
}
