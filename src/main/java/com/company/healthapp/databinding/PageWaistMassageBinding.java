/*
 * Holds typed references to the page_waist_massage layout, a LinearLayout root with four
 * LinearLayout children. Instances come only from bind, which both inflate overloads call after
 * inflating. bind checks the four ids in order and throws on the first one absent, so a built
 * binding has no null fields.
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

public final class PageWaistMassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backFocus;

  @NonNull
  public final LinearLayout fullBodyRelax;

  @NonNull
  public final LinearLayout relaxMode;

  @NonNull
  public final LinearLayout sportsRecovery;

  private PageWaistMassageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backFocus,
      @NonNull LinearLayout fullBodyRelax, @NonNull LinearLayout relaxMode,
      @NonNull LinearLayout sportsRecovery) {
    this.rootView = rootView;
    this.backFocus = backFocus;
    this.fullBodyRelax = fullBodyRelax;
    this.relaxMode = relaxMode;
    this.sportsRecovery = sportsRecovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWaistMassageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWaistMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_waist_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWaistMassageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the lookup that
    // failed; the return at its end is reached only when all four views were found.
    missingId: {
      id = R.id.back_focus;
      LinearLayout backFocus = rootView.findViewById(id);
      if (backFocus == null) {
        break missingId;
      }

      id = R.id.full_body_relax;
      LinearLayout fullBodyRelax = rootView.findViewById(id);
      if (fullBodyRelax == null) {
        break missingId;
      }

      id = R.id.relax_mode;
      LinearLayout relaxMode = rootView.findViewById(id);
      if (relaxMode == null) {
        break missingId;
      }

      id = R.id.sports_recovery;
      LinearLayout sportsRecovery = rootView.findViewById(id);
      if (sportsRecovery == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PageWaistMassageBinding((LinearLayout) rootView, backFocus, fullBodyRelax,
          relaxMode, sportsRecovery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
