/*
 * Shows the signed-in user's name and a default avatar, and lays out four collapsible menu groups
 * whose entries open other screens, web pages or toasts. onViewCreated binds every view, creates
 * the UserManager, fills in the name and avatar, then attaches click handlers and applies each
 * group's stored expanded flag; onResume repeats the name and avatar refresh. Each group has a
 * boolean flag, a toggle method that flips it and an update method that turns it into child
 * visibility and an arrow icon. Tapping the avatar while logged in offers the gallery or the
 * camera, and onActivityResult answers either result by redrawing the default avatar and showing a
 * success toast.
 */
package com.company.healthapp.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.company.healthapp.R;
import com.company.healthapp.utils.DialogUtils;
import com.company.healthapp.utils.UserManager;

import java.io.File;

/**
 * 用户中心Fragment，显示用户信息和各种功能菜单
 */
public class UserCenterFragment extends Fragment {

    // 视图组件
    private TextView tvUserName;
    private ImageView ivLogOut;
    private View rlUserInfo;
    private ImageView ivAvatar;
    
    // 布局组件
    private LinearLayout llServiceSupport;
    private LinearLayout llAccountSettings;
    private LinearLayout llMyOrders;
    private LinearLayout llLegalAbout;
    private LinearLayout llServiceCenter;
    private LinearLayout llProductSuggestion;
    private LinearLayout llContactUs;
    private LinearLayout llSettings;
    private LinearLayout llHealthReport;
    private LinearLayout llAddressManagement;
    private LinearLayout llReminderSettings;
    private LinearLayout llOrderList;
    private LinearLayout llShoppingCart;
    private LinearLayout llUserAgreement;
    private LinearLayout llPrivacyPolicy;
    private LinearLayout llAboutBelove;
    
    // 箭头图标
    private ImageView ivServiceSupportArrow;
    private ImageView ivAccountSettingsArrow;
    private ImageView ivLegalAboutArrow;
    private ImageView ivMyOrdersArrow;
    
    // 用户管理
    private UserManager userManager;
    
    // 二级菜单展开状态
    private boolean isServiceSupportExpanded = false;
    private boolean isAccountSettingsExpanded = false;
    private boolean isLegalAboutExpanded = false;
    private boolean isMyOrdersExpanded = false;
    
    // 请求码常量
    private static final int REQUEST_SELECT_IMAGE = 100;
    private static final int REQUEST_CAPTURE_IMAGE = 101;
    
    // 当前图片路径（用于拍照）
    private String currentAvatarPath;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; passing true would attach it twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载用户中心布局
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化视图组件
        initViews(view);
        // 初始化用户管理器
        userManager = new UserManager(requireContext());
        // 更新用户名显示
        updateUserName();
        // 更新用户头像显示
        updateUserAvatar();
        // 设置点击事件监听器
        initListener();
    }

    @Override
    public void onResume() {
        // Re-reads login state each time the fragment returns to the foreground, for example after
        // coming back from the LoginActivity started on logout, so the name shown matches the
        // current session.
        super.onResume();
        // 每次显示时更新用户信息
        updateUserName();
        updateUserAvatar();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled or failed results are ignored entirely: no toast and no avatar change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    // 从相册选择图片
                    if (data != null && data.getData() != null) {
                        // 所选图片不保存，仍显示默认头像
                        updateUserAvatar();
                        Toast.makeText(requireContext(), getString(R.string.avatar_update_success), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // No data check here, because when EXTRA_OUTPUT is supplied the camera writes to
                // that URI and the returned Intent may be null.
                case REQUEST_CAPTURE_IMAGE:
                    // 拍照获取图片，仍显示默认头像
                    updateUserAvatar();
                    Toast.makeText(requireContext(), getString(R.string.avatar_update_success), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 读取并显示用户名
     */
    private void updateUserName() {
        // Example: logged in with name "alice" shows "alice"; logged in but with a null name, or
        // logged out, shows the default_username string.
        if (userManager.isLoggedIn()) {
            String username = userManager.getCurrentUsername();
            if (username != null) {
                tvUserName.setText(username);
            } else {
                tvUserName.setText(getString(R.string.default_username));
            }
        } else {
            // 未登录时显示默认用户名
            tvUserName.setText(getString(R.string.default_username));
        }
    }
    
    /**
     * 显示默认用户头像
     */
    private void updateUserAvatar() {
        // The null check skips the update when the avatar view has not been bound, instead of
        // throwing.
        if (ivAvatar != null) {
            // 使用drawable中的ic_user_avatar作为默认头像
            ivAvatar.setImageResource(R.drawable.ic_user_avatar);
        }
    }
    
    /**
     * 显示头像选择对话框
     */
    private void showAvatarSelectionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.user_center_select_avatar))
                .setItems(new String[]{getString(R.string.select_from_album), getString(R.string.take_photo)}, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // 从相册选择
                            selectImageFromGallery();
                            break;
                        case 1:
                            // 拍照
                            captureImage();
                            break;
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }
    
    /**
     * 从相册选择图片
     */
    private void selectImageFromGallery() {
        // ACTION_PICK on the external images collection asks a picker app for one image. Its
        // result returns under REQUEST_SELECT_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
    
    /**
     * 拍照获取图片
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        
        // resolveActivity returns null when no app handles image capture. Checking it first avoids
        // ActivityNotFoundException and shows the camera_app_not_found toast instead.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            // 创建临时文件
            try {
                // createTempFile puts a unique generated part between prefix and suffix, such as
                // avatar_12345.jpg. The file lives in the app-specific external Pictures
                // directory.
                File avatarFile = File.createTempFile(
                        "avatar_",
                        ".jpg",
                        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                
                // 保存文件路径
                currentAvatarPath = avatarFile.getAbsolutePath();
                
                // 获取FileProvider URI
                Uri photoURI = FileProvider.getUriForFile(
                        requireContext(),
                        "com.company.healthapp.fileprovider",
                        avatarFile);
                
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(requireContext(), getString(R.string.create_camera_file_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.camera_app_not_found), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 设置各种点击事件监听器
     */
    private void initListener() {
        // 用户基础信息点击
        rlUserInfo.setOnClickListener(v -> navigateToUserDetail());

        // 头像点击，登录后才可更换头像
        ivAvatar.setOnClickListener(v -> {
            if (userManager.isLoggedIn()) {
                showAvatarSelectionDialog();
            } else {
                Toast.makeText(requireContext(), getString(R.string.user_center_please_login_first), Toast.LENGTH_SHORT).show();
            }
        });

        // 退出登录点击
        ivLogOut.setOnClickListener(v -> {
            // The positive-button listener runs only when the user confirms. Cancel leaves the
            // session untouched.
            DialogUtils.createRoundedDialog(getContext(),
                    getString(R.string.logout),
                    getString(R.string.confirm_logout),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        // 调用UserManager的logout方法退出登录
                        userManager.logout();
                        // 更新用户名显示
                        updateUserName();
                        // 更新用户头像显示
                        updateUserAvatar();
                        // 跳转到登录页面
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    })
                    .show();
        });

        // 客服与支持点击
        llServiceSupport.setOnClickListener(v -> toggleServiceSupportMenu());

        // 账户与设置点击
        llAccountSettings.setOnClickListener(v -> toggleAccountSettingsMenu());

        // 我的订单点击
        llMyOrders.setOnClickListener(v -> toggleMyOrdersMenu());

        // 法律与关于点击
        llLegalAbout.setOnClickListener(v -> toggleLegalAboutMenu());

        // 服务中心点击
        llServiceCenter.setOnClickListener(v -> navigateToServiceCenter());

        // 系统设置点击
        llSettings.setOnClickListener(v -> navigateToSettings());

        // 产品建议点击
        llProductSuggestion.setOnClickListener(v -> navigateToProductSuggestion());

        // 联系我们点击
        llContactUs.setOnClickListener(v -> navigateToContactUs());
        
        // 关于我们点击
        llAboutBelove.setOnClickListener(v -> navigateToAboutBelove());
        
        // 用户协议点击
        llUserAgreement.setOnClickListener(v -> navigateToUserAgreement());
        
        // 隐私政策点击
        llPrivacyPolicy.setOnClickListener(v -> navigateToPrivacyPolicy());
        
        // 健康报告点击
        llHealthReport.setOnClickListener(v -> navigateToHealthReport());
        
        // 收货地址点击
        llAddressManagement.setOnClickListener(v -> navigateToAddressManagement());
        
        // 提醒设置点击
        llReminderSettings.setOnClickListener(v -> navigateToReminderSettings());
        
        // 订单列表点击
        llOrderList.setOnClickListener(v -> navigateToOrderList());
        
        // 购物车点击
        llShoppingCart.setOnClickListener(v -> navigateToShoppingCart());

        // 初始化菜单状态
        updateServiceSupportMenu();
        updateAccountSettingsMenu();
        updateMyOrdersMenu();
        updateLegalAboutMenu();
    }



    /**
     * 导航到用户详细信息页面
     */
    private void navigateToUserDetail() {
        Toast.makeText(requireContext(), getString(R.string.user_center_enter_user_detail), Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航到服务中心页面
     */
    private void navigateToServiceCenter() {
        Toast.makeText(requireContext(), getString(R.string.user_center_enter_service_center), Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航到设置页面
     */
    private void navigateToSettings() {
        Toast.makeText(requireContext(), getString(R.string.user_center_enter_settings), Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航到产品建议页面
     */
    private void navigateToProductSuggestion() {
        Toast.makeText(requireContext(), getString(R.string.user_center_enter_product_suggestion), Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航到联系我们页面
     */
    private void navigateToContactUs() {
        // An implicit ACTION_VIEW with an https URI is handed to whatever app handles web links,
        // typically a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.company.example/ContactUs/index.html"));
        startActivity(intent);
    }
    
    /**
     * 导航到关于我们页面
     */
    private void navigateToAboutBelove() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.company.example/AboutUs/index.html"));
        startActivity(intent);
    }
    
    /**
     * 导航到健康报告页面
     */
    private void navigateToHealthReport() {
        // The explicit intents in this and the following navigation methods start an activity
        // inside this app; nothing is returned to the fragment.
        Intent intent = new Intent(requireContext(), HealthReportActivity.class);
        startActivity(intent);
    }
    
    /**
     * 导航到收货地址页面
     */
    private void navigateToAddressManagement() {
        Intent intent = new Intent(requireContext(), AddressListActivity.class);
        startActivity(intent);
    }
    
    /**
     * 导航到提醒设置页面
     */
    private void navigateToReminderSettings() {
        Intent intent = new Intent(requireContext(), ReminderSettingsActivity.class);
        startActivity(intent);
    }
    
    /**
     * 切换客服与支持菜单的展开/折叠状态
     */
    private void toggleServiceSupportMenu() {
        // Flips the flag, then redraws from it. Groups are independent, so several can be open at
        // once.
        isServiceSupportExpanded = !isServiceSupportExpanded;
        updateServiceSupportMenu();
    }
    
    /**
     * 更新客服与支持菜单的显示状态
     */
    private void updateServiceSupportMenu() {
        // GONE, unlike INVISIBLE, removes the rows from layout, so the rows below move up when a
        // group collapses. The down arrow marks an open group and the right arrow a closed one.
        if (isServiceSupportExpanded) {
            // 展开菜单
            llServiceCenter.setVisibility(View.VISIBLE);
            llProductSuggestion.setVisibility(View.VISIBLE);
            llContactUs.setVisibility(View.VISIBLE);
            // 显示向下箭头
            ivServiceSupportArrow.setImageResource(R.drawable.ic_chevron_down);
        } else {
            // 折叠菜单
            llServiceCenter.setVisibility(View.GONE);
            llProductSuggestion.setVisibility(View.GONE);
            llContactUs.setVisibility(View.GONE);
            // 显示向右箭头
            ivServiceSupportArrow.setImageResource(R.drawable.ic_chevron_right);
        }
    }
    
    /**
     * 切换账户与设置菜单的展开/折叠状态
     */
    private void toggleAccountSettingsMenu() {
        // Same toggle-then-redraw pattern as the other groups, applied to the four account and
        // settings rows.
        isAccountSettingsExpanded = !isAccountSettingsExpanded;
        updateAccountSettingsMenu();
    }
    
    /**
     * 更新账户与设置菜单的显示状态
     */
    private void updateAccountSettingsMenu() {
        if (isAccountSettingsExpanded) {
            // 展开菜单
            llSettings.setVisibility(View.VISIBLE);
            llHealthReport.setVisibility(View.VISIBLE);
            llAddressManagement.setVisibility(View.VISIBLE);
            llReminderSettings.setVisibility(View.VISIBLE);
            // 显示向下箭头
            ivAccountSettingsArrow.setImageResource(R.drawable.ic_chevron_down);
        } else {
            // 折叠菜单
            llSettings.setVisibility(View.GONE);
            llHealthReport.setVisibility(View.GONE);
            llAddressManagement.setVisibility(View.GONE);
            llReminderSettings.setVisibility(View.GONE);
            // 显示向右箭头
            ivAccountSettingsArrow.setImageResource(R.drawable.ic_chevron_right);
        }
    }

    /**
     * 切换法律与关于菜单的展开/折叠状态
     */
    private void toggleLegalAboutMenu() {
        // Flips the legal and about flag and redraws its three rows and arrow.
        isLegalAboutExpanded = !isLegalAboutExpanded;
        updateLegalAboutMenu();
    }

    /**
     * 更新法律与关于菜单的显示状态
     */
    private void updateLegalAboutMenu() {
        // Expanding reveals the user agreement, privacy policy and about rows together; collapsing
        // hides all three.
        if (isLegalAboutExpanded) {
            // 展开菜单
            llUserAgreement.setVisibility(View.VISIBLE);
            llPrivacyPolicy.setVisibility(View.VISIBLE);
            llAboutBelove.setVisibility(View.VISIBLE);
            // 显示向下箭头
            ivLegalAboutArrow.setImageResource(R.drawable.ic_chevron_down);
        } else {
            // 折叠菜单
            llUserAgreement.setVisibility(View.GONE);
            llPrivacyPolicy.setVisibility(View.GONE);
            llAboutBelove.setVisibility(View.GONE);
            // 显示向右箭头
            ivLegalAboutArrow.setImageResource(R.drawable.ic_chevron_right);
        }
    }

    /**
     * 导航到用户协议页面
     */
    private void navigateToUserAgreement() {
        // Opens UserAgreementActivity, which renders the inline agreement HTML defined in that
        // class.
        startActivity(new Intent(getContext(), UserAgreementActivity.class));
    }

    /**
     * 导航到隐私政策页面
     */
    private void navigateToPrivacyPolicy() {
        startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
    }
    
    /**
     * 导航到订单列表页面
     */
    private void navigateToOrderList() {
        // Uses the hosting activity as the Context for the explicit intent.
        startActivity(new Intent(getActivity(), OrderListActivity.class));
    }
    
    /**
     * 导航到购物车页面
     */
    private void navigateToShoppingCart() {
        Intent intent = new Intent(getContext(), CartActivity.class);
        startActivity(intent);
    }
    
    /**
     * 切换我的订单菜单的展开/折叠状态
     */
    private void toggleMyOrdersMenu() {
        // Flips the orders flag and redraws the order list and shopping cart rows.
        isMyOrdersExpanded = !isMyOrdersExpanded;
        updateMyOrdersMenu();
    }
    
    /**
     * 更新我的订单菜单的显示状态
     */
    private void updateMyOrdersMenu() {
        if (isMyOrdersExpanded) {
            // 展开菜单
            llOrderList.setVisibility(View.VISIBLE);
            llShoppingCart.setVisibility(View.VISIBLE);
            // 显示向下箭头
            ivMyOrdersArrow.setImageResource(R.drawable.ic_chevron_down);
        } else {
            // 折叠菜单
            llOrderList.setVisibility(View.GONE);
            llShoppingCart.setVisibility(View.GONE);
            // 显示向右箭头
            ivMyOrdersArrow.setImageResource(R.drawable.ic_chevron_right);
        }
    }

    /**
     * 初始化所有视图组件
     */
    private void initViews(@NonNull View view) {
        // 基础信息组件
        tvUserName = view.findViewById(R.id.tv_user_name);
        ivLogOut = view.findViewById(R.id.iv_logout);
        rlUserInfo = view.findViewById(R.id.rl_user_info);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        
        // 布局组件
        llServiceSupport = view.findViewById(R.id.ll_service_support);
        llAccountSettings = view.findViewById(R.id.ll_account_settings);
        llMyOrders = view.findViewById(R.id.ll_my_orders);
        llLegalAbout = view.findViewById(R.id.ll_legal_about);
        llServiceCenter = view.findViewById(R.id.ll_service_center);
        llProductSuggestion = view.findViewById(R.id.ll_product_suggestion);
        llContactUs = view.findViewById(R.id.ll_contact_us);
        llSettings = view.findViewById(R.id.ll_settings);
        llHealthReport = view.findViewById(R.id.ll_health_report);
        llAddressManagement = view.findViewById(R.id.ll_address_management);
        llReminderSettings = view.findViewById(R.id.ll_reminder_settings);
        llOrderList = view.findViewById(R.id.ll_order_list);
        llShoppingCart = view.findViewById(R.id.ll_shopping_cart);
        llUserAgreement = view.findViewById(R.id.ll_user_agreement);
        llPrivacyPolicy = view.findViewById(R.id.ll_privacy_policy);
        llAboutBelove = view.findViewById(R.id.ll_about_belove);
        
        // 箭头图标
        ivServiceSupportArrow = view.findViewById(R.id.iv_service_support_arrow);
        ivAccountSettingsArrow = view.findViewById(R.id.iv_account_settings_arrow);
        ivMyOrdersArrow = view.findViewById(R.id.iv_my_orders_arrow);
        ivLegalAboutArrow = view.findViewById(R.id.iv_legal_about_arrow);
    }
}
