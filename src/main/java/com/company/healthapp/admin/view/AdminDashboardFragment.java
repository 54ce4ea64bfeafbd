/*
 * Shows four admin summary figures (user, product and order counts and total sales) taken from
 * AdminDashboardViewModel, along with a loading spinner and error toasts. onCreate builds the
 * UserManager, and onCreateView inflates the binding, gets the fragment-scoped view model, hands
 * it the UserManager and registers observers. onViewCreated then paints the card colours, labels
 * and initial update text. The binding is the shared state for all of these steps and is valid
 * only between onCreateView and onDestroyView.
 */
package com.company.healthapp.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.company.healthapp.R;
import com.company.healthapp.admin.viewmodel.AdminDashboardViewModel;
import com.company.healthapp.databinding.FragmentAdminDashboardBinding;
import com.company.healthapp.utils.UserManager;

public class AdminDashboardFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views assumes it
     * is non-null.
     */
    private FragmentAdminDashboardBinding binding;
    private AdminDashboardViewModel viewModel;
    private UserManager userManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so it already exists when the view model's init
        // receives it; the fragment is attached to its activity by the time onCreate runs.
        userManager = new UserManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminDashboardBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        
        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(AdminDashboardViewModel.class);
        // ViewModelProvider(this) returns the same instance for as long as this fragment lives.
        // When the view is rebuilt, for example on return from the back stack, init runs again on
        // that existing instance.
        viewModel.init(userManager);
        
        // 观察ViewModel数据变化
        observeViewModel();
        
        return view;
    }
    
    /**
     * Every observer is bound to the view lifecycle, so updates arrive only while the view exists,
     * and the observers are removed when it is destroyed, before binding is cleared. A null value
     * is skipped, leaving the text as it was.
     */
    private void observeViewModel() {
        // 观察用户数量
        viewModel.getUserCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer userCount) {
                if (userCount != null) {
                    binding.tvUserCount.setText(String.valueOf(userCount));
                }
            }
        });
        
        // 观察产品数量
        viewModel.getProductCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer productCount) {
                if (productCount != null) {
                    binding.tvProductCount.setText(String.valueOf(productCount));
                }
            }
        });
        
        // 观察订单数量
        viewModel.getOrderCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer orderCount) {
                if (orderCount != null) {
                    binding.tvOrderCount.setText(String.valueOf(orderCount));
                }
            }
        });
        
        // 观察销售总额
        viewModel.getTotalSales().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float totalSales) {
                if (totalSales != null) {
                    // Two decimals after a yuan sign, so 1234.5 becomes ¥1234.50; String.format
                    // without a locale uses the device default, which can change the decimal
                    // separator.
                    binding.tvSalesAmount.setText(String.format("¥%.2f", totalSales));
                }
            }
        });
        
        // 观察加载状态
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading != null) {
                    // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
                    binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            }
        });
        
        // 观察错误信息
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // Empty messages are ignored. LiveData hands its latest value to each new
                // observer, so a message still held by the view model is shown again when the view
                // is recreated.
                if (errorMsg != null && !errorMsg.isEmpty()) {
                    // 显示错误提示
                    android.widget.Toast.makeText(getActivity(), errorMsg, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 设置卡片背景色、标签和初始更新时间
    private void setupDashboardCardStyles() {
        // Runs from onViewCreated, after the binding exists; the labels and update texts are set
        // in the same pass.
        binding.userCountCard.setCardBackgroundColor(getResources().getColor(R.color.admin_purple));
        binding.productCountCard.setCardBackgroundColor(getResources().getColor(R.color.admin_pink));
        binding.orderCountCard.setCardBackgroundColor(getResources().getColor(R.color.admin_blue));
        binding.salesCard.setCardBackgroundColor(getResources().getColor(R.color.admin_green));
        setupDashboardCardLabels();
        setupDashboardUpdateTimes();
    }
    
    // 设置仪表盘卡片标签
    private void setupDashboardCardLabels() {
        binding.tvUserCountLabel.setText(R.string.total_users);
        binding.tvProductCountLabel.setText(R.string.total_products);
        binding.tvOrderCountLabel.setText(R.string.total_orders);
        binding.tvSalesLabel.setText(R.string.total_sales);
    }
    
    // 设置仪表盘初始更新时间
    private void setupDashboardUpdateTimes() {
        // 使用资源文件处理格式化字符串
        String justNow = "Just now";
        // getString substitutes justNow into the placeholder of the last_updated resource, and the
        // one resulting string is reused for all four cards.
        String formattedText = getString(R.string.last_updated, justNow);
        
        binding.tvUserCountUpdateTime.setText(formattedText);
        binding.tvProductCountUpdateTime.setText(formattedText);
        binding.tvOrderCountUpdateTime.setText(formattedText);
        binding.tvSalesUpdateTime.setText(formattedText);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDashboardCardStyles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; the fragment itself can outlive its
        // view, for instance while on the back stack.
        binding = null;
    }
}
