/*
 * Hosts four pages in a ViewPager2 (home, shop, device, user) that change only through the bottom
 * navigation bar. A tap on the bar maps the menu id to its index in NAV_ITEMS and jumps to that
 * page. A page-change callback maps the position back to a menu id and checks that item. Both
 * directions depend on NAV_ITEMS, the PAGE_ constants and the switch in createFragment using the
 * same order, with home at 0.
 */
package com.company.healthapp;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityMainBinding;
import com.company.healthapp.mvp.ui.DeviceCenterFragment;
import com.company.healthapp.mvp.ui.HomeFragment;
import com.company.healthapp.mvp.ui.ShopFragment;
import com.company.healthapp.mvp.ui.UserCenterFragment;

/**
 * 主页面：ViewPager2 承载首页、商城、设备、我的四个页面，底部导航切换
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * 底部导航项，下标即页面位置
     */
    private static final int[] NAV_ITEMS = {R.id.nav_home, R.id.nav_shop, R.id.nav_device, R.id.nav_user};
    /**
     * Page positions; they must match the order of NAV_ITEMS, whose index 0 is the home page.
     */
    private static final int PAGE_SHOP = 1;
    private static final int PAGE_DEVICE = 2;
    private static final int PAGE_USER = 3;

    @Override
    protected void initView() {
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position not listed, which in practice is 0, gives the home page.
                switch (position) {
                    case PAGE_SHOP:
                        return new ShopFragment();
                    case PAGE_DEVICE:
                        return new DeviceCenterFragment();
                    case PAGE_USER:
                        return new UserCenterFragment();
                    default:
                        return new HomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                // Must equal NAV_ITEMS.length, because onPageSelected indexes that array by
                // position.
                return 4;
            }
        });
        // 禁止左右滑动，只通过底部导航切换
        binding.viewPager2.setUserInputEnabled(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Example: tapping R.id.nav_device matches index 2 and jumps there without animation. An
        // id not in NAV_ITEMS changes no page, but returning true still lets the bar mark it
        // selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < NAV_ITEMS.length; i++) {
                if (NAV_ITEMS[i] == item.getItemId()) {
                    binding.viewPager2.setCurrentItem(i, false);
                }
            }
            return true;
        });
        // 页面切换时同步底部导航选中项
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the page changes from outside the bar, as in
                // switchToShopFragment.
                binding.bottomNavigation.getMenu().findItem(NAV_ITEMS[position]).setChecked(true);
            }
        });
    }

    /**
     * 切换到商城页面（首页“查看全部”）
     */
    public void switchToShopFragment() {
        // Jumps without animation; the page callback then checks the shop item in the bar.
        binding.viewPager2.setCurrentItem(PAGE_SHOP, false);
    }
}
