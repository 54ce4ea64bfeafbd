/*
 * Binds the R.layout.fragment_admin_device_monitor layout, which requires one RecyclerView under a
 * LinearLayout root. inflate builds the tree and calls bind, and bind returns an instance or
 * throws a NullPointerException that names the missing ID.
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

public final class FragmentAdminDeviceMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDevices;

  private FragmentAdminDeviceMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewDevices) {
    this.rootView = rootView;
    this.recyclerViewDevices = recyclerViewDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_admin_device_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminDeviceMonitorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerViewDevices;
      RecyclerView recyclerViewDevices = rootView.findViewById(id);
      if (recyclerViewDevices == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentAdminDeviceMonitorBinding((LinearLayout) rootView, recyclerViewDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
