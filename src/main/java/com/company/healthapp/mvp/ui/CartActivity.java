/*
 * Shows the items stored in the cart table with a running total, lets the user change quantities
 * or delete rows, and falls back to an empty-cart view when there are no items or loading fails.
 * loadCartItems queries on a background thread and then, on the UI thread, builds a new
 * CartAdapter over the returned list. It runs from initData and again in every onResume, so the
 * list and adapter are rebuilt each time the screen comes back. Quantity changes and deletions
 * write to the database on their own threads and then recompute the total from cartItems.
 */
package com.company.healthapp.mvp.ui;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.databinding.CartActivityBinding;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.mvp.ui.adapter.CartAdapter;

import java.util.List;

public class CartActivity extends BaseActivity<CartActivityBinding> {

    private AppDatabase appDatabase;
    private CartAdapter cartAdapter;
    /**
     * Replaced by each load and shared by the adapter, the click handlers and the total
     * calculation; it is null until the first query returns.
     */
    private List<CartItem> cartItems;

    @Override
    protected void initView() {
        // 初始化toolbar
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // This catch covers getting the database and starting the loader; errors inside the loader
        // thread are handled in loadCartItems itself.
        try {
            // 初始化数据库
            appDatabase = AppDatabase.getInstance(this);
            // 加载购物车数据
            loadCartItems();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "购物车数据加载失败，请重试", Toast.LENGTH_SHORT).show();
            showEmptyCart();
        }
    }

    @Override
    protected void initListener() {
        // 结算按钮点击事件
        binding.btnCheckout.setOnClickListener(v -> {
            // Checkout with no loaded items stops here; otherwise only a toast is shown and no
            // screen is opened.
            if (cartItems == null || cartItems.isEmpty()) {
                Toast.makeText(this, "购物车是空的", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "跳转到结算页面", Toast.LENGTH_SHORT).show();
        });

        // 去购物按钮点击事件
        binding.btnGoShopping.setOnClickListener(v -> {
            Toast.makeText(this, "跳转到商品列表页面", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    private void loadCartItems() {
        // There are two levels of catch: the outer one handles query failures on the worker thread
        // and posts an error toast to the UI thread, while the inner one handles failures while
        // building the views and falls back to the empty view without a toast.
        new Thread(() -> {
            try {
                // 从数据库获取购物车数据
                cartItems = appDatabase.cartItemDao().getAllCartItems();
                runOnUiThread(() -> {
                    try {
                        if (cartItems == null || cartItems.isEmpty()) {
                            showEmptyCart();
                        } else {
                            // 显示购物车列表
                            binding.rvCartItems.setVisibility(View.VISIBLE);
                            binding.llEmptyCart.setVisibility(View.GONE);
                            
                            // 创建适配器
                            cartAdapter = new CartAdapter(cartItems, new CartAdapter.OnCartItemClickListener() {
                                @Override
                                public void onQuantityChange(int position, int quantity) {
                                    updateItemQuantity(position, quantity);
                                }

                                @Override
                                public void onDeleteItem(int position) {
                                    deleteCartItem(position);
                                }
                            });
                            
                            // 设置RecyclerView
                            binding.rvCartItems.setLayoutManager(new LinearLayoutManager(this));
                            binding.rvCartItems.setAdapter(cartAdapter);
                            
                            // 更新总价
                            updateTotalPrice();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showEmptyCart();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    Toast.makeText(this, "购物车数据加载失败", Toast.LENGTH_SHORT).show();
                    showEmptyCart();
                });
            }
        }).start();
    }

    void updateItemQuantity(int position, int quantity) {
        // A list that is not yet loaded, or a position at or past the end, is ignored; the item is
        // changed in memory first, so the total computed after the write already includes the new
        // quantity.
        if (cartItems == null || position >= cartItems.size()) {
            return;
        }
        
        CartItem item = cartItems.get(position);
        item.setQuantity(quantity);
        
        // 更新数据库
        new Thread(() -> {
            appDatabase.cartItemDao().update(item);
            runOnUiThread(this::updateTotalPrice);
        }).start();
    }

    void deleteCartItem(int position) {
        if (cartItems == null || position >= cartItems.size()) {
            return;
        }
        
        // The item object is captured instead of the position, because the rows may shift before
        // the UI callback runs.
        CartItem item = cartItems.get(position);
        
        // 从数据库删除
        new Thread(() -> {
            appDatabase.cartItemDao().delete(item);
            // The item's current index is used for the list removal and for notifyItemRemoved, so
            // the adapter's rows match the list.
            runOnUiThread(() -> {
                int index = cartItems.indexOf(item);
                if (index >= 0) {
                    cartItems.remove(index);
                    cartAdapter.notifyItemRemoved(index);
                }
                updateTotalPrice();
                // When the last row is gone, the screen switches to the empty view and resets the
                // total text, as showEmptyCart does.
                if (cartItems.isEmpty()) {
                    binding.rvCartItems.setVisibility(View.GONE);
                    binding.llEmptyCart.setVisibility(View.VISIBLE);
                    binding.tvTotalPrice.setText("¥0.00");
                }
            });
        }).start();
    }

    private void showEmptyCart() {
        binding.rvCartItems.setVisibility(View.GONE);
        binding.llEmptyCart.setVisibility(View.VISIBLE);
        binding.tvTotalPrice.setText("¥0.00");
    }

    private void updateTotalPrice() {
        double totalPrice = 0;
        if (cartItems != null) {
            for (CartItem item : cartItems) {
                // For example, 12.5 × 2 plus 3.0 × 1 gives 28.0, shown as ¥28.00; String.format
                // uses the default locale.
                totalPrice += item.getPrice() * item.getQuantity();
            }
        }
        binding.tvTotalPrice.setText(String.format("¥%.2f", totalPrice));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        // Reloading here picks up cart changes made on other screens while this one was in the
        // background.
        super.onResume();
        // 页面恢复时重新加载购物车数据
        loadCartItems();
    }
}
