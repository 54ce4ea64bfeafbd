/*
 * Binds the item_device_admin layout: a CardView root and four text views, exposed as public final
 * fields. inflate builds the tree and delegates to bind. bind resolves the children one at a time
 * and throws a NullPointerException that names the first absent id. The root and child references
 * are fixed at construction and shared with whoever holds the binding.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ItemDeviceAdminBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deviceLocation;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView deviceUsage;

  private ItemDeviceAdminBinding(@NonNull CardView rootView, @NonNull TextView deviceLocation,
      @NonNull TextView deviceName, @NonNull TextView deviceStatus, @NonNull TextView deviceUsage) {
    this.rootView = rootView;
    this.deviceLocation = deviceLocation;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.deviceUsage = deviceUsage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for trees that have no container yet. The caller adds getRoot() to a parent
    // later, if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when true, the root is added by addView
    // instead, and parent must then be non-null. Inflating against the parent while not attaching
    // still gives the root layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.item_device_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to that lookup. The
    // code after the block therefore always reports the exact view that stopped binding.
    missingId: {
      id = R.id.device_location;
      TextView deviceLocation = rootView.findViewById(id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = rootView.findViewById(id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.device_usage;
      TextView deviceUsage = rootView.findViewById(id);
      if (deviceUsage == null) {
        break missingId;
      }

      // The root cast is unchecked until runtime. A layout whose root is not a CardView throws
      // ClassCastException.
      return new ItemDeviceAdminBinding((CardView) rootView, deviceLocation, deviceName,
          deviceStatus, deviceUsage);
    }
    // For example, if device_status is absent, id equals R.id.device_status here and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
