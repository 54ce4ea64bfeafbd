/*
 * Holds one process-wide cached product list fetched through Retrofit and RxJava, and pushes it to
 * registered listeners. refreshProductData either replays the cache, when it is non-empty and
 * younger than CACHE_DURATION, or starts one network request whose result replaces productList.
 * Each listener then gets its own copy of the list. The list, the listeners and the loading flag
 * are plain fields without locks, and the response callbacks change them on the Android main
 * thread through observeOn.
 */
package com.company.healthapp.utils;

import android.util.Log;

import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.model.ProductResponse;
import com.company.healthapp.network.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局产品数据管理器
 * 统一管理产品数据，为首页等必须依赖的地方提供支持
 */
public class GlobalProductManager {
    private static final String TAG = "GlobalProductManager";
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long CACHE_DURATION = 5 * 60 * 1000; // 5分钟缓存
    
    /**
     * Created lazily under the class lock in getInstance and never reset, so clearCache empties
     * data but keeps the same instance.
     */
    private static GlobalProductManager instance;
    
    private List<Product> productList = new ArrayList<>();
    private long lastUpdateTime = 0;
    private List<ProductDataListener> listeners = new ArrayList<>();
    /**
     * Stops overlapping requests: set before subscribing and cleared in onNext or onError.
     */
    private boolean isLoading = false;
    
    public interface ProductDataListener {
        void onProductDataUpdated(List<Product> products);
        void onProductDataError(String message);
    }
    
    public static synchronized GlobalProductManager getInstance() {
        if (instance == null) {
            instance = new GlobalProductManager();
        }
        return instance;
    }
    
    private GlobalProductManager() {
        // 私有构造函数
    }
    
    /**
     * 获取产品列表
     */
    public List<Product> getProductList() {
        // Returns a new list so callers can't change the cache through it, but the Product objects
        // inside are shared.
        return new ArrayList<>(productList);
    }
    
    /**
     * 刷新产品数据
     * @param forceRefresh 是否强制刷新
     */
    public void refreshProductData(boolean forceRefresh) {
        long currentTime = System.currentTimeMillis();
        
        // 检查缓存是否有效
        if (!forceRefresh && currentTime - lastUpdateTime < CACHE_DURATION && !productList.isEmpty()) {
            Log.d(TAG, "使用缓存数据，跳过API请求");
            // The cached list goes to every registered listener, not only the caller.
            notifyDataUpdated();
            return;
        }
        
        // A second call during loading returns silently; its caller is served by the first
        // request's notification if it is registered.
        if (isLoading) {
            Log.d(TAG, "数据加载中，跳过重复请求");
            return;
        }
        
        isLoading = true;
        
        RetrofitClient.getInstance()
            .getApiService()
            .getProductsNew()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ProductResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.d(TAG, "开始获取产品数据");
                }
                
                @Override
                public void onNext(ProductResponse response) {
                    isLoading = false;
                    // Stamped even for unsuccessful or empty responses; shouldRefreshData then
                    // still reports true, but only because the list is empty.
                    lastUpdateTime = System.currentTimeMillis();
                    
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        List<Product> products = response.getData().getProducts();
                        if (products != null && !products.isEmpty()) {
                            productList.clear();
                            productList.addAll(products);
                            Log.d(TAG, "API数据获取成功，产品数量: " + productList.size());
                            notifyDataUpdated();
                        } else {
                            Log.e(TAG, "API返回空数据");
                            productList.clear();
                            notifyDataUpdated();
                        }
                    } else {
                        Log.e(TAG, "API请求失败");
                        // A response that arrives but isn't successful clears the cache and
                        // notifies listeners with an empty list instead of calling
                        // onProductDataError.
                        productList.clear();
                        notifyDataUpdated();
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    // Transport errors leave the old list and lastUpdateTime as they were, and
                    // listeners get a fixed message instead of the exception text.
                    isLoading = false;
                    Log.e(TAG, "API请求错误: " + e.getMessage());
                    notifyDataError("请连接网络");
                }
                
                @Override
                public void onComplete() {
                    Log.d(TAG, "产品数据请求完成");
                }
            });
    }
    
    /**
     * 注册数据监听器
     */
    public void registerListener(ProductDataListener listener) {
        // A second registration of the same listener is ignored; a new listener is called back
        // with cached data at once, inside this call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // 如果有缓存数据，立即通知
            if (!productList.isEmpty()) {
                listener.onProductDataUpdated(new ArrayList<>(productList));
            }
        }
    }
    
    /**
     * 取消注册数据监听器
     */
    public void unregisterListener(ProductDataListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * 通知数据更新
     */
    private void notifyDataUpdated() {
        for (ProductDataListener listener : listeners) {
            // Each listener gets its own copy, so one listener changing its list affects neither
            // the others nor the cache.
            listener.onProductDataUpdated(new ArrayList<>(productList));
        }
    }
    
    /**
     * 通知数据错误
     */
    private void notifyDataError(String errorMessage) {
        for (ProductDataListener listener : listeners) {
            listener.onProductDataError(errorMessage);
        }
    }
    
    /**
     * 检查是否需要刷新数据
     */
    public boolean shouldRefreshData() {
        long currentTime = System.currentTimeMillis();
        // Uses > where refreshProductData uses <: at exactly 300000 ms with data this returns
        // false, while refreshProductData(false) would fetch.
        return currentTime - lastUpdateTime > CACHE_DURATION || productList.isEmpty();
    }
    
    /**
     * 获取最后更新时间
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
    
    /**
     * 清除缓存
     */
    public void clearCache() {
        productList.clear();
        // Resetting to 0 makes the next refresh fetch; listeners aren't told that the list was
        // cleared.
        lastUpdateTime = 0;
    }
}
