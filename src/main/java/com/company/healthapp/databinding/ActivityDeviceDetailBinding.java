/*
 * Holds the activity_device_detail tree's root ConstraintLayout and ten child views: three
 * Buttons, two CardViews, an AndroidX Toolbar and four TextViews. inflate creates the tree and
 * delegates to bind. bind looks each ID up in a fixed order, stops at the first one that is absent
 * and throws with its resource name, or else builds the binding through the private constructor.
 * Fields are final and set once, so a binding always refers to the tree it was bound to, and a new
 * tree needs a new call to bind.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnStartMassage;

  @NonNull
  public final Button btnStopMassage;

  @NonNull
  public final CardView cardDeviceControl;

  @NonNull
  public final CardView cardDeviceInfo;

  /**
   * This is androidx.appcompat.widget.Toolbar, not the platform android.widget.Toolbar. A layout
   * that declares a class outside that hierarchy under this ID fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvFirmwareVersion;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull Button btnStartMassage, @NonNull Button btnStopMassage,
      @NonNull CardView cardDeviceControl, @NonNull CardView cardDeviceInfo,
      @NonNull Toolbar toolbar, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType,
      @NonNull TextView tvFirmwareVersion) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnStartMassage = btnStartMassage;
    this.btnStopMassage = btnStopMassage;
    this.cardDeviceControl = cardDeviceControl;
    this.cardDeviceInfo = cardDeviceInfo;
    this.toolbar = toolbar;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvFirmwareVersion = tvFirmwareVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, the top of the bound tree, narrowed to ConstraintLayout
    // by the override's return type.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      // Runs after inflation and before bind. Lookups go through the root, not the parent, so
      // attaching does not change which views bind finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_connect;
      // findViewById searches rootView and its descendants and returns the first match. If the
      // btn_connect ID appears more than once in this tree, whichever is reached first gets bound.
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_start_massage;
      Button btnStartMassage = rootView.findViewById(id);
      if (btnStartMassage == null) {
        break missingId;
      }

      id = R.id.btn_stop_massage;
      Button btnStopMassage = rootView.findViewById(id);
      if (btnStopMassage == null) {
        break missingId;
      }

      id = R.id.card_device_control;
      CardView cardDeviceControl = rootView.findViewById(id);
      if (cardDeviceControl == null) {
        break missingId;
      }

      id = R.id.card_device_info;
      CardView cardDeviceInfo = rootView.findViewById(id);
      if (cardDeviceInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // The root's type is checked only here. If the layout's root element is not a
      // ConstraintLayout, bind finds every child and still fails at this cast with
      // ClassCastException, not the missing-view NullPointerException.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, btnConnect,
          btnStartMassage, btnStopMassage, cardDeviceControl, cardDeviceInfo, toolbar,
          tvConnectionStatus, tvDeviceName, tvDeviceType, tvFirmwareVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without tv_firmware_version passes the nine earlier lookups, breaks on
    // the tenth, and the exception names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
