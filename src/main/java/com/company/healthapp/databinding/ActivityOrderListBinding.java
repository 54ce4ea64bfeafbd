/*
 * Binds the activity_order_list layout, a LinearLayout root with six Buttons, two LinearLayouts, a
 * RecyclerView, a SwipeRefreshLayout and a MaterialToolbar. inflate creates the tree and hands its
 * root to bind, which checks each ID in turn. Only when all eleven are found does bind build the
 * binding through the private constructor. The first absent view stops the checks and raises a
 * NullPointerException naming its resource.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every following public field is guaranteed non-null, since bind throws before
   * construction if any view is missing.
   */
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final Button btnGoShopping;

  @NonNull
  public final Button btnPaid;

  @NonNull
  public final Button btnPendingPayment;

  @NonNull
  public final Button btnShipped;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LinearLayout llStatusFilter;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Six parameters are Button, so argument order must match exactly. A mix-up compiles and
   * attaches, for example, the paid button to the shipped field.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnCompleted, @NonNull Button btnGoShopping, @NonNull Button btnPaid,
      @NonNull Button btnPendingPayment, @NonNull Button btnShipped,
      @NonNull LinearLayout llEmptyState, @NonNull LinearLayout llStatusFilter,
      @NonNull RecyclerView rvOrderList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCompleted = btnCompleted;
    this.btnGoShopping = btnGoShopping;
    this.btnPaid = btnPaid;
    this.btnPendingPayment = btnPendingPayment;
    this.btnShipped = btnShipped;
    this.llEmptyState = llEmptyState;
    this.llStatusFilter = llStatusFilter;
    this.rvOrderList = rvOrderList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, which bind needs as its search
    // root and cast target.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // Manual attach step. A null parent together with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and a break exits at the first null. If several views are
    // missing, only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.btn_all;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_completed;
      Button btnCompleted = rootView.findViewById(id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_go_shopping;
      Button btnGoShopping = rootView.findViewById(id);
      if (btnGoShopping == null) {
        break missingId;
      }

      id = R.id.btn_paid;
      Button btnPaid = rootView.findViewById(id);
      if (btnPaid == null) {
        break missingId;
      }

      id = R.id.btn_pending_payment;
      Button btnPendingPayment = rootView.findViewById(id);
      if (btnPendingPayment == null) {
        break missingId;
      }

      id = R.id.btn_shipped;
      Button btnShipped = rootView.findViewById(id);
      if (btnShipped == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = rootView.findViewById(id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_status_filter;
      LinearLayout llStatusFilter = rootView.findViewById(id);
      if (llStatusFilter == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // findViewById searches the whole subtree from the root. So nested views such as the
      // RecyclerView are found however deep they sit, including inside this refresh layout.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityOrderListBinding((LinearLayout) rootView, btnAll, btnCompleted,
          btnGoShopping, btnPaid, btnPendingPayment, btnShipped, llEmptyState, llStatusFilter,
          rvOrderList, swipeRefreshLayout, toolbar);
    }
    // Reached only by a break. id still holds the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
