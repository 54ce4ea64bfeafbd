/*
 * Gives typed access to one device row made of five TextViews: address, connection status, name,
 * type and firmware version, all inside a LinearLayout root. inflate builds the row from
 * item_bluetooth_device and passes it to bind. bind looks up the five labels by ID in a fixed
 * order and either returns a binding holding all of them or throws naming the first missing ID.
 * Only view references are kept here; callers set the text.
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
 * All five bound children are plain TextViews, so a layout change that turns one into a subclass
 * still binds, while a change to any other widget type fails at lookup.
 */
public final class ItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvFirmwareVersion;

  /**
   * Private, so bind is the only way to get an instance. The five labels share one type, so the
   * argument order must match the call in bind.
   */
  private ItemBluetoothDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceType, @NonNull TextView tvFirmwareVersion) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvFirmwareVersion = tvFirmwareVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that the row root, not the parent, is what bind receives. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Exit from this block happens only through a break, since it ends in a return, and id then
    // names the first absent label.
    missingId: {
      id = R.id.tv_address;
      // findViewById searches the whole subtree and returns null when no view with this ID exists,
      // which triggers the break.
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = rootView.findViewById(id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a missing label is
      // reported before a wrong root type.
      return new ItemBluetoothDeviceBinding((LinearLayout) rootView, tvAddress, tvConnectionStatus,
          tvDeviceName, tvDeviceType, tvFirmwareVersion);
    }
    // Turns the numeric ID into its package:type/name form, e.g. a name ending in
    // id/tv_firmware_version when only that label is absent, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
