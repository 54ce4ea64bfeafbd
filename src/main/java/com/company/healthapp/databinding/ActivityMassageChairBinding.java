/*
 * Binds the activity_massage_chair layout, where bottom_bar is the one required view and seven
 * others are looked up but may be null. inflate creates the tree and forwards its root to bind.
 * bind throws only when bottom_bar is missing; otherwise it builds the holder with whatever the
 * optional lookups returned. Callers must null-check every @Nullable field before use.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityMassageChairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @Nullable
  public final FrameLayout container;

  @Nullable
  public final LinearLayout controlButton;

  @Nullable
  public final RelativeLayout droneIcon;

  @Nullable
  public final ImageView mapImg;

  @Nullable
  public final LinearLayout titleBar;

  @Nullable
  public final LinearLayout topBar;

  @Nullable
  public final FrameLayout videPreview;

  private ActivityMassageChairBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @Nullable FrameLayout container,
      @Nullable LinearLayout controlButton, @Nullable RelativeLayout droneIcon,
      @Nullable ImageView mapImg, @Nullable LinearLayout titleBar, @Nullable LinearLayout topBar,
      @Nullable FrameLayout videPreview) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.controlButton = controlButton;
    this.droneIcon = droneIcon;
    this.mapImg = mapImg;
    this.titleBar = titleBar;
    this.topBar = topBar;
    this.videPreview = videPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassageChairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassageChairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape layout params while bind
    // still receives this layout's root.
    View root = inflater.inflate(R.layout.activity_massage_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassageChairBinding bind(@NonNull View rootView) {
    // Only the bottom bar is required; the other views may be absent from this layout.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // The optional lookups never assign id, so id stays at bottom_bar and the error path can
      // only ever name that view.
      FrameLayout container = rootView.findViewById(R.id.container);

      LinearLayout controlButton = rootView.findViewById(R.id.control_button);

      RelativeLayout droneIcon = rootView.findViewById(R.id.drone_icon);

      ImageView mapImg = rootView.findViewById(R.id.map_img);

      LinearLayout titleBar = rootView.findViewById(R.id.title_bar);

      LinearLayout topBar = rootView.findViewById(R.id.top_bar);

      FrameLayout videPreview = rootView.findViewById(R.id.vide_preview);

      // Reached whenever bottom_bar exists, even if all seven optional views are null. The root
      // must still be a ConstraintLayout for the cast to succeed.
      return new ActivityMassageChairBinding((ConstraintLayout) rootView, bottomBar, container,
          controlButton, droneIcon, mapImg, titleBar, topBar, videPreview);
    }
    // Only a missing bottom_bar gets here, so the message always ends with id/bottom_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
