/*
 * Runs the home screen: a banner carousel that advances on its own and a one-column product list
 * filtered by five category tabs. Product data arrives by two routes. The presenter calls
 * showProducts, and GlobalProductManager calls onProductDataUpdated on this registered listener;
 * both keep the full list in allProducts and render the "new" category.
 * updateProductListByCategory filters that list and sets a new adapter each time, and
 * navigateToProductDetail looks the clicked product up in the same list. onViewCreated attaches a
 * fresh presenter and registers the listener, onDestroyView undoes both, and the carousel Handler
 * loop runs until onDestroy removes it.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.mvp.contract.HomeContract;
import com.company.healthapp.mvp.model.HomeModel;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.presenter.HomePresenter;
import com.company.healthapp.mvp.ui.adapter.CarouselAdapter;
import com.company.healthapp.mvp.ui.adapter.ProductCardAdapter;
import com.company.healthapp.utils.GlobalProductManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment
 * 显示轮播图和商品列表
 */
public class HomeFragment extends Fragment implements HomeContract.View, GlobalProductManager.ProductDataListener {

    /**
     * Single-column product list; its adapter and layout manager are replaced on every filter
     * pass.
     */
    private RecyclerView rvRecommendedProducts;
    private LinearLayout llCarouselIndicators;
    /**
     * Assigned in onCreate and again in onViewCreated, and set to null only in onDestroy.
     */
    private HomeContract.Presenter mPresenter;
    private TextView tvViewAll;
    private RelativeLayout rlBluetoothConnect;
    // 轮播图相关控件
    private ViewPager2 vpCarousel;
    private CarouselAdapter mCarouselAdapter;
    /**
     * The three banner items from prepareCarouselData; their count sets both the number of
     * indicator dots and the wrap-around modulus in the auto-advance loop.
     */
    private List<Map<String, Object>> mCarouselData;
    /**
     * Main-looper handler, created anew on each startAutoCarousel call, that reposts the advance
     * runnable.
     */
    private Handler mHandler;
    private Runnable mCarouselRunnable;
    /**
     * Delay in milliseconds before the first advance and between later advances.
     */
    private static final long CAROUSEL_INTERVAL = 3000; // 轮播间隔（毫秒）

    /**
     * Tab views. The eye, sleep and foot tabs are bound to the ids tv_category_quantum_sleep,
     * tv_category_leg_massage and tv_category_ear_spoon, and their layout text is overwritten in
     * initCategoryTabs.
     */
    private TextView tvCategoryNew;
    private TextView tvCategoryMassageChair;
    private TextView tvCategoryEyeMassage;
    private TextView tvCategorySleepDevice;
    private TextView tvCategoryFootMassage;
    
    // 存储当前选中的分类
    private String currentCategory = CATEGORY_NEW;
    
    // 存储原始商品数据（用于分类过滤）
    private List<Product> allProducts;
    
    // 分类常量
    public static final String CATEGORY_NEW = "new";
    /**
     * Tab keys passed to onCategoryClicked; every key except CATEGORY_NEW is turned into a text
     * keyword by getCategoryTypeKeyword before matching.
     */
    public static final String CATEGORY_MASSAGE_CHAIR = "massage_chair";
    public static final String CATEGORY_EYE_MASSAGE = "eye_massage";
    public static final String CATEGORY_SLEEP_DEVICE = "sleep_device";
    public static final String CATEGORY_FOOT_MASSAGE = "foot_massage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化Presenter
        HomeModel model = new HomeModel();
        // onViewCreated later replaces this instance with another freshly attached presenter.
        mPresenter = new HomePresenter(model);
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 确保每次视图创建时都重新初始化presenter引用
        HomeModel model = new HomeModel();
        // A new presenter is built for each view, because onDestroyView detaches the one in use.
        mPresenter = new HomePresenter(model);
        mPresenter.attachView(this);
        
        // 注册成为商品数据监听器
        GlobalProductManager.getInstance().registerListener(this);
        
        // Must run before any data is shown, because updateProductListByCategory needs
        // rvRecommendedProducts; it also asks the presenter for data.
        initViews(view);
        
        // 检查是否需要刷新产品数据
        if (GlobalProductManager.getInstance().shouldRefreshData()) {
            // 需要刷新，执行后台刷新
            GlobalProductManager.getInstance().refreshProductData(false);
        } else {
            // 不需要刷新，直接使用已有数据
            List<Product> existingProducts = GlobalProductManager.getInstance().getProductList();
            // Cached products go through the same path as a listener update; a null or empty cache
            // leaves the list blank until the presenter or a later update fills it.
            if (existingProducts != null && !existingProducts.isEmpty()) {
                onProductDataUpdated(existingProducts);
            }
        }
    }

    @Override
    public void onResume() {
        // loadHomeData follows, so on first display the presenter is asked for data twice: once
        // from initViews and once here.
        super.onResume();
        // 页面重新可见时刷新数据
        mPresenter.loadHomeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理资源
        if (mPresenter != null) {
            // Pairs with the attach and registerListener calls in onViewCreated, so a recreated
            // view starts from a fresh attachment.
            mPresenter.detachView();
        }
        // 注销商品数据监听器
        GlobalProductManager.getInstance().unregisterListener(this);
    }

    private void initViews(View view) {
        rlBluetoothConnect = view.findViewById(R.id.rl_bluetooth_connect);
        tvViewAll = view.findViewById(R.id.tv_view_all);
        // Only switches tabs when the host is MainActivity; under any other host the click does
        // nothing.
        tvViewAll.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).switchToShopFragment();
            }
        });
        // A GridLayoutManager with one vertical column lays the cards out as a plain list;
        // updateProductListByCategory sets a new one each time it runs.
        rvRecommendedProducts = view.findViewById(R.id.rv_recommended_products);
        // 使用GridLayoutManager，设置1列和VERTICAL方向
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        rvRecommendedProducts.setLayoutManager(gridLayoutManager);
        
        // 重要：允许嵌套滚动
        rvRecommendedProducts.setNestedScrollingEnabled(true);
        
        // 初始化分类标签
        initCategoryTabs(view);
        
        // 加载数据
        if (mPresenter != null) {
            // Called after the tabs are bound, because showProducts resets the tab colors and
            // would otherwise touch null views; the carousel is set up afterwards.
            mPresenter.loadHomeData();
        }

        // 初始化轮播图
        initCarousel(view);
    }
    
    private void initCategoryTabs(View view) {
        tvCategoryNew = view.findViewById(R.id.tv_category_new);
        tvCategoryMassageChair = view.findViewById(R.id.tv_category_massage_chair);
        tvCategoryEyeMassage = view.findViewById(R.id.tv_category_quantum_sleep);
        tvCategorySleepDevice = view.findViewById(R.id.tv_category_leg_massage);
        tvCategoryFootMassage = view.findViewById(R.id.tv_category_ear_spoon);
        
        // 更新UI文本
        if (tvCategoryNew != null) {
            // Tab labels are set in code and override whatever the layout declares.
            tvCategoryNew.setText("新品");
        }
        if (tvCategoryMassageChair != null) {
            tvCategoryMassageChair.setText("按摩椅");
        }
        if (tvCategoryEyeMassage != null) {
            tvCategoryEyeMassage.setText("护眼仪");
        }
        if (tvCategorySleepDevice != null) {
            tvCategorySleepDevice.setText("睡眠仪");
        }
        if (tvCategoryFootMassage != null) {
            tvCategoryFootMassage.setText("足部按摩");
        }
        
        // 设置点击监听器
        tvCategoryNew.setOnClickListener(v -> onCategoryClicked(CATEGORY_NEW, tvCategoryNew));
        // Each tab passes its own key and view: the key drives filtering and the view is the one
        // highlighted.
        tvCategoryMassageChair.setOnClickListener(v -> onCategoryClicked(CATEGORY_MASSAGE_CHAIR, tvCategoryMassageChair));
        tvCategoryEyeMassage.setOnClickListener(v -> onCategoryClicked(CATEGORY_EYE_MASSAGE, tvCategoryEyeMassage));
        tvCategorySleepDevice.setOnClickListener(v -> onCategoryClicked(CATEGORY_SLEEP_DEVICE, tvCategorySleepDevice));
        tvCategoryFootMassage.setOnClickListener(v -> onCategoryClicked(CATEGORY_FOOT_MASSAGE, tvCategoryFootMassage));
        
        // 默认选中新品
        setCategorySelected(tvCategoryNew);
    }
    
    private void onCategoryClicked(String category, TextView clickedTextView) {
        // Tapping the tab that is already selected does nothing. For example, tapping 新品 right
        // after load is ignored, because currentCategory starts as CATEGORY_NEW.
        if (!currentCategory.equals(category)) {
            // 重置所有TextView的样式
            resetCategoryStyles();
            
            // 设置当前选中的TextView样式
            setCategorySelected(clickedTextView);
            
            // 更新当前分类
            currentCategory = category;
            
            // 更新商品列表
            updateProductListByCategory(category);
        }
    }
    
    /**
     * Greys all five tabs. Callers must run this before setCategorySelected, or the newly chosen
     * tab would be repainted grey.
     */
    private void resetCategoryStyles() {
        if (tvCategoryNew != null) {
            tvCategoryNew.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        if (tvCategoryMassageChair != null) {
            tvCategoryMassageChair.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        if (tvCategoryEyeMassage != null) {
            tvCategoryEyeMassage.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        if (tvCategorySleepDevice != null) {
            tvCategorySleepDevice.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        if (tvCategoryFootMassage != null) {
            tvCategoryFootMassage.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
    }
    
    /**
     * Marks one tab with the primary color; a null view is skipped.
     */
    private void setCategorySelected(TextView textView) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
    
    private void updateProductListByCategory(String category) {
        // 商品数据尚未加载时不做处理
        if (allProducts == null) {
            // Before any data arrives, a tab click changes only the highlight and currentCategory;
            // the list is not rebuilt until data comes in.
            return;
        }

        // 根据分类过滤商品列表
        List<Product> filteredProducts = new ArrayList<>();
        
        // The new-product tab matches on the isNew flag rather than on category text.
        if (CATEGORY_NEW.equals(category)) {
            // 新品分类：只显示标记为新品的商品
            for (Product product : allProducts) {
                if (product.isNew()) {
                    filteredProducts.add(product);
                }
            }
        } else {
            // 其他分类：按category或subCategory字段匹配
            String categoryType = getCategoryTypeKeyword(category);
            // Substring match against either category or subCategory. The foot tab's keyword is
            // 足疗仪, while its label is 足部按摩.
            for (Product product : allProducts) {
                if ((product.getCategory() != null && product.getCategory().contains(categoryType)) ||
                    (product.getSubCategory() != null && product.getSubCategory().contains(categoryType))) {
                    filteredProducts.add(product);
                }
            }
        }
        
        // 如果没有找到匹配的商品，显示所有商品
        if (filteredProducts.isEmpty()) {
            // Fallback when nothing matches. For example, if no product has isNew set, the 新品 tab
            // shows every product.
            filteredProducts = new ArrayList<>(allProducts); // 显示所有商品作为后备
        }
        
        // 更新RecyclerView
        ProductCardAdapter adapter = new ProductCardAdapter(getContext(), filteredProducts, product -> {
            // 商品点击事件
            navigateToProductDetail(product.getId());
        });
        
        // Sets a new adapter and layout manager on every call instead of updating the existing
        // adapter.
        if (rvRecommendedProducts != null) {
            // 重新创建layout manager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
            rvRecommendedProducts.setLayoutManager(gridLayoutManager);
            rvRecommendedProducts.setNestedScrollingEnabled(true);
            rvRecommendedProducts.setAdapter(adapter);
        }
    }
    
    private String getCategoryTypeKeyword(String category) {
        // Keys mirror the CATEGORY_* constants. Any other key returns an empty string, which
        // contains() matches against every non-null category.
        switch (category) {
            case "massage_chair": return "按摩椅";
            case "eye_massage": return "护眼仪";
            case "sleep_device": return "睡眠仪";
            case "foot_massage": return "足疗仪";
            default: return "";
        }
    }

    /**
     * These presenter callbacks are empty: promotions, loading state, error messages and promotion
     * navigation have no visible effect on this screen.
     */
    @Override
    public void showPromotions(List<String> promotions) {
    }

    /**
     * Ignores null or empty lists, so the current list stays on screen. Otherwise it stores the
     * list reference without copying, resets the tabs to 新品 and renders that category.
     */
    @Override
    public void showProducts(List<Product> products) {
        // 更新商品列表数据
        if (products != null && !products.isEmpty()) {
            // 保存原始数据用于分类过滤
            allProducts = products;
            resetCategoryStyles();
            setCategorySelected(tvCategoryNew);
            currentCategory = CATEGORY_NEW;
            
            // 默认显示"最新"分类
            updateProductListByCategory(CATEGORY_NEW);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void navigateToPromotionDetail(int promotionId) {
    }

    @Override
    public void navigateToProductDetail(int productId) {
        // 根据productId从allProducts中找到对应的Product对象
        Product targetProduct = null;
        if (allProducts != null) {
            for (Product product : allProducts) {
                // Linear search by id; the first product with a matching id wins.
                if (product.getId() == productId) {
                    targetProduct = product;
                    break;
                }
            }
        }
        
        // 跳转到商品详情页面，先尝试传递Product对象，如果找不到则传递productId
        if (targetProduct != null) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("extra_product", targetProduct);
            startActivity(intent);
        } else {
            // 如果找不到目标产品，传递productId
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            // Reached when allProducts is null or does not contain the id, so the detail screen
            // receives only the id.
            intent.putExtra("extra_product_id", productId);
            startActivity(intent);
        }
    }
    
    /**
     * 实现ProductDataListener接口 - 当产品数据更新时调用
     */
    @Override
    public void onProductDataUpdated(List<Product> products) {
        // The change check compares size and membership only. Old [A,B] against new [B,A] counts
        // as unchanged and skips the redraw. Membership depends on Product equality.
        if (products != null && !products.isEmpty()) {
            // 检查数据是否真的发生了变化，避免不必要的UI更新
            boolean dataChanged = allProducts == null || 
                    allProducts.size() != products.size() || 
                    !allProducts.containsAll(products);
            
            if (dataChanged) {
                // 更新本地引用
                allProducts = new ArrayList<>(products);
                // 确保在主线程上更新UI
                if (getView() != null) {
                    // post() queues the rebuild on the view's UI thread, so a callback from a
                    // background thread still updates the RecyclerView safely.
                    getView().post(() -> updateProductListByCategory(CATEGORY_NEW));
                } else {
                    // Without a view, the rebuild runs directly and only refreshes allProducts,
                    // since rvRecommendedProducts may be null and is null-checked.
                    updateProductListByCategory(CATEGORY_NEW);
                }
            }
        }
    }
    
    /**
     * 实现ProductDataListener接口 - 当产品数据加载出错时调用
     */
    @Override
    public void onProductDataError(String errorMessage) {
        // The error is shown only while the fragment has a context; otherwise it is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: data before adapter, and adapter before indicators and autoplay, because both
     * read mCarouselData and vpCarousel.
     */
    private void initCarousel(View view) {
        vpCarousel = view.findViewById(R.id.vp_carousel);
        llCarouselIndicators = view.findViewById(R.id.ll_carousel_indicators);

        // 准备轮播图数据
        prepareCarouselData();

        // 初始化适配器
        mCarouselAdapter = new CarouselAdapter(mCarouselData);
        vpCarousel.setAdapter(mCarouselAdapter);

        // 初始化轮播指示器
        setupCarouselIndicators();

        // 设置页面切换回调
        vpCarousel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both manual swipes and automatic advances.
                updateCarouselIndicators(position);
            }
        });

        // 开始自动轮播
        startAutoCarousel();

        // 设置点击事件
        mCarouselAdapter.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onExperienceClick(int position) {
                // Only the experience button reacts, with a placeholder toast; a tap on the item
                // itself does nothing.
                Toast.makeText(getContext(), "功能仍在开发中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds three banner maps with keys title, desc and background; background holds a color
     * resource id, not a resolved color value.
     */
    private void prepareCarouselData() {
        mCarouselData = new ArrayList<>();

        // 智慧按摩方案轮播图
        Map<String, Object> item1 = new HashMap<>();
        item1.put("title", getString(R.string.carousel_title_smart_massage_plan));
        item1.put("desc", getString(R.string.carousel_desc_smart_massage_plan));
        item1.put("background", R.color.colorPrimary); // 使用纯色背景
        mCarouselData.add(item1);

        // 健康分析报告轮播图
        Map<String, Object> item2 = new HashMap<>();
        item2.put("title", getString(R.string.carousel_title_health_analysis_report));
        item2.put("desc", getString(R.string.carousel_desc_health_analysis_report));
        item2.put("background", R.color.colorAccent); // 使用纯色背景
        mCarouselData.add(item2);

        // 睡眠质量提升轮播图
        Map<String, Object> item3 = new HashMap<>();
        item3.put("title", getString(R.string.carousel_title_sleep_quality_improvement));
        item3.put("desc", getString(R.string.carousel_desc_sleep_quality_improvement));
        item3.put("background", R.color.colorPrimaryDark); // 使用纯色背景
        mCarouselData.add(item3);
    }

    private void setupCarouselIndicators() {
        llCarouselIndicators.removeAllViews();
        for (int i = 0; i < mCarouselData.size(); i++) {
            View indicator = new View(getContext());
            // LayoutParams sizes and margins are raw pixels, so the dots are 8px squares 8px apart
            // whatever the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
            params.setMargins(4, 0, 4, 0);
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(R.drawable.indicator_normal);
            llCarouselIndicators.addView(indicator);
        }
        // 初始选中第一个指示器
        updateCarouselIndicators(0);
    }

    /**
     * The selected dot is fully opaque and the others are drawn at 0.4 alpha; a position outside
     * the child range highlights no dot.
     */
    private void updateCarouselIndicators(int position) {
        for (int i = 0; i < llCarouselIndicators.getChildCount(); i++) {
            View indicator = llCarouselIndicators.getChildAt(i);
            if (i == position) {
                indicator.setBackgroundResource(R.drawable.indicator_selected);
                indicator.setAlpha(1.0f);
            } else {
                indicator.setBackgroundResource(R.drawable.indicator_normal);
                indicator.setAlpha(0.4f);
            }
        }
    }

    private void startAutoCarousel() {
        // Removes any earlier loop first, so repeated calls never leave two advance loops running.
        stopAutoCarousel();
        mHandler = new Handler(Looper.getMainLooper());
        mCarouselRunnable = new Runnable() {
            @Override
            public void run() {
                int currentPosition = vpCarousel.getCurrentItem();
                // Wraps to the first page: with three items, position 2 goes to (2+1)%3 = 0.
                // mCarouselData must be non-empty, or the modulus divides by zero.
                int nextPosition = (currentPosition + 1) % mCarouselData.size();
                vpCarousel.setCurrentItem(nextPosition, true);
                // Reschedules itself, so the loop keeps going until removeCallbacks is called.
                mHandler.postDelayed(this, CAROUSEL_INTERVAL);
            }
        };
        mHandler.postDelayed(mCarouselRunnable, CAROUSEL_INTERVAL);
    }

    private void stopAutoCarousel() {
        // Does nothing if the loop was never started.
        if (mHandler != null && mCarouselRunnable != null) {
            mHandler.removeCallbacks(mCarouselRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // Apart from the restart inside startAutoCarousel, this is the only place the carousel
        // loop is removed.
        super.onDestroy();
        // 清理Presenter引用
        if (mPresenter != null) {
            mPresenter.detachView();
            // Nulled so the null checks in lifecycle callbacks skip it from here on.
            mPresenter = null;
        }
        // 停止轮播图自动播放
        stopAutoCarousel();
    }

}
