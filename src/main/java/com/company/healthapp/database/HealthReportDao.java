/*
 * Declares the database access contract for stored health reports: one insert, deletes by report
 * id or by user, and reads that return a single report or a list ordered newest first by
 * generateTime.
 */
package com.company.healthapp.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.company.healthapp.mvp.model.HealthReport;

import java.util.List;

@Dao
public interface HealthReportDao {

    @Insert
    void insert(HealthReport report);

    @Query("DELETE FROM health_reports WHERE id = :reportId")
    void deleteReport(int reportId);

    @Query("DELETE FROM health_reports WHERE userId = :userId")
    void deleteReportsByUserId(int userId);

    @Query("SELECT * FROM health_reports WHERE id = :reportId")
    HealthReport getReportById(int reportId);

    /**
     * Reports with the same generateTime come back in an order the query does not fix.
     */
    @Query("SELECT * FROM health_reports WHERE userId = :userId ORDER BY generateTime DESC")
    List<HealthReport> getReportsByUserId(int userId);

    @Query("SELECT * FROM health_reports WHERE userId = :userId ORDER BY generateTime DESC LIMIT 1")
    HealthReport getLatestReportByUserId(int userId);

    /**
     * Both bounds are inclusive, and the filter spans every user rather than one.
     */
    @Query("SELECT * FROM health_reports WHERE generateTime >= :startTime AND generateTime <= :endTime ORDER BY generateTime DESC")
    List<HealthReport> getReportsByTimeRange(long startTime, long endTime);
}
