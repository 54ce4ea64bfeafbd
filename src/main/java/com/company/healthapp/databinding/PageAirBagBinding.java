/*
 * Binds the page_air_bag layout: a LinearLayout root with four LinearLayout sections whose IDs are
 * arms, buttocks, intensity and legs. inflate produces the tree and hands it to bind. bind looks
 * up the sections in that order and returns a holder of all four, or throws naming the first one
 * absent; callers then work through the public fields.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PageAirBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arms;

  @NonNull
  public final LinearLayout buttocks;

  @NonNull
  public final LinearLayout intensity;

  @NonNull
  public final LinearLayout legs;

  private PageAirBagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arms,
      @NonNull LinearLayout buttocks, @NonNull LinearLayout intensity,
      @NonNull LinearLayout legs) {
    this.rootView = rootView;
    this.arms = arms;
    this.buttocks = buttocks;
    this.intensity = intensity;
    this.legs = legs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAirBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAirBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the page gets matching layout params without
    // being added twice; the addView below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_air_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAirBagBinding bind(@NonNull View rootView) {
    int id;
    // If legs is the only missing section, the first three lookups succeed, id ends at R.id.legs,
    // and the exception names legs.
    missingId: {
      id = R.id.arms;
      LinearLayout arms = rootView.findViewById(id);
      if (arms == null) {
        break missingId;
      }

      id = R.id.buttocks;
      LinearLayout buttocks = rootView.findViewById(id);
      if (buttocks == null) {
        break missingId;
      }

      id = R.id.intensity;
      LinearLayout intensity = rootView.findViewById(id);
      if (intensity == null) {
        break missingId;
      }

      id = R.id.legs;
      LinearLayout legs = rootView.findViewById(id);
      if (legs == null) {
        break missingId;
      }

      return new PageAirBagBinding((LinearLayout) rootView, arms, buttocks, intensity, legs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
