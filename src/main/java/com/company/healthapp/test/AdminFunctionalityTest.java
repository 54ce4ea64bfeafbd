/*
 * Runs a manual check of admin-role handling and reports outcomes only through Logcat, with no
 * assertions or return values. testAdminFunctionality runs three steps in order. First it queues
 * an insert of an admin User on a background thread. Then it sets the role to admin through
 * UserManager and reads it back. Finally it sets the role to non-admin and reads it back. The
 * insert is not awaited, so the role checks may run before or after it finishes. They read only
 * UserManager's flag, not the stored record.
 */
package com.company.healthapp.test;

import android.content.Context;
import android.util.Log;

import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.database.UserDao;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.utils.UserManager;

/**
 * 管理员功能测试类
 * 用于测试管理员登录和功能权限
 */
public class AdminFunctionalityTest {
    
    private static final String TAG = "AdminFunctionalityTest";
    private UserManager userManager;
    private UserDao userDao;
    private Context context;
    
    public AdminFunctionalityTest(Context context) {
        this.context = context;
        this.userManager = new UserManager(context);
        AppDatabase database = AppDatabase.getInstance(context);
        // userDao is only used from the worker thread in testCreateAdminUser, which keeps the
        // database write off the caller's thread.
        this.userDao = database.userDao();
    }
    
    /**
     * 测试管理员功能
     */
    public void testAdminFunctionality() {
        Log.d(TAG, "开始测试管理员功能...");
        
        // 1. 测试创建管理员用户
        testCreateAdminUser();
        
        // 2. 测试管理员登录
        testAdminLogin();
        
        // 3. 测试普通用户登录
        testRegularUserLogin();
        
        Log.d(TAG, "管理员功能测试完成");
    }
    
    /**
     * 测试创建管理员用户
     */
    private void testCreateAdminUser() {
        Log.d(TAG, "测试创建管理员用户...");
        
        // 创建管理员用户
        User adminUser = new User();
        adminUser.setUsername("admin");
        adminUser.setEmail("admin@sample.example");
        adminUser.setAdmin(true);
        
        // 保存到数据库
        new Thread(() -> {
            // Every run issues another insert with the same username; what a duplicate does
            // depends on UserDao's conflict handling.
            userDao.insert(adminUser);
            Log.d(TAG, "管理员用户已保存到数据库");
        }).start();
    }
    
    /**
     * 测试管理员登录
     */
    private void testAdminLogin() {
        Log.d(TAG, "测试管理员登录...");
        
        // 模拟管理员登录
        userManager.setAdminRole(true);
        
        // 验证管理员状态
        boolean isAdmin = userManager.isCurrentUserAdmin();
        Log.d(TAG, "当前用户是否为管理员: " + isAdmin);
        
        // Passes only if the flag set just above is read back as true; the second check expects
        // false after the reset.
        if (isAdmin) {
            Log.d(TAG, "管理员登录测试通过");
        } else {
            Log.e(TAG, "管理员登录测试失败");
        }
    }
    
    /**
     * 测试普通用户登录
     */
    private void testRegularUserLogin() {
        Log.d(TAG, "测试普通用户登录...");
        
        // 模拟普通用户登录
        userManager.setAdminRole(false);
        
        // 验证普通用户状态
        boolean isAdmin = userManager.isCurrentUserAdmin();
        Log.d(TAG, "当前普通用户是否为管理员: " + isAdmin);
        
        if (!isAdmin) {
            Log.d(TAG, "普通用户登录测试通过");
        } else {
            Log.e(TAG, "普通用户登录测试失败");
        }
    }
}
