/*
 * Holds typed references to the seven LinearLayout entries of the page_home_new layout, so callers
 * can reach them without doing their own lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required ID in a fixed order and calls the private
 * constructor only once every lookup has succeeded. A missing ID ends in an exception rather than
 * a partly filled binding, and the instance afterwards only stores the references it was given.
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

public final class PageHomeNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts the view it receives to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advancedSettings;

  @NonNull
  public final LinearLayout airBag;

  @NonNull
  public final LinearLayout autoMode;

  @NonNull
  public final LinearLayout manualMode;

  @NonNull
  public final LinearLayout neckMassage;

  @NonNull
  public final LinearLayout positionAdjust;

  @NonNull
  public final LinearLayout waistMassage;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private PageHomeNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout advancedSettings,
      @NonNull LinearLayout airBag, @NonNull LinearLayout autoMode,
      @NonNull LinearLayout manualMode, @NonNull LinearLayout neckMassage,
      @NonNull LinearLayout positionAdjust, @NonNull LinearLayout waistMassage) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.airBag = airBag;
    this.autoMode = autoMode;
    this.manualMode = manualMode;
    this.neckMassage = neckMassage;
    this.positionAdjust = positionAdjust;
    this.waistMassage = waistMassage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left to the explicit addView below, which is why attachToRoot is false
    // here.
    View root = inflater.inflate(R.layout.page_home_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception. When that happens,
    // id still holds the ID of the lookup that failed.
    missingId: {
      id = R.id.advanced_settings;
      LinearLayout advancedSettings = rootView.findViewById(id);
      if (advancedSettings == null) {
        break missingId;
      }

      id = R.id.air_bag;
      LinearLayout airBag = rootView.findViewById(id);
      if (airBag == null) {
        break missingId;
      }

      id = R.id.auto_mode;
      LinearLayout autoMode = rootView.findViewById(id);
      if (autoMode == null) {
        break missingId;
      }

      id = R.id.manual_mode;
      LinearLayout manualMode = rootView.findViewById(id);
      if (manualMode == null) {
        break missingId;
      }

      id = R.id.neck_massage;
      LinearLayout neckMassage = rootView.findViewById(id);
      if (neckMassage == null) {
        break missingId;
      }

      id = R.id.position_adjust;
      LinearLayout positionAdjust = rootView.findViewById(id);
      if (positionAdjust == null) {
        break missingId;
      }

      id = R.id.waist_massage;
      LinearLayout waistMassage = rootView.findViewById(id);
      if (waistMassage == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; rootView itself must be a
      // LinearLayout or this cast throws ClassCastException.
      return new PageHomeNewBinding((LinearLayout) rootView, advancedSettings, airBag, autoMode,
          manualMode, neckMassage, positionAdjust, waistMassage);
    }
    // If the first three lookups succeed and manual_mode is absent, id holds R.id.manual_mode
    // here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
