/*
 * Holds direct references to the views of the item_connected_device layout: a CardView root, one
 * image view and four text views. Callers can set these views without repeating lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id and creates the binding only when all five are present. bind can also be called directly on a
 * tree that was inflated elsewhere. Every field is final and assigned once, so a binding always
 * refers to the tree it was built from.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ItemConnectedDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvConnectPrompt;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  private ItemConnectedDeviceBinding(@NonNull CardView rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvConnectPrompt, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvConnectPrompt = tvConnectPrompt;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but the inflater is told not to attach, so layout parameters are
    // still built for the parent's type. Attaching happens separately through addView. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_connected_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectedDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first view
    // that was not found. Lookups run in the order written. If tv_connect_prompt and
    // tv_device_model are both missing, only tv_connect_prompt is reported.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_connect_prompt;
      TextView tvConnectPrompt = rootView.findViewById(id);
      if (tvConnectPrompt == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = rootView.findViewById(id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A layout whose root is not a CardView fails
      // here with ClassCastException instead of the missing-id message.
      return new ItemConnectedDeviceBinding((CardView) rootView, ivDeviceIcon, tvConnectPrompt,
          tvConnectionStatus, tvDeviceModel, tvDeviceName);
    }
    // getResourceName turns the numeric id back into its package:id/entry form. For example, a
    // tree lacking only tv_device_name produces a message ending in id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
