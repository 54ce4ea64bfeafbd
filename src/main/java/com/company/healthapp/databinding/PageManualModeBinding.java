/*
 * Gives typed access to the eight LinearLayout entries of the page_manual_mode layout. Each
 * inflate overload turns the layout into a view tree and passes the root to bind. bind checks the
 * IDs one after another and builds an instance only if all of them are present; otherwise it
 * throws and names the first missing one. Fields are public and final and are set once in the
 * private constructor, so a binding never changes which views it points to.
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

public final class PageManualModeBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it as a LinearLayout with
   * no cast needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acupressure4d;

  @NonNull
  public final LinearLayout fullBack;

  @NonNull
  public final LinearLayout lowerBack;

  @NonNull
  public final LinearLayout neckShoulder;

  @NonNull
  public final LinearLayout rocking4d;

  @NonNull
  public final LinearLayout rolling4d;

  @NonNull
  public final LinearLayout tapping4d;

  @NonNull
  public final LinearLayout upperBack;

  /**
   * Only bind calls this, so every field is known to be non-null when an instance exists.
   */
  private PageManualModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acupressure4d, @NonNull LinearLayout fullBack,
      @NonNull LinearLayout lowerBack, @NonNull LinearLayout neckShoulder,
      @NonNull LinearLayout rocking4d, @NonNull LinearLayout rolling4d,
      @NonNull LinearLayout tapping4d, @NonNull LinearLayout upperBack) {
    this.rootView = rootView;
    this.acupressure4d = acupressure4d;
    this.fullBack = fullBack;
    this.lowerBack = lowerBack;
    this.neckShoulder = neckShoulder;
    this.rocking4d = rocking4d;
    this.rolling4d = rolling4d;
    this.tapping4d = tapping4d;
    this.upperBack = upperBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageManualModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageManualModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not the parent,
    // which is the view bind needs. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.page_manual_mode, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageManualModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the ID names. If several views are missing, the
    // exception names the alphabetically first, for example acupressure_4d before full_back.
    missingId: {
      id = R.id.acupressure_4d;
      LinearLayout acupressure4d = rootView.findViewById(id);
      if (acupressure4d == null) {
        break missingId;
      }

      id = R.id.full_back;
      LinearLayout fullBack = rootView.findViewById(id);
      if (fullBack == null) {
        break missingId;
      }

      id = R.id.lower_back;
      LinearLayout lowerBack = rootView.findViewById(id);
      if (lowerBack == null) {
        break missingId;
      }

      id = R.id.neck_shoulder;
      LinearLayout neckShoulder = rootView.findViewById(id);
      if (neckShoulder == null) {
        break missingId;
      }

      id = R.id.rocking_4d;
      LinearLayout rocking4d = rootView.findViewById(id);
      if (rocking4d == null) {
        break missingId;
      }

      id = R.id.rolling_4d;
      LinearLayout rolling4d = rootView.findViewById(id);
      if (rolling4d == null) {
        break missingId;
      }

      id = R.id.tapping_4d;
      LinearLayout tapping4d = rootView.findViewById(id);
      if (tapping4d == null) {
        break missingId;
      }

      id = R.id.upper_back;
      LinearLayout upperBack = rootView.findViewById(id);
      if (upperBack == null) {
        break missingId;
      }

      // Runs only after all eight checks have passed; the cast requires the root view to be a
      // LinearLayout.
      return new PageManualModeBinding((LinearLayout) rootView, acupressure4d, fullBack, lowerBack,
          neckShoulder, rocking4d, rolling4d, tapping4d, upperBack);
    }
    // id is the value assigned just before the break, so getResourceName turns the failing ID into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
