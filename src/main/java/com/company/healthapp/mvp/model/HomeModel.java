/*
 * Answers both home-screen requests synchronously on the caller's thread. Products come from the
 * global product cache, falling back to the full local catalog when that cache is empty.
 * Promotions are three fixed titles resolved from string resources.
 */
package com.company.healthapp.mvp.model;

import android.content.Context;

import com.company.healthapp.AppContext;
import com.company.healthapp.R;
import com.company.healthapp.mvp.contract.HomeContract;
import com.company.healthapp.utils.GlobalProductManager;
import com.company.healthapp.utils.ProductDataManager;

import java.util.Arrays;
import java.util.List;

/**
 * 首页数据：商品取全局缓存（服务器数据），缓存为空时用本地商品目录；推广即首页轮播的三个标题
 */
public class HomeModel implements HomeContract.Model {

    @Override
    public void getProducts(OnProductLoadListener listener) {
        List<Product> products = GlobalProductManager.getInstance().getProductList();
        // Requires the cached list to be non-null; the fallback list is returned as it is, without
        // an emptiness check.
        if (products.isEmpty()) {
            products = ProductDataManager.getInstance().getAllProducts();
        }
        listener.onSuccess(products);
    }

    @Override
    public void getPromotions(OnPromotionLoadListener listener) {
        Context context = AppContext.getInstance();
        // Arrays.asList returns a fixed-size list, so listeners cannot add or remove titles.
        listener.onSuccess(Arrays.asList(
                context.getString(R.string.carousel_title_smart_massage_plan),
                context.getString(R.string.carousel_title_health_analysis_report),
                context.getString(R.string.carousel_title_sleep_quality_improvement)));
    }
}
