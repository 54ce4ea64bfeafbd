/*
 * Holds the three Buttons of the page_position_confirm layout, together with its LinearLayout
 * root. inflate creates the view tree and passes it to bind. bind checks each ID and builds the
 * instance only if all three views exist; otherwise it throws and names the first missing one.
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

public final class PagePositionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button downButton;

  @NonNull
  public final Button upButton;

  /**
   * Called only from bind, once each button has been found.
   */
  private PagePositionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull Button downButton, @NonNull Button upButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.downButton = downButton;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePositionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePositionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; the parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.page_position_confirm, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePositionConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id set to that lookup's ID, skipping the rest.
    missingId: {
      id = R.id.confirm_button;
      // Assigned as a Button, so a differently typed view under this ID throws ClassCastException.
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.down_button;
      Button downButton = rootView.findViewById(id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.up_button;
      Button upButton = rootView.findViewById(id);
      if (upButton == null) {
        break missingId;
      }

      // All three buttons were found; the cast also requires the root to be a LinearLayout.
      return new PagePositionConfirmBinding((LinearLayout) rootView, confirmButton, downButton,
          upButton);
    }
    // For example, with down_button absent but confirm_button present, id is R.id.down_button
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
