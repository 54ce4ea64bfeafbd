/*
 * Holds typed references to the eight LinearLayout entries of the page_auto_mode layout, one per
 * ID such as relax_mode or sleep_mode, under a LinearLayout root. inflate creates the page,
 * optionally adds it to a parent, and passes it to bind. bind looks up the eight IDs in a fixed
 * order and returns a holder only when all are found; otherwise it throws a NullPointerException
 * naming the first missing ID. A layout edit that drops or renames an entry therefore fails at
 * bind time instead of at first use.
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

public final class PageAutoModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chineseMassage;

  @NonNull
  public final LinearLayout mobileMode;

  @NonNull
  public final LinearLayout pilatesMode;

  @NonNull
  public final LinearLayout relaxMode;

  @NonNull
  public final LinearLayout releaseMode;

  @NonNull
  public final LinearLayout sleepMode;

  @NonNull
  public final LinearLayout sportsMode;

  @NonNull
  public final LinearLayout wakeMode;

  /**
   * Private, so instances come only from bind, which has already checked that none of the eight
   * views is null.
   */
  private PageAutoModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chineseMassage, @NonNull LinearLayout mobileMode,
      @NonNull LinearLayout pilatesMode, @NonNull LinearLayout relaxMode,
      @NonNull LinearLayout releaseMode, @NonNull LinearLayout sleepMode,
      @NonNull LinearLayout sportsMode, @NonNull LinearLayout wakeMode) {
    this.rootView = rootView;
    this.chineseMassage = chineseMassage;
    this.mobileMode = mobileMode;
    this.pilatesMode = pilatesMode;
    this.relaxMode = relaxMode;
    this.releaseMode = releaseMode;
    this.sleepMode = sleepMode;
    this.sportsMode = sportsMode;
    this.wakeMode = wakeMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAutoModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the page is neither given a container's layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAutoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach; the explicit addView does that only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_auto_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAutoModeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that after a break it still holds the missing ID; with
    // release_mode absent, four entries are found, the last three are never searched, and the
    // message reports release_mode.
    missingId: {
      id = R.id.chinese_massage;
      LinearLayout chineseMassage = rootView.findViewById(id);
      if (chineseMassage == null) {
        break missingId;
      }

      id = R.id.mobile_mode;
      LinearLayout mobileMode = rootView.findViewById(id);
      if (mobileMode == null) {
        break missingId;
      }

      id = R.id.pilates_mode;
      LinearLayout pilatesMode = rootView.findViewById(id);
      if (pilatesMode == null) {
        break missingId;
      }

      id = R.id.relax_mode;
      LinearLayout relaxMode = rootView.findViewById(id);
      if (relaxMode == null) {
        break missingId;
      }

      id = R.id.release_mode;
      LinearLayout releaseMode = rootView.findViewById(id);
      if (releaseMode == null) {
        break missingId;
      }

      id = R.id.sleep_mode;
      LinearLayout sleepMode = rootView.findViewById(id);
      if (sleepMode == null) {
        break missingId;
      }

      id = R.id.sports_mode;
      LinearLayout sportsMode = rootView.findViewById(id);
      if (sportsMode == null) {
        break missingId;
      }

      id = R.id.wake_mode;
      LinearLayout wakeMode = rootView.findViewById(id);
      if (wakeMode == null) {
        break missingId;
      }

      return new PageAutoModeBinding((LinearLayout) rootView, chineseMassage, mobileMode,
          pilatesMode, relaxMode, releaseMode, sleepMode, sportsMode, wakeMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
