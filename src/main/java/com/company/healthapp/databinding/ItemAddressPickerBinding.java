/*
 * Gives typed access to an address picker row. Its LinearLayout root is exposed twice, as
 * getRoot() and as llBackground, next to one address TextView. inflate builds the row from
 * item_address_picker and passes it to bind, which looks up only tv_address and throws with its
 * resource name if it is absent.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * Holds three references, but only two distinct views, because rootView and llBackground point to
 * the same LinearLayout.
 */
public final class ItemAddressPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvAddress;

  private ItemAddressPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the row root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails at the first cast with a ClassCastException, before
   * any child lookup runs.
   */
  @NonNull
  public static ItemAddressPickerBinding bind(@NonNull View rootView) {
    // The root layout doubles as the background view.
    LinearLayout llBackground = (LinearLayout) rootView;

    // Only one lookup follows, so when the throw below runs, id always holds R.id.tv_address.
    int id;
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // Because llBackground is the root, changing its background or padding affects the whole
      // row.
      return new ItemAddressPickerBinding((LinearLayout) rootView, llBackground, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
