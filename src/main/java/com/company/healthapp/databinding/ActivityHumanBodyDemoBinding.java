/*
 * Holds direct references to the views of the activity_human_body_demo layout: three buttons, a
 * HumanBodyGLSurfaceView, a toolbar and a text label. Either inflate overload builds the view tree
 * and hands its root to bind. bind can also be called directly on a tree that already exists. It
 * resolves every child once and builds the holder. If any of the six views is absent, bind throws
 * instead of returning a partial object, so every public field is non-null once an instance
 * exists.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.company.healthapp.mvp.ui.opengl.HumanBodyGLSurfaceView;

public final class ActivityHumanBodyDemoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSendCommand;

  @NonNull
  public final Button btnTestHighlight;

  @NonNull
  public final HumanBodyGLSurfaceView humanBodyView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectedPart;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityHumanBodyDemoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnReset, @NonNull Button btnSendCommand, @NonNull Button btnTestHighlight,
      @NonNull HumanBodyGLSurfaceView humanBodyView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectedPart) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSendCommand = btnSendCommand;
    this.btnTestHighlight = btnTestHighlight;
    this.humanBodyView = humanBodyView;
    this.toolbar = toolbar;
    this.tvSelectedPart = tvSelectedPart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumanBodyDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanBodyDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params,
    // but inflate then returns this layout's own root rather than the parent, which is what bind
    // needs to cast.
    View root = inflater.inflate(R.layout.activity_human_body_demo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanBodyDemoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSendCommand;
      Button btnSendCommand = rootView.findViewById(id);
      if (btnSendCommand == null) {
        break missingId;
      }

      id = R.id.btnTestHighlight;
      Button btnTestHighlight = rootView.findViewById(id);
      if (btnTestHighlight == null) {
        break missingId;
      }

      id = R.id.humanBodyView;
      HumanBodyGLSurfaceView humanBodyView = rootView.findViewById(id);
      if (humanBodyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectedPart;
      TextView tvSelectedPart = rootView.findViewById(id);
      if (tvSelectedPart == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root type
      // makes bind throw ClassCastException even though every child was found.
      return new ActivityHumanBodyDemoBinding((CoordinatorLayout) rootView, btnReset,
          btnSendCommand, btnTestHighlight, humanBodyView, toolbar, tvSelectedPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
