/*
 * Shows one health report passed in the intent as a Serializable under "health_report". If the
 * extra is missing or null, a built-in report with fixed sample text and figures is shown instead,
 * so every field has content. initData loads the report first and then fills the text views. The
 * back button only finishes the activity.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityHealthReportBinding;
import com.company.healthapp.mvp.model.HealthReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HealthReportActivity extends BaseActivity<ActivityHealthReportBinding> {

    private HealthReport healthReport;

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // 获取传递过来的健康报告数据
        getReportData();

        // 显示报告
        displayReport();
    }

    @Override
    protected void initListener() {
        // 设置点击事件
        setListeners();
    }

    private void getReportData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("health_report")) {
            // The cast assumes that the extra under this key is a HealthReport.
            healthReport = (HealthReport) intent.getSerializableExtra("health_report");
        }

        // 如果没有传递数据，创建一个默认的健康报告
        if (healthReport == null) {
            healthReport = createDefaultReport();
        }
    }

    private void displayReport() {
        // After getReportData the report is never null; this guard only matters if displayReport
        // runs first.
        if (healthReport == null) {
            return;
        }

        // 显示报告日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // generateTime is treated as epoch milliseconds and formatted as yyyy-MM-dd in the
        // device's default time zone.
        String dateStr = sdf.format(new Date(healthReport.getGenerateTime()));
        binding.tvReportDate.setText(dateStr);

        // 显示总体评估
        binding.tvOverallAssessment.setText(healthReport.getOverallAssessment());

        // 显示统计数据
        binding.tvTotalSessions.setText(String.valueOf(healthReport.getTotalSessions()));
        // Minutes are joined directly to the 分钟 suffix, so 1500 shows as 1500分钟.
        binding.tvTotalMinutes.setText(healthReport.getTotalMinutes() + "分钟");
        // The score is rounded to one decimal and given a fixed /5.0 suffix, so 4.5f shows as
        // 4.5/5.0; some default locales use a comma as the decimal separator.
        binding.tvSatisfactionScore.setText(String.format(Locale.getDefault(), "%.1f/5.0", healthReport.getSatisfactionScore()));

        // 显示周统计
        binding.tvWeeklySummary.setText(healthReport.getWeeklySummary());

        // 显示月度趋势
        binding.tvMonthlyTrend.setText(healthReport.getMonthlyTrend());

        // 显示建议和改进领域
        binding.tvSuggestions.setText(healthReport.getSuggestions());
        binding.tvImprovementAreas.setText(healthReport.getImprovementAreas());
    }

    private void setListeners() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener(v -> finish());
    }

    private HealthReport createDefaultReport() {
        HealthReport report = new HealthReport();
        // The fallback report takes the current time, so it always shows today's date.
        report.setGenerateTime(System.currentTimeMillis());
        report.setOverallAssessment("总体评估：您的健康状况良好，睡眠质量有所提高，建议继续保持良好的生活习惯。");
        report.setTotalSessions(30);
        report.setTotalMinutes(1500);
        report.setSatisfactionScore(4.5f);
        report.setWeeklySummary("本周您使用设备10次，平均每次使用30分钟，睡眠质量得到明显改善，建议继续保持。");
        report.setMonthlyTrend("本月您的健康状况呈现上升趋势，睡眠质量提高了20%，建议继续保持规律的使用习惯。");
        report.setSuggestions("1. 建议增加使用频率，每周至少使用5次\n2. 保持规律的作息时间\n3. 结合适当的运动，提高健康水平");
        report.setImprovementAreas("1. 睡眠质量仍有提升空间\n2. 建议增加使用时长\n3. 注意保持适当的强度设置");
        return report;
    }
}
