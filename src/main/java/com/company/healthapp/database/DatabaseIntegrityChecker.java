package com.company.healthapp.database;

import android.content.Context;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

public class DatabaseIntegrityChecker {
    private static final String TAG = "DatabaseIntegrity";
    private static final double MAX_CORRUPTION_RATIO = 0.10;
    /**
     * Limit in megabytes shared by the WAL checks; in bytes it is 50 * 1024 * 1024 = 52,428,800,
     * which still fits in an int.
     */
    private static final int MAX_WAL_SIZE_MB = 50;

    public static boolean checkDatabaseIntegrity(Context context, String dbName) {
        try {
            File dbFile = context.getDatabasePath(dbName);
            if (!dbFile.exists()) {
                Log.w(TAG, "Database file does not exist");
                return false;
            }

            // All three checks run before the results are combined, so the log line shows each
            // result even when an earlier check fails.
            boolean fileOk = verifyDatabaseFile(dbFile);
            boolean walOk = checkWalFileStatus(context, dbName);
            boolean shmOk = checkShmFileStatus(context, dbName);

            Log.i(TAG, "Integrity check completed: file=" + fileOk + ", wal=" + walOk + ", shm=" + shmOk);

            return fileOk && walOk && shmOk;

        } catch (Exception e) {
            Log.e(TAG, "Integrity check failed: " + e.getMessage());
            return false;
        }
    }

    private static boolean verifyDatabaseFile(File dbFile) {
        if (!dbFile.exists() || !dbFile.canRead()) {
            Log.e(TAG, "Database file is not accessible");
            return false;
        }

        long fileSize = dbFile.length();
        // Below 1 KB only logs a warning; the file is still reported as usable.
        if (fileSize < 1024) {
            Log.w(TAG, "Database file size is suspiciously small: " + fileSize + " bytes");
        }

        return true;
    }

    private static boolean checkWalFileStatus(Context context, String dbName) {
        File walFile = new File(context.getDatabasePath(dbName).getParent(), 
                dbName + "-wal");
        
        if (!walFile.exists()) {
            return true;
        }

        // Size in MB as a double: 62,914,560 bytes gives 60.00 MB, which exceeds the limit, while
        // exactly 50.00 MB passes because the test is strictly greater.
        double walSizeMB = walFile.length() / (1024.0 * 1024.0);
        if (walSizeMB > MAX_WAL_SIZE_MB) {
            Log.w(TAG, "WAL file is too large: " + String.format("%.2f", walSizeMB) + " MB");
            return false;
        }

        return true;
    }

    private static boolean checkShmFileStatus(Context context, String dbName) {
        File shmFile = new File(context.getDatabasePath(dbName).getParent(),
                dbName + "-shm");
        
        if (!shmFile.exists()) {
            return true;
        }

        return true;
    }

    public static boolean validateAfterMigration(SupportSQLiteDatabase db) {
        try {
            // Delegates to SupportSQLiteDatabase, which runs SQLite's integrity_check; any
            // exception is also reported as a failed validation.
            if (db.isDatabaseIntegrityOk()) {
                Log.i(TAG, "Database integrity validated after migration");
                return true;
            }

            Log.e(TAG, "Database integrity check failed after migration");
            return false;

        } catch (Exception e) {
            Log.e(TAG, "Validation after migration failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean quickHealthCheck(Context context) {
        try {
            // The database name and its -wal sibling are fixed here instead of being passed in as
            // checkDatabaseIntegrity's are.
            File dbFile = context.getDatabasePath("bela_health_db");
            if (!dbFile.exists()) {
                return false;
            }

            File walFile = new File(dbFile.getParent(), "bela_health_db-wal");
            long walSize = walFile.exists() ? walFile.length() : 0;
            // A missing WAL counts as size 0 and passes; the test is strictly less, so a WAL of
            // exactly 52,428,800 bytes fails.
            boolean ok = walSize < MAX_WAL_SIZE_MB * 1024 * 1024;

            if (!ok) {
                // Integer division truncates: a 55,000,000-byte WAL is logged as 52 MB.
                Log.w(TAG, "Health check warning: WAL file size is " + walSize / (1024 * 1024) + " MB");
            }

            return ok;

        } catch (Exception e) {
            Log.e(TAG, "Health check failed: " + e.getMessage());
            return false;
        }
    }

    public static void cleanupLargeWalFiles(Context context) {
        try {
            File dbFile = context.getDatabasePath("bela_health_db");
            File walFile = new File(dbFile.getParent(), "bela_health_db-wal");

            if (walFile.exists() && walFile.length() > MAX_WAL_SIZE_MB * 1024 * 1024) {
                Log.i(TAG, "Cleaning up large WAL file");
                android.database.Cursor cursor = AppDatabase.getInstance(context).getOpenHelper()
                    .getWritableDatabase().query("PRAGMA wal_checkpoint(TRUNCATE)");
                cursor.moveToFirst();
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "WAL cleanup failed: " + e.getMessage());
        }
    }

    public static void checkpointDatabase(Context context) {
        try {
            AppDatabase db = AppDatabase.getInstance(context);
            // Skipped when the Room database is closed, and failures are only logged, so a caller
            // such as the backup goes on either way.
            if (db.isOpen()) {
                android.database.Cursor cursor = db.getOpenHelper()
                    .getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)");
                cursor.moveToFirst();
                cursor.close();
                Log.i(TAG, "Database checkpoint completed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Checkpoint failed: " + e.getMessage());
        }
    }
}
