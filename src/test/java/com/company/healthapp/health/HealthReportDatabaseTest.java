/*
 * Robolectric tests for the health report screen, HealthReportDao, and the database's version,
 * migration, backup, restore and integrity checks. Before and after each test, the AppDatabase
 * singleton is closed through reflection, so each test opens the database fresh. Every DAO call
 * runs on a worker thread through bg. report builds a fully filled HealthReport for a given user
 * and time, and times reduces a list to its generate times so that order can be compared. The
 * backup tests write encrypted copies into BelaHealthBackup under the files directory, then
 * restore one and read the data back through a new getInstance call.
 */
package com.company.healthapp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.database.DatabaseBackupManager;
import com.company.healthapp.database.DatabaseIntegrityChecker;
import com.company.healthapp.database.DatabaseMigrationHelper;
import com.company.healthapp.database.HealthReportDao;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.ui.HealthReportActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 健康报告页面、HealthReportDao，以及数据库的打开、迁移、备份恢复和完整性检查
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** 其它测试留下的 AppDatabase 单例指向已删除的旧目录，前后都换新 */
    @Before
    @After
    public void closeDb() throws Exception {
        resetDb();
    }

    /** 关闭 AppDatabase 单例（关闭即丢弃），下次 getInstance 重新打开 */
    static void resetDb() throws Exception {
        // Reads the private static field by name; if no database has been opened yet, it is null
        // and nothing is closed.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
    }

    /** Room 不允许在主线程访问数据库 */
    static <T> T bg(Callable<T> work) throws Exception {
        // A new single-thread executor for each call. get() blocks the test and rethrows any
        // failure wrapped in ExecutionException, and shutdown in finally lets the thread end even
        // when the work throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    private static HealthReport report(int userId, long time) {
        HealthReport report = new HealthReport();
        report.setUserId(userId);
        report.setGenerateTime(time);
        // The assessment text includes the time, so each stored row can be matched to the report
        // it came from.
        report.setOverallAssessment("评估" + time);
        report.setSuggestions("建议");
        report.setImprovementAreas("改进");
        report.setWeeklySummary("周小结");
        report.setMonthlyTrend("月趋势");
        // 3.75 is expected to be shown as 3.8/5.0, rounded to one decimal.
        report.setSatisfactionScore(3.75f);
        report.setTotalSessions(12);
        report.setTotalMinutes(345);
        return report;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Long> times(List<HealthReport> reports) {
        List<Long> times = new ArrayList<>();
        for (HealthReport report : reports) {
            times.add(report.getGenerateTime());
        }
        return times;
    }

    @Test
    public void userCentreOpensReport_passedReportShownFieldByField_elseBuiltOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Selects the fourth bottom-navigation item, whose page holds ll_health_report; idling
        // lets the page switch finish before the click.
        nav.setSelectedItemId(nav.getMenu().getItem(3).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_health_report).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthReportActivity.class.getName(), started.getComponent().getClassName());

        // With no report extra, the page is expected to show today's date and the figures 30,
        // 1500分钟 and 4.5/5.0.
        HealthReportActivity built = Robolectric.buildActivity(HealthReportActivity.class, started).setup().get();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, text(built, R.id.tv_report_date));
        assertEquals("30", text(built, R.id.tv_total_sessions));
        assertEquals("1500分钟", text(built, R.id.tv_total_minutes));
        assertEquals("4.5/5.0", text(built, R.id.tv_satisfaction_score));

        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
        // this is 9 March 2024, 10:00 local time, shown as 2024-03-09.
        long time = new Date(2024 - 1900, 2, 9, 10, 0).getTime();
        Intent intent = new Intent(app, HealthReportActivity.class).putExtra("health_report", report(1, time));
        HealthReportActivity shown = Robolectric.buildActivity(HealthReportActivity.class, intent).setup().get();
        assertEquals("2024-03-09", text(shown, R.id.tv_report_date));
        assertEquals("评估" + time, text(shown, R.id.tv_overall_assessment));
        assertEquals("12", text(shown, R.id.tv_total_sessions));
        assertEquals("345分钟", text(shown, R.id.tv_total_minutes));
        assertEquals("3.8/5.0", text(shown, R.id.tv_satisfaction_score));
        assertEquals("周小结", text(shown, R.id.tv_weekly_summary));
        assertEquals("月趋势", text(shown, R.id.tv_monthly_trend));
        assertEquals("建议", text(shown, R.id.tv_suggestions));
        assertEquals("改进", text(shown, R.id.tv_improvement_areas));
        shown.findViewById(R.id.iv_back).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void healthReportDao_insertQueryAndDelete() throws Exception {
        // Three reports are inserted, two for user 1 (times 1000 and 3000) and one for user 2
        // (time 2000).
        HealthReportDao dao = AppDatabase.getInstance(app).healthReportDao();
        bg(() -> {
            dao.insert(report(1, 1000));
            dao.insert(report(1, 3000));
            dao.insert(report(2, 2000));
            return null;
        });
        List<HealthReport> mine = bg(() -> dao.getReportsByUserId(1));
        // Reports for one user come back newest first, and an unknown user has no latest report
        // (null).
        assertEquals(Arrays.asList(3000L, 1000L), times(mine));
        assertEquals(3000L, bg(() -> dao.getLatestReportByUserId(1)).getGenerateTime());
        assertNull(bg(() -> dao.getLatestReportByUserId(9)));
        // Because the list is newest first, index 1 is the 1000 report.
        HealthReport byId = bg(() -> dao.getReportById(mine.get(1).getId()));
        assertEquals("评估1000", byId.getOverallAssessment());
        assertEquals(345, byId.getTotalMinutes());
        assertEquals(3.75f, byId.getSatisfactionScore(), 0f);
        // 时间范围含两端，且不分用户
        assertEquals(Arrays.asList(3000L, 2000L), times(bg(() -> dao.getReportsByTimeRange(2000, 3000))));

        bg(() -> {
            // Index 0 is the 3000 report, so deleting it by id leaves only 1000 for user 1.
            dao.deleteReport(mine.get(0).getId());
            return null;
        });
        assertEquals(Arrays.asList(1000L), times(bg(() -> dao.getReportsByUserId(1))));
        bg(() -> {
            // Deleting by user clears user 1 and leaves user 2's single report.
            dao.deleteReportsByUserId(1);
            return null;
        });
        assertTrue(bg(() -> dao.getReportsByUserId(1)).isEmpty());
        assertEquals(1, bg(() -> dao.getReportsByUserId(2)).size());
    }

    @Test
    public void databaseOpensAtVersion8_olderDatabaseMigrates_helperAndCheckerWorkOnIt() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        bg(() -> {
            db.healthReportDao().insert(report(1, 1000));
            return null;
        });
        assertEquals("bela_health_db", db.getOpenHelper().getDatabaseName());
        assertEquals(8, db.getOpenHelper().getWritableDatabase().getVersion());
        // Closing the singleton frees the file so it can be opened directly with SQLiteDatabase
        // below.
        resetDb();

        // 退回版本 1 的结构：去掉之后各版本新增的列，再由 MigrationConfig 的迁移补齐并通过 Room 校验
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("bela_health_db").getPath(), null, 0);
        for (String change : new String[]{"users DROP COLUMN isAdmin", "orders DROP COLUMN updateTime",
                "cart_items DROP COLUMN selected", "health_reports DROP COLUMN exportPath",
                "addresses DROP COLUMN isDefault"}) {
            old.execSQL("ALTER TABLE " + change);
        }
        // Setting the version to 1 makes the next getInstance migrate from 1 to 8; a query that
        // succeeds shows the migrated schema was accepted.
        old.setVersion(1);
        old.close();
        assertEquals(1000L, bg(() -> AppDatabase.getInstance(app).healthReportDao()
                .getLatestReportByUserId(1)).getGenerateTime());

        SupportSQLiteDatabase sdb = AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        assertEquals(8, sdb.getVersion());
        // The column is dropped again on the open version-8 database. performMigration from 5 to 8
        // must add it back, and the SELECT throws if it is still missing.
        sdb.execSQL("ALTER TABLE health_reports DROP COLUMN exportPath");
        assertTrue(DatabaseMigrationHelper.getInstance(app).performMigration(sdb, 5, 8));
        sdb.query("SELECT exportPath FROM health_reports").close();
        assertTrue(DatabaseIntegrityChecker.validateAfterMigration(sdb));

        assertTrue(DatabaseIntegrityChecker.checkDatabaseIntegrity(app, "bela_health_db"));
        assertTrue(DatabaseIntegrityChecker.quickHealthCheck(app));
        // The check is expected to return false for a database name that does not exist.
        assertFalse(DatabaseIntegrityChecker.checkDatabaseIntegrity(app, "no_such_db"));
    }

    @Test
    public void backupIsEncryptedListedNewestFirst_restoreBringsDataBack_keepsFive() throws Exception {
        HealthReportDao dao = AppDatabase.getInstance(app).healthReportDao();
        bg(() -> {
            dao.insert(report(1, 1000));
            return null;
        });
        String root = app.getFilesDir().getPath();
        File folder = new File(root, "BelaHealthBackup");
        folder.mkdirs();
        // Five one-byte fake backups dated 20200101 to 20200105, with modification times one
        // second apart so that 20200101 is the oldest.
        for (int i = 0; i < 5; i++) {
            File older = new File(folder, "bela_health_db_2020010" + (i + 1) + "_000000.db.enc");
            Files.write(older.toPath(), new byte[]{1});
            older.setLastModified(1_600_000_000_000L + i * 1000L);
        }

        DatabaseBackupManager manager = DatabaseBackupManager.getInstance();
        manager.initialize(app);
        // The new backup makes six files; only five are expected to remain, with the oldest
        // removed. The list is newest first: today's backup, then 20200105.
        assertTrue(manager.backupDatabase(root));
        File[] backups = manager.getBackupFiles(root);
        assertEquals(5, backups.length);
        assertFalse(new File(folder, "bela_health_db_20200101_000000.db.enc").exists());
        File backup = backups[0];
        assertTrue(backup.getName().startsWith("bela_health_db_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())));
        byte[] plain = Files.readAllBytes(app.getDatabasePath("bela_health_db").toPath());
        byte[] stored = Files.readAllBytes(backup.toPath());
        assertEquals(plain.length, stored.length);
        // The encrypted copy has the same length as the database file but a different start; in a
        // SQLite file the first 16 bytes are a fixed header string.
        assertFalse(Arrays.equals(Arrays.copyOf(plain, 16), Arrays.copyOf(stored, 16)));
        assertEquals("bela_health_db_20200105_000000.db.enc", backups[1].getName());

        bg(() -> {
            dao.deleteReportsByUserId(1);
            return null;
        });
        // The report is deleted after the backup, so reading 1000 again through a fresh
        // getInstance shows the restore replaced the data.
        assertTrue(manager.restoreDatabase(backup.getPath()));
        assertEquals(1000L, bg(() -> AppDatabase.getInstance(app).healthReportDao()
                .getLatestReportByUserId(1)).getGenerateTime());
    }

    /** 存入 1000 的报告后备份，再存入 2000 的报告；返回备份文件路径 */
    private String backUp1000ThenInsert2000() throws Exception {
        // The backup holds only the 1000 report; 2000 exists only in the live database.
        HealthReportDao dao = AppDatabase.getInstance(app).healthReportDao();
        bg(() -> {
            dao.insert(report(1, 1000));
            return null;
        });
        String root = app.getFilesDir().getPath();
        DatabaseBackupManager manager = DatabaseBackupManager.getInstance();
        manager.initialize(app);
        assertTrue(manager.backupDatabase(root));
        bg(() -> {
            dao.insert(report(1, 2000));
            return null;
        });
        return manager.getBackupFiles(root)[0].getPath();
    }

    @Test
    public void afterRestoreTheDatabaseTakesWritesAgain() throws Exception {
        String backup = backUp1000ThenInsert2000();
        // After restoring, 3000 is inserted. The expected list 3000, 1000 shows that 2000 is gone
        // and that the restored database accepts writes.
        assertTrue(DatabaseBackupManager.getInstance().restoreDatabase(backup));

        HealthReportDao restored = AppDatabase.getInstance(app).healthReportDao();
        bg(() -> {
            restored.insert(report(1, 3000));
            return null;
        });
        assertEquals(Arrays.asList(3000L, 1000L), times(bg(() -> restored.getReportsByUserId(1))));
    }

    @Test
    public void backupFromAnotherDevice_restoreRefusesAndKeepsTheData() throws Exception {
        String backup = backUp1000ThenInsert2000();

        // 备份按本机型号加密，换了型号解出的不是数据库
        ShadowBuild.setModel("other-model");
        // The failed restore is expected to leave both the 2000 and 1000 reports in place.
        assertFalse(DatabaseBackupManager.getInstance().restoreDatabase(backup));
        assertEquals(Arrays.asList(2000L, 1000L), times(bg(() -> AppDatabase.getInstance(app).healthReportDao()
                .getReportsByUserId(1))));
    }
}
