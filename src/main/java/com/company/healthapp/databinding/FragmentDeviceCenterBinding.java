/*
 * Binds the views of the fragment_device_center layout to typed final fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads build the view tree from that
 * layout and pass it to bind. bind looks up the ten child ids in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws, naming the first missing id. Every
 * field is set once by the private constructor, so each newly inflated tree needs a fresh binding.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class FragmentDeviceCenterBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind fills it by casting the view it
   * is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final CardView cardDefaultDevice;

  @NonNull
  public final CardView cardDeviceDisplay;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView rvConnectedDevices;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null.
   */
  private FragmentDeviceCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddDevice, @NonNull CardView cardDefaultDevice,
      @NonNull CardView cardDeviceDisplay, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivMenu, @NonNull ImageView ivSettings,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView rvConnectedDevices,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.cardDefaultDevice = cardDefaultDevice;
    this.cardDeviceDisplay = cardDeviceDisplay;
    this.ivAddDevice = ivAddDevice;
    this.ivMenu = ivMenu;
    this.ivSettings = ivSettings;
    this.layoutContent = layoutContent;
    this.rvConnectedDevices = rvConnectedDevices;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching; the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentDeviceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true would return
    // parent instead of the layout's root and bind would search the wrong view; parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_device_center, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCenterBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null, so the return is reached only when all
    // ten views exist. Example: if iv_menu is absent, the first four lookups succeed, id is left
    // at R.id.iv_menu, and the message ends with that id's resource name.
    missingId: {
      id = R.id.btn_add_device;
      AppCompatButton btnAddDevice = rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.card_default_device;
      CardView cardDefaultDevice = rootView.findViewById(id);
      if (cardDefaultDevice == null) {
        break missingId;
      }

      id = R.id.card_device_display;
      CardView cardDeviceDisplay = rootView.findViewById(id);
      if (cardDeviceDisplay == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_connected_devices;
      RecyclerView rvConnectedDevices = rootView.findViewById(id);
      if (rvConnectedDevices == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = rootView.findViewById(id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // which getRoot's return type requires.
      return new FragmentDeviceCenterBinding((ConstraintLayout) rootView, btnAddDevice,
          cardDefaultDevice, cardDeviceDisplay, ivAddDevice, ivMenu, ivSettings, layoutContent,
          rvConnectedDevices, tvDeviceInfo, tvTitle);
    }
    // getResourceName turns the id into a package:type/entry string for the message and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
