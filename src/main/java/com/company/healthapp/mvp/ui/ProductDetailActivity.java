/*
 * Shows one product and lets the user pick a quantity, add it to the local cart, buy it now, or
 * open it in an external shop. The product comes either as a Parcelable extra or, failing that, as
 * an integer ID fetched from the API. Both paths store it in currentProduct and render it through
 * displayProductInfo. Every button handler reads currentProduct, and all of them except the minus
 * button report product_error or max_stock while it is null. Cart writes run on a background
 * thread under a class-wide lock, and results are posted back to the UI thread.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.databinding.ProductDetailBinding;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.model.ProductResponse;
import com.company.healthapp.mvp.ui.adapter.ProductImageAdapter;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.EcommerceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailBinding> {
    // Intent Extra 常量
    public static final String EXTRA_PRODUCT = "extra_product";
    /**
     * Read only when no Parcelable product was supplied.
     */
    public static final String EXTRA_PRODUCT_ID = "extra_product_id"; // 允许只传递商品ID

    // 成员变量
    private Product currentProduct;           // 当前显示的商品
    /**
     * Kept within 1..stock by the plus and minus buttons. It starts at 1 and is not reset when a
     * product is loaded.
     */
    private int currentQuantity = 1;          // 当前购买数量
    private ProductImageAdapter imageAdapter; // 商品图片适配器
    private ApiService apiService; // API服务接口
    /**
     * Kept so that onDestroy can cancel a detail request that is still in flight.
     */
    private Disposable detailDisposable; // 商品详情请求订阅


    @Override
    protected void initView() {
        // The toolbar must be installed as the action bar before getSupportActionBar returns it.
        // The product name is shown in tvProductName rather than in the title.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(""); // 标题设置为空
        }
    }

    @Override
    protected void initData() {
        // 初始化API服务
        apiService = RetrofitClient.getInstance().getApiService();
        // 加载数据
        loadProductData();
    }

    @Override
    protected void initListener() {
        // 设置按钮点击监听
        setButtonClickListeners();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the observer from touching views or calling finish after destruction. It
        // stays null when the product arrived as a Parcelable, because nothing was subscribed.
        if (detailDisposable != null) detailDisposable.dispose();
    }

    /**
     * 加载商品数据
     * 1. 从Intent中获取商品对象
     * 2. 如果没有商品对象，尝试获取商品ID
     * 3. 如果都没有，显示错误并关闭页面
     */
    private void loadProductData() {
        Intent intent = getIntent();

        // 尝试获取商品对象
        currentProduct = intent.getParcelableExtra(EXTRA_PRODUCT);

        // When both extras are present, the Parcelable wins and the ID is ignored.
        if (currentProduct != null) {
            // 直接显示商品信息
            displayProductInfo(currentProduct);
        } else {
            // 尝试获取商品ID
            int productId = intent.getIntExtra(EXTRA_PRODUCT_ID, -1);
            Log.e("eee", productId +" ");
            // -1 is the default for an absent extra, so an ID explicitly sent as -1 is also
            // treated as missing.
            if (productId != -1) {
                // 如果只有ID，需要去服务器获取详情
                fetchProductDetail(productId);
            } else {
                // 如果既没有商品对象也没有ID，显示错误并关闭页面
                Toast.makeText(this, R.string.product_error, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * 根据商品ID获取商品详情
     */
    private void fetchProductDetail(int productId) {
        // The request runs on the io scheduler and results are delivered on the main thread, which
        // lets onNext update views and show toasts directly.
        apiService.getProductDetailNew(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(ProductResponse response) {
                        // A null response, a failure flag or missing data all lead to the same
                        // toast and close the page.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Stored in the field so the button handlers act on the fetched
                            // product.
                            currentProduct = response.getData().getProduct();

                            if (currentProduct != null) {
                                displayProductInfo(currentProduct);
                            } else {
                                Toast.makeText(ProductDetailActivity.this, R.string.load_product_fail, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(ProductDetailActivity.this, R.string.load_product_fail, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page stays open without product data, so later button taps show
                        // product_error or max_stock.
                        Log.e("ProductDetailActivity", "Error fetching product detail: " + e.getMessage());
                        Toast.makeText(ProductDetailActivity.this, R.string.load_product_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示商品信息
     * 将Product对象的数据显示到UI上
     */
    private void displayProductInfo(Product product) {
        // Guard for callers that pass a null product.
        if (product == null) return;

        // 基本信息
        binding.tvProductName.setText(product.getName());
        // The same unit_yuan format string is used for both the current price and the original
        // price.
        binding.tvProductPrice.setText(String.format(getString(R.string.unit_yuan), product.getPrice()));
        binding.tvProductOriginalPrice.setText(String.format(getString(R.string.unit_yuan), product.getOriginalPrice()));
        binding.tvProductRating.setText(String.valueOf(product.getRating()));
        binding.tvProductReviewCount.setText(String.format(getString(R.string.review_count_format), product.getReviewCount()));
        binding.tvProductStock.setText(String.format(getString(R.string.stock_format), product.getStock()));
        binding.tvProductDescription.setText(product.getDescription());

        // 图片
        imageAdapter = new ProductImageAdapter(product);
        // A new adapter built from the product replaces any previous one on every call.
        binding.vpProductImages.setAdapter(imageAdapter);
    }

    /**
     * 设置按钮点击监听器
     * 处理所有按钮的点击事件
     */
    private void setButtonClickListeners() {
        // 数量减少按钮
        binding.btnMinus.setOnClickListener(v -> {
            // Lower bound is 1; taps at 1 are silently ignored.
            if (currentQuantity > 1) {
                currentQuantity--;
                binding.tvQuantity.setText(String.valueOf(currentQuantity));
            }
        });

        // 数量增加按钮
        binding.btnPlus.setOnClickListener(v -> {
            // Upper bound is stock. With stock 3, taps go 1→2→3 and the next tap shows max_stock.
            // A null product or a stock of 0 also shows max_stock.
            if (currentProduct != null && currentQuantity < currentProduct.getStock()) {
                currentQuantity++;
                binding.tvQuantity.setText(String.valueOf(currentQuantity));
            } else {
                Toast.makeText(this, R.string.max_stock, Toast.LENGTH_SHORT).show();
            }
        });

        // 添加到购物车按钮
        binding.btnAddToCart.setOnClickListener(v -> {
            if (currentProduct != null) {
                addToCart();
            } else {
                Toast.makeText(this, R.string.product_error, Toast.LENGTH_SHORT).show();
            }
        });

        // 立即购买按钮
        binding.btnBuyNow.setOnClickListener(v -> {
            if (currentProduct != null) {
                // 启动支付页面，传递单个商品及数量
                Intent intent = new Intent(this, PaymentActivity.class);
                // This literal key is the same string as EXTRA_PRODUCT. The currently chosen
                // quantity travels with the product.
                intent.putExtra("extra_product", currentProduct);
                intent.putExtra("extra_quantity", currentQuantity);
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.product_error, Toast.LENGTH_SHORT).show();
            }
        });

        // 天猫购买按钮
        binding.btnBuyTmall.setOnClickListener(v -> {
            if (currentProduct != null) {
                // The opening of the external shop page is delegated to EcommerceHelper, which
                // receives the current product.
                EcommerceHelper.openProductShop(this, currentProduct);
            } else {
                Toast.makeText(this, R.string.product_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加商品到购物车
     * 如果商品已存在，则增加数量
     */
    private void addToCart() {
        // Database work runs on a new plain thread, and every toast is posted back with
        // runOnUiThread.
        new Thread(() -> {
            // Locking on the class serialises quick repeated taps. Without it, two threads could
            // both find no existing item and insert two rows for one product.
            synchronized (ProductDetailActivity.class) {
                AppDatabase db = AppDatabase.getInstance(this);
                CartItem existingItem = db.cartItemDao().getByProductId(currentProduct.getId());

                if (existingItem != null) {
                    // 商品已存在，增加数量
                    int newQuantity = existingItem.getQuantity() + currentQuantity;
                    if (newQuantity <= currentProduct.getStock()) {
                        existingItem.setQuantity(newQuantity);
                        // The timestamp is refreshed only when the quantity is actually updated.
                        existingItem.setUpdateTime(System.currentTimeMillis());
                        db.cartItemDao().update(existingItem);
                        runOnUiThread(() ->
                                Toast.makeText(this,
                                        getString(R.string.update_cart_success, newQuantity),
                                        Toast.LENGTH_SHORT).show()
                        );
                    } else {
                        runOnUiThread(() ->
                                Toast.makeText(this, R.string.over_stock, Toast.LENGTH_SHORT).show()
                        );
                    }
                } else if (currentQuantity <= currentProduct.getStock()) {
                    // 商品不存在，添加新的购物车项
                    CartItem newItem = new CartItem(
                            currentProduct.getId(),
                            currentProduct.getName(),
                            currentProduct.getPrice(),
                            currentQuantity,
                            currentProduct.getMainImage(),
                            currentProduct.getStock()
                    );
                    // A new row is created with the product's current name, price, main image and
                    // stock.
                    db.cartItemDao().insert(newItem);
                    runOnUiThread(() ->
                            Toast.makeText(this,
                                    getString(R.string.add_to_cart_success, currentQuantity),
                                    Toast.LENGTH_SHORT).show()
                    );
                } else {
                    // The chosen quantity alone exceeds stock, so no row is written.
                    runOnUiThread(() ->
                            Toast.makeText(this, R.string.over_stock, Toast.LENGTH_SHORT).show()
                    );
                }
            }
        }).start();
    }

}
