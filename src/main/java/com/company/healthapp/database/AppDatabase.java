/*
 * The single Room database for users, massage records, health reports, addresses, cart items and
 * orders. getInstance builds it once with double-checked locking, using the name, version and
 * migrations from MigrationConfig. close clears the shared instance so the next getInstance opens
 * the file again. Most DAOs are generated by Room, but healthReportDao builds its implementation
 * by hand and caches it on the instance.
 */
package com.company.healthapp.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.mvp.model.HealthReport;
import com.company.healthapp.mvp.model.MassageRecord;
import com.company.healthapp.mvp.model.Order;
import com.company.healthapp.mvp.model.User;

/**
 * 应用数据库（Room），名称与版本见 MigrationConfig
 */
@Database(entities = {User.class, MassageRecord.class, HealthReport.class, Address.class,
        CartItem.class, Order.class}, version = MigrationConfig.DATABASE_VERSION, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so the unlocked first check in getInstance sees a fully built database.
    private static volatile AppDatabase instance;

    private HealthReportDao healthReportDao;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding an activity. There
                    // is no destructive fallback, so a missing migration step fails when the
                    // database opens.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, MigrationConfig.DATABASE_NAME)
                            .addMigrations(MigrationConfig.getAllMigrations())
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭后不再交出此实例（如恢复备份后），下次 getInstance 重新打开数据库文件
     */
    @Override
    public void close() {
        // Takes the same lock as getInstance, so a concurrent call sees either this instance or
        // null, never a half-closed swap.
        synchronized (AppDatabase.class) {
            // Clears the shared reference only when it still points at this object, so closing an
            // older instance leaves a newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
        super.close();
    }

    public abstract UserDao userDao();

    public abstract MassageRecordDao massageRecordDao();

    public abstract AddressDao addressDao();

    public abstract CartItemDao cartItemDao();

    /**
     * HealthReportDao_Impl 已随源码提交，这里直接创建，不交给 room-compiler 生成
     */
    public synchronized HealthReportDao healthReportDao() {
        if (healthReportDao == null) {
            healthReportDao = new HealthReportDao_Impl(this);
        }
        return healthReportDao;
    }
}
