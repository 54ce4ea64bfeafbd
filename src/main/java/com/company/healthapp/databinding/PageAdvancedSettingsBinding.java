/*
 * Gives typed access to the two LinearLayout sections with IDs back_heating and waist_roller
 * inside the page_advanced_settings layout. inflate builds the page and passes it to bind. bind
 * finds both sections by ID under the LinearLayout root and returns a holder, or throws a
 * NullPointerException naming the first ID not found.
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

public final class PageAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backHeating;

  @NonNull
  public final LinearLayout waistRoller;

  private PageAdvancedSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backHeating, @NonNull LinearLayout waistRoller) {
    this.rootView = rootView;
    this.backHeating = backHeating;
    this.waistRoller = waistRoller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the page is added to it afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAdvancedSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_heating;
      LinearLayout backHeating = rootView.findViewById(id);
      if (backHeating == null) {
        break missingId;
      }

      id = R.id.waist_roller;
      LinearLayout waistRoller = rootView.findViewById(id);
      if (waistRoller == null) {
        break missingId;
      }

      return new PageAdvancedSettingsBinding((LinearLayout) rootView, backHeating, waistRoller);
    }
    // getResourceName turns the stored numeric ID into its full resource name for the message, so
    // a missing waist_roller is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
