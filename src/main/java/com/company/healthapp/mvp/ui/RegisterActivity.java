/*
 * Collects username, phone and two password fields, and hands registration and navigation to a
 * RegisterPresenter through the RegisterContract.View methods. The presenter is created and
 * attached in onCreate and detached in onDestroy. validateInput rereads the fields and shows the
 * first failing check as a toast. Every UI callback except showLoading and showRegisterError goes
 * through runOnUiThread, so the presenter can invoke them from background threads.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.databinding.ActivityRegisterBinding;
import com.company.healthapp.mvp.contract.RegisterContract;
import com.company.healthapp.mvp.presenter.RegisterPresenter;
import com.company.healthapp.utils.UserManager;

/**
 * 注册界面
 * 
 * 主要功能：
 * 1. 用户输入注册信息（用户名、手机号、密码、确认密码）
 * 2. 调用RegisterPresenter处理注册请求
 * 3. 显示注册结果
 * 4. 支持密码显示/隐藏
 * 5. 注册成功后跳转到登录页面
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements RegisterContract.View {
    // Presenter，处理注册业务逻辑
    private RegisterPresenter presenter;
    
    // 工具类实例
    private UserManager userManager;        // 用户管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化工具类
        userManager = new UserManager(this);

        // 初始化Presenter并绑定View
        presenter = new RegisterPresenter(this);
        // Attached before any click listener can reach the presenter; the matching detach is in
        // onDestroy.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // 注册按钮点击事件
        binding.btnRegister.setOnClickListener(v -> register());
        
        // 跳转到登录按钮点击事件
        binding.tvToLogin.setOnClickListener(v -> presenter.goToLogin());

        // 设置密码显示/隐藏功能
        setupPasswordToggle();
    }

    /**
     * 设置密码显示/隐藏功能
     * 为密码框和确认密码框设置显示/隐藏功能
     */
    private void setupPasswordToggle() {
        // 点击输入框时切换显示/隐藏
        binding.etConfirmPassword.setOnClickListener(v -> {
            // The toggle fires when the text field itself is tapped, not the icon; the icon only
            // reflects the current state.
            togglePasswordVisibility(binding.etConfirmPassword, binding.ivConfirmPasswordToggle);
        });
        binding.password.setOnClickListener(v -> {
            togglePasswordVisibility(binding.password, binding.ivPasswordToggle);
        });
    }

    /**
     * 切换密码显示/隐藏状态
     * @param passwordEditText 密码输入框
     * @param toggleIcon 密码切换图标
     */
    
    private void togglePasswordVisibility(android.widget.EditText passwordEditText, android.widget.ImageView toggleIcon) {
        // Changing the transformation method can move the caret, so its end position is saved here
        // and restored afterwards.
        int selectionStart = passwordEditText.getSelectionEnd();
        
        // Setting the method to null shows plain text, and that state is what sends the next tap
        // into the else branch.
        if (passwordEditText.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
            // 当前是密码模式，切换到明文模式
            passwordEditText.setTransformationMethod(null);
            toggleIcon.setImageResource(R.drawable.ic_visibility);
        } else {
            // 当前是明文模式，切换到密码模式
            passwordEditText.setTransformationMethod(new android.text.method.PasswordTransformationMethod());
            toggleIcon.setImageResource(R.drawable.ic_visibility_off);
        }
        
        // 保持光标位置
        passwordEditText.setSelection(selectionStart);
    }

    /**
     * 执行注册操作
     * 读取输入并调用Presenter处理注册
     */
    private void register() {
        String username = binding.username.getText().toString().trim();
        String phone = binding.phone.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();
        // Email is always sent as an empty string.
        String email = "";
        // Raw trimmed values are passed through; the input checks live in validateInput.
        presenter.register(username, phone, password, confirmPassword, email);
    }

    // ========== RegisterContract.View 接口实现 ==========

    @Override
    public void showLoading() {
        // Unlike hideLoading, this touches views directly, so it must be called on the main
        // thread.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnRegister.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.btnRegister.setEnabled(true);
        });
    }

    @Override
    public void showRegisterSuccess(String message) {
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showRegisterError(String error) {
        // No runOnUiThread wrapper is used here, so how showShortToast handles threading decides
        // whether this is safe to call from a background thread.
        showShortToast(error);
    }

    @Override
    public void navigateToLogin() {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // finish removes the register screen, so back from login does not return here.
            finish();
        });
    }

    @Override
    public boolean validateInput() {
        // Values are trimmed the same way as in register, so leading and trailing spaces never
        // count toward any check.
        String username = binding.username.getText().toString().trim();
        String phone = binding.phone.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // 验证用户名
        if (username.isEmpty()) {
            showShortToast(getString(R.string.input_username));
            return false;
        }

        // 验证手机号
        if (phone.isEmpty()) {
            showShortToast("请输入手机号");
            return false;
        }

        // 验证手机号格式
        if (!Patterns.PHONE.matcher(phone).matches()) {
            // Android's Patterns.PHONE is the format rule applied to the phone number.
            showShortToast("请输入有效的手机号");
            return false;
        }

        // 验证密码
        if (password.isEmpty()) {
            showShortToast(getString(R.string.input_password));
            return false;
        }

        // 验证确认密码
        if (confirmPassword.isEmpty()) {
            showShortToast(getString(R.string.confirm_password));
            return false;
        }

        // 验证密码匹配
        if (!password.equals(confirmPassword)) {
            // Mismatch is checked before length. "abc" against "abd" reports a mismatch, while
            // "abc" against "abc" passes here and then fails the length check.
            showShortToast(getString(R.string.password_not_match));
            return false;
        }

        // 验证密码长度
        if (password.length() < 6) {
            // The minimum is 6 characters after trimming.
            showShortToast(getString(R.string.password_too_short));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        if (presenter != null) {
            // Null check covers a destroy that happens before onCreate has assigned the presenter.
            presenter.detachView();
        }
    }
}
