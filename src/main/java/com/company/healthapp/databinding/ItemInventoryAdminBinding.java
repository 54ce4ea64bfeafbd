/*
 * Gives typed access to the item_inventory_admin layout: a LinearLayout root and five text views.
 * bind is the only place the binding is constructed. It checks each of the five ids under the
 * supplied root and builds the instance only when all are found. Both inflate overloads create the
 * view tree first and then call bind. The root and the five text views are fixed for the life of
 * the binding.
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

public final class ItemInventoryAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewItemCode;

  @NonNull
  public final TextView textViewItemLocation;

  @NonNull
  public final TextView textViewItemName;

  @NonNull
  public final TextView textViewItemQuantity;

  @NonNull
  public final TextView textViewItemStatus;

  private ItemInventoryAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewItemCode, @NonNull TextView textViewItemLocation,
      @NonNull TextView textViewItemName, @NonNull TextView textViewItemQuantity,
      @NonNull TextView textViewItemStatus) {
    this.rootView = rootView;
    this.textViewItemCode = textViewItemCode;
    this.textViewItemLocation = textViewItemLocation;
    this.textViewItemName = textViewItemName;
    this.textViewItemQuantity = textViewItemQuantity;
    this.textViewItemStatus = textViewItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still produces layout parameters matched to
    // the parent. The root is attached afterwards only if asked. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_inventory_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every missing-view case share one error path after the block. id
    // records the lookup being tried, so the error names the first missing view in written order:
    // code, location, name, quantity, status.
    missingId: {
      id = R.id.textViewItemCode;
      TextView textViewItemCode = rootView.findViewById(id);
      if (textViewItemCode == null) {
        break missingId;
      }

      id = R.id.textViewItemLocation;
      TextView textViewItemLocation = rootView.findViewById(id);
      if (textViewItemLocation == null) {
        break missingId;
      }

      id = R.id.textViewItemName;
      TextView textViewItemName = rootView.findViewById(id);
      if (textViewItemName == null) {
        break missingId;
      }

      id = R.id.textViewItemQuantity;
      TextView textViewItemQuantity = rootView.findViewById(id);
      if (textViewItemQuantity == null) {
        break missingId;
      }

      id = R.id.textViewItemStatus;
      TextView textViewItemStatus = rootView.findViewById(id);
      if (textViewItemStatus == null) {
        break missingId;
      }

      // Runs only if all five lookups succeed. The cast requires the layout root to be a
      // LinearLayout, and any other type throws ClassCastException.
      return new ItemInventoryAdminBinding((LinearLayout) rootView, textViewItemCode,
          textViewItemLocation, textViewItemName, textViewItemQuantity, textViewItemStatus);
    }
    // For example, if textViewItemQuantity is absent, the exception names that id's
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
