/*
 * Collects a new password twice and hands it, together with a reset token, to
 * ResetPasswordPresenter, which reports back through the View callbacks implemented here. The
 * token comes from the "reset_token" intent extra or, failing that, from the "token" query
 * parameter of a deep link whose path is "/reset-password"; if neither is present it stays null.
 * The presenter is created and attached in onCreate and detached in onDestroy, and a reported
 * success returns the user to the login screen.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityResetPasswordBinding;
import com.company.healthapp.mvp.presenter.ResetPasswordPresenter;

public class ResetPasswordActivity extends BaseActivity<ActivityResetPasswordBinding> implements ResetPasswordPresenter.View {

    private ResetPasswordPresenter presenter;
    /**
     * Set once in onCreate and only passed to the presenter's constructor; null when neither the
     * extra nor a matching deep link supplied it.
     */
    private String resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的重置令牌
        resetToken = getIntent().getStringExtra("reset_token");
        
        // 如果通过深度链接传递，从Uri获取
        if (resetToken == null) {
            Uri intentData = getIntent().getData();
            if (intentData != null) {
                String path = intentData.getPath();
                if (path.equals("/reset-password")) {
                    // For example, a link with path "/reset-password" and query "token=x" yields
                    // "x"; any other path leaves the token null.
                    resetToken = intentData.getQueryParameter("token");
                }
            }
        }
        
        // 初始化Presenter
        presenter = new ResetPasswordPresenter(this, resetToken);
        // The presenter gets the activity both as a constructor argument and through attachView;
        // detachView in onDestroy is the matching release.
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
        // 重置密码按钮点击事件
        binding.btnResetPassword.setOnClickListener(v -> resetPassword());
        
        // 返回登录页面点击事件
        binding.tvBackToLogin.setOnClickListener(v -> backToLogin());
    }

    /**
     * 执行重置密码操作
     */
    private void resetPassword() {
        // Both fields are trimmed here exactly as in validateInput, so the values checked and the
        // values sent are the same strings, and surrounding spaces never become part of the
        // password.
        String newPassword = binding.etNewPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // 调用Presenter处理重置密码
        presenter.resetPassword(newPassword, confirmPassword);
    }

    /**
     * 返回登录页面
     */
    private void backToLogin() {
        // Starts the login screen and finishes this one, so Back from login does not return to the
        // reset form; showSuccess also ends here.
        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        // 显示加载动画
        binding.progressBar.setVisibility(android.view.View.VISIBLE);
        binding.btnResetPassword.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        // 隐藏加载动画
        runOnUiThread(() -> {
            binding.progressBar.setVisibility(android.view.View.GONE);
            binding.btnResetPassword.setEnabled(true);
        });
    }

    @Override
    public void showSuccess(String message) {
        // 在主线程显示成功提示并返回登录页面
        runOnUiThread(() -> {
            showShortToast(message);
            backToLogin();
        });
    }

    @Override
    public void showError(String message) {
        // 在主线程显示错误提示
        runOnUiThread(() -> showShortToast(message));
    }

    @Override
    public boolean validateInput() {
        // Rules run in order and stop at the first failure with its own toast: non-empty, at least
        // 8 characters, at least one ASCII letter and one digit, non-empty confirmation, then
        // equality. For example "abcdefgh" fails the letter-and-digit rule, while "abc12345" typed
        // in both fields returns true.
        String newPassword = binding.etNewPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // 验证新密码
        if (newPassword.isEmpty()) {
            showShortToast("请输入新密码");
            return false;
        }

        // 验证密码长度
        if (newPassword.length() < 8) {
            showShortToast("密码必须包含至少8个字符");
            return false;
        }

        // 验证密码复杂度
        if (!newPassword.matches("^(?=.*[A-Za-z])(?=.*\\d).+$")) {
            showShortToast("密码必须包含字母和数字");
            return false;
        }

        // 验证确认密码
        if (confirmPassword.isEmpty()) {
            showShortToast("请确认新密码");
            return false;
        }

        // 验证密码一致性
        if (!newPassword.equals(confirmPassword)) {
            showShortToast("两次输入的密码不一致");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
