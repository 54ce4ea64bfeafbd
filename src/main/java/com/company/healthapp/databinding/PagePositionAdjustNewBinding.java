/*
 * Wraps the page_position_adjust_new layout, holding its two LinearLayouts and one ImageView as
 * typed fields. Inflating goes through bind, which resolves the three IDs in order and builds an
 * instance only if none is missing. Otherwise it throws with the name of the first absent ID.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PagePositionAdjustNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airbagLight;

  @NonNull
  public final ImageView chairModel;

  @NonNull
  public final LinearLayout zeroGravity;

  /**
   * Private; only bind creates instances, after checking every view.
   */
  private PagePositionAdjustNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airbagLight, @NonNull ImageView chairModel,
      @NonNull LinearLayout zeroGravity) {
    this.rootView = rootView;
    this.airbagLight = airbagLight;
    this.chairModel = chairModel;
    this.zeroGravity = zeroGravity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePositionAdjustNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePositionAdjustNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind expects; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.page_position_adjust_new, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePositionAdjustNewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the current lookup, so breaking out of this block reports exactly that
    // ID.
    missingId: {
      id = R.id.airbag_light;
      LinearLayout airbagLight = rootView.findViewById(id);
      if (airbagLight == null) {
        break missingId;
      }

      id = R.id.chair_model;
      // Assigned as an ImageView; a view of another type with this ID fails with
      // ClassCastException.
      ImageView chairModel = rootView.findViewById(id);
      if (chairModel == null) {
        break missingId;
      }

      id = R.id.zero_gravity;
      LinearLayout zeroGravity = rootView.findViewById(id);
      if (zeroGravity == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; rootView must be a LinearLayout for the cast.
      return new PagePositionAdjustNewBinding((LinearLayout) rootView, airbagLight, chairModel,
          zeroGravity);
    }
    // If chair_model is absent, id is R.id.chair_model here and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
