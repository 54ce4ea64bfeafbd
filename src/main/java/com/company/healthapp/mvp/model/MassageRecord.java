/*
 * Holds one massage session as a Room row in massage_records. DeviceCenterModel filters these rows
 * by userId and derives each duration from endTime minus startTime, treating a negative span as
 * zero.
 */
package com.company.healthapp.mvp.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一次按摩记录，存于 massage_records 表
 */
@Entity(tableName = "massage_records")
public class MassageRecord {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private int userId;

    // 开始、结束时间（毫秒）
    private long startTime;

    /**
     * Not checked against startTime here; an earlier value produces a 0-minute session in reports.
     */
    private long endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
