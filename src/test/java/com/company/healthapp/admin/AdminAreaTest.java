/*
 * Robolectric tests for the admin area against the shared StubServer. Before each test the seed
 * admin logs in through the real ApiService. The tokens are saved with UserManager so that
 * activities created later send them, and a raw Bearer header is kept for direct API calls.
 * Helpers select drawer items, read TextViews and bind list rows through their adapters. Tests
 * compare screens with figures taken from server.orders or from the dashboard API, and the last
 * one runs AdminFunctionalityTest and checks AppDatabase and the log output.
 */
package com.company.healthapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.admin.view.AdminDashboardFragment;
import com.company.healthapp.admin.view.AdminDeviceMonitorFragment;
import com.company.healthapp.admin.view.AdminInventoryManagementFragment;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.admin.view.AdminOrderManagementFragment;
import com.company.healthapp.admin.view.AdminSalesReportFragment;
import com.company.healthapp.admin.view.AdminUserManagementFragment;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.stubserver.StubServer;
import com.company.healthapp.test.AdminFunctionalityTest;
import com.company.healthapp.utils.UserManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 管理员区域：抽屉导航、仪表盘、销售报告、订单/库存/设备列表和 AdminFunctionalityTest，
 * 以种子管理员 admin/admin123 登录本机替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAreaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ApiService api;
    private String auth;
    private ApiService.LoginResponse login;

    @Before
    public void logInAsAdmin() {
        // TestServer.get must run before getInstance so that the client is built for the stub
        // server's port.
        server = TestServer.get();
        api = RetrofitClient.getInstance().getApiService();
        // blockingFirst waits on the test thread for the first emission, so the login has finished
        // before the tokens are used.
        login = api.login(new ApiService.LoginRequest("admin", "admin123")).blockingFirst().getData();
        // Saving these tokens is how the admin screens created in each test authenticate their
        // requests.
        new UserManager(app).saveAuthInfo(login.getUser(), login.getTokens());
        auth = "Bearer " + login.getTokens().getAccess_token();
    }

    /**
     * performIdentifierAction fires the item as a tap would; idling afterwards applies the
     * fragment swap and the title change before the caller asserts.
     */
    static void select(AdminMainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        // The view at id is cast to TextView, so the id must name a text view under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(AdminMainActivity activity, int id) {
        // Searching from the decor view reaches views inside the fragment container as well as the
        // activity's own views.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** 通过列表自己的适配器绑定第 position 行 */
    static View row(RecyclerView list, int position) {
        // Binding a fresh holder through the adapter gives any position, including ones never laid
        // out on screen, without relying on RecyclerView layout passes.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String revenue() {
        // Sums every order amount on the server and formats it with a yuan sign and two decimals:
        // orders 120.5 and 9.25 give "¥129.75". The sum is narrowed to float before formatting.
        return String.format("¥%.2f", (float) server.orders.stream().mapToDouble(Double::doubleValue).sum());
    }

    @Test
    public void drawerItemsShowTheirScreenAndTitle() {
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Each entry holds the menu item id, the fragment class expected in fragment_container and
        // the expected toolbar title.
        Object[][] items = {
                {R.id.nav_device_monitor, AdminDeviceMonitorFragment.class, "设备监控"},
                {R.id.nav_order_management, AdminOrderManagementFragment.class, "订单管理"},
                {R.id.nav_inventory_management, AdminInventoryManagementFragment.class, "库存管理"},
                {R.id.nav_user_management, AdminUserManagementFragment.class, "用户管理"},
                {R.id.nav_sales_report, AdminSalesReportFragment.class, "销售报告"},
                {R.id.nav_dashboard, AdminDashboardFragment.class, "Dashboard"}};
        for (Object[] item : items) {
            select(activity, (Integer) item[0]);
            assertEquals(item[1], activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container).getClass());
            assertEquals(item[2], toolbar.getTitle().toString());
        }
    }

    @Test
    public void dashboardShowsServerFigures_andReloadsWhenChosenAgain() {
        // server.orders lives on the shared server and keeps entries from other tests, so counts
        // are compared with its current size rather than with fixed numbers.
        server.orders.add(120.5);
        // Because accounts persist between tests, the user and product totals are read from the
        // API rather than written into the test.
        ApiService.AdminDashboardResponse.Stats stats = api.getAdminDashboard(auth).blockingFirst().getData().getStats();
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        // The dashboard loads in the background; the order count matching the server's size shows
        // that the response has been applied.
        TestServer.await(() -> text(activity, R.id.tv_order_count).equals(String.valueOf(server.orders.size())));
        assertEquals(String.valueOf(stats.getTotal_users()), text(activity, R.id.tv_user_count));
        assertEquals(String.valueOf(stats.getTotal_products()), text(activity, R.id.tv_product_count));
        assertEquals(revenue(), text(activity, R.id.tv_sales_amount));

        // Adding an order and selecting the dashboard again must trigger a fresh load, which the
        // count rising by one proves.
        server.orders.add(9.25);
        select(activity, R.id.nav_dashboard);
        TestServer.await(() -> text(activity, R.id.tv_order_count).equals(String.valueOf(server.orders.size())));
        assertEquals(revenue(), text(activity, R.id.tv_sales_amount));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void dashboardShowsErrorWhenServerRefusesToken() {
        // The stub answers this access token with HTTP 401, as the toast assertion below expects.
        Tokens refused = new Gson().fromJson("{\"access_token\":\"refused\",\"refresh_token\":\"r\"}", Tokens.class);
        new UserManager(app).saveAuthInfo(login.getUser(), refused);
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("网络请求失败: HTTP 401"));
        // When the load fails, the user counter keeps its initial "0".
        assertEquals("0", text(activity, R.id.tv_user_count));
    }

    @Test
    public void salesReportShowsDashboardTotals() {
        // The sales report shows the same order count and revenue totals as the dashboard.
        server.orders.add(300.0);
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        select(activity, R.id.nav_sales_report);
        TestServer.await(() -> text(activity, R.id.textViewTotalOrders).equals(String.valueOf(server.orders.size())));
        assertEquals(revenue(), text(activity, R.id.textViewTotalSales));
    }

    @Test
    public void orderInventoryAndDeviceListsShowRowsThroughAdapters() {
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        select(activity, R.id.nav_order_management);
        RecyclerView orders = activity.findViewById(R.id.recyclerViewOrders);
        // These counts and row values are fixed expectations and are not read from server.orders.
        assertEquals(5, orders.getAdapter().getItemCount());
        View order = row(orders, 0);
        assertEquals("订单号: ORD20251224001", text(order, R.id.textViewOrderId));
        assertEquals("¥1999.00", text(order, R.id.textViewOrderAmount));
        assertEquals("2025-12-23 14:30:25", text(order, R.id.textViewOrderDate));

        select(activity, R.id.nav_inventory_management);
        RecyclerView inventory = activity.findViewById(R.id.recyclerViewInventory);
        assertEquals(5, inventory.getAdapter().getItemCount());
        View item = row(inventory, 0);
        assertEquals("按摩椅A001", text(item, R.id.textViewItemName));
        assertEquals("库存: 50", text(item, R.id.textViewItemQuantity));

        select(activity, R.id.nav_device_monitor);
        RecyclerView devices = activity.findViewById(R.id.recyclerViewDevices);
        assertEquals(5, devices.getAdapter().getItemCount());
        // Row 0 and row 1 differ in status, so both the online and the offline text are checked.
        assertEquals("在线", text(row(devices, 0), R.id.device_status));
        assertEquals("离线", text(row(devices, 1), R.id.device_status));
        assertEquals("使用次数: 156", text(row(devices, 0), R.id.device_usage));
    }

    @Test
    public void adminFunctionalityTestRunsItsChecks() throws Exception {
        // Clearing earlier logs ensures the log checks below see only this run.
        ShadowLog.clear();
        AppDatabase db = AppDatabase.getInstance(app);
        try {
            new AdminFunctionalityTest(app).testAdminFunctionality();
            // The success log line shows that the background save has finished before the database
            // is queried.
            TestServer.await(() -> ShadowLog.getLogsForTag("AdminFunctionalityTest").stream()
                    .anyMatch(l -> l.msg.equals("管理员用户已保存到数据库")));
            // The DAO is queried on a separate thread, and Future.get blocks until it returns.
            List<User> admins = Executors.newSingleThreadExecutor().submit(() -> db.userDao().getAllAdminUsers()).get();
            assertEquals("admin", admins.get(0).getUsername());
            assertTrue(ShadowLog.getLogsForTag("AdminFunctionalityTest").stream()
                    .noneMatch(l -> l.type == android.util.Log.ERROR));
            // Setup saved the admin login, yet after the run UserManager is expected to report a
            // non-admin current user.
            assertEquals(false, new UserManager(app).isCurrentUserAdmin());
        } finally {
            // The database is closed in finally, so it is closed even when an assertion fails.
            db.close();
        }
    }
}
