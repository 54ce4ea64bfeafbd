/*
 * Holds one generated health report as a Room row in health_reports, and implements Serializable
 * so it can travel as a single object. DeviceCenterModel.buildReport fills every field except id
 * and exportPath: the text sections, a score and the totals. The id stays zero until Room assigns
 * one on insert.
 */
package com.company.healthapp.mvp.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 健康报告，存于 health_reports 表
 */
@Entity(tableName = "health_reports")
public class HealthReport implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * A plain int, set to the userId passed to buildReport.
     */
    private int userId;

    // 生成时间（毫秒）
    private long generateTime;

    // 总体评估
    private String overallAssessment;

    // 建议
    private String suggestions;

    // 待改善方面
    private String improvementAreas;

    // 本周小结
    private String weeklySummary;

    // 月度趋势
    private String monthlyTrend;

    // 满意度评分
    private float satisfactionScore;

    // 按摩总次数
    private int totalSessions;

    // 按摩总时长（分钟）
    private int totalMinutes;

    /**
     * 导出文件路径：列由 MIGRATION_5_6 以 "TEXT DEFAULT NULL" 添加；HealthReportDao_Impl 不读写它
     */
    @ColumnInfo(defaultValue = "NULL")
    private String exportPath;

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

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public String getOverallAssessment() {
        return overallAssessment;
    }

    public void setOverallAssessment(String overallAssessment) {
        this.overallAssessment = overallAssessment;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    public String getImprovementAreas() {
        return improvementAreas;
    }

    public void setImprovementAreas(String improvementAreas) {
        this.improvementAreas = improvementAreas;
    }

    public String getWeeklySummary() {
        return weeklySummary;
    }

    public void setWeeklySummary(String weeklySummary) {
        this.weeklySummary = weeklySummary;
    }

    public String getMonthlyTrend() {
        return monthlyTrend;
    }

    public void setMonthlyTrend(String monthlyTrend) {
        this.monthlyTrend = monthlyTrend;
    }

    public float getSatisfactionScore() {
        return satisfactionScore;
    }

    /**
     * buildReport keeps this value between 0 and 5.
     */
    public void setSatisfactionScore(float satisfactionScore) {
        this.satisfactionScore = satisfactionScore;
    }

    public int getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    /**
     * The sum of truncated per-record minutes, so it can be slightly below the exact total time.
     */
    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    /**
     * Null when no path was ever set, which matches the column's NULL default.
     */
    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }
}
