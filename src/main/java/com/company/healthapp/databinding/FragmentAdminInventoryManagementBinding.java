/*
 * Wraps the R.layout.fragment_admin_inventory_management layout, exposing its single required
 * RecyclerView and its LinearLayout root. inflate creates and optionally attaches the tree, then
 * calls bind. bind either returns a fully populated instance or fails with the resource name of
 * the absent view.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class FragmentAdminInventoryManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventory;

  private FragmentAdminInventoryManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewInventory) {
    this.rootView = rootView;
    this.recyclerViewInventory = recyclerViewInventory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminInventoryManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminInventoryManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so the inflater returns the root itself
    // and bind always receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_admin_inventory_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminInventoryManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With a single lookup, the only ID that can be reported on failure is
    // R.id.recyclerViewInventory.
    missingId: {
      id = R.id.recyclerViewInventory;
      RecyclerView recyclerViewInventory = rootView.findViewById(id);
      if (recyclerViewInventory == null) {
        break missingId;
      }

      // A wrong root type fails at the LinearLayout cast with ClassCastException, before any
      // instance exists.
      return new FragmentAdminInventoryManagementBinding((LinearLayout) rootView,
          recyclerViewInventory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
