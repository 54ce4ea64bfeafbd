/*
 * Gives typed access to the R.layout.fragment_admin_order_management layout: a LinearLayout root
 * holding one required RecyclerView. inflate builds the tree and delegates to bind, and bind
 * confirms the view is present or throws with its resource name.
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

public final class FragmentAdminOrderManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOrders;

  private FragmentAdminOrderManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewOrders) {
    this.rootView = rootView;
    this.recyclerViewOrders = recyclerViewOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminOrderManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminOrderManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view; when attachToParent is
    // true, a non-null parent must then receive it through addView.
    View root = inflater.inflate(R.layout.fragment_admin_order_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminOrderManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = rootView.findViewById(id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      // Runs only when the RecyclerView lookup returned non-null; the cast requires the layout
      // root to be a LinearLayout.
      return new FragmentAdminOrderManagementBinding((LinearLayout) rootView, recyclerViewOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
