/*
 * Provides typed references to two Buttons and three LinearLayouts in the page_neck_massage
 * layout. The inflate overloads inflate that layout and delegate to bind. bind looks up all five
 * IDs and builds the instance through the private constructor only if every one is found, throwing
 * otherwise.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PageNeckMassageBinding implements ViewBinding {
  /**
   * Root as cast by bind; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftShoulder;

  @NonNull
  public final LinearLayout neckComfort;

  @NonNull
  public final LinearLayout neckConcentrate;

  @NonNull
  public final LinearLayout neckFocus;

  @NonNull
  public final Button rightShoulder;

  /**
   * Private constructor; bind is the only caller, so the fields are never null.
   */
  private PageNeckMassageBinding(@NonNull LinearLayout rootView, @NonNull Button leftShoulder,
      @NonNull LinearLayout neckComfort, @NonNull LinearLayout neckConcentrate,
      @NonNull LinearLayout neckFocus, @NonNull Button rightShoulder) {
    this.rootView = rootView;
    this.leftShoulder = leftShoulder;
    this.neckComfort = neckComfort;
    this.neckConcentrate = neckConcentrate;
    this.neckFocus = neckFocus;
    this.rightShoulder = rightShoulder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNeckMassageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNeckMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root. Attaching, if
    // requested, follows explicitly.
    View root = inflater.inflate(R.layout.page_neck_massage, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNeckMassageBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup breaks out with id still set to its ID; lookups after it are
    // skipped.
    missingId: {
      id = R.id.left_shoulder;
      // Assigned as a Button, so a view of another class with this ID throws ClassCastException
      // before the null check.
      Button leftShoulder = rootView.findViewById(id);
      if (leftShoulder == null) {
        break missingId;
      }

      id = R.id.neck_comfort;
      LinearLayout neckComfort = rootView.findViewById(id);
      if (neckComfort == null) {
        break missingId;
      }

      id = R.id.neck_concentrate;
      LinearLayout neckConcentrate = rootView.findViewById(id);
      if (neckConcentrate == null) {
        break missingId;
      }

      id = R.id.neck_focus;
      LinearLayout neckFocus = rootView.findViewById(id);
      if (neckFocus == null) {
        break missingId;
      }

      id = R.id.right_shoulder;
      Button rightShoulder = rootView.findViewById(id);
      if (rightShoulder == null) {
        break missingId;
      }

      // All five views were found; the root must also be a LinearLayout for this cast to succeed.
      return new PageNeckMassageBinding((LinearLayout) rootView, leftShoulder, neckComfort,
          neckConcentrate, neckFocus, rightShoulder);
    }
    // For example, if only neck_focus is missing, id is R.id.neck_focus here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
