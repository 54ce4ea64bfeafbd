/*
 * Drives session handling through real activities under Robolectric. TestServer.get() runs before
 * every test, so the app has its local test server to talk to. Helpers seed a session in one of
 * two ways: logging in as admin through ApiService, or saving a local user with literal tokens
 * through UserManager. Assertions then read the same user_prefs store that SignInTest.prefs()
 * returns. Launched screens are observed through Robolectric's queue of started intents, and each
 * next() call consumes one entry, so consecutive checks see consecutive launches.
 */
package com.company.healthapp.auth;

import static com.company.healthapp.auth.SignInTest.api;
import static com.company.healthapp.auth.SignInTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.mvp.ui.AddressListActivity;
import com.company.healthapp.mvp.ui.BaseWebContentActivity;
import com.company.healthapp.mvp.ui.CartActivity;
import com.company.healthapp.mvp.ui.HealthReportActivity;
import com.company.healthapp.mvp.ui.LoginActivity;
import com.company.healthapp.mvp.ui.OrderListActivity;
import com.company.healthapp.mvp.ui.PrivacyPolicyActivity;
import com.company.healthapp.mvp.ui.ReminderSettingsActivity;
import com.company.healthapp.mvp.ui.UserAgreementActivity;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.utils.UserManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 令牌刷新、退出登录、用户中心和协议页面
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** 以管理员身份经服务器登录并保存会话，返回登录时的 access token */
    private static String adminSession() {
        // blockingFirst waits for the login response, so the session is stored before the caller
        // builds any activity.
        ApiService.LoginResponse d = api().login(new ApiService.LoginRequest("admin", "admin123")).blockingFirst().getData();
        // Stores the server's user and tokens through the app's own UserManager, so the activities
        // built afterwards read a logged-in admin from user_prefs.
        new UserManager(RuntimeEnvironment.getApplication()).saveAuthInfo(d.getUser(), d.getTokens());
        return d.getTokens().getAccess_token();
    }

    /**
     * Returns the class name of the next activity started from a, or null when none is queued.
     * Robolectric removes the intent it returns, so a second call sees the following launch.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void expiredAdminTokenIsRefreshedAndAdminStays_unknownRefreshTokenGoesToLogin() {
        // The login token is kept so the test can prove that the refresh replaced it with a
        // different one.
        String old = adminSession();
        // Backdating token_expiry by one second marks the stored token as expired, so launching
        // AdminMainActivity is expected to refresh it rather than use it.
        prefs().edit().putLong("token_expiry", System.currentTimeMillis() - 1000).commit();
        AdminMainActivity a = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        UserManager userManager = new UserManager(RuntimeEnvironment.getApplication());
        // The refresh completes asynchronously, so the test polls until isTokenExpired turns false
        // instead of asserting right after setup.
        TestServer.await(() -> !userManager.isTokenExpired());
        assertNotEquals(old, userManager.getAccessToken());
        assertTrue(userManager.isLoggedIn());
        // No queued launch and an activity that is not finishing together show that the admin
        // screen stayed open after the refresh.
        assertNull(next(a));
        assertFalse(a.isFinishing());

        // An expiry of 0 combined with a refresh token the server has never issued makes the
        // refresh fail, and the expected outcome is that the admin screen finishes and opens
        // LoginActivity.
        prefs().edit().putLong("token_expiry", 0).putString("refresh_token", "unknown").commit();
        AdminMainActivity b = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        TestServer.await(b::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(b));
    }

    @Test
    public void adminDrawerLogoutClearsSessionAndShowsLogin() {
        adminSession();
        AdminMainActivity a = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        NavigationView nav = a.findViewById(R.id.navigation_view);
        // Calls the activity's drawer listener directly with the logout item, so no drawer has to
        // be opened.
        a.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is checked so that the login screen replaces the whole back
        // stack instead of sitting above the admin area.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        // The getter default is true, so this passes only if is_logged_in was actually written as
        // false.
        assertFalse(prefs().getBoolean("is_logged_in", true));
        assertNull(prefs().getString("access_token", null));
    }

    /** 以普通用户登录（本地会话），打开 MainActivity 的“我的”页面 */
    private static MainActivity userCentre(boolean loggedIn) {
        // With loggedIn false nothing is stored, and the page shows its logged-out state.
        if (loggedIn) {
            User user = new User();
            user.setUsername("centre_user");
            // The tokens are parsed from literal JSON and no server call is made, so this session
            // exists only in local storage.
            new UserManager(RuntimeEnvironment.getApplication()).saveAuthInfo(user,
                    new Gson().fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\"}", Tokens.class));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the bottom navigation to the user centre. The idle() call then runs the posted
        // work so the page's views are filled before callers read them.
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_user);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String userName(Activity a) {
        return a.<TextView>findViewById(R.id.tv_user_name).getText().toString();
    }

    @Test
    public void userCentreShowsNameAndLogsOutAfterConfirm() {
        MainActivity main = userCentre(true);
        assertEquals("centre_user", userName(main));
        // Tapping logout only opens a confirmation dialog, and the next assertion shows that the
        // session survives until the positive button is pressed.
        main.findViewById(R.id.iv_logout).performClick();
        assertTrue(prefs().getBoolean("is_logged_in", false));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before the stored values and the shown name
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("is_logged_in", true));
        assertNull(prefs().getString("access_token", null));
        assertEquals("未登录", userName(main));
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void userCentreRowsOpenTheirScreens() {
        // Every row below is checked while logged out, which shows that these screens open without
        // a session.
        MainActivity main = userCentre(false);
        assertEquals("未登录", userName(main));
        // Each pair is a row id and the activity class that the row must start. next() consumes
        // each intent, so every loop pass sees only its own launch.
        Object[][] screens = {
                {R.id.ll_order_list, OrderListActivity.class}, {R.id.ll_shopping_cart, CartActivity.class},
                {R.id.ll_address_management, AddressListActivity.class},
                {R.id.ll_reminder_settings, ReminderSettingsActivity.class},
                {R.id.ll_health_report, HealthReportActivity.class},
                {R.id.ll_user_agreement, UserAgreementActivity.class},
                {R.id.ll_privacy_policy, PrivacyPolicyActivity.class}};
        for (Object[] s : screens) {
            main.findViewById((Integer) s[0]).performClick();
            assertEquals(((Class<?>) s[1]).getName(), next(main));
        }
        // The contact and about rows start intents that carry a web address as data, so they are
        // compared by data string rather than by component class.
        main.findViewById(R.id.ll_contact_us).performClick();
        assertEquals("https://www.company.example/ContactUs/index.html", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ll_about_belove).performClick();
        assertEquals("https://www.company.example/AboutUs/index.html", shadowOf(main).getNextStartedActivity().getDataString());
        // These rows only show a toast. The expected text is read through main.getString, so the
        // test follows the string resources rather than copies of them.
        int[][] toasts = {
                {R.id.rl_user_info, R.string.user_center_enter_user_detail},
                {R.id.ll_service_center, R.string.user_center_enter_service_center},
                {R.id.ll_settings, R.string.user_center_enter_settings},
                {R.id.ll_product_suggestion, R.string.user_center_enter_product_suggestion}};
        for (int[] t : toasts) {
            main.findViewById(t[0]).performClick();
            assertEquals(main.getString(t[1]), ShadowToast.getTextOfLatestToast());
        }
        // Tapping the avatar while logged out shows a login prompt toast instead of the photo
        // chooser.
        main.findViewById(R.id.iv_avatar).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromAlbumShows_cameraGetsFileProviderUri() {
        MainActivity main = userCentre(true);
        main.findViewById(R.id.iv_avatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the chooser dialog is the album choice, and it starts an ACTION_PICK intent.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers a RESULT_OK with a content Uri to the activity as if the gallery had returned a
        // picture.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // Robolectric records which resource a drawable was created from. After the result is
        // handled, the avatar view is expected to hold one created from ic_user_avatar.
        assertEquals(R.drawable.ic_user_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // Registers a made-up camera activity for ACTION_IMAGE_CAPTURE, so resolving the capture
        // intent on the package manager finds a handler.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        avatar.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 is the camera choice. Its intent carries EXTRA_OUTPUT, and the authority of that
        // Uri shows it was built with the app's FileProvider.
        Uri out = shadowOf(main).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.company.healthapp.fileprovider", out.getAuthority());
    }

    @Test
    public void privacyPolicyAndUserAgreementShowContentWithToolbar() {
        // Each triple holds a page class, its expected toolbar title, and a text that must appear
        // in the HTML loaded into its WebView.
        Object[][] pages = {{PrivacyPolicyActivity.class, "隐私政策", "示例App隐私政策"},
                {UserAgreementActivity.class, "用户协议", "示例App用户协议"}};
        for (Object[] p : pages) {
            @SuppressWarnings("unchecked")
            BaseWebContentActivity page = Robolectric.buildActivity(
                    (Class<? extends BaseWebContentActivity>) p[0]).setup().get();
            assertEquals(p[1], page.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());
            // The shadow keeps the data from the last loadDataWithBaseURL call, and the page
            // content is checked by substring.
            assertTrue(shadowOf(page.<WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                    .contains((String) p[2]));
            // Navigating up is expected to finish the page, and this is checked for both pages.
            page.onSupportNavigateUp();
            assertTrue(page.isFinishing());
        }
    }
}
