/*
 * Shows an inventory list for the admin in a vertical RecyclerView backed by
 * AdminInventoryAdapter, using five sample InventoryItem records built in code. onViewCreated
 * takes the RecyclerView from the binding and attaches a layout manager and a new adapter. Only
 * then does it load the data, since loadInventoryData writes into that adapter. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.company.healthapp.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.admin.adapter.AdminInventoryAdapter;
import com.company.healthapp.databinding.FragmentAdminInventoryManagementBinding;
import com.company.healthapp.mvp.model.InventoryItem;

import java.util.ArrayList;
import java.util.List;

public class AdminInventoryManagementFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentAdminInventoryManagementBinding binding;
    private RecyclerView recyclerView;
    private AdminInventoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminInventoryManagementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        initViews();
        setupRecyclerView();
        loadInventoryData();
    }

    private void initViews() {
        recyclerView = binding.recyclerViewInventory;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Recreated with every view, so the inventory is rebuilt each time the view is.
        adapter = new AdminInventoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Five items across three categories and three warehouse areas. Status is stored as text set
     * by hand, not computed from quantity.
     */
    private void loadInventoryData() {
        // 模拟库存数据
        List<InventoryItem> inventory = new ArrayList<>();
        
        InventoryItem item1 = new InventoryItem();
        item1.setName("按摩椅A001");
        item1.setCode("PRD001");
        item1.setQuantity(50);
        item1.setStatus("正常");
        item1.setLocation("仓库A区");
        item1.setCategory("按摩椅");
        item1.setPrice(1999.00);
        inventory.add(item1);
        
        InventoryItem item2 = new InventoryItem();
        item2.setName("按摩椅A002");
        item2.setCode("PRD002");
        item2.setQuantity(23);
        item2.setStatus("正常");
        item2.setLocation("仓库A区");
        item2.setCategory("按摩椅");
        item2.setPrice(2499.00);
        inventory.add(item2);
        
        InventoryItem item3 = new InventoryItem();
        item3.setName("按摩椅A003");
        item3.setCode("PRD003");
        // Quantity 3 goes with the only item given the low-stock status; no threshold in this code
        // produces that status.
        item3.setQuantity(3);
        item3.setStatus("库存不足");
        item3.setLocation("仓库B区");
        item3.setCategory("按摩椅");
        item3.setPrice(2999.00);
        inventory.add(item3);
        
        InventoryItem item4 = new InventoryItem();
        item4.setName("按摩枕B001");
        item4.setCode("PRD004");
        item4.setQuantity(100);
        item4.setStatus("正常");
        item4.setLocation("仓库B区");
        item4.setCategory("按摩枕");
        item4.setPrice(399.00);
        inventory.add(item4);
        
        InventoryItem item5 = new InventoryItem();
        item5.setName("按摩靠垫B002");
        item5.setCode("PRD005");
        item5.setQuantity(75);
        item5.setStatus("正常");
        item5.setLocation("仓库C区");
        item5.setCategory("按摩靠垫");
        item5.setPrice(599.00);
        inventory.add(item5);
        
        // Hands the full list to the adapter in one call.
        adapter.updateInventoryList(inventory);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment itself may remain.
        binding = null;
    }
}
