/*
 * Shows a fixed column of product categories beside a grid of products and narrows the grid to the
 * tapped category. Product data comes from the GlobalProductManager singleton: while the view
 * exists the fragment is registered as its listener, on view creation it either asks for a refresh
 * or takes the cached list, and pull-to-refresh asks for a forced refresh. Each data arrival
 * replaces originalProductList and reruns filterProductsByCategory with the current category,
 * which rebuilds productList, the list the product adapter displays. Selection lives in
 * currentCategory and selectedCategoryPosition, which the inner CategoryAdapter reads to paint the
 * selected row.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.databinding.FragmentShopBinding;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.model.ProductResponse;
import com.company.healthapp.mvp.ui.adapter.ProductAdapter;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.GlobalProductManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城Fragment
 */
public class ShopFragment extends Fragment implements GlobalProductManager.ProductDataListener {

    private static final String TAG = "ShopFragment";
    
    private FragmentShopBinding binding;
    private ProductAdapter productAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * The list instance handed to ProductAdapter; it is cleared and refilled in place by
     * filterProductsByCategory rather than reassigned.
     */
    private List<Product> productList;
    private List<String> categoryList;
    /**
     * Unfiltered source for filtering; holds the very list object received from the manager or the
     * response, not a copy, and stays null until non-empty data first arrives.
     */
    private List<Product> originalProductList; // 原始产品数据，用于过滤

    /**
     * Starts on the first entry of the fixed category list, matching selectedCategoryPosition 0,
     * so the all-products row is selected on first display.
     */
    private String currentCategory = "全部产品";
    private int selectedCategoryPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        binding = FragmentShopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it creates categoryList and categoryAdapter, which
        // populateCategoryList fills and notifies.
        initViews();
        populateCategoryList();
        
        // 注册数据监听器
        GlobalProductManager.getInstance().registerListener(this);
        
        // 检查是否需要刷新数据
        if (GlobalProductManager.getInstance().shouldRefreshData()) {
            // 显示刷新指示器
            binding.swipeRefreshLayout.setRefreshing(true);
            // 异步刷新数据
            GlobalProductManager.getInstance().refreshProductData(false);
        } else {
            // 不需要刷新，直接加载缓存数据
            List<Product> cachedProducts = GlobalProductManager.getInstance().getProductList();
            // Only a non-empty cache is shown; otherwise the grid stays empty until the manager
            // calls onProductDataUpdated.
            if (cachedProducts != null && !cachedProducts.isEmpty()) {
                originalProductList = cachedProducts;
                filterProductsByCategory(currentCategory);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed with the view because its callbacks touch binding; the next
        // onViewCreated registers it again.
        super.onDestroyView();
        // 注销数据监听器
        GlobalProductManager.getInstance().unregisterListener(this);
    }

    private void initViews() {
        // 初始化产品列表
        productList = new ArrayList<>();
        
        // 初始化适配器
        productAdapter = new ProductAdapter(getContext(), productList, product -> {
            // 点击产品跳转到详情页
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            // Putting the whole Product into the intent requires Product to be Serializable or
            // Parcelable.
            intent.putExtra("extra_product", product);
            startActivity(intent);
        });
        
        // 设置产品列表
        // 计算合适的列数：使用百分比宽度，每个item占屏幕宽度的40%
        double widthPercentage = 0.4;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Each card gets 40% of the screen width and half a card is subtracted as slack before
        // dividing. For example, width 1080 gives cardWidth 432, availableWidth 864 and 864 / 432
        // = 2 columns; Math.max keeps at least one column.
        int cardWidth = (int)(screenWidth * widthPercentage);
        int availableWidth = screenWidth - cardWidth/2;
        int columnCount = Math.max(1, availableWidth / cardWidth);
        
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        binding.rvProducts.setLayoutManager(layoutManager);
        binding.rvProducts.setAdapter(productAdapter);
        
        // 初始化分类列表
        categoryList = new ArrayList<>();
        // A tap stores the category as current, rebinds every category row so only the new
        // position is painted as selected, then refilters the grid.
        categoryAdapter = new CategoryAdapter(categoryList, (category, position) -> {
            // 点击分类更新产品列表
            currentCategory = category;
            selectedCategoryPosition = position;
            // 通知适配器更新选中状态
            categoryAdapter.notifyDataSetChanged();
            filterProductsByCategory(category);
        });
        
        // 设置分类列表
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
        binding.rvCategories.setLayoutManager(categoryLayoutManager);
        binding.rvCategories.setAdapter(categoryAdapter);
        
        // 设置SwipeRefreshLayout
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // 下拉刷新数据
            refreshProductData();
        });
        
        // 设置刷新颜色
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorTextPrimary
        );
    }
    
    /**
     * The first entry must stay the exact "全部产品" string, since filterProductsByCategory treats it
     * as no filter and currentCategory starts with it.
     */
    private void populateCategoryList() {
        // 固定的分类列表
        categoryList.clear();
        categoryList.add("全部产品"); // 添加全部产品选项
        categoryList.add("手部按摩仪");
        categoryList.add("膝盖按摩仪");
        categoryList.add("筋膜枪");
        categoryList.add("筋膜刷");
        categoryList.add("护眼仪");
        categoryList.add("足疗仪");
        categoryList.add("按摩枕");
        categoryList.add("按摩椅");
        categoryList.add("睡眠仪");
        categoryAdapter.notifyDataSetChanged();
    }
    
    /**
     * Same path as the non-refresh branch of onViewCreated: a non-empty cached list becomes the
     * filter source, otherwise only an error is logged and the grid keeps its content.
     */
    private void initProductData() {
        // 从全局管理器获取缓存的产品数据
        List<Product> cachedProducts = GlobalProductManager.getInstance().getProductList();
        
        if (cachedProducts != null && !cachedProducts.isEmpty()) {
            // 使用缓存数据
            originalProductList = cachedProducts;
            // 根据当前分类过滤产品
            filterProductsByCategory(currentCategory);
        } else {
            Log.e(TAG, "No cached product data available, fetching from API");
        }
    }
    
    /**
     * 刷新产品数据
     */
    private void refreshProductData() {
        // 显示刷新指示器
        binding.swipeRefreshLayout.setRefreshing(true);
        // 强制刷新数据
        GlobalProductManager.getInstance().refreshProductData(true);
    }
    
    /**
     * 从API获取产品数据
     */
    private void fetchProductsFromApi() {
        // 获取RetrofitClient实例
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        
        // 调用API获取产品列表
        retrofitClient.getApiService().getProductsNew()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ProductResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // 显示加载状态
                    showLoading();
                }

                // Runs on the main thread because of observeOn, so it may touch views directly;
                // the grid is replaced only for a successful response with a non-empty product
                // list, otherwise the current data stays and a log line is written.
                @Override
                public void onNext(ProductResponse response) {
                    // 隐藏加载状态
                    hideLoading();
                    // 隐藏刷新指示器
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // API调用成功，处理产品数据
                        List<Product> productList = response.getData().getProducts();
                        if (productList != null && !productList.isEmpty()) {
                            // 更新原始产品列表
                            originalProductList = productList;
                            // 根据当前分类过滤产品
                            filterProductsByCategory(currentCategory);
                            
                            // 更新分类列表
                            categoryAdapter.notifyDataSetChanged();
                            
                            // 显示更新成功提示
                            Toast.makeText(getContext(), "产品列表已更新", Toast.LENGTH_SHORT).show();
                        } else {
                            // 产品数据为空，保留本地数据
                            Log.e(TAG, "Failed to fetch products from API, data is empty, using local data");
                        }
                    } else {
                        // API调用失败，保留本地数据
                        Log.e(TAG, "Failed to fetch products from API, using local data");
                    }
                }

                // When the request fails the spinner stops and a toast is shown;
                // originalProductList and the grid stay unchanged.
                @Override
                public void onError(Throwable e) {
                    // 隐藏加载状态
                    hideLoading();
                    // 隐藏刷新指示器
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // 网络连接失败，提示用户
                    Toast.makeText(getContext(), "网络连接失败，使用本地数据", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
    }
    
    /**
     * With no data loaded it only empties the grid. "全部产品" keeps every product; any other category
     * keeps a product whose category equals the selection, contains it, or is contained in it,
     * skipping products with a null category. For example, selecting "按摩椅" keeps products in "按摩椅"
     * and any whose longer category name includes "按摩椅".
     */
    private void filterProductsByCategory(String category) {
        if (originalProductList == null) {
            // 原始数据尚未加载，直接返回
            productList.clear();
            productAdapter.notifyDataSetChanged();
            System.out.println("产品数据尚未加载，无法过滤");
            return;
        }
        
        List<Product> filteredProducts = new ArrayList<>();
        
        // 如果选择的是"全部产品"，显示所有产品
        if ("全部产品".equals(category)) {
            filteredProducts = new ArrayList<>(originalProductList);
        } else {
            // 增强的过滤逻辑，处理更多可能的匹配场景
            for (Product product : originalProductList) {
                String productCategory = product.getCategory();
                // 1. 精确匹配
                if (productCategory != null && productCategory.equals(category)) {
                    filteredProducts.add(product);
                    // Each match ends with continue so a product satisfying several rules, as an
                    // exact match always also satisfies both containment checks, is added only
                    // once.
                    continue;
                }
                // 2. 包含关系匹配（双向）
                if (productCategory != null && productCategory.contains(category)) {
                    filteredProducts.add(product);
                    continue;
                }
                if (productCategory != null && category.contains(productCategory)) {
                    filteredProducts.add(product);
                }
            }
            
            // 如果过滤后没有产品，记录日志
            if (filteredProducts.isEmpty()) {
                System.out.println("分类 '" + category + "' 下没有产品");
            }
        }
        
        // 更新产品列表
        productList.clear();
        productList.addAll(filteredProducts);
        productAdapter.notifyDataSetChanged();
        
        // 简化日志输出
        System.out.println("过滤后的产品数量: " + filteredProducts.size());
        System.out.println("当前选中分类: " + category);
    }
    
    // 回调接口，当点击分类时触发
    private interface OnCategoryClickListener {
        void onCategoryClick(String category, int position);
    }

    /**
     * 分类适配器
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<String> categories;
        private OnCategoryClickListener listener;

        public CategoryAdapter(List<String> categories, OnCategoryClickListener listener) {
            this.categories = categories;
            this.listener = listener;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // selectedCategoryPosition is read from the enclosing fragment, so a new selection
            // shows only after rows are rebound, which the click handler forces.
            String category = categories.get(position);
            holder.categoryTextView.setText(category);
            
            // 设置选中状态
            if (position == selectedCategoryPosition) {
                // 选中状态：白色背景和主色调文字
                holder.categoryTextView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.categoryTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // 未选中状态：灰色背景和主要文字颜色
                holder.categoryTextView.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
                holder.categoryTextView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            }
            
            // The position captured at bind time is passed on; the category list does not change
            // after populateCategoryList, so it stays valid.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCategoryClick(category, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView categoryTextView;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                // The root view of item_category must itself be a TextView, because it is cast
                // directly.
                categoryTextView = (TextView) itemView;
            }
        }
    }
    
    // 加载状态管理
    private void showLoading() {
    }
    
    private void hideLoading() {
    }
    
    // 实现ProductDataListener接口
    @Override
    public void onProductDataUpdated(List<Product> products) {
        // 停止刷新动画
        binding.swipeRefreshLayout.setRefreshing(false);
        
        // Same handling as a successful API response: a non-empty list becomes the new source and
        // is refiltered under the current category, while null or empty keeps the old data. The
        // spinner is stopped in both cases, ending the one started in onViewCreated or by
        // pull-to-refresh.
        if (products != null && !products.isEmpty()) {
            // 更新原始产品数据
            originalProductList = products;
            
            // 根据当前分类过滤产品
            filterProductsByCategory(currentCategory);
            
            // 显示更新成功提示
            Toast.makeText(getContext(), "产品列表已更新", Toast.LENGTH_SHORT).show();
        } else {
            // 产品数据为空，保留本地数据
            Log.e(TAG, "Received empty product data from GlobalProductManager, using local data");
        }
    }
    
    /**
     * Only stops the spinner and shows the message; existing products and the selected filter stay
     * as they were.
     */
    @Override
    public void onProductDataError(String errorMessage) {
        // 停止刷新动画
        binding.swipeRefreshLayout.setRefreshing(false);
        
        // 显示错误提示
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
