/*
 * Shows a modal two-wheel picker for an hour (00–23) and a minute (00–59) and hands the chosen
 * pair to a callback on confirm. The constructor only stores the starting values and the callback.
 * onCreate inflates the layout, then configures the wheels, wires the buttons and adds a short
 * vibration on each value change, in that order, because every later step needs the pickers found
 * first. Text color, text size and fling friction are changed by reflection on private
 * NumberPicker fields; any failure there is caught and printed, and the wheel keeps its default
 * look.
 */
package com.company.healthapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.Scroller;
import android.widget.TextView;

import com.company.healthapp.R;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * iOS风格的滚轮式时间选择对话框
 * 特性：
 * 1. 带有震动反馈
 */
public class IOSWheelTimePickerDialog extends Dialog {

    /**
     * Both pickers stay null until initViews finds them in onCreate, so nothing may touch them
     * before the dialog is created.
     */
    private NumberPicker npHour;
    private NumberPicker npMinute;
    private OnTimeSelectedListener listener;
    /**
     * Starting values are kept here because the pickers do not exist until setContentView runs in
     * onCreate.
     */
    private int initialHour;
    private int initialMinute;
    /**
     * Stays null when the system returns no vibrator service, and vibrate then does nothing.
     */
    private Vibrator vibrator;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    public IOSWheelTimePickerDialog(Context context, int initialHour, int initialMinute, OnTimeSelectedListener listener) {
        super(context, R.style.IOSPickerDialog);
        this.initialHour = initialHour;
        this.initialMinute = initialMinute;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ios_time_picker);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        initViews();
        setupNumberPickers();
        setupListeners();
        // Value-change listeners are attached only after the initial values are set, so seeding
        // the wheels produces no vibration.
        setupVibrationListeners();
    }

    private void initViews() {
        npHour = findViewById(R.id.np_hour);
        npMinute = findViewById(R.id.np_minute);

        // 设置小时选择器 (0-23)
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setValue(initialHour);

        // 设置分钟选择器 (0-59)
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(initialMinute);

        // 设置显示格式 (两位数)
        npHour.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        npMinute.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));

        // 移除分隔线
        npHour.setDividerDrawable(null);
        npMinute.setDividerDrawable(null);

        // 使用反射修改文字颜色
        setNumberPickerTextColor(npHour, getContext().getColor(R.color.colorTextPrimary));
        setNumberPickerTextColor(npMinute, getContext().getColor(R.color.colorTextPrimary));

        // 设置滚动速度较慢
        setNumberPickerScrollSpeed(npHour, 0.5f);
        setNumberPickerScrollSpeed(npMinute, 0.5f);

        // 设置更大的文字
        setNumberPickerTextSize(npHour, 20);
        setNumberPickerTextSize(npMinute, 20);
    }

    private void setupNumberPickers() {
        // 禁用循环滚动
        npHour.setWrapSelectorWheel(false);
        npMinute.setWrapSelectorWheel(false);


        // 设置背景为透明
        npHour.setBackgroundColor(getContext().getColor(android.R.color.transparent));
        npMinute.setBackgroundColor(getContext().getColor(android.R.color.transparent));
    }

    private void setupListeners() {
        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView btnConfirm = findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Confirm reads the wheels' current values at click time and dismisses even when no
        // listener is set. Cancel dismisses without calling the listener.
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                int selectedHour = npHour.getValue();
                int selectedMinute = npMinute.getValue();
                listener.onTimeSelected(selectedHour, selectedMinute);
            }
            dismiss();
        });
    }

    private void setupVibrationListeners() {
        // 为小时选择器添加震动
        npHour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            vibrate();
        });

        // 为分钟选择器添加震动
        npMinute.setOnValueChangedListener((picker, oldVal, newVal) -> {
            vibrate();
        });
    }

    private void vibrate() {
        if (vibrator != null) {
            // API 26 and newer get a 10 ms one-shot effect at default amplitude; older versions
            // use the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(10);
            }
        }
    }

    /**
     * 使用反射修改NumberPicker的文字颜色
     */
    private void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        try {
            // getDeclaredField searches only the picker's runtime class, so if that class does not
            // declare the field, the lookup ends in the catch and the color is left unchanged.
            Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
            selectorWheelPaintField.setAccessible(true);
            Paint paint = (Paint) selectorWheelPaintField.get(numberPicker);
            paint.setColor(color);
            numberPicker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置滚动速度 - 通过反射修改Scroller的摩擦系数
     */
    private void setNumberPickerScrollSpeed(NumberPicker numberPicker, float friction) {
        try {
            // Both wheels receive the same friction value of 0.5. If either reflective lookup
            // fails, the exception is printed and the scroller keeps its default friction.
            Field scrollerField = numberPicker.getClass().getDeclaredField("mFlingScroller");
            scrollerField.setAccessible(true);
            Scroller scroller = (Scroller) scrollerField.get(numberPicker);

            // 修改Scroller的摩擦系数
            Field frictionField = scroller.getClass().getDeclaredField("mFlingFriction");
            frictionField.setAccessible(true);
            frictionField.setFloat(scroller, friction); // 增大摩擦系数，滚动更慢
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置NumberPicker文字大小
     */
    private void setNumberPickerTextSize(NumberPicker numberPicker, int sizeInSp) {
        try {
            // This reads the same paint object that setNumberPickerTextColor edits, so the color
            // set earlier stays and only the size changes.
            Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
            selectorWheelPaintField.setAccessible(true);
            Paint paint = (Paint) selectorWheelPaintField.get(numberPicker);

            // 按屏幕密度和字体缩放转换为px
            float sizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeInSp,
                    getContext().getResources().getDisplayMetrics());
            paint.setTextSize(sizeInPx);

            numberPicker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the callback passed to the constructor. Confirm reads this field at click time, so
     * a change made before the click takes effect.
     */
    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
