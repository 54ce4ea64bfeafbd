/*
 * Lists devices for the admin in a vertical RecyclerView backed by AdminDeviceAdapter, filled with
 * five sample Device records built in code. onViewCreated runs three steps in a fixed order: take
 * the RecyclerView from the binding, give it a linear layout manager and a new adapter, then pass
 * the list to that adapter. Calling loadDeviceData first would hit a null adapter. The binding is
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

import com.company.healthapp.admin.adapter.AdminDeviceAdapter;
import com.company.healthapp.databinding.FragmentAdminDeviceMonitorBinding;
import com.company.healthapp.mvp.model.Device;

import java.util.ArrayList;
import java.util.List;

public class AdminDeviceMonitorFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentAdminDeviceMonitorBinding binding;
    private RecyclerView recyclerView;
    private AdminDeviceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminDeviceMonitorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        initViews();
        setupRecyclerView();
        loadDeviceData();
    }

    private void initViews() {
        recyclerView = binding.recyclerViewDevices;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created every time the view is created, so the list is rebuilt each
        // time the fragment's view comes back.
        adapter = new AdminDeviceAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * All five devices are bound and three of them are connected. Each last connect time is
     * measured back from the current clock, so the times stay relative to when the list is built.
     */
    private void loadDeviceData() {
        // 模拟设备数据
        List<Device> devices = new ArrayList<>();
        
        // 添加几个示例设备
        Device device1 = new Device();
        device1.setDeviceId("DEV001");
        device1.setDeviceName("按摩椅A001");
        device1.setDeviceType("按摩椅");
        device1.setConnected(true);
        device1.setBound(true);
        // Milliseconds since the epoch, so this device reads as connected at the moment of
        // loading.
        device1.setLastConnectTime(System.currentTimeMillis());
        device1.setFirmwareVersion("V1.2.3");
        device1.setUsageCount(156);
        device1.setLocation("大厅A区");
        devices.add(device1);
        
        Device device2 = new Device();
        device2.setDeviceId("DEV002");
        device2.setDeviceName("按摩椅A002");
        device2.setDeviceType("按摩椅");
        device2.setConnected(false);
        device2.setBound(true);
        // 3600000 ms is one hour before now; the other devices use 1800000 (30 minutes), 7200000
        // (two hours) and 900000 (15 minutes).
        device2.setLastConnectTime(System.currentTimeMillis() - 3600000);
        device2.setFirmwareVersion("V1.2.1");
        device2.setUsageCount(89);
        device2.setLocation("大厅B区");
        devices.add(device2);
        
        Device device3 = new Device();
        device3.setDeviceId("DEV003");
        device3.setDeviceName("按摩椅A003");
        device3.setDeviceType("按摩椅");
        device3.setConnected(true);
        device3.setBound(true);
        device3.setLastConnectTime(System.currentTimeMillis() - 1800000);
        device3.setFirmwareVersion("V1.2.3");
        device3.setUsageCount(203);
        device3.setLocation("休息室");
        devices.add(device3);
        
        Device device4 = new Device();
        device4.setDeviceId("DEV004");
        device4.setDeviceName("按摩椅A004");
        device4.setDeviceType("按摩椅");
        device4.setConnected(false);
        device4.setBound(true);
        device4.setLastConnectTime(System.currentTimeMillis() - 7200000);
        device4.setFirmwareVersion("V1.2.2");
        device4.setUsageCount(45);
        device4.setLocation("VIP室");
        devices.add(device4);
        
        Device device5 = new Device();
        device5.setDeviceId("DEV005");
        device5.setDeviceName("按摩椅A005");
        device5.setDeviceType("按摩椅");
        device5.setConnected(true);
        device5.setBound(true);
        device5.setLastConnectTime(System.currentTimeMillis() - 900000);
        device5.setFirmwareVersion("V1.2.3");
        device5.setUsageCount(312);
        device5.setLocation("大厅C区");
        devices.add(device5);
        
        // The whole list is passed in one call; this fragment keeps no reference to it.
        adapter.updateDeviceList(devices);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, which can be destroyed while the fragment lives on.
        binding = null;
    }
}
