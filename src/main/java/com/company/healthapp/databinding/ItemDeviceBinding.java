/*
 * Wraps the item_device layout, whose CardView root holds one AppCompatImageView and three
 * AppCompatTextView children. The children are looked up by id once, in bind, and kept in final
 * public fields. Both inflate overloads create the tree and then call bind. Any missing child
 * stops construction with a NullPointerException that carries the child's resource name.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatTextView tvConnectionStatus;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  private ItemDeviceBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivDeviceIcon,
      @NonNull AppCompatTextView tvConnectionStatus, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceType) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root's layout attributes are then not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, and only when requested. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so at a break it still names the missing view. Views
    // are checked in the order written, and the first null ends the search.
    missingId: {
      id = R.id.iv_device_icon;
      // The lookup is typed to AppCompatImageView, so a plain ImageView found under this id fails
      // with ClassCastException rather than breaking out.
      AppCompatImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      AppCompatTextView tvConnectionStatus = rootView.findViewById(id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The root is cast to CardView. A different root class throws ClassCastException here.
      return new ItemDeviceBinding((CardView) rootView, ivDeviceIcon, tvConnectionStatus,
          tvDeviceName, tvDeviceType);
    }
    // For example, a tree with everything except tv_device_type leaves id at R.id.tv_device_type.
    // The exception then reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
