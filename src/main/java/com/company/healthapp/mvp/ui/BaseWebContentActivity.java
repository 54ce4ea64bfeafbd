/*
 * Base screen for subclasses that show a fixed HTML page in a WebView under a toolbar, styled to
 * follow the system light or dark mode. onCreate runs a fixed order: window flags, then the
 * subclass layout, then toolbar padding from statusBarHeight, then the WebView setup, then
 * loading. Subclasses supply the layout id (which must contain views with the ids toolbar and
 * webView), the title and the HTML. loadContent injects a light or dark style block before </head>
 * and loads the result, and a configuration change reloads the page and repaints the WebView
 * background.
 */
package com.company.healthapp.mvp.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.company.healthapp.R;

/**
 * 基类，用于显示WebView内容，适配黑暗模式和沉浸式状态栏
 */
public abstract class BaseWebContentActivity extends AppCompatActivity {

    protected WebView webView;
    protected Toolbar toolbar;
    /**
     * Pixel height of the status bar, measured in setImmersiveStatusBar and used by initToolbar as
     * top padding; it stays 0 if the system dimension is not found.
     */
    private int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 设置全屏模式和沉浸式状态栏
        setImmersiveStatusBar();
        
        // setImmersiveStatusBar runs first because it fills statusBarHeight for initToolbar; the
        // layout must be set before the findViewById calls that follow.
        setContentView(getLayoutResourceId());
        
        // 初始化Toolbar
        initToolbar();
        
        // 初始化WebView
        initWebView();
        
        // 加载内容
        loadContent();
    }

    /**
     * 设置沉浸式状态栏（全屏模式）
     */
    protected void setImmersiveStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // 获取状态栏高度
        statusBarHeight = 0;
        // getIdentifier returns 0 when the resource does not exist, so the check below leaves the
        // height at 0 in that case.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and newer both bars become translucent, so the layout can extend under
            // them.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        
        // Android 5.0+设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, content is laid out behind both bars and the bars are made
            // transparent; LAYOUT_STABLE keeps the insets fixed when the bars show or hide.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        
        // 设置状态栏文字颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and newer this call replaces the flags set above with the same three
            // flags plus LIGHT_STATUS_BAR, which gives dark status icons.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    
    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        // Because content is drawn under the status bar, the toolbar's top padding is set to
        // statusBarHeight so its title sits below the bar; the other padding is kept.
        toolbar = findViewById(R.id.toolbar);
        
        // 设置Toolbar的paddingTop为状态栏高度
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                statusBarHeight,
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom()
        );
        
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled by onSupportNavigateUp, which acts as back.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getPageTitle());
        }
    }
    
    /**
     * 初始化WebView
     */
    protected void initWebView() {
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // updateWebViewTheme reads webView, so it runs only after the view is found.
        updateWebViewTheme();
    }
    
    /**
     * 加载HTML内容
     */
    protected void loadContent() {
        String htmlContent = getHtmlContent();
        // 应用主题CSS
        htmlContent = applyThemeToHtml(htmlContent);
        // A null base URL loads the string directly as text/html in UTF-8.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }
    
    /**
     * 更新WebView主题
     */
    protected void updateWebViewTheme() {
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits; only UI_MODE_NIGHT_YES
        // counts as dark, so an undefined mode is treated as light.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // 黑暗模式
            webView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        } else {
            // 亮色模式
            webView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }
    
    /**
     * 应用主题到HTML内容
     */
    protected String applyThemeToHtml(String htmlContent) {
        // 检查当前是否为黑暗模式
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        
        // 添加主题相关的CSS
        String themeCss = isDarkMode ? getDarkModeCss() : getLightModeCss();
        
        // 在HTML的<head>部分添加CSS
        htmlContent = htmlContent.replace("</head>", themeCss + "</head>");
        // replace inserts the style before every </head>; HTML without </head> comes back
        // unchanged and gets no theme style.
        return htmlContent;
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 当配置改变时（例如从亮色模式切换到黑暗模式），更新WebView主题并重新加载内容
        loadContent();
        // loadContent re-reads the mode and re-injects the matching CSS, and updateWebViewTheme
        // then repaints the background; this runs only for changes the activity declares it
        // handles, and otherwise the activity is recreated and onCreate does the same work.
        updateWebViewTheme();
    }
    
    /**
     * 获取布局资源ID
     */
    protected abstract int getLayoutResourceId();
    
    /**
     * 获取页面标题
     */
    protected abstract String getPageTitle();
    
    /**
     * 获取HTML内容（适配明暗模式）
     */
    protected abstract String getHtmlContent();
    
    /**
     * 获取亮色模式CSS
     */
    protected String getLightModeCss() {
        // Light style block: dark grey text on white, blue headings and a grey highlight box with
        // a blue left border.
        return "<style>" +
                "body { " +
                "font-family: 'Microsoft YaHei', sans-serif; " +
                "line-height: 1.6; " +
                "margin: 20px; " +
                "color: #333333; " +
                "background-color: #ffffff; " +
                "}" +
                "h1 { " +
                "color: #2196F3; " +
                "border-bottom: 2px solid #2196F3; " +
                "padding-bottom: 10px; " +
                "}" +
                "h2 { " +
                "color: #2196F3; " +
                "margin-top: 20px; " +
                "}" +
                "p { " +
                "margin-bottom: 15px; " +
                "color: #333333; " +
                "}" +
                "ul { " +
                "margin-left: 20px; " +
                "}" +
                "li { " +
                "margin-bottom: 8px; " +
                "color: #333333; " +
                "}" +
                ".highlight { " +
                "background-color: #f5f5f5; " +
                "padding: 10px; " +
                "border-left: 4px solid #2196F3; " +
                "margin: 15px 0; " +
                "}" +
                "</style>";
    }
    
    /**
     * 获取黑暗模式CSS
     */
    protected String getDarkModeCss() {
        // Dark counterpart with the same spacing rules but light grey text on a near-black
        // background and lighter blue accents; the highlight class also sets its own text color
        // here.
        return "<style>" +
                "body { " +
                "font-family: 'Microsoft YaHei', sans-serif; " +
                "line-height: 1.6; " +
                "margin: 20px; " +
                "color: #e0e0e0; " +
                "background-color: #121212; " +
                "}" +
                "h1 { " +
                "color: #64B5F6; " +
                "border-bottom: 2px solid #64B5F6; " +
                "padding-bottom: 10px; " +
                "}" +
                "h2 { " +
                "color: #64B5F6; " +
                "margin-top: 20px; " +
                "}" +
                "p { " +
                "margin-bottom: 15px; " +
                "color: #e0e0e0; " +
                "}" +
                "ul { " +
                "margin-left: 20px; " +
                "}" +
                "li { " +
                "margin-bottom: 8px; " +
                "color: #e0e0e0; " +
                "}" +
                ".highlight { " +
                "background-color: #1e1e1e; " +
                "padding: 10px; " +
                "border-left: 4px solid #64B5F6; " +
                "margin: 15px 0; " +
                "color: #e0e0e0; " +
                "}" +
                "</style>";
    }
}
