package com.company.healthapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.company.healthapp.R;

/**
 * 对话框工具类
 * 提供统一的圆角和背景变暗样式
 */
public class DialogUtils {
    
    /**
     * 创建圆角且带背景变暗效果的对话框
     * @param context 上下文
     * @param title 标题
     * @param message 消息
     * @param positiveButtonText 确定按钮文本
     * @param negativeButtonText 取消按钮文本
     * @param positiveClickListener 确定按钮点击事件
     * @param negativeClickListener 取消按钮点击事件
     * @return 创建的对话框
     */
    public static AlertDialog createRoundedBlurDialog(
            Context context,
            CharSequence title,
            CharSequence message,
            CharSequence positiveButtonText,
            CharSequence negativeButtonText,
            DialogInterface.OnClickListener positiveClickListener,
            DialogInterface.OnClickListener negativeClickListener) {
        
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundedDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveClickListener)
                .setNegativeButton(negativeButtonText, negativeClickListener);
        
        // 创建对话框
        AlertDialog dialog = builder.create();
        
        // 设置背景变暗
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // FLAG_DIM_BEHIND must be set for dimAmount to take effect. The attributes are read,
        // changed and written back because setAttributes applies the whole LayoutParams object.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark). A value of 0.6 darkens the content
        // behind the dialog by 60%.
        lp.dimAmount = 0.6f; // 背景变暗的程度
        dialog.getWindow().setAttributes(lp);
        
        // The dialog is returned without being shown, so the caller must call show().
        return dialog;
    }
    
    /**
     * 创建简单的圆角对话框（取消按钮无点击事件）
     * @param context 上下文
     * @param title 标题
     * @param message 消息
     * @param positiveButtonText 确定按钮文本
     * @param negativeButtonText 取消按钮文本
     * @param positiveClickListener 确定按钮点击事件
     * @return 创建的对话框
     */
    public static AlertDialog createRoundedDialog(
            Context context,
            CharSequence title,
            CharSequence message,
            CharSequence positiveButtonText,
            CharSequence negativeButtonText,
            DialogInterface.OnClickListener positiveClickListener) {
        
        // A null negative listener still leaves a working button, because AlertDialog buttons
        // dismiss the dialog after any click.
        return createRoundedBlurDialog(
                context,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                positiveClickListener,
                null);
    }
}
