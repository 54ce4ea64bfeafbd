/*
 * Robolectric tests for launch routing and the main screen's tabs. SplashActivity is driven
 * through its lifecycle while the main looper clock is moved forward by hand. Each test reads the
 * next started Intent to see where the splash sent the user: login on a first launch, or
 * MainActivity or AdminMainActivity when a user is saved. The last test checks the four
 * bottom-navigation tabs and that the home page's view-all link moves both the pager and the
 * selected tab to the shop.
 */
package com.company.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;



import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.mvp.ui.LoginActivity;
import com.company.healthapp.mvp.ui.SplashActivity;
import com.company.healthapp.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds a splash through create, start and resume, then returns whatever it started without
     * moving the clock forward. It therefore captures only navigation that happens at once, and
     * returns null if nothing has been started.
     */
    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsSplashThenLogin_laterLaunchGoesAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The app name view is read in a null-safe way, so a missing view fails the comparison
        // with null instead of throwing a cast error.
        assertEquals("健康", splash.findViewById(R.id.tv_app_name) == null ? null
                : ((android.widget.TextView) splash.findViewById(R.id.tv_app_name)).getText().toString());
        // Nothing is started before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moving the looper forward 2000 ms lets the posted navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A later splash in the same test goes to login with no clock advance, which shows that
        // the later launch skips the delay.
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheSplash_opensNothingUntilTheSplashIsBack() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is paused and stopped before 2000 ms pass, so the time running out must start
        // nothing.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // After restart and resume, another 2000 ms leads to login, so navigation waits for the
        // screen to come back instead of being dropped.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToMain_adminToAdminArea() {
        // Writing first_launch=false directly sends the splash down the later-launch path that
        // checks the saved user; commit writes synchronously, so the value is stored before the
        // splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putBoolean("first_launch", false).commit();
        UserManager userManager = new UserManager(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setUsername("alice");
        // Gson fills Tokens from JSON with snake_case keys.
        Tokens tokens = new com.google.gson.Gson().fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\"}", Tokens.class);
        userManager.saveAuthInfo(user, tokens);
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());

        // Saving the same user again with the admin flag replaces the stored record, so the next
        // splash routes to the admin area.
        user.setAdmin(true);
        userManager.saveAuthInfo(user, tokens);
        assertEquals(AdminMainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void mainShowsFourTabs_viewAllSwitchesToShop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling the main looper lets posted setup work finish before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(
                R.id.bottom_navigation).getMenu();
        assertEquals(4, menu.size());
        assertEquals("首页", menu.getItem(0).getTitle().toString());
        assertEquals("商城", menu.getItem(1).getTitle().toString());
        assertEquals("设备", menu.getItem(2).getTitle().toString());
        assertEquals("我的", menu.getItem(3).getTitle().toString());

        // The click must move the pager to index 1 and set the bottom navigation to nav_shop,
        // keeping the two in step.
        main.findViewById(R.id.tv_view_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.viewPager2).getCurrentItem());
        assertEquals(R.id.nav_shop, main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(
                R.id.bottom_navigation).getSelectedItemId());
    }
}
