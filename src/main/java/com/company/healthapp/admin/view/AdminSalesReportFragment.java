/*
 * Shows the admin sales report, with total sales and order count from AdminDashboardViewModel. The
 * view model is created scoped to this fragment and given a UserManager. Three LiveData observers,
 * tied to the view lifecycle, write the two totals into text views and show any non-empty error as
 * a toast. The top-product list gets only a layout manager and no adapter.
 */
package com.company.healthapp.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.healthapp.admin.viewmodel.AdminDashboardViewModel;
import com.company.healthapp.databinding.FragmentAdminSalesReportBinding;
import com.company.healthapp.utils.UserManager;

/**
 * 销售报告
 * 销售总额和订单总数取自仪表盘统计接口（AdminDashboardViewModel）。热销商品没有数据来源，列表保持为空。
 */
public class AdminSalesReportFragment extends Fragment {
    private FragmentAdminSalesReportBinding binding;
    private AdminDashboardViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminSalesReportBinding.inflate(inflater, container, false);
        // Only a layout manager is set; with no adapter the list stays empty.
        binding.recyclerViewTopProducts.setLayoutManager(new LinearLayoutManager(getContext()));

        // Scoped to this fragment, so it survives configuration changes but is not shared with
        // other screens.
        viewModel = new ViewModelProvider(this).get(AdminDashboardViewModel.class);
        // Runs on every onCreateView, including when the view is rebuilt for the same view model.
        viewModel.init(new UserManager(getActivity()));

        // 销售总额，与仪表盘相同的格式，如 "¥1234.50"
        viewModel.getTotalSales().observe(getViewLifecycleOwner(), totalSales -> {
            if (totalSales != null) {
                // Example: 1234.5 shows as ¥1234.50. A null value leaves the previous text in
                // place.
                binding.textViewTotalSales.setText(String.format("¥%.2f", totalSales));
            }
        });
        // 订单总数
        viewModel.getOrderCount().observe(getViewLifecycleOwner(), orderCount -> {
            if (orderCount != null) {
                binding.textViewTotalOrders.setText(String.valueOf(orderCount));
            }
        });
        // Null or empty messages are ignored, so clearing the error shows no toast.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMsg -> {
            if (errorMsg != null && !errorMsg.isEmpty()) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed. Observers bound to the view lifecycle have stopped
        // by now, so none of them reads the null binding.
        binding = null;
    }
}
