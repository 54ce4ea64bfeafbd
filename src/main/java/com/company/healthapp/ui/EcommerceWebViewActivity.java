/*
 * Shows a shop page in an in-app WebView under a toolbar titled from the launching Intent. start
 * packs the URL and title as extras. initView sets up the toolbar, enables JavaScript and DOM
 * storage, and ties a progress bar to page load events. initData reads the URL back, adds a scheme
 * if it has none and loads it. Both the back key and the toolbar's up arrow step back through web
 * history before they close the screen.
 */
package com.company.healthapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityEcommerceWebviewBinding;

/**
 * 电商店铺内嵌网页
 * 在标题栏下加载店铺地址，返回键先在网页历史中后退。
 */
public class EcommerceWebViewActivity extends BaseActivity<ActivityEcommerceWebviewBinding> {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    /**
     * 打开内嵌网页
     */
    public static void start(Context context, String url, String title) {
        // The extra keys are private, so other screens open this page only through start.
        Intent intent = new Intent(context, EcommerceWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setSupportActionBar(binding.toolbar);
        // The support action bar can be null, depending on the theme; in that case the title and
        // up arrow are skipped without failing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // 页面在本WebView内打开，加载期间显示进度条
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // Precondition: the activity was started with a URL extra, because contains is called on
        // the value directly.
        String url = getIntent().getStringExtra(EXTRA_URL);
        // 商品数据中的地址可能不带协议，如 "www.shop.example/..."
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        // Showing the bar here makes it visible before onPageStarted first fires.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sending the up arrow through onBackPressed makes it follow web history in the same way
        // as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // 先在网页历史中后退
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still refers to it.
        binding.webView.destroy();
        super.onDestroy();
    }
}
