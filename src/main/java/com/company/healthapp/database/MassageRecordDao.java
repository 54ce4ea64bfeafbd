/*
 * Room access to massage records: insert one record, or read records newest first, either the
 * latest N or those whose start time falls within a closed range.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.company.healthapp.mvp.model.MassageRecord;

import java.util.List;

@Dao
public interface MassageRecordDao {

    /**
     * Uses Room's default ABORT strategy on a primary key conflict.
     */
    @Insert
    void insert(MassageRecord record);

    /**
     * 最近的按摩记录，按开始时间从新到旧
     */
    @Query("SELECT * FROM massage_records ORDER BY startTime DESC LIMIT :limit")
    List<MassageRecord> getRecentRecords(int limit);

    /**
     * 开始时间在 [startTime, endTime] 内的记录（含两端），从新到旧
     */
    @Query("SELECT * FROM massage_records WHERE startTime >= :startTime AND startTime <= :endTime ORDER BY startTime DESC")
    List<MassageRecord> getRecordsByTimeRange(long startTime, long endTime);
}
