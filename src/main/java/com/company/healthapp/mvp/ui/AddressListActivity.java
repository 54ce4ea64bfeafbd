/*
 * Shows the logged-in user's saved addresses in a list and lets them add, edit, delete or set a
 * default address, or pick one to return to the caller when the screen is started with the
 * select_mode extra. initData reads the mode, builds the adapter around the shared addressList and
 * then loads rows. Each database call runs on a new background thread and hands its result back
 * through runOnUiThread, where addressList is changed and the adapter is notified. Add and edit
 * open EditAddressActivity for a result, and any RESULT_OK reply reloads the whole list from the
 * database.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.databinding.ActivityAddressListBinding;
import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.mvp.ui.adapter.AddressAdapter;
import com.company.healthapp.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表Activity
 */
public class AddressListActivity extends BaseActivity<ActivityAddressListBinding> {
    
    /**
     * Request codes for the EditAddressActivity screens and the extra key under which the chosen
     * address is returned; onActivityResult never compares request codes, so add and edit replies
     * are handled alike.
     */
    public static final int REQUEST_ADD_ADDRESS = 100;
    public static final int REQUEST_EDIT_ADDRESS = 101;
    public static final int REQUEST_SELECT_ADDRESS = 102;
    public static final String EXTRA_SELECTED_ADDRESS = "extra_selected_address";
    
    private AddressAdapter addressAdapter;
    /**
     * Only ever changed in place (clear, addAll, remove) and never reassigned, so it stays the
     * same object that was passed to the adapter.
     */
    private List<Address> addressList = new ArrayList<>();
    private AppDatabase db;
    private UserManager userManager;
    /**
     * Read once in initData from the select_mode extra, defaulting to false; it is passed to the
     * adapter and checked again in onSelect.
     */
    private boolean isSelectMode = false;

    
    @Override
    protected void initView() {
        // 初始化RecyclerView
        binding.rvAddresses.setLayoutManager(new LinearLayoutManager(this));
    }
    
    /**
     * The adapter is created before loadAddresses runs, because the loader's UI callback calls
     * addressAdapter.notifyDataSetChanged.
     */
    @Override
    protected void initData() {
        // 初始化数据库和用户管理器
        db = AppDatabase.getInstance(this);
        userManager = new UserManager(this);
        
        // 检查是否为选择模式
        isSelectMode = getIntent().getBooleanExtra("select_mode", false);
        
        // 初始化适配器
        initAdapter();
        
        // 加载地址列表
        loadAddresses();
    }
    
    @Override
    protected void initListener() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        
        // 添加地址按钮点击事件
        binding.btnAddAddress.setOnClickListener(v -> navigateToAddAddress());
    }
    
    /**
     * 初始化适配器
     */
    private void initAdapter() {
        addressAdapter = new AddressAdapter(addressList, this, isSelectMode, new AddressAdapter.OnAddressActionListener() {
            @Override
            public void onEdit(Address address) {
                navigateToEditAddress(address);
            }
            
            @Override
            public void onDelete(Address address) {
                deleteAddress(address);
            }
            
            @Override
            public void onSetDefault(Address address) {
                setDefaultAddress(address);
            }
            
            @Override
            public void onSelect(Address address) {
                // Taps outside select mode are ignored here, so a tap only returns a result when
                // the screen was opened with select_mode true.
                if (isSelectMode) {
                    selectAddress(address);
                }
            }
        });
        
        binding.rvAddresses.setAdapter(addressAdapter);
    }
    
    /*
     * 加载地址列表
     */
    private void loadAddresses() {
        // Without a logged-in user there is no id to query, so the screen shows a toast and
        // closes; the return keeps the loader thread from starting after finish.
        if (!userManager.isLoggedIn()) {
            // 用户未登录，显示提示信息
            Toast.makeText(this, R.string.please_login, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        long userId = userManager.getCurrentUserId();
        
        // 在线程中加载地址列表
        new Thread(() -> {
            List<Address> addresses = db.addressDao().getAddressesByUserId(userId);
            
            // The list and adapter are touched only on the UI thread; the query result replaces
            // the whole list, so a reload after an edit also drops rows that no longer exist.
            runOnUiThread(() -> {
                addressList.clear();
                addressList.addAll(addresses);
                addressAdapter.notifyDataSetChanged();
                updateEmptyState();
            });
        }).start();
    }
    
    /**
     * 导航到添加地址页面
     */
    private void navigateToAddAddress() {
        Intent intent = new Intent(this, EditAddressActivity.class);
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }
    
    /**
     * 导航到编辑地址页面
     */
    private void navigateToEditAddress(Address address) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("extra_address", address);
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
    }
    
    /**
     * 删除地址
     */
    private void deleteAddress(Address address) {
        // 在线程中删除地址
        new Thread(() -> {
            // The row is deleted first; list.remove then matches by equals, and if no element
            // matches, the list stays unchanged but the toast still shows.
            db.addressDao().delete(address);
            
            runOnUiThread(() -> {
                addressList.remove(address);
                addressAdapter.notifyDataSetChanged();
                updateEmptyState();
                showShortToast(getString(R.string.address_deleted));
            });
        }).start();
    }
    
    /**
     * 设置默认地址
     */
    private void setDefaultAddress(Address address) {
        // 在线程中设置默认地址
        new Thread(() -> {
            // 先清除所有默认地址标记
            db.addressDao().updateAllAddressesToNonDefault(address.getUserId());
            
            // 设置当前地址为默认
            address.setDefault(true);
            // The user-wide reset runs before this update, so this update is the last write and
            // leaves this address marked as default.
            db.addressDao().update(address);
            
            runOnUiThread(() -> {
                // The address object in the list was changed in place by setDefault above, so
                // redrawing is enough to show its new flag.
                addressAdapter.notifyDataSetChanged();
                showShortToast(getString(R.string.set_default_address));
            });
        }).start();
    }
    
    /**
     * 选择地址（选择模式下）
     */
    private void selectAddress(Address address) {
        // Returns the chosen address under EXTRA_SELECTED_ADDRESS with RESULT_OK and closes the
        // screen.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_ADDRESS, address);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    /**
     * 更新空状态
     */
    private void updateEmptyState() {
        // Exactly one of the empty-state view and the list is visible, chosen by whether
        // addressList has any rows.
        if (addressList.isEmpty()) {
            binding.llEmptyState.setVisibility(android.view.View.VISIBLE);
            binding.rvAddresses.setVisibility(android.view.View.GONE);
        } else {
            binding.llEmptyState.setVisibility(android.view.View.GONE);
            binding.rvAddresses.setVisibility(android.view.View.VISIBLE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 如果地址有更新，重新加载列表
        if (resultCode == RESULT_OK) {
            // A cancelled add or edit screen returns RESULT_CANCELED and leaves the list as it is;
            // any OK result reloads from the database.
            loadAddresses();
        }
    }
}
