/*
 * Exercises registration, login, password recovery and the Authorization header through the app's
 * own activities and its ApiService. All traffic goes to the local test server. submit() is the
 * common driver: it fills EditTexts by id, clicks a button, waits until that button is enabled
 * again and returns the latest toast, so most assertions compare visible messages. The static
 * api() and prefs() helpers are also imported by SessionTest. The last test points RetrofitClient
 * at its own recording HttpServer through a system property, and calls TestServer.get() in a
 * finally block.
 */
package com.company.healthapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.mvp.ui.ForgotPasswordActivity;
import com.company.healthapp.mvp.ui.LoginActivity;
import com.company.healthapp.mvp.ui.RegisterActivity;
import com.company.healthapp.mvp.ui.ResetPasswordActivity;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.UserManager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 注册、登录、忘记/重置密码和 Authorization 请求头，经应用自己的界面访问本机替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Returns the ApiService of the RetrofitClient singleton, so calls go to whatever base URL
     * that client currently uses. SessionTest also uses this helper through a static import.
     */
    static ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The session assertions in both test classes read keys such
     * as is_logged_in, access_token and is_admin from this user_prefs file.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", 0);
    }

    /** 依次填写输入框，点击按钮，等到按钮重新可用（请求结束），返回最后一条 toast */
    private static String submit(Activity a, int button, int[] fields, String... values) {
        // Values are matched to fields by index, so values needs at least fields.length entries.
        // Any extra values are ignored.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) a.findViewById(fields[i])).setText(values[i]);
        }
        a.findViewById(button).performClick();
        // Polls until the button is enabled again, which the method comment ties to the end of the
        // request. The toast is read only after that, so it reflects the finished submission.
        TestServer.await(() -> a.findViewById(button).isEnabled());
        // Robolectric returns the most recent toast of the whole test, so a submission that showed
        // no toast would return the previous message.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The order of ids here is the order of the values passed to submit. REGISTER expects
     * username, phone, password, then confirmation.
     */
    private static final int[] REGISTER = {R.id.username, R.id.phone, R.id.password, R.id.et_confirm_password};
    private static final int[] LOGIN = {R.id.username, R.id.password};
    private static final int[] RESET = {R.id.etNewPassword, R.id.etConfirmPassword};

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void registerShowsLogin_takenUsernameOrPhoneRefused() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A valid first registration shows a success toast, starts LoginActivity and finishes the
        // register screen.
        assertEquals("注册成功", submit(a, R.id.btn_register, REGISTER, "reg_user", "13800000101", "secret1", "secret1"));
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        RegisterActivity b = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same username with a new phone is refused, and so is a new username with the first
        // phone, which shows that each field is checked for uniqueness on its own.
        assertEquals("用户名已存在", submit(b, R.id.btn_register, REGISTER, "reg_user", "13800000102", "secret1", "secret1"));
        assertEquals("手机号已存在", submit(b, R.id.btn_register, REGISTER, "reg_user2", "13800000101", "secret1", "secret1"));
        // Neither refusal starts another screen.
        assertNull(next(b));
    }

    @Test
    public void registerFieldRulesSendNothing_eyeIconsMatchTheirFields() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds username, phone, password, confirmation and the expected toast. Every row
        // breaks exactly one rule and keeps the other fields valid, so the toast shows which check
        // fired.
        String[][] cases = {
                {"", "13800000201", "secret1", "secret1", "请输入用户名"},
                {"rule_user", "", "secret1", "secret1", "请输入手机号"},
                {"rule_user", "abc", "secret1", "secret1", "请输入有效的手机号"},
                {"rule_user", "13800000201", "", "secret1", "请输入密码"},
                {"rule_user", "13800000201", "secret1", "", "请再次输入密码"},
                {"rule_user", "13800000201", "secret1", "secret2", "两次输入的密码不一致"},
                {"rule_user", "13800000201", "abc", "abc", "密码长度不能少于6位"}};
        for (String[] c : cases) {
            // One activity instance handles every case in turn, overwriting all fields on each
            // pass.
            assertEquals(c[4], submit(a, R.id.btn_register, REGISTER, c[0], c[1], c[2], c[3]));
        }
        // 短密码若已发出，账号会被创建；同名同手机号仍能注册说明什么都没发送
        assertEquals("注册成功", submit(a, R.id.btn_register, REGISTER, "rule_user", "13800000201", "secret1", "secret1"));

        // A fresh screen is used so the toggle checks start from the default hidden state.
        RegisterActivity b = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Clicking the password field itself toggles visibility. Afterwards the transformation
        // method is null, meaning plain text, and only the password icon has switched to
        // ic_visibility.
        b.findViewById(R.id.password).performClick();
        assertNull(((EditText) b.findViewById(R.id.password)).getTransformationMethod());
        assertEquals(R.drawable.ic_visibility, icon(b, R.id.iv_password_toggle));
        assertEquals(R.drawable.ic_visibility_off, icon(b, R.id.iv_confirm_password_toggle));
        // The confirmation field toggles its own icon independently of the password field.
        b.findViewById(R.id.et_confirm_password).performClick();
        assertEquals(R.drawable.ic_visibility, icon(b, R.id.iv_confirm_password_toggle));
    }

    /**
     * Returns the drawable resource id shown by the ImageView, using Robolectric's record of the
     * resource each drawable was created from.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Logs in through LoginActivity and returns the class of the next screen. The extra wait
     * covers a launch that may happen after the button is re-enabled and the toast is shown.
     */
    private static String login(String name, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录成功", submit(a, R.id.btn_login, LOGIN, name, password));
        // peekNextStartedActivity does not consume the intent, so next() can still return it.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    @Test
    public void loginByUsernameOrPhoneStoresSession_userToMain_adminToAdminArea() {
        // The account is created directly through the API, so only the login screen is under test.
        api().register(new ApiService.RegisterRequest("login_user", "13800000301", "secret1", "secret1", ""))
                .blockingFirst();
        assertEquals(MainActivity.class.getName(), login("login_user", "secret1"));
        SharedPreferences p = prefs();
        assertTrue(p.getBoolean("is_logged_in", false));
        assertEquals("login_user", p.getString("current_user", null));
        assertEquals("13800000301", p.getString("user_phone", null));
        assertNotNull(p.getString("access_token", null));
        assertNotNull(p.getString("refresh_token", null));
        // The default is true, so this passes only when is_admin was stored as false.
        assertFalse(p.getBoolean("is_admin", true));

        // Clearing the store between logins means each one starts logged out, and the assertions
        // see only what that login wrote.
        p.edit().clear().commit();
        // Logging in with the phone number reaches the same account, and current_user still holds
        // the username.
        assertEquals(MainActivity.class.getName(), login("13800000301", "secret1"));
        assertEquals("login_user", p.getString("current_user", null));

        p.edit().clear().commit();
        // Admin credentials are routed to AdminMainActivity and stored with is_admin set to true.
        assertEquals(AdminMainActivity.class.getName(), login("admin", "admin123"));
        assertTrue(p.getBoolean("is_admin", false));
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyOrShortFields() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The wrong password reaches the server. The following three inputs are refused for an
        // empty name, an empty password, and a password of three characters, below the minimum of
        // six.
        assertEquals("用户名/手机号或密码错误", submit(a, R.id.btn_login, LOGIN, "admin", "wrong123"));
        assertEquals("请输入用户名", submit(a, R.id.btn_login, LOGIN, "", "admin123"));
        assertEquals("请输入密码", submit(a, R.id.btn_login, LOGIN, "admin", ""));
        assertEquals("密码长度不能少于6位", submit(a, R.id.btn_login, LOGIN, "admin", "abc"));
        // None of the attempts started a screen or marked the session as logged in.
        assertNull(next(a));
        assertFalse(prefs().getBoolean("is_logged_in", false));
    }

    @Test
    public void forgotPasswordShowsLink_resetScreenChangesPassword() {
        api().register(new ApiService.RegisterRequest("reset_user", "13800000401", "oldpass1", "oldpass1", ""))
                .blockingFirst();
        ForgotPasswordActivity f = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // ForgotPasswordActivity has a single input, so a one-element id array is passed. An empty
        // identifier is refused.
        assertEquals("请输入邮箱或手机号", submit(f, R.id.btnSendResetLink, new int[]{R.id.etIdentifier}, ""));
        assertEquals("密码重置链接已发送", submit(f, R.id.btnSendResetLink, new int[]{R.id.etIdentifier}, "13800000401"));
        assertEquals(View.VISIBLE, f.findViewById(R.id.resetLinkContainer).getVisibility());
        // The HTML is captured before clicking, so its link can be compared with the token handed
        // to ResetPasswordActivity.
        String html = shadowOf((WebView) f.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        f.findViewById(R.id.btnOpenResetLink).performClick();
        Intent open = shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), open.getComponent().getClassName());
        // The displayed link must contain the reset path with the same token as the reset_token
        // extra, which ties the shown link to the screen it opens.
        assertTrue(html.contains("/reset-password?token=" + open.getStringExtra("reset_token")));

        // The activity is built with the captured intent, so it receives the reset_token extra.
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup().get();
        // Each step breaks one rule. "abc1" has letters and digits but only 4 of the 8 required
        // characters. "abcdefgh" is long enough but has no digit. The last two steps leave the
        // confirmation empty and then give a mismatched one.
        assertEquals("请输入新密码", submit(r, R.id.btnResetPassword, RESET, "", ""));
        assertEquals("密码必须包含至少8个字符", submit(r, R.id.btnResetPassword, RESET, "abc1", "abc1"));
        assertEquals("密码必须包含字母和数字", submit(r, R.id.btnResetPassword, RESET, "abcdefgh", "abcdefgh"));
        assertEquals("请确认新密码", submit(r, R.id.btnResetPassword, RESET, "newpass12", ""));
        assertEquals("两次输入的密码不一致", submit(r, R.id.btnResetPassword, RESET, "newpass12", "newpass13"));
        assertEquals("密码重置成功", submit(r, R.id.btnResetPassword, RESET, "newpass12", "newpass12"));
        assertEquals(LoginActivity.class.getName(), next(r));

        // The old password now returns INVALID_CREDENTIALS and the new one succeeds, which shows
        // that the server stored the change.
        assertEquals("INVALID_CREDENTIALS",
                api().login(new ApiService.LoginRequest("reset_user", "oldpass1")).blockingFirst().getCode());
        assertTrue(api().login(new ApiService.LoginRequest("reset_user", "newpass12")).blockingFirst().isSuccess());
    }

    @Test
    public void authorizationHeaderOnlyOnAuthenticatedCalls() throws Exception {
        // A ConcurrentHashMap is used because the handler runs on the HttpServer's threads while
        // the test thread reads the map. Each path maps to its last Authorization value, or to
        // "none" when the header is missing.
        Map<String, String> seen = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(0), 0);
        recorder.createContext("/", ex -> {
            String h = ex.getRequestHeaders().getFirst("Authorization");
            seen.put(ex.getRequestURI().getPath(), h == null ? "none" : h);
            // Every request gets the same 200 reply with success set to false, because only the
            // request headers matter here.
            byte[] body = "{\"success\":false}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        // Sets RetrofitClient's base URL property to the recorder's port, and the API calls below
        // are expected to reach the recorder.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + recorder.getAddress().getPort());
        try {
            // Saves a session whose access token is "tok", so an authenticated call has a token to
            // send.
            User user = new User();
            user.setUsername("header_user");
            new UserManager(RuntimeEnvironment.getApplication()).saveAuthInfo(user, new Gson().fromJson(
                    "{\"access_token\":\"tok\",\"refresh_token\":\"ref\"}", Tokens.class));
            // Each call blocks until its reply arrives, so every request has been recorded before
            // the assertions run.
            api().login(new ApiService.LoginRequest("a", "b")).blockingFirst();
            api().register(new ApiService.RegisterRequest("a", "1", "b", "b", "")).blockingFirst();
            api().refreshToken(new ApiService.RefreshTokenRequest("ref")).blockingFirst();
            api().getProductsNew().blockingFirst();
            api().getProductDetailNew(1).blockingFirst();
            api().getAdminDashboard(null).blockingFirst();
            // Only the admin dashboard call should carry "Bearer tok". The auth endpoints and the
            // two product calls must go out with no header, and each assertion message is the path
            // so a failure names the endpoint.
            assertEquals("Bearer tok", seen.get("/api/admin/dashboard"));
            for (String path : new String[]{"/api/login", "/api/register", "/api/refresh", "/product/list", "/product/detail"}) {
                assertEquals(path, "none", seen.get(path));
            }
        } finally {
            // stop(0) shuts the recorder down without waiting. TestServer.get() is then called so
            // that later tests use the shared test server again.
            recorder.stop(0);
            TestServer.get();
        }
    }
}
