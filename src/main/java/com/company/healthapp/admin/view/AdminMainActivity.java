/*
 * Hosts the admin area: a toolbar, a navigation drawer and one fragment container whose content is
 * replaced per drawer item, starting with the dashboard. On create and on every resume it checks
 * login through UserManager. An expired token that has a refresh token starts an asynchronous
 * refresh through TokenManager. Any other logged-out state, a refresh returning false, or a
 * refresh error sends the user to LoginActivity in a cleared task. Refresh subscriptions go into a
 * CompositeDisposable that onDestroy disposes, and initListener reads fields set in initView, so
 * it must run after it.
 */
package com.company.healthapp.admin.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.databinding.ActivityAdminMainBinding;
import com.company.healthapp.network.TokenManager;
import com.company.healthapp.utils.UserManager;
import com.google.android.material.navigation.NavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdminMainActivity extends BaseActivity<ActivityAdminMainBinding> implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private UserManager userManager;
    /**
     * Holds pending token refresh subscriptions; created in onCreate and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化用户管理器
        userManager = new UserManager(this);
        
        // 初始化Disposable容器
        compositeDisposable = new CompositeDisposable();
        
        // 检查用户登录状态和token有效性
        checkLoginStatus();
    }
    
    @Override
    protected void onResume() {
        // On first start this follows onCreate, so checkLoginStatus runs from both; afterwards it
        // runs each time the activity returns to the foreground.
        super.onResume();
        // 再次检查登录状态，确保token仍然有效
        checkLoginStatus();
    }

    private void checkLoginStatus() {
        // Nothing happens while the user counts as logged in; only a logged-out state chooses
        // between a refresh attempt and the login screen.
        if (!userManager.isLoggedIn()) {
            // 检查token是否需要刷新
            if (userManager.isTokenExpired() && userManager.getRefreshToken() != null) {
                // 尝试自动刷新token
                attemptTokenRefresh();
            } else {
                // 用户未登录或token无法刷新，跳转到登录页面
                Intent intent = new Intent(this, com.company.healthapp.mvp.ui.LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so Back from the login screen
                // cannot return to the admin screens; finish ends this instance as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }
    
    /**
     * 尝试自动刷新token
     */
    private void attemptTokenRefresh() {
        // The refresh runs on the io scheduler and its result is delivered on the main thread,
        // where starting activities and finishing take place.
        Disposable disposable = TokenManager.getInstance(this).checkAndRefreshTokenIfNeeded()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                success -> {
                    if (success) {
                        // token刷新成功，保持在当前页面
                        android.util.Log.d("AdminMainActivity", "Token自动刷新成功");
                    } else {
                        // token刷新失败，跳转到登录页面
                        android.util.Log.d("AdminMainActivity", "Token自动刷新失败，需要重新登录");
                        Intent intent = new Intent(this, com.company.healthapp.mvp.ui.LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                },
                throwable -> {
                    // 刷新过程中出现错误，跳转到登录页面
                    android.util.Log.e("AdminMainActivity", "Token自动刷新错误: " + throwable.getMessage());
                    Intent intent = new Intent(this, com.company.healthapp.mvp.ui.LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            );
        
        // Tracked only while the container is live, so onDestroy can cancel a refresh that is
        // still pending.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    protected void initView() {
        // 初始化视图
        drawerLayout = binding.drawerLayout;
        navigationView = binding.navigationView;
        toolbar = binding.toolbar;
        
        // Makes the toolbar the action bar, so the setTitle calls in this class show on it.
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initData() {
        // 加载默认Dashboard页面
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AdminDashboardFragment())
                .commit();
        setTitle("Dashboard");
    }

    @Override
    protected void initListener() {
        // 设置抽屉切换监听器
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to whether the drawer is currently open.
        toggle.syncState();
        
        // 设置导航项点击监听器
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each content item replaces the container with a new fragment and sets a matching title.
        // The transactions are not added to the back stack, so Back does not step between admin
        // pages. Any item, including one not listed, closes the drawer and returns true.
        int itemId = item.getItemId();
        
        if (itemId == R.id.nav_dashboard) {
            // Dashboard
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminDashboardFragment())
                    .commit();
            setTitle("Dashboard");
        } else if (itemId == R.id.nav_device_monitor) {
            // 设备监控
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminDeviceMonitorFragment())
                    .commit();
            setTitle("设备监控");
        } else if (itemId == R.id.nav_order_management) {
            // 订单管理
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminOrderManagementFragment())
                    .commit();
            setTitle("订单管理");
        } else if (itemId == R.id.nav_inventory_management) {
            // 库存管理
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminInventoryManagementFragment())
                    .commit();
            setTitle("库存管理");
        } else if (itemId == R.id.nav_user_management) {
            // 用户管理
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminUserManagementFragment())
                    .commit();
            setTitle("用户管理");
        } else if (itemId == R.id.nav_sales_report) {
            // 销售报告
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AdminSalesReportFragment())
                    .commit();
            setTitle("销售报告");
        } else if (itemId == R.id.nav_logout) {
            // 退出登录
            logout();
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    
    /**
     * Clears stored user data through UserManager before opening the login screen in a fresh task.
     */
    private void logout() {
        // 清除用户数据
        userManager.logout();
        
        // 跳转到登录页面
        Intent intent = new Intent(this, com.company.healthapp.mvp.ui.LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理Disposable
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Cancels any pending refresh so its callbacks cannot start LoginActivity or finish
            // this activity after it is destroyed.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; Back leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
