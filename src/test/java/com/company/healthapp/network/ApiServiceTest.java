package com.company.healthapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.company.healthapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.HttpException;

/**
 * 通过应用自己的 ApiService 访问本机替代服务器（纯 JUnit，不需要 Android）
 */
public class ApiServiceTest {
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + server.port());
        api = RetrofitClient.getInstance().getApiService();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
    }

    @Test
    public void resetTokenChangesPasswordOnce() {
        api.register(new ApiService.RegisterRequest("alice", "13900000001", "secret1", "secret1", "")).blockingFirst();
        String url = api.forgotPassword(new ApiService.ForgotPasswordRequest("13900000001")).blockingFirst()
                .getData().getReset_url();
        String token = url.substring(url.indexOf("token=") + 6);

        assertTrue(api.resetPassword(new ApiService.ResetPasswordRequest(token, "newpass88", "newpass88"))
                .blockingFirst().isSuccess());
        assertFalse(api.resetPassword(new ApiService.ResetPasswordRequest(token, "other888", "other888"))
                .blockingFirst().isSuccess());
        assertEquals("INVALID_CREDENTIALS",
                api.login(new ApiService.LoginRequest("alice", "secret1")).blockingFirst().getCode());
        assertTrue(api.login(new ApiService.LoginRequest("13900000001", "newpass88")).blockingFirst().isSuccess());
    }

    @Test
    public void adminCallsNeedAnAdminToken() {
        api.register(new ApiService.RegisterRequest("bob", "13900000002", "secret2", "secret2", "")).blockingFirst();
        String userToken = api.login(new ApiService.LoginRequest("bob", "secret2")).blockingFirst()
                .getData().getTokens().getAccess_token();
        try {
            api.getAdminDashboard("Bearer " + userToken).blockingFirst();
            throw new AssertionError("a user reached the admin dashboard");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }

        String adminToken = api.login(new ApiService.LoginRequest("admin", "admin123")).blockingFirst()
                .getData().getTokens().getAccess_token();
        assertEquals(2, api.getAdminDashboard("Bearer " + adminToken).blockingFirst().getData().getStats()
                .getTotal_users());
    }
}
