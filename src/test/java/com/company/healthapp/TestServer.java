/*
 * Keeps one StubServer in a static field for the whole test process and points RetrofitClient at
 * it through the base URL property. Each get also clears TokenManager's static instance by
 * reflection, so the next TokenManager use is created again with the current Context and address.
 * await pumps the Robolectric main looper until a condition holds or 10 seconds pass.
 */
package com.company.healthapp;

import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.network.TokenManager;
import com.company.healthapp.stubserver.StubServer;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * 测试共用的本机替代服务器：一个进程只启动一个，应用的服务器地址设置指向它。
 * 账号在测试之间保留，各测试使用自己的用户名和手机号。
 * TokenManager 单例保存首次调用时的 Context 和服务器地址，每次取服务器时清掉，由测试重新创建。
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; server.port() reports the port it
                // chose.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The property is set on every call, not only at start-up, so RetrofitClient.getInstance
        // rebuilds its client if the value was changed in between.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + server.port());
        try {
            Field instance = TokenManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // instance is a static field, so null is passed as the target object.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * 等待后台线程（网络、数据库）的结果回到主线程：反复处理主线程消息，直到条件成立，最多 10 秒
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before the check so results already posted get delivered. The
            // timeout is checked after the condition, so a condition met in the last round still
            // passes. The 20 ms sleep gives background threads time between rounds.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
