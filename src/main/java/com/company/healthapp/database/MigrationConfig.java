package com.company.healthapp.database;

import android.database.Cursor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.mvp.model.Device;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.InventoryItem;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.User;

import java.util.HashSet;
import java.util.Set;

/**
 * 数据库迁移配置和管理类
 * 负责管理所有数据库版本升级的迁移策略
 */
public class MigrationConfig {

    private static final String TAG = "MigrationConfig";

    // 当前数据库版本
    public static final int DATABASE_VERSION = 8;

    // 数据库名称
    public static final String DATABASE_NAME = "bela_health_db";

    /**
     * 版本1到版本2的迁移
     * 添加用户管理员标识功能
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite fills the new column with its DEFAULT for rows already stored, so every
            // existing user reads isAdmin 0 after the upgrade; UserDao's admin queries compare
            // this column to 1.
            addColumnIfNotExists(database, getTableName(User.class), "isAdmin", "INTEGER DEFAULT 0");
        }
    };

    /**
     * 版本2到版本3的迁移
     * 添加设备最后同步时间字段
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, getTableName(Device.class), "lastSyncTime", "INTEGER DEFAULT 0");
        }
    };

    /**
     * 版本3到版本4的迁移
     * 添加订单更新时间字段
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, getTableName(Order.class), "updateTime", "INTEGER DEFAULT 0");
        }
    };

    /**
     * 版本4到版本5的迁移
     * 添加购物车商品选中状态
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike the other integer columns this one defaults to 1, so cart rows that existed
            // before version 5 come out with selected set to 1.
            addColumnIfNotExists(database, getTableName(CartItem.class), "selected", "INTEGER DEFAULT 1");
        }
    };

    /**
     * 版本5到版本6的迁移
     * 添加健康报告导出路径
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, getTableName(HealthReport.class), "exportPath", "TEXT DEFAULT NULL");
        }
    };

    /**
     * 版本6到版本7的迁移
     * 添加地址默认标记字段
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, getTableName(Address.class), "isDefault", "INTEGER DEFAULT 0");
        }
    };

    /**
     * 版本7到版本8的迁移
     * 添加库存商品分类字段
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Last step; its target 8 equals DATABASE_VERSION, so the seven steps cover 1→2
            // through 7→8 with no gap.
            addColumnIfNotExists(database, getTableName(InventoryItem.class), "category", "TEXT DEFAULT NULL");
        }
    };

    /**
     * 回退迁移策略
     * 从版本1直接迁移到版本8，一次性补齐所有新增的列
     */
    public static final Migration MIGRATION_FALLBACK = new Migration(1, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Log.w(TAG, "Fallback migration from version 1 to 8");
            // Replays the seven additions from the step migrations; each is skipped when hasColumn
            // finds the column, so a database that already has some of them ends with the same
            // columns as one run through MIGRATION_1_2 to MIGRATION_7_8.
            performDynamicFallbackMigration(database);
        }
    };

    /**
     * 动态回退迁移实现
     * 依次补齐各版本新增的列，已存在的列会跳过
     */
    private static void performDynamicFallbackMigration(@NonNull SupportSQLiteDatabase database) {
        // 版本1到2：添加用户管理员标记
        addColumnIfNotExists(database, getTableName(User.class), "isAdmin", "INTEGER DEFAULT 0");
        
        // 版本2到3：添加设备同步时间
        addColumnIfNotExists(database, getTableName(Device.class), "lastSyncTime", "INTEGER DEFAULT 0");
        
        // 版本3到4：添加订单更新时间
        addColumnIfNotExists(database, getTableName(Order.class), "updateTime", "INTEGER DEFAULT 0");
        
        // 版本4到5：添加购物车选中状态
        addColumnIfNotExists(database, getTableName(CartItem.class), "selected", "INTEGER DEFAULT 1");
        
        // 版本5到6：添加健康报告导出路径
        addColumnIfNotExists(database, getTableName(HealthReport.class), "exportPath", "TEXT DEFAULT NULL");
        
        // 版本6到7：添加地址默认标记
        addColumnIfNotExists(database, getTableName(Address.class), "isDefault", "INTEGER DEFAULT 0");
        
        // 版本7到8：添加库存商品分类
        addColumnIfNotExists(database, getTableName(InventoryItem.class), "category", "TEXT DEFAULT NULL");
    }

    /**
     * 创建从版本1到指定版本的回退迁移
     */
    public static Migration createDynamicFallbackMigration(int toVersion) {
        // toVersion only sets the end version and the log text; the body is the same seven
        // additions as MIGRATION_FALLBACK.
        return new Migration(1, toVersion) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                Log.w(TAG, "Dynamic fallback migration to version " + toVersion);
                
                performDynamicFallbackMigration(database);
            }
        };
    }

    /**
     * 获取所有迁移策略
     */
    public static Migration[] getAllMigrations() {
        // Room chains single-step migrations, so a version-3 database runs MIGRATION_3_4 through
        // MIGRATION_7_8, five migrations in all.
        return new Migration[]{
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8
        };
    }

    /**
     * 获取带回退的迁移策略数组
     */
    public static Migration[] getMigrationsWithFallback() {
        Migration[] existingMigrations = getAllMigrations();
        // One slot longer than the seven steps, so MIGRATION_FALLBACK lands at index 7 of 8;
        // getAllMigrations builds a fresh array on each call, so that array is left untouched.
        Migration[] migrationsWithFallback = new Migration[existingMigrations.length + 1];
        
        System.arraycopy(existingMigrations, 0, migrationsWithFallback, 0, existingMigrations.length);
        migrationsWithFallback[existingMigrations.length] = MIGRATION_FALLBACK;
        
        return migrationsWithFallback;
    }

    /**
     * 根据实体类获取表名
     */
    private static String getTableName(Class<?> entityClass) {
        // Compares Class objects by identity; any class not listed, and null, falls through to the
        // empty string, which addColumnIfNotExists and hasColumn treat as nothing to do.
        if (entityClass == User.class) {
            return "users";
        } else if (entityClass == Device.class) {
            return "devices";
        } else if (entityClass == MassageRecord.class) {
            return "massage_records";
        } else if (entityClass == HealthReport.class) {
            return "health_reports";
        } else if (entityClass == Address.class) {
            return "addresses";
        } else if (entityClass == CartItem.class) {
            return "cart_items";
        } else if (entityClass == Order.class) {
            return "orders";
        } else if (entityClass == InventoryItem.class) {
            return "inventory_items";
        }
        return "";
    }

    /**
     * 安全添加新列（如果列不存在）
     */
    static void addColumnIfNotExists(@NonNull SupportSQLiteDatabase database,
                                             @NonNull String tableName,
                                             @NonNull String columnName,
                                             @NonNull String columnDefinition) {
        // Turns calls for unmapped classes into no-ops instead of issuing ALTER TABLE without a
        // table name.
        if (tableName.isEmpty() || columnName.isEmpty()) {
            return;
        }

        // SQLite rejects ADD COLUMN for a name that already exists, so this check is what lets the
        // fallback repeat additions the step migrations may already have made.
        if (!hasColumn(database, tableName, columnName)) {
            try {
                // Example: users, isAdmin and INTEGER DEFAULT 0 give ALTER TABLE users ADD COLUMN
                // isAdmin INTEGER DEFAULT 0.
                String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnDefinition;
                database.execSQL(sql);
                Log.d(TAG, "Added column " + columnName + " to table " + tableName);
            } catch (Exception e) {
                // The failure is only logged, so migrate returns normally and the calling
                // migration goes on to its next step.
                Log.e(TAG, "Failed to add column " + columnName + " to table " + tableName + ": " + e.getMessage());
            }
        }
    }

    /**
     * 检查表中是否存在指定列
     */
    static boolean hasColumn(@NonNull SupportSQLiteDatabase database, @NonNull String tableName, @NonNull String columnName) {
        if (tableName.isEmpty() || columnName.isEmpty()) {
            return false;
        }

        Cursor cursor = null;
        try {
            String sql = "PRAGMA table_info(" + tableName + ")";
            cursor = database.query(sql);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    if (columnIndex >= 0) {
                        String existingColumnName = cursor.getString(columnIndex);
                        // Exact, case-sensitive match: isadmin would not match isAdmin.
                        if (columnName.equals(existingColumnName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A query failure ends as false, so addColumnIfNotExists then attempts the ALTER
            // anyway.
            Log.e(TAG, "Error checking column existence: " + e.getMessage());
        } finally {
            // Runs on every exit, including the early return true inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * 检查表是否存在
     */
    static boolean hasTable(@NonNull SupportSQLiteDatabase database, @NonNull String tableName) {
        if (tableName.isEmpty()) {
            return false;
        }

        Cursor cursor = null;
        try {
            // The table name is bound as a ? argument, and a row comes back only on an exact name
            // match.
            String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
            cursor = database.query(sql, new String[]{tableName});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(TAG, "Error checking table existence: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取所有现有表名
     */
    static Set<String> getExistingTables(@NonNull SupportSQLiteDatabase database) {
        Set<String> tables = new HashSet<>();
        Cursor cursor = null;
        try {
            // The LIKE patterns drop SQLite's internal tables and Android's metadata table; on an
            // error the set holds whatever was read so far, possibly nothing.
            String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%'";
            cursor = database.query(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting existing tables: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tables;
    }

    /**
     * 获取当前数据库版本
     */
    public static int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
