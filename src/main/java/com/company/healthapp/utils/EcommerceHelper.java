/*
 * Routes a product's shop address to a marketplace app or to the in-app EcommerceWebViewActivity.
 * openProductShop sorts the address with substring and scheme checks: the TAOBAO/TMALL family goes
 * to openTaobaoApp, which tries each app by package and then the system URL handler; JD and PDD
 * addresses go to openJdShop and openPddShop; anything else opens the web view. These per-platform
 * openers share one pattern: check installation with isAppInstalled, send an ACTION_VIEW intent
 * pinned to that package, and fall back to the web view if the app is absent or startActivity
 * throws. getPlatformName and isTaobaoShortLink reuse some of the same checks to make display
 * labels.
 */
package com.company.healthapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.company.basecore.utils.ToastUtils;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.ui.EcommerceWebViewActivity;

/**
 * 电商平台跳转帮助类
 */
public class EcommerceHelper {

    private static final String TAG = "EcommerceHelper";
    
    // 各个电商平台的包名
    private static final String TMALL_PACKAGE_NAME = "com.tmall.wireless";
    /**
     * These package names go to isAppInstalled and Intent.setPackage; setting the package makes an
     * intent resolve only inside that app.
     */
    private static final String TAOBAO_PACKAGE_NAME = "com.taobao.taobao";
    private static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";
    private static final String PDD_PACKAGE_NAME = "com.xunmeng.pinduoduo";
    
    public static final String PLATFORM_TMALL = "tmall";
    public static final String PLATFORM_JD = "jd";
    public static final String PLATFORM_PDD = "pdd";
    
    /**
     * 打开产品对应的电商店铺
     */
    public static void openProductShop(Context context, Product product) {
        Log.e(TAG, "openProductShop: shopAddress=" + (product != null ? product.getShopAddress() : "null"));
        
        // 如果shopAddress为null或为空，使用默认天猫店铺
        if (product == null || product.getShopAddress() == null || product.getShopAddress().isEmpty()) {
            // A null product or an empty address falls back to openTmallShop with a fixed name and
            // web address, so the web view still has a page if the app can't be launched.
            openTmallShop(context, "天猫官方旗舰店", "https://www.tmall.com");
            return;
        }
        
        String shopAddress = product.getShopAddress();
        String productName = product.getName();
        // shopName is only used as the web view title in the JD, PDD and other branches; if
        // getName returns null, string concatenation puts the text "null" in the title.
        String shopName = productName + " - 官方店铺";
        
        // 根据URL判断电商平台并尝试调起App，如果失败则打开内嵌网页
        if (isTaobaoShortLink(shopAddress) || shopAddress.contains("tmall.com") || 
            shopAddress.contains("taobao.com") || shopAddress.startsWith("tmall://") ||
            shopAddress.startsWith("taobao://") || shopAddress.contains("tb.cn")) {
            // 淘宝短链接和天猫店铺尝试调起淘宝/天猫App
            if (openTaobaoApp(context, shopAddress)) {
                // openTaobaoApp returns true as soon as any of its three attempts starts an
                // activity, including the plain system URL handler.
                return;
            }
            // 如果Intent失败，提示用户下载App
                        ToastUtils.showShort(context, "请检查是否下载了天猫App");
            // When all attempts fail, this branch shows a toast and opens no web view, unlike the
            // other branches.
            return;
        } else if (shopAddress.contains("jd.com") || shopAddress.contains("jingdong.com")) {
            // Checked only after the TAOBAO family test, so an address that contains hosts of both
            // kinds goes to openTaobaoApp.
            openJdShop(context, shopName, shopAddress);
        } else if (shopAddress.contains("pinduoduo.com")) {
            openPddShop(context, shopName, shopAddress);
        } else {
            // 其他URL，使用内嵌网页
            EcommerceWebViewActivity.start(context, shopAddress, shopName);
        }
    }
    

    

    
    /**
     * 打开天猫店铺（优先打开天猫App，如失败则打开内嵌网页）
     */
    public static void openTmallShop(Context context, String shopName, String shopUrl) {
        if (isAppInstalled(context, TMALL_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The app opens at a fixed entry URI, not at shopUrl; shopUrl is only used by the
                // web view fallback below.
                intent.setData(Uri.parse("tmall://page.tmall.com"));
                intent.setPackage(TMALL_PACKAGE_NAME);
                // startActivity throws when nothing in the pinned package handles the URI; the
                // empty catch lets control fall through to the web view.
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // App调起失败，打开内嵌网页
            }
        }
        EcommerceWebViewActivity.start(context, shopUrl, shopName);
    }
    
    /**
     * 打开京东店铺（优先打开京东App，如失败则打开内嵌网页）
     */
    public static void openJdShop(Context context, String shopName, String shopUrl) {
        if (isAppInstalled(context, JD_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Same fixed-entry pattern as openTmallShop: the JSON inside this URI is constant,
                // so the specific shop is shown only in the web view fallback.
                intent.setData(Uri.parse("openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"m\"}"));
                intent.setPackage(JD_PACKAGE_NAME);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // App调起失败，打开内嵌网页
            }
        }
        EcommerceWebViewActivity.start(context, shopUrl, shopName);
    }
    
    /**
     * 打开拼多多店铺（优先打开拼多多App，如失败则打开内嵌网页）
     */
    public static void openPddShop(Context context, String shopName, String shopUrl) {
        if (isAppInstalled(context, PDD_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("pinduoduo://"));
                intent.setPackage(PDD_PACKAGE_NAME);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // App调起失败，打开内嵌网页
            }
        }
        EcommerceWebViewActivity.start(context, shopUrl, shopName);
    }
    
    /**
     * 打开淘宝App
     */
    public static boolean openTaobaoApp(Context context, String url) {
        Log.d(TAG, "openTaobaoApp called with URL: " + url);
        
        // Every branch of processTaobaoUrl returns its input unchanged, so processedUrl equals url
        // and app intents carry the original address.
        String processedUrl = processTaobaoUrl(url);
        Log.d(TAG, "Processed URL: " + processedUrl);
        
        // 尝试打开淘宝App
        if (isAppInstalled(context, TAOBAO_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address itself, web or custom scheme, is given to the app; whether the app
                // can show it depends on its own intent filters, and a mismatch surfaces as an
                // exception here.
                intent.setData(Uri.parse(processedUrl));
                intent.setPackage(TAOBAO_PACKAGE_NAME);
                context.startActivity(intent);
                Log.d(TAG, "Successfully opened Taobao App");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Error opening Taobao App: " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Taobao App not installed");
        }
        
        // 尝试打开天猫App
        if (isAppInstalled(context, TMALL_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(processedUrl));
                intent.setPackage(TMALL_PACKAGE_NAME);
                context.startActivity(intent);
                Log.d(TAG, "Successfully opened Tmall App");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Error opening Tmall App: " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Tmall App not installed");
        }
        
        // 尝试直接打开原始URL
        try {
            // With no package set, Android may resolve the URI to any app that handles it, such as
            // a browser for web addresses.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            Log.d(TAG, "Successfully opened URL with system handler");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error opening URL with system handler: " + e.getMessage());
        }
        
        // 所有尝试都失败了
        Log.d(TAG, "All attempts to open Taobao/Tmall App failed");
        // false is returned only after all three launch attempts were skipped or threw.
        return false;
    }
    
    /**
     * 处理淘宝URL（目前原样返回）
     */
    private static String processTaobaoUrl(String url) {
        // Null and empty input come back as they are, and so does every other value through the
        // later branches.
        if (url == null || url.isEmpty()) {
            return url;
        }
        
        // tb.cn 链接暂不做额外处理
        if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains("m.tb.cn")) {
            if (url.contains("tb.cn")) {
                return url;
            }
        }
        return url;
    }
    

    
    /**
     * 检查应用是否已安装
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it can't see; from API
            // level 30, package visibility rules can hide installed apps unless the manifest
            // declares them.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * 获取电商平台名称
     */
    public static String getPlatformName(String shopAddress) {
        if (shopAddress == null) {
            return "电商平台";
        }
        
        // 淘宝短链接
        if (isTaobaoShortLink(shopAddress)) {
            return "天猫/淘宝";
        }
        
        if (shopAddress.contains("tmall.com") || shopAddress.contains("taobao.com")) {
            return "天猫/淘宝";
        } else if (shopAddress.contains("jd.com") || shopAddress.contains("jingdong.com")) {
            return "京东";
        } else if (shopAddress.contains("pinduoduo.com")) {
            return "拼多多";
        }
        return "电商平台";
    }
    
    /**
     * 检查店铺地址是否有效
     */
    public static boolean isValidShopAddress(String shopAddress) {
        // Accepts only http or https prefixes, so a custom-scheme address that openProductShop can
        // still route is reported as invalid here.
        return shopAddress != null && !shopAddress.isEmpty() && 
               (shopAddress.startsWith("http://") || shopAddress.startsWith("https://"));
    }
    
    /**
     * 检查是否是淘宝短链接
     */
    public static boolean isTaobaoShortLink(String url) {
        // Matches a substring anywhere in the string, so a query parameter containing "m.tb.cn"
        // also counts as a short link.
        return url != null && !url.isEmpty() && 
               (url.contains("m.tb.cn") || url.contains("s.click.taobao.com"));
    }
}
