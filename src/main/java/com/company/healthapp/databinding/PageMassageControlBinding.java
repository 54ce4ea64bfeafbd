/*
 * Binds the fifteen views of the page_massage_control layout: three ImageViews, one TextView and
 * eleven LinearLayouts. inflate builds the tree from the layout and passes the root to bind. bind
 * resolves each ID in a fixed order and hands the results to the private constructor only when
 * none is null. A single missing ID aborts the whole binding with a NullPointerException naming
 * that ID. After construction the object just holds the references for whoever inflated or bound
 * the view.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PageMassageControlBinding implements ViewBinding {
  /**
   * The root as passed to bind, after being cast to LinearLayout there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bodyModel;

  @NonNull
  public final LinearLayout btn4d;

  @NonNull
  public final LinearLayout btnIntensity;

  @NonNull
  public final LinearLayout btnSpeed;

  @NonNull
  public final LinearLayout btnStrength;

  @NonNull
  public final LinearLayout centerDown;

  @NonNull
  public final LinearLayout centerUp;

  @NonNull
  public final LinearLayout leftDown;

  @NonNull
  public final LinearLayout leftUp;

  @NonNull
  public final LinearLayout llControlButtons;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final LinearLayout rightDown;

  @NonNull
  public final LinearLayout rightUp;

  /**
   * Takes the views in the same order bind finds them, so arguments and lookups line up one to
   * one.
   */
  private PageMassageControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView bodyModel, @NonNull LinearLayout btn4d, @NonNull LinearLayout btnIntensity,
      @NonNull LinearLayout btnSpeed, @NonNull LinearLayout btnStrength,
      @NonNull LinearLayout centerDown, @NonNull LinearLayout centerUp,
      @NonNull LinearLayout leftDown, @NonNull LinearLayout leftUp,
      @NonNull LinearLayout llControlButtons, @NonNull TextView modeTitle,
      @NonNull ImageView pauseButton, @NonNull LinearLayout rightDown,
      @NonNull LinearLayout rightUp) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bodyModel = bodyModel;
    this.btn4d = btn4d;
    this.btnIntensity = btnIntensity;
    this.btnSpeed = btnSpeed;
    this.btnStrength = btnStrength;
    this.centerDown = centerDown;
    this.centerUp = centerUp;
    this.leftDown = leftDown;
    this.leftUp = leftUp;
    this.llControlButtons = llControlButtons;
    this.modeTitle = modeTitle;
    this.pauseButton = pauseButton;
    this.rightDown = rightDown;
    this.rightUp = rightUp;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMassageControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller must add getRoot to a container itself if it should
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMassageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container type,
    // while attachToRoot false makes it return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.page_massage_control, parent, false);
    // Attaching by hand here keeps bind working on the layout root. It requires a non-null parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMassageControlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break from any step leaves the failing
    // ID ready for the error message.
    missingId: {
      id = R.id.back_button;
      // The found view is assigned as an ImageView. A view of another class carrying this ID would
      // fail with ClassCastException here rather than reaching the null check.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body_model;
      ImageView bodyModel = rootView.findViewById(id);
      if (bodyModel == null) {
        break missingId;
      }

      id = R.id.btn_4d;
      LinearLayout btn4d = rootView.findViewById(id);
      if (btn4d == null) {
        break missingId;
      }

      id = R.id.btn_intensity;
      LinearLayout btnIntensity = rootView.findViewById(id);
      if (btnIntensity == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      LinearLayout btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_strength;
      LinearLayout btnStrength = rootView.findViewById(id);
      if (btnStrength == null) {
        break missingId;
      }

      id = R.id.center_down;
      LinearLayout centerDown = rootView.findViewById(id);
      if (centerDown == null) {
        break missingId;
      }

      id = R.id.center_up;
      LinearLayout centerUp = rootView.findViewById(id);
      if (centerUp == null) {
        break missingId;
      }

      id = R.id.left_down;
      LinearLayout leftDown = rootView.findViewById(id);
      if (leftDown == null) {
        break missingId;
      }

      id = R.id.left_up;
      LinearLayout leftUp = rootView.findViewById(id);
      if (leftUp == null) {
        break missingId;
      }

      // The IDs are checked in alphabetical order of their names. For example, with both
      // ll_control_buttons and right_up absent, the error names ll_control_buttons, because its
      // check comes first.
      id = R.id.ll_control_buttons;
      LinearLayout llControlButtons = rootView.findViewById(id);
      if (llControlButtons == null) {
        break missingId;
      }

      // The only TextView in this binding; a different view class under mode_title would fail on
      // this assignment.
      id = R.id.mode_title;
      TextView modeTitle = rootView.findViewById(id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.right_down;
      LinearLayout rightDown = rootView.findViewById(id);
      if (rightDown == null) {
        break missingId;
      }

      id = R.id.right_up;
      LinearLayout rightUp = rootView.findViewById(id);
      if (rightUp == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The cast of rootView to
      // LinearLayout is the last thing that can fail.
      return new PageMassageControlBinding((LinearLayout) rootView, backButton, bodyModel, btn4d,
          btnIntensity, btnSpeed, btnStrength, centerDown, centerUp, leftDown, leftUp,
          llControlButtons, modeTitle, pauseButton, rightDown, rightUp);
    }
    // Only reached through a break, so id is the missing view's ID and getResourceName reports it
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
