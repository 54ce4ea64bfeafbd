/*
 * Wraps the activity_order_detail layout: a ScrollView root holding a MaterialToolbar, a
 * RecyclerView, two Buttons, a LinearLayout and ten TextViews. inflate builds the tree and hands
 * its root to bind. bind looks up each view by ID in a fixed order and only constructs the binding
 * when all fifteen are present. Otherwise it throws a NullPointerException naming the first absent
 * ID. References are final, so one binding stays tied to the tree it was bound from.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView, the layout's root element, so getRoot returns it without a cast at the
   * call site.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null once constructed: bind reaches the constructor only after every lookup has succeeded.
   */
  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final LinearLayout layoutOrderActions;

  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusDescription;

  @NonNull
  public final TextView tvProductAmount;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvShippingFee;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Ten parameters are TextView, so the argument order in bind must match this list exactly. A
   * swap compiles and wires the wrong text field.
   */
  private ActivityOrderDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnPrimary,
      @NonNull Button btnSecondary, @NonNull LinearLayout layoutOrderActions,
      @NonNull RecyclerView rvOrderItems, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCreateTime, @NonNull TextView tvOrderId, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusDescription, @NonNull TextView tvProductAmount,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverPhone, @NonNull TextView tvShippingFee,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.layoutOrderActions = layoutOrderActions;
    this.rvOrderItems = rvOrderItems;
    this.toolbar = toolbar;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusDescription = tvOrderStatusDescription;
    this.tvProductAmount = tvProductAmount;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvShippingFee = tvShippingFee;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root instead of the parent. The
    // parent, when given, only provides layout params here.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id set to the failing lookup, skipping the return
    // and falling to the code that builds the error message.
    missingId: {
      id = R.id.btn_primary;
      Button btnPrimary = rootView.findViewById(id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      Button btnSecondary = rootView.findViewById(id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.layout_order_actions;
      LinearLayout layoutOrderActions = rootView.findViewById(id);
      if (layoutOrderActions == null) {
        break missingId;
      }

      id = R.id.rv_order_items;
      RecyclerView rvOrderItems = rootView.findViewById(id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is also used by another layout in this document, but findViewById only
      // searches this root's subtree. The view found must be a MaterialToolbar, or the assignment
      // throws ClassCastException.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_description;
      TextView tvOrderStatusDescription = rootView.findViewById(id);
      // Example: if every view up to tv_order_status is found but this one is not, id stays
      // R.id.tv_order_status_description and the message names it. Later IDs are not checked.
      if (tvOrderStatusDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_amount;
      TextView tvProductAmount = rootView.findViewById(id);
      if (tvProductAmount == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = rootView.findViewById(id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone;
      TextView tvReceiverPhone = rootView.findViewById(id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_shipping_fee;
      TextView tvShippingFee = rootView.findViewById(id);
      if (tvShippingFee == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView, or it throws ClassCastException.
      return new ActivityOrderDetailBinding((ScrollView) rootView, btnPrimary, btnSecondary,
          layoutOrderActions, rvOrderItems, toolbar, tvCreateTime, tvOrderId, tvOrderStatus,
          tvOrderStatusDescription, tvProductAmount, tvReceiverAddress, tvReceiverName,
          tvReceiverPhone, tvShippingFee, tvTotalAmount);
    }
    // Reached only through a break. The message carries the full resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
