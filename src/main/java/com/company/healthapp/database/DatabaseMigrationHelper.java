/*
 * Runs schema upgrades for the app's Room database by chaining the per-version Migration objects
 * held in MigrationConfig. When that chain fails, or when the target lies beyond version 8, it
 * falls back to a catch-all migration. performMigration tries tryStandardMigration first and calls
 * tryFallbackMigration only when that returns false. The static array builders hand the same
 * Migration objects to whatever code configures Room. A process-wide instance holds the
 * application context and a single-thread executor, which shutdown stops.
 */
package com.company.healthapp.database;

import android.content.Context;
import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库迁移辅助类
 * 提供数据库版本迁移的统一处理逻辑
 */
public class DatabaseMigrationHelper {
    private static final String TAG = "DatabaseMigrationHelper";

    private final Context context;
    private final ExecutorService backupExecutor;

    private static volatile DatabaseMigrationHelper instance;

    private DatabaseMigrationHelper(Context context) {
        // Keeps the application context rather than the component that was passed in, since the
        // singleton lives for the whole process.
        this.context = context.getApplicationContext();
        this.backupExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Double-checked locking on the volatile field; only the call that creates the instance uses
     * its context, and later arguments are ignored.
     */
    public static DatabaseMigrationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseMigrationHelper.class) {
                if (instance == null) {
                    instance = new DatabaseMigrationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 执行数据库迁移
     * <p>先尝试标准迁移(v1→v8逐级)，失败时尝试回退迁移。</p>
     *
     * @param db 数据库实例
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     * @return 迁移是否成功
     */
    public boolean performMigration(
            SupportSQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        Log.i(TAG, "Performing migration from version " + oldVersion + " to " + newVersion);

        boolean migrationSuccessful = tryStandardMigration(db, oldVersion, newVersion);

        if (!migrationSuccessful) {
            Log.w(TAG, "Standard migration failed, attempting fallback");
            // Runs even when the standard chain applied some steps before throwing, so the
            // fallback sees whatever schema those earlier steps left behind.
            migrationSuccessful = tryFallbackMigration(db, oldVersion, newVersion);
        }

        if (!migrationSuccessful) {
            Log.e(TAG, "All migrations failed");
            return false;
        }

        Log.i(TAG, "Migration successful");
        return true;
    }

    /**
     * 尝试标准迁移
     * 根据版本范围执行对应的迁移对象
     *
     * @param db 数据库实例
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     * @return 迁移是否成功
     */
    private boolean tryStandardMigration(
            SupportSQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        try {
            // Each step k runs when oldVersion < k <= newVersion, in ascending order: going from 3
            // to 6 applies MIGRATION_3_4, MIGRATION_4_5 and MIGRATION_5_6, and when oldVersion >=
            // newVersion no step runs at all.
            if (oldVersion < 2 && newVersion >= 2) {
                MigrationConfig.MIGRATION_1_2.migrate(db);
            }
            if (oldVersion < 3 && newVersion >= 3) {
                MigrationConfig.MIGRATION_2_3.migrate(db);
            }
            if (oldVersion < 4 && newVersion >= 4) {
                MigrationConfig.MIGRATION_3_4.migrate(db);
            }
            if (oldVersion < 5 && newVersion >= 5) {
                MigrationConfig.MIGRATION_4_5.migrate(db);
            }
            if (oldVersion < 6 && newVersion >= 6) {
                MigrationConfig.MIGRATION_5_6.migrate(db);
            }
            if (oldVersion < 7 && newVersion >= 7) {
                MigrationConfig.MIGRATION_6_7.migrate(db);
            }
            if (oldVersion < 8 && newVersion >= 8) {
                MigrationConfig.MIGRATION_7_8.migrate(db);
            }
            // A target above 8 reports failure even after all seven steps have run, which sends a
            // target of 9 to the dynamic fallback; a target of 8 or below succeeds as long as no
            // step threw.
            return newVersion <= 8;
        } catch (Exception e) {
            Log.e(TAG, "Standard migration failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 尝试回退迁移
     * 当标准迁移失败时使用
     * <ul>
     *   <li>目标为v8: 使用MigrationConfig.MIGRATION_FALLBACK</li>
     *   <li>目标高于v8: 创建动态回退迁移</li>
     * </ul>
     *
     * @param db 数据库实例
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     * @return 迁移是否成功
     */
    private boolean tryFallbackMigration(
            SupportSQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        try {
            // Checked first, so any target above 8 uses a migration built for that version,
            // whatever the old version is.
            if (newVersion > 8) {
                Log.w(TAG, "New database version " + newVersion + " detected, creating dynamic fallback migration");
                MigrationConfig.createDynamicFallbackMigration(newVersion).migrate(db);
                return true;
            }

            // Both branches for target 8 apply MIGRATION_FALLBACK; the second covers an oldVersion
            // of 0 or below and only adds a warning.
            if (oldVersion >= 1 && newVersion == 8) {
                MigrationConfig.MIGRATION_FALLBACK.migrate(db);
                return true;
            }
            if (oldVersion < 1 && newVersion == 8) {
                Log.w(TAG, "Migrating from pre-version 1 database, applying all changes");
                MigrationConfig.MIGRATION_FALLBACK.migrate(db);
                return true;
            }
            // Targets below 8 have no fallback: a failed upgrade from 2 to 5 ends here, and
            // performMigration then returns false.
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Fallback migration failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取所有迁移列表
     * <p>
     * 包含7个标准迁移 + 1个回退迁移：
     * <ul>
     *   <li>MIGRATION_1_2: v1→v2</li>
     *   <li>MIGRATION_2_3: v2→v3</li>
     *   <li>MIGRATION_3_4: v3→v4</li>
     *   <li>MIGRATION_4_5: v4→v5</li>
     *   <li>MIGRATION_5_6: v5→v6</li>
     *   <li>MIGRATION_6_7: v6→v7</li>
     *   <li>MIGRATION_7_8: v7→v8</li>
     *   <li>MIGRATION_FALLBACK: 回退迁移</li>
     * </ul>
     *
     * @return 迁移数组
     */
    public static Migration[] getMigrationsArray() {
        return new Migration[]{
                MigrationConfig.MIGRATION_1_2,
                MigrationConfig.MIGRATION_2_3,
                MigrationConfig.MIGRATION_3_4,
                MigrationConfig.MIGRATION_4_5,
                MigrationConfig.MIGRATION_5_6,
                MigrationConfig.MIGRATION_6_7,
                MigrationConfig.MIGRATION_7_8,
                MigrationConfig.MIGRATION_FALLBACK
        };
    }

    /**
     * 获取带动态回退的完整迁移列表
     * <p>根据目标版本动态创建回退迁移</p>
     *
     * @param targetVersion 目标数据库版本
     * @return 迁移数组（包含动态回退迁移）
     */
    public static Migration[] getMigrationsArrayWithDynamicFallback(int targetVersion) {
        // Target 8 gets the static fallback; any other value, including those below 8, gets a
        // fallback created for targetVersion in the last slot.
        if (targetVersion == 8) {
            return getMigrationsArray();
        }

        return new Migration[]{
                MigrationConfig.MIGRATION_1_2,
                MigrationConfig.MIGRATION_2_3,
                MigrationConfig.MIGRATION_3_4,
                MigrationConfig.MIGRATION_4_5,
                MigrationConfig.MIGRATION_5_6,
                MigrationConfig.MIGRATION_6_7,
                MigrationConfig.MIGRATION_7_8,
                MigrationConfig.createDynamicFallbackMigration(targetVersion)
        };
    }

    /**
     * 清理资源
     */
    public void shutdown() {
        // The guard turns repeated calls into no-ops once the executor has been shut down.
        if (backupExecutor != null && !backupExecutor.isShutdown()) {
            backupExecutor.shutdown();
        }
    }
}
