/*
 * Static helpers for the shop tests: they drive the Robolectric main looper, launch Activities,
 * fetch RecyclerView rows and TextView text, null singleton fields and run blocking work off the
 * main thread.
 */
package com.company.healthapp.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.database.AppDatabase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * 商城测试共用的小工具：列表行、文本、单例重置、在工作线程访问数据库
 */
final class ShopTestSupport {

    private ShopTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 滚动到该位置并返回这一行的视图 */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // scroll and idle must come first or itemView throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** 页面上某个 TextView 的文字 */
    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int count(RecyclerView rv) {
        // Returning 0 before an adapter is set lets wait conditions poll a list that is still
        // loading.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** 把单例的静态字段置空，下次 getInstance 重新创建 */
    static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        if (old instanceof AppDatabase) {
            ((AppDatabase) old).close();
        }
        f.set(null, null);
    }

    /** Room 不允许在主线程查询，测试里的数据库操作放到工作线程 */
    static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
