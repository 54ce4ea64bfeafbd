/*
 * Lets the user request a password reset by email or phone number. Tapping send hides the keyboard
 * and passes the trimmed identifier to the presenter, which reports back through the View methods
 * implemented here. When showSuccess receives a reset URL, the URL is stored and shown as a link
 * in a WebView. Tapping that link, or the open button, reads the token query parameter and starts
 * ResetPasswordActivity with it. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.company.healthapp.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityForgotPasswordBinding;
import com.company.healthapp.mvp.presenter.ForgotPasswordPresenter;

public class ForgotPasswordActivity extends BaseActivity<ActivityForgotPasswordBinding> implements ForgotPasswordPresenter.View {

    private ForgotPasswordPresenter presenter;

    /**
     * Set only by showSuccess when it receives a non-null URL; openResetLink does nothing while
     * this field is null.
     */
    private String resetUrl;

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Created after super.onCreate and attached to this activity as its view; onDestroy
        // detaches it again.
        presenter = new ForgotPasswordPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // 发送重置链接
        binding.btnSendResetLink.setOnClickListener(v -> sendResetLink());
        
        // 返回登录页面
        binding.tvBackToLogin.setOnClickListener(v -> backToLogin());
        
        // 打开重置链接
        binding.btnOpenResetLink.setOnClickListener(v -> openResetLink());
    }

    /**
     * 发送重置链接
     */
    private void sendResetLink() {
        // 隐藏键盘
        hideKeyboard();
        
        String identifier = binding.etIdentifier.getText().toString().trim();
        
        // The input is not checked here; validateInput is offered through the presenter's View
        // interface.
        presenter.forgotPassword(identifier);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 返回登录页面
     */
    private void backToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnSendResetLink.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        // hideLoading, showSuccess and showError wrap their work in runOnUiThread, so they can be
        // called from a background thread.
        runOnUiThread(() -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.btnSendResetLink.setEnabled(true);
        });
    }

    @Override
    public void showSuccess(String message, String resetUrl) {
        runOnUiThread(() -> {
            showShortToast(message);
            
            // 如果有重置链接，显示链接容器并在WebView中展示
            if (resetUrl != null) {
                this.resetUrl = resetUrl;
                
                // 显示重置链接容器
                binding.resetLinkContainer.setVisibility(View.VISIBLE);
                
                // 配置WebView
                WebSettings webSettings = binding.webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                binding.webView.setWebViewClient(new WebViewClient() {
                    // Returning true stops the WebView from navigating. A tapped link is turned
                    // into a token lookup instead, and the page shown in the WebView never
                    // changes.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 解析URL中的token参数
                        parseResetTokenFromUrl(url);
                        return true;
                    }
                });
                
                // 加载重置链接HTML内容
                String escapedUrl = TextUtils.htmlEncode(resetUrl);
                String html = "<html><body style='padding: 16px; font-family: sans-serif;'><h3>重置密码链接</h3><p>请点击下方链接进入重置密码页面：</p><a href='" + escapedUrl + "'>" + escapedUrl + "</a><p>如果链接无法点击，请复制链接到浏览器打开。</p></body></html>";
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        });
    }
    
    /**
     * 打开重置链接
     */
    private void openResetLink() {
        if (resetUrl != null) {
            // 解析URL中的token参数
            parseResetTokenFromUrl(resetUrl);
        }
    }
    
    /**
     * 从URL中解析token并跳转到重置密码页面
     */
    final void parseResetTokenFromUrl(String url) {
        // Example: a URL whose query is token=abc starts ResetPasswordActivity with the extra
        // reset_token set to abc, while a URL without a token parameter starts nothing. Parse
        // errors are caught and only printed, and this activity stays open beneath the new one.
        try {
            Uri uri = Uri.parse(url);
            String token = uri.getQueryParameter("token");
            if (token != null) {
                // 跳转到重置密码页面
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("reset_token", token);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        runOnUiThread(() -> showShortToast(error));
    }

    @Override
    public boolean validateInput() {
        String identifier = binding.etIdentifier.getText().toString().trim();
        
        // Only emptiness is checked here; no email or phone number format is checked in this
        // method.
        if (identifier.isEmpty()) {
            showShortToast("请输入邮箱或手机号");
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
