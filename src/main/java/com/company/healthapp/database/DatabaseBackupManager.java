package com.company.healthapp.database;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 数据库备份和恢复管理器
 * 统一管理数据库的备份、恢复和清理操作
 */
public class DatabaseBackupManager {
    private static final String TAG = "DatabaseBackupManager";
    private static final String BACKUP_DIR = "BelaHealthBackup";
    private static final String DATABASE_NAME = "bela_health_db";
    private static final int MAX_BACKUP_COUNT = 5;

    private static volatile DatabaseBackupManager instance;
    private volatile Context applicationContext;

    private DatabaseBackupManager() {
    }

    public static DatabaseBackupManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseBackupManager.class) {
                if (instance == null) {
                    instance = new DatabaseBackupManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化备份管理器
     * @param context 用于获取应用上下文的Context
     */
    public void initialize(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    private Context getContext() {
        Context applicationContext = this.applicationContext;
        if (applicationContext == null) {
            throw new IllegalStateException("DatabaseBackupManager not initialized. Call initialize() first.");
        }
        return applicationContext;
    }

    public boolean backupDatabase() {
        return backupDatabase(null);
    }

    public boolean backupDatabase(String customPath) {
        try {
            Context context = getContext();
            File dbFile = context.getDatabasePath(DATABASE_NAME);
            if (!dbFile.exists()) {
                Log.w(TAG, "Database file does not exist");
                return false;
            }

            File backupDirectory = getBackupDirectory(customPath);
            if (backupDirectory == null) {
                return false;
            }

            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());
            String backupFileName = DATABASE_NAME + "_" + timestamp + ".db";
            File backupFile = new File(backupDirectory, backupFileName);

            // WAL 模式下最近的写入还在 -wal 文件中，先写回主文件再复制
            DatabaseIntegrityChecker.checkpointDatabase(context);
            copyFile(dbFile, backupFile);
            if (!encryptBackupFile(backupFile)) {
                Log.e(TAG, "Database backup failed: encryption failed");
                return false;
            }

            Log.i(TAG, "Database backup successful: " + backupFile.getAbsolutePath());
            cleanupOldBackups(backupDirectory, MAX_BACKUP_COUNT);

            return true;
        } catch (IOException e) {
            Log.e(TAG, "Database backup failed: " + e.getMessage());
            return false;
        }
    }

    public boolean restoreDatabase(String backupFilePath) {
        File backupFile = new File(backupFilePath);
        if (!backupFile.exists()) {
            Log.e(TAG, "Backup file does not exist: " + backupFilePath);
            return false;
        }

        try {
            Context context = getContext();
            
            AppDatabase.getInstance(context).close();

            File dbFile = context.getDatabasePath(DATABASE_NAME);
            File dbParent = dbFile.getParentFile();
            if (dbParent != null && !dbParent.exists()) {
                dbParent.mkdirs();
            }

            File dbWalFile = new File(dbParent, DATABASE_NAME + "-wal");
            File dbShmFile = new File(dbParent, DATABASE_NAME + "-shm");

            File decryptedFile = decryptToTempFile(backupFile);
            File restoreFile = new File(dbParent, DATABASE_NAME + ".restore");
            try {
                copyFile(decryptedFile != null ? decryptedFile : backupFile, restoreFile);
                if (!hasSqliteHeader(restoreFile)) {
                    throw new IOException("Backup file is not a valid database");
                }
            } catch (IOException e) {
                restoreFile.delete();
                throw e;
            } finally {
                if (decryptedFile != null) {
                    decryptedFile.delete();
                }
            }

            deleteFileIfExists(dbFile);
            deleteFileIfExists(dbWalFile);
            deleteFileIfExists(dbShmFile);

            if (!restoreFile.renameTo(dbFile)) {
                throw new IOException("Failed to move restored database into place");
            }

            Log.i(TAG, "Database restore successful: " + dbFile.getAbsolutePath());
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Database restore failed: " + e.getMessage());
            return false;
        }
    }

    public File[] getBackupFiles() {
        return getBackupFiles(null);
    }

    public File[] getBackupFiles(String customPath) {
        File backupDirectory = getBackupDirectory(customPath);
        if (backupDirectory == null || !backupDirectory.exists()) {
            return new File[0];
        }

        File[] files = backupDirectory.listFiles((dir, name) ->
                name.startsWith(DATABASE_NAME) && name.endsWith(".db.enc"));

        if (files == null) {
            return new File[0];
        }

        Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        return files;
    }

    public boolean deleteBackup(String backupFilePath) {
        File backupFile = new File(backupFilePath);
        if (backupFile.exists()) {
            boolean deleted = backupFile.delete();
            if (deleted) {
                Log.i(TAG, "Backup file deleted: " + backupFilePath);
            }
            return deleted;
        }
        return false;
    }

    public boolean deleteOldBackups(int keepCount) {
        File[] backupFiles = getBackupFiles();
        if (backupFiles.length <= keepCount) {
            return true;
        }

        for (int i = keepCount; i < backupFiles.length; i++) {
            deleteBackup(backupFiles[i].getAbsolutePath());
        }

        return true;
    }

    public long getBackupSize(String backupFilePath) {
        File backupFile = new File(backupFilePath);
        if (backupFile.exists()) {
            return backupFile.length();
        }
        return 0;
    }

    public String getLatestBackupPath() {
        File[] backupFiles = getBackupFiles();
        if (backupFiles.length > 0) {
            return backupFiles[0].getAbsolutePath();
        }
        return null;
    }

    public boolean backupDatabaseWithContext(Context context) {
        this.applicationContext = context.getApplicationContext();
        return backupDatabase();
    }

    private File getBackupDirectory(String customPath) {
        File directory;

        if (customPath != null && !customPath.isEmpty()) {
            directory = new File(customPath, BACKUP_DIR);
        } else {
            File externalDir = getExternalStorageDirectory();
            if (externalDir == null) {
                Log.e(TAG, "Unable to get external storage directory");
                return null;
            }
            directory = new File(externalDir, BACKUP_DIR);
        }

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.e(TAG, "Failed to create backup directory: " + directory.getAbsolutePath());
                return null;
            }
        }

        return directory;
    }

    private File getExternalStorageDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.getExternalStorageDirectory();
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    private void copyFile(File source, File dest) throws IOException {
        try (FileInputStream fis = new FileInputStream(source);
             FileOutputStream fos = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
        }
    }

    private void deleteFileIfExists(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private void cleanupOldBackups(File backupDirectory, int keepCount) {
        File[] backupFiles = backupDirectory.listFiles((dir, name) ->
                name.startsWith(DATABASE_NAME) && name.endsWith(".db.enc"));

        if (backupFiles == null || backupFiles.length <= keepCount) {
            return;
        }

        Arrays.sort(backupFiles, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));

        for (int i = 0; i < backupFiles.length - keepCount; i++) {
            backupFiles[i].delete();
        }
    }

    private boolean encryptBackupFile(File backupFile) {
        try {
            byte[] key = generateEncryptionKey();

            byte[] originalData = readFileBytes(backupFile);

            byte[] encryptedData = xorEncryptDecrypt(originalData, key);

            writeFileBytes(backupFile, encryptedData);

            if (!backupFile.renameTo(new File(backupFile.getAbsolutePath() + ".enc"))) {
                throw new IOException("Failed to rename encrypted backup");
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Encryption failed: " + e.getMessage());
            backupFile.delete();
            return false;
        }
    }

    private File decryptToTempFile(File encryptedFile) {
        try {
            byte[] key = generateEncryptionKey();

            byte[] encryptedData = readFileBytes(encryptedFile);

            byte[] decryptedData = xorEncryptDecrypt(encryptedData, key);

            File tempFile = new File(encryptedFile.getAbsolutePath() + ".tmp");
            writeFileBytes(tempFile, decryptedData);

            return tempFile;

        } catch (Exception e) {
            Log.e(TAG, "Decryption failed: " + e.getMessage());
            return null;
        }
    }

    private byte[] generateEncryptionKey() {
        String deviceId = Build.ID + Build.MODEL + Build.MANUFACTURER;
        String salt = "BACKUP_SALT_PLACEHOLDER";
        String combined = deviceId + salt;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return md.digest(combined.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return combined.getBytes();
        }
    }

    private byte[] xorEncryptDecrypt(byte[] data, byte[] key) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }

    private byte[] readFileBytes(File file) throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            fis.read(data);
            return data;
        }
    }

    private boolean hasSqliteHeader(File file) throws IOException {
        byte[] expected = "SQLite format 3\u0000".getBytes(StandardCharsets.US_ASCII);
        byte[] header = new byte[expected.length];
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.read(header) == header.length && Arrays.equals(header, expected);
        }
    }

    private void writeFileBytes(File file, byte[] data) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        }
    }
}
