/*
 * Decides where the app starts: a logged-in admin goes to AdminMainActivity, any other logged-in
 * user to MainActivity, and anyone else to LoginActivity. On first launch, tracked by a boolean in
 * the "app_prefs" preferences that defaults to true, it fades in the app name and waits
 * SPLASH_DISPLAY_TIME milliseconds before navigating; later launches navigate at once from
 * onCreate.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.MainActivity;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.databinding.ActivitySplashBinding;
import com.company.healthapp.utils.UserManager;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private static final String PREF_NAME = "app_prefs";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final int SPLASH_DISPLAY_TIME = 2000;
    private UserManager userManager;
    /**
     * Created during construction on the main thread, so it posts to the main looper; the runnable
     * is posted in onStart and removed in onStop, so leaving the screen cancels the wait and
     * returning restarts the full 2000 ms.
     */
    private final Handler splashHandler = new Handler();
    private Runnable splashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These window settings come before super.onCreate because a window feature must be
        // requested before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        userManager = new UserManager(this);
        
        if (checkFirstLaunch()) {
            initUI();
            splashRunnable = () -> {
                // The first-launch flag is cleared only when the timer fires, so if the activity
                // is destroyed before that, the next launch is still treated as the first.
                markAsLaunched();
                navigateBasedOnLoginStatus();
            };
        } else {
            navigateBasedOnLoginStatus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (splashRunnable != null) {
            splashHandler.postDelayed(splashRunnable, SPLASH_DISPLAY_TIME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashRunnable != null) {
            splashHandler.removeCallbacks(splashRunnable);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
    
    private void initUI() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        binding.tvAppName.startAnimation(fadeIn);
    }

    private boolean checkFirstLaunch() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    private void markAsLaunched() {
        SharedPreferences.Editor editor = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        editor.apply();
    }

    private void navigateBasedOnLoginStatus() {
        Intent intent;
        // 检查用户是否登录
        if (userManager.isLoggedIn()) {
            // 检查是否为管理员
            if (userManager.isCurrentUserAdmin()) {
                // 管理员登录，跳转到管理员界面
                intent = new Intent(this, AdminMainActivity.class);
            } else {
                // 普通用户登录，跳转到主界面
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            // 未登录，跳转到登录界面
            intent = new Intent(this, LoginActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK empties the task, so Back from the destination cannot
        // return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
