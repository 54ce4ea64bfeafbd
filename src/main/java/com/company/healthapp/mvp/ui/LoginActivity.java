/*
 * Runs the login screen for a presenter-driven login. initData skips the screen when UserManager
 * reports an existing session; otherwise it creates and attaches a LoginPresenter. initListener
 * wires the login, register, forgot-password and password-visibility actions. login hands trimmed
 * input to the presenter, and results come back through the LoginContract.View methods here. Most
 * of these methods wrap their work in runOnUiThread so that they can be invoked off the main
 * thread, and onDestroy detaches and destroys the presenter.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.databinding.ActivityLoginBinding;
import com.company.healthapp.mvp.contract.LoginContract;
import com.company.healthapp.mvp.presenter.LoginPresenter;
import com.company.healthapp.utils.UserManager;

/**
 * 登录页面视图层
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements LoginContract.View {
    
    /**
     * Created in initData and used only to check for an existing login session.
     */
    private UserManager userManager;
    private LoginPresenter presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView() {
        // 视图初始化在initListener中完成
    }
    
    @Override
    protected void initData() {
        //在启动登录界面之前，检查用户是否已登录
        userManager = new UserManager(this);
        // finish() does not return from the method, so the presenter below is still created and
        // attached; onDestroy releases it.
        if (userManager.isLoggedIn()) {
            // 如果已登录，直接跳转到主界面
            navigateToMain();
            // 结束当前Activity
            finish();
        }
        
        // 初始化Presenter
        presenter = new LoginPresenter(this);
        // Must be attached before initListener's click handlers run, since they call the presenter
        // directly.
        presenter.attachView(this);
    }

    /**
     * Register goes through the presenter, while forgot-password opens its activity directly.
     * Tapping the password field itself toggles whether it is masked.
     */
    @Override
    protected void initListener() {
        // 登录按钮点击事件
        binding.btnLogin.setOnClickListener(v -> login());

        // 注册链接点击事件
        binding.tvRegister.setOnClickListener(v -> presenter.goToRegister());
        
        // 忘记密码链接点击事件
        binding.textView3.setOnClickListener(v -> goToForgotPassword());
        
        // 点击密码输入框切换密码显示/隐藏
        binding.password.setOnClickListener(view -> togglePasswordVisibility(binding.password));
    }
    
    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(EditText passwordEditText) {
        // 保存当前光标位置
        int cursorPosition = passwordEditText.getSelectionEnd();
        
        // 判断当前是否显示密码
        if (passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            // 当前是隐藏密码，切换为显示密码
            passwordEditText.setTransformationMethod(null);
        } else {
            // 当前是显示密码，切换为隐藏密码
            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        }
        
        // 恢复光标位置
        passwordEditText.setSelection(cursorPosition);
    }
    
    /**
     * 执行登录操作
     */
    private void login() {
        // 获取输入内容
        String username = binding.username.getText().toString().trim();
        // Both fields are trimmed, so surrounding spaces never reach the presenter. validateInput
        // trims the same way, so its six-character minimum counts the trimmed text.
        String password = binding.password.getText().toString().trim();
        
        // 调用Presenter处理登录逻辑
        presenter.login(username, password);
    }
    
    // ===========================
    // LoginContract.View 接口实现
    // ===========================
    
    @Override
    public void showLoading() {
        // Touches views without runOnUiThread, so callers must already be on the main thread.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnLogin.setEnabled(false);
    }
    
    @Override
    public void hideLoading() {
        // Re-enables the login button that showLoading disabled.
        runOnUiThread(() -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.btnLogin.setEnabled(true);
        });

    }
    
    @Override
    public void showLoginSuccess(String message) {
        runOnUiThread(() -> {
            // Posted to the UI thread because a toast from a background callback must be shown
            // from the main thread.
            showShortToast(message);
        });
    }
    
    @Override
    public void showLoginError(String message) {
        runOnUiThread(() -> {
            showShortToast(message);
        });
    }
    
    @Override
    public void navigateToMain() {
        runOnUiThread(() -> {
            // 跳转到主界面
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main
            // screen does not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
    
    @Override
    public void navigateToAdminDashboard() {
        runOnUiThread(() -> {
            // 跳转到管理员主界面
            Intent intent = new Intent(this, AdminMainActivity.class);
            // Same stack clearing as navigateToMain, but opens the admin screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
    

    
    @Override
    public void navigateToRegister() {
        runOnUiThread(() -> {
            // 跳转到注册界面
            Intent intent = new Intent(this, RegisterActivity.class);
            // Login stays on the back stack, so Back from registration returns here.
            startActivity(intent);
        });
    }
    
    /**
     * 跳转到忘记密码界面
     */
    private void goToForgotPassword() {
        // 直接跳转到忘记密码界面
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Opens the forgot-password screen directly, without going through the presenter.
        startActivity(intent);
    }
    
    @Override
    public boolean validateInput() {
        // Checks run in order and stop at the first failure, which shows one toast and returns
        // false. For example, username "a" with password "abc" fails only the length check.
        String username = binding.username.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        
        if (username.isEmpty()) {
            showShortToast(getString(R.string.input_username));
            return false;
        }
        
        if (password.isEmpty()) {
            showShortToast(getString(R.string.input_password));
            return false;
        }
        
        // Length is measured after trimming, so "  abcde " (five characters once trimmed) is
        // rejected.
        if (password.length() < 6) {
            showShortToast(getString(R.string.password_too_short));
            return false;
        }
        
        return true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑Presenter
        if (presenter != null) {
            // Detach runs before onDestroy, so the view reference is released before the presenter
            // frees its resources.
            presenter.detachView();
            // 调用Presenter的onDestroy方法释放资源
            presenter.onDestroy();
        }
    }
}
