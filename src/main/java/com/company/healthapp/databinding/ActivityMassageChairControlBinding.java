/*
 * Binds the activity_massage_chair_control layout: nine buttons, four CardViews, a
 * HumanBodyGLSurfaceView, an ImageView, a SeekBar, a toolbar and ten text views, all required.
 * bind resolves the views once and stores them as final fields, so controller code reads them
 * without further lookups. Both inflate overloads end in bind, which checks the 27 views one by
 * one in a fixed order and throws on the first absent one. As a result, no instance ever carries a
 * null field. The root must be a CoordinatorLayout.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.company.healthapp.mvp.ui.opengl.HumanBodyGLSurfaceView;

public final class ActivityMassageChairControlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every field below, this is assigned once in the constructor and never reassigned, so it
   * always refers to the same view.
   */
  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStartTimer;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnTime15;

  @NonNull
  public final Button btnTime30;

  @NonNull
  public final Button btnTime45;

  @NonNull
  public final Button btnTime60;

  @NonNull
  public final Button btnTimeMinus;

  @NonNull
  public final Button btnTimePlus;

  @NonNull
  public final CardView cardModeComfort;

  @NonNull
  public final CardView cardModeEnergy;

  @NonNull
  public final CardView cardModeRelax;

  @NonNull
  public final CardView cardModeSleep;

  @NonNull
  public final HumanBodyGLSurfaceView humanBodyView;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final SeekBar seekbarStrength;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvCustomTime;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvStrengthLevel;

  @NonNull
  public final TextView tvStrengthValue;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Takes twenty-eight positional arguments with long runs of the same type, including nine
   * Buttons and ten TextViews. A swapped pair compiles silently and misroutes clicks or text, so
   * keep this order in step with the call in bind.
   */
  private ActivityMassageChairControlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnStart, @NonNull Button btnStartTimer, @NonNull Button btnStop,
      @NonNull Button btnTime15, @NonNull Button btnTime30, @NonNull Button btnTime45,
      @NonNull Button btnTime60, @NonNull Button btnTimeMinus, @NonNull Button btnTimePlus,
      @NonNull CardView cardModeComfort, @NonNull CardView cardModeEnergy,
      @NonNull CardView cardModeRelax, @NonNull CardView cardModeSleep,
      @NonNull HumanBodyGLSurfaceView humanBodyView, @NonNull ImageView ivPower,
      @NonNull SeekBar seekbarStrength, @NonNull Toolbar toolbar, @NonNull TextView tvBattery,
      @NonNull TextView tvCurrentMode, @NonNull TextView tvCustomTime,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus, @NonNull TextView tvDuration,
      @NonNull TextView tvRemainingTime, @NonNull TextView tvStrengthLevel,
      @NonNull TextView tvStrengthValue, @NonNull TextView tvTemperature) {
    // Only stores references; bind has already checked every argument against null, and no view is
    // configured here.
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStartTimer = btnStartTimer;
    this.btnStop = btnStop;
    this.btnTime15 = btnTime15;
    this.btnTime30 = btnTime30;
    this.btnTime45 = btnTime45;
    this.btnTime60 = btnTime60;
    this.btnTimeMinus = btnTimeMinus;
    this.btnTimePlus = btnTimePlus;
    this.cardModeComfort = cardModeComfort;
    this.cardModeEnergy = cardModeEnergy;
    this.cardModeRelax = cardModeRelax;
    this.cardModeSleep = cardModeSleep;
    this.humanBodyView = humanBodyView;
    this.ivPower = ivPower;
    this.seekbarStrength = seekbarStrength;
    this.toolbar = toolbar;
    this.tvBattery = tvBattery;
    this.tvCurrentMode = tvCurrentMode;
    this.tvCustomTime = tvCustomTime;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDuration = tvDuration;
    this.tvRemainingTime = tvRemainingTime;
    this.tvStrengthLevel = tvStrengthLevel;
    this.tvStrengthValue = tvStrengthValue;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from its argument; this is the view a caller
    // installs as its content.
    return rootView;
  }

  @NonNull
  public static ActivityMassageChairControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new tree gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassageChairControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_massage_chair_control, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassageChairControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in field order, which decides which view is named first. With both btn_stop
    // and tv_temperature absent, the block exits at btn_stop on its third lookup, and
    // tv_temperature is never checked.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_timer;
      Button btnStartTimer = rootView.findViewById(id);
      if (btnStartTimer == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      // The four preset duration buttons are each mandatory: a missing btn_time_45 aborts the bind
      // just as a missing start button would.
      id = R.id.btn_time_15;
      Button btnTime15 = rootView.findViewById(id);
      if (btnTime15 == null) {
        break missingId;
      }

      id = R.id.btn_time_30;
      Button btnTime30 = rootView.findViewById(id);
      if (btnTime30 == null) {
        break missingId;
      }

      id = R.id.btn_time_45;
      Button btnTime45 = rootView.findViewById(id);
      if (btnTime45 == null) {
        break missingId;
      }

      id = R.id.btn_time_60;
      Button btnTime60 = rootView.findViewById(id);
      if (btnTime60 == null) {
        break missingId;
      }

      id = R.id.btn_time_minus;
      Button btnTimeMinus = rootView.findViewById(id);
      if (btnTimeMinus == null) {
        break missingId;
      }

      id = R.id.btn_time_plus;
      Button btnTimePlus = rootView.findViewById(id);
      if (btnTimePlus == null) {
        break missingId;
      }

      // Each mode card is required as well; a layout that drops any one of the four CardViews
      // cannot be bound by this class.
      id = R.id.card_mode_comfort;
      CardView cardModeComfort = rootView.findViewById(id);
      if (cardModeComfort == null) {
        break missingId;
      }

      id = R.id.card_mode_energy;
      CardView cardModeEnergy = rootView.findViewById(id);
      if (cardModeEnergy == null) {
        break missingId;
      }

      id = R.id.card_mode_relax;
      CardView cardModeRelax = rootView.findViewById(id);
      if (cardModeRelax == null) {
        break missingId;
      }

      id = R.id.card_mode_sleep;
      CardView cardModeSleep = rootView.findViewById(id);
      if (cardModeSleep == null) {
        break missingId;
      }

      // Uses the same checked lookup as the plain widgets. The result is assigned to a
      // HumanBodyGLSurfaceView, so a view with this id but of another type throws
      // ClassCastException here.
      id = R.id.humanBodyView;
      HumanBodyGLSurfaceView humanBodyView = rootView.findViewById(id);
      if (humanBodyView == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.seekbar_strength;
      SeekBar seekbarStrength = rootView.findViewById(id);
      if (seekbarStrength == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ten TextView lookups that follow are all mandatory and run in field order, tv_battery
      // first and tv_temperature last.
      id = R.id.tv_battery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      TextView tvCurrentMode = rootView.findViewById(id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tv_custom_time;
      TextView tvCustomTime = rootView.findViewById(id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_strength_level;
      TextView tvStrengthLevel = rootView.findViewById(id);
      if (tvStrengthLevel == null) {
        break missingId;
      }

      id = R.id.tv_strength_value;
      TextView tvStrengthValue = rootView.findViewById(id);
      if (tvStrengthValue == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityMassageChairControlBinding((CoordinatorLayout) rootView, btnStart,
          btnStartTimer, btnStop, btnTime15, btnTime30, btnTime45, btnTime60, btnTimeMinus,
          btnTimePlus, cardModeComfort, cardModeEnergy, cardModeRelax, cardModeSleep, humanBodyView,
          ivPower, seekbarStrength, toolbar, tvBattery, tvCurrentMode, tvCustomTime, tvDeviceName,
          tvDeviceStatus, tvDuration, tvRemainingTime, tvStrengthLevel, tvStrengthValue,
          tvTemperature);
    }
    // id still holds the last lookup tried, so getResourceName yields its package:type/entry name.
    // For example, the name ends in id/tv_battery when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
