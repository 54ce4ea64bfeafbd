/*
 * Shows a bottom-anchored, full-width dialog with three lists for a three-level address choice:
 * provinces, their cities, and those cities' districts. The province list comes from the caller.
 * The city and district lists are filled from the children of whichever item is tapped one level
 * up. Tapping an item records it, clears every level below it and resets their header labels to
 * prompts, so a selection never mixes items from different branches. Confirm passes the current
 * choice to the listener and closes the dialog once a province is chosen; city and district may
 * still be null then. Cancel only closes it.
 */
package com.company.healthapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.adapter.AddressAdapter;
import com.company.healthapp.model.AddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择对话框
 */
public class AddressPickerDialog extends Dialog {
    
    private RecyclerView rvProvince;
    private RecyclerView rvCity;
    private RecyclerView rvDistrict;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;
    private Button btnConfirm;
    private Button btnCancel;
    
    private Context context;
    private OnAddressSelectedListener listener;
    
    /**
     * Replaced in the constructor by the caller's list object itself; the dialog does not copy it.
     */
    private List<AddressItem> provinces = new ArrayList<>();
    /**
     * These two lists are only cleared and refilled, never reassigned, so they stay the same
     * objects handed to their adapters in initData.
     */
    private List<AddressItem> cities = new ArrayList<>();
    private List<AddressItem> districts = new ArrayList<>();
    
    /**
     * Selections cascade: a null province implies a null city and district, because each pick
     * resets the levels below it.
     */
    private AddressItem selectedProvince;
    private AddressItem selectedCity;
    private AddressItem selectedDistrict;
    
    private AddressAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private AddressAdapter districtAdapter;
    
    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressItem province, AddressItem city, AddressItem district);
    }
    
    public AddressPickerDialog(Context context, List<AddressItem> addressList, OnAddressSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.provinces = addressList;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_picker);
        
        // initView must run first so the views exist. The province callback in initData uses
        // cityAdapter and districtAdapter, which are assigned later in the same method. It only
        // runs after a tap, and by then all three adapters are set.
        initView();
        initData();
        initListener();
        
        // 设置对话框样式
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Zero decor padding together with MATCH_PARENT width lets the panel reach both screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }
    
    private void initView() {
        rvProvince = findViewById(R.id.rv_province);
        rvCity = findViewById(R.id.rv_city);
        rvDistrict = findViewById(R.id.rv_district);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvDistrict = findViewById(R.id.tv_district);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        
        rvProvince.setLayoutManager(new LinearLayoutManager(context));
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        rvDistrict.setLayoutManager(new LinearLayoutManager(context));
        
        // 初始化可见性：三个列表均可见
        rvProvince.setVisibility(View.VISIBLE);
        rvCity.setVisibility(View.VISIBLE);
        rvDistrict.setVisibility(View.VISIBLE);
    }
    
    private void initData() {
        // 设置省份数据
        provinceAdapter = new AddressAdapter(provinces, item -> {
            selectedProvince = item;
            selectedCity = null;
            selectedDistrict = null;
            
            // 更新顶部标题
            tvProvince.setText(item.getName());
            tvProvince.setTextColor(context.getColor(R.color.colorPrimary));
            
            // 加载城市数据
            cities.clear();
            // A province without children leaves the city list empty, so no city can be picked and
            // confirm then passes null for city and district.
            if (item.getChildren() != null) {
                cities.addAll(item.getChildren());
            } else {
                cities.clear();
            }
            cityAdapter.notifyDataSetChanged();
            
            // 更新顶部标题 - 明确显示需要选择城市
            tvCity.setText("请选择城市");
            tvCity.setTextColor(context.getColor(R.color.colorTextSecondary));
            tvDistrict.setText("请选择区县");
            tvDistrict.setTextColor(context.getColor(R.color.colorTextSecondary));
            
            // 清空区县数据
            districts.clear();
            // The district list is emptied too, since its items belong to a city of the previously
            // chosen province.
            districtAdapter.notifyDataSetChanged();
        });
        rvProvince.setAdapter(provinceAdapter);
        
        // 设置城市数据
        cityAdapter = new AddressAdapter(cities, item -> {
            selectedCity = item;
            selectedDistrict = null;
            
            // 更新顶部标题
            tvCity.setText(item.getName());
            tvCity.setTextColor(context.getColor(R.color.colorPrimary));
            
            // 加载区县数据
            districts.clear();
            if (item.getChildren() != null) {
                // A city without children leaves the district list empty, so confirm then passes a
                // null district.
                districts.addAll(item.getChildren());
            } else {
                districts.clear();
            }
            districtAdapter.notifyDataSetChanged();
            
            // 更新顶部标题 - 明确显示需要选择区县
            tvDistrict.setText("请选择区县");
            tvDistrict.setTextColor(context.getColor(R.color.colorTextSecondary));
        });
        rvCity.setAdapter(cityAdapter);
        
        // 设置区县数据
        districtAdapter = new AddressAdapter(districts, item -> {
            selectedDistrict = item;
            
            // 更新顶部标题
            tvDistrict.setText(item.getName());
            tvDistrict.setTextColor(context.getColor(R.color.colorPrimary));
        });
        rvDistrict.setAdapter(districtAdapter);
    }
    
    private void initListener() {
        btnConfirm.setOnClickListener(v -> {
            // With no province chosen, the tap does nothing and the dialog stays open.
            if (selectedProvince == null) {
                // 未选择省份
                return;
            }
            
            // A null listener is allowed; the dialog then just closes without reporting the
            // choice.
            if (listener != null) {
                listener.onAddressSelected(selectedProvince, selectedCity, selectedDistrict);
            }
            dismiss();
        });
        
        btnCancel.setOnClickListener(v -> dismiss());
    }
    
}
