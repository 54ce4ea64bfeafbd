/*
 * Binds the seven controls of the page_settings layout: three SeekBars, two Switches and two
 * Buttons. Both inflate overloads feed the inflated root to bind. bind looks up each ID in
 * alphabetical order of the names and calls the private constructor only when all seven are
 * present. Otherwise it throws a NullPointerException naming the first missing ID. The fields are
 * final and public, so callers attach listeners directly to them.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PageSettingsBinding implements ViewBinding {
  /**
   * Root stored after bind casts it to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar brightnessSeekbar;

  @NonNull
  public final Button chineseBtn;

  @NonNull
  public final Button englishBtn;

  @NonNull
  public final Switch safetySensor;

  @NonNull
  public final Switch sleepMode;

  @NonNull
  public final SeekBar sleepTimeSeekbar;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Arguments follow the same order as the lookups in bind; only bind calls this.
   */
  private PageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar brightnessSeekbar, @NonNull Button chineseBtn, @NonNull Button englishBtn,
      @NonNull Switch safetySensor, @NonNull Switch sleepMode, @NonNull SeekBar sleepTimeSeekbar,
      @NonNull SeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.brightnessSeekbar = brightnessSeekbar;
    this.chineseBtn = chineseBtn;
    this.englishBtn = englishBtn;
    this.safetySensor = safetySensor;
    this.sleepMode = sleepMode;
    this.sleepTimeSeekbar = sleepTimeSeekbar;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.page_settings, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding its ID. For example, if safety_sensor and
    // volume_seekbar are both absent, the message names safety_sensor because it is checked first.
    missingId: {
      id = R.id.brightness_seekbar;
      // Assigned as a SeekBar; a view of another class with this ID throws ClassCastException
      // rather than reaching the null check.
      SeekBar brightnessSeekbar = rootView.findViewById(id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.chinese_btn;
      Button chineseBtn = rootView.findViewById(id);
      if (chineseBtn == null) {
        break missingId;
      }

      id = R.id.english_btn;
      Button englishBtn = rootView.findViewById(id);
      if (englishBtn == null) {
        break missingId;
      }

      id = R.id.safety_sensor;
      // Typed as android.widget.Switch, so the layout must place that class, or a subclass of it,
      // under safety_sensor.
      Switch safetySensor = rootView.findViewById(id);
      if (safetySensor == null) {
        break missingId;
      }

      id = R.id.sleep_mode;
      Switch sleepMode = rootView.findViewById(id);
      if (sleepMode == null) {
        break missingId;
      }

      id = R.id.sleep_time_seekbar;
      SeekBar sleepTimeSeekbar = rootView.findViewById(id);
      if (sleepTimeSeekbar == null) {
        break missingId;
      }

      id = R.id.volume_seekbar;
      SeekBar volumeSeekbar = rootView.findViewById(id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      // All seven controls were found; rootView must also be a LinearLayout for this cast.
      return new PageSettingsBinding((LinearLayout) rootView, brightnessSeekbar, chineseBtn,
          englishBtn, safetySensor, sleepMode, sleepTimeSeekbar, volumeSeekbar);
    }
    // id names the lookup that returned null, and getResourceName turns it into the readable ID
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
