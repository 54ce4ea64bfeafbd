/*
 * Shows a short toast for any context, the same call BaseActivity.showShortToast makes for an
 * activity.
 */
package com.company.basecore.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
