/*
 * Gives typed access to the views of one address row: receiver and address text, a default label,
 * two radio buttons, the edit and delete image buttons, and their container layouts. inflate
 * builds the row from item_address and passes its root to bind. bind finds each child by ID in a
 * fixed order and either returns a binding holding all of them or throws naming the first missing
 * ID. Nothing here sets text, checked state or listeners; callers work on the returned views.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * The row's root is a RelativeLayout; bind casts the given view to it after all lookups pass.
 */
public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llReceiver;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvReceiver;

  /**
   * Private, so bind is the only way to get an instance. It stores the nine checked references,
   * which stay fixed because every field is final.
   */
  private ItemAddressBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibDelete,
      @NonNull ImageButton ibEdit, @NonNull LinearLayout llActions, @NonNull LinearLayout llReceiver,
      @NonNull RadioButton rbDefault, @NonNull RadioButton rbSelect, @NonNull TextView tvAddress,
      @NonNull TextView tvDefault, @NonNull TextView tvReceiver) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.llActions = llActions;
    this.llReceiver = llReceiver;
    this.rbDefault = rbDefault;
    this.rbSelect = rbSelect;
    this.tvAddress = tvAddress;
    this.tvDefault = tvDefault;
    this.tvReceiver = tvReceiver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the row comes back detached, and the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that the returned view is the row root that bind needs. When
    // attachToParent is true, parent must be non-null, because it is used directly by addView.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Exit from this block happens only through a break, since it ends in a return, and id then
    // names the child that could not be found.
    missingId: {
      id = R.id.ib_delete;
      // Returns null if no view under rootView has this ID; a view with the ID but another class
      // fails with a ClassCastException here instead.
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = rootView.findViewById(id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = rootView.findViewById(id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_receiver;
      LinearLayout llReceiver = rootView.findViewById(id);
      if (llReceiver == null) {
        break missingId;
      }

      id = R.id.rb_default;
      RadioButton rbDefault = rootView.findViewById(id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      // Reached only when all nine children were found, so every field of the new binding is
      // non-null.
      return new ItemAddressBinding((RelativeLayout) rootView, ibDelete, ibEdit, llActions,
          llReceiver, rbDefault, rbSelect, tvAddress, tvDefault, tvReceiver);
    }
    // Turns the ID into its resource name, e.g. a name ending in id/tv_receiver when only the
    // receiver text is absent, so that the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
