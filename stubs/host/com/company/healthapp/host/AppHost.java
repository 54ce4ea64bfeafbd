// 代用品：替代运行应用的设备。启动本机替代服务器，在 Robolectric 中启动应用的启动器 Activity，打印出现的页面和它显示的文字。
package com.company.healthapp.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * 用法：AppHost [端口]（默认 8080）。先启动启动器 Activity，等待 2 秒后跟随它打开的页面。
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + server.port());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("Stand-in server on http://localhost:" + server.port());
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // Unlike a device, the run shows at most three screens and stops after the third, or
            // sooner when an Activity starts nothing else. The 2-second wait is simulated looper
            // time, not real time.
            for (int screen = 0; screen < 3 && intent != null; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Screen: " + activity.getClass().getSimpleName());
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("Shows: " + texts);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }

        private static void collectTexts(View view, StringBuilder texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
