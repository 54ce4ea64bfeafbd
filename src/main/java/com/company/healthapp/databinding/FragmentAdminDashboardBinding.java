/*
 * Maps the R.layout.fragment_admin_dashboard layout to seventeen typed child fields (four
 * MaterialCardViews, twelve TextViews and one ProgressBar) under a FrameLayout root. Callers
 * obtain an instance through inflate or bind. inflate creates the tree, adds it to a parent only
 * on request, and then calls bind. bind resolves every ID in a fixed order, and the first absent
 * view aborts with a NullPointerException that names its resource. Each reference is final after
 * construction, so the same view objects are returned for as long as the instance is kept.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances can be created only through bind, because the constructor is private; inflate reaches
 * the constructor by way of bind as well.
 */
public final class FragmentAdminDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView orderCountCard;

  @NonNull
  public final MaterialCardView productCountCard;

  /**
   * R.id.progressBar is also looked up by FragmentAdminUserManagementBinding. Each binding
   * searches only beneath its own root, so the shared ID name does not mix the two layouts' views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView salesCard;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderCountLabel;

  @NonNull
  public final TextView tvOrderCountUpdateTime;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductCountLabel;

  @NonNull
  public final TextView tvProductCountUpdateTime;

  @NonNull
  public final TextView tvSalesAmount;

  @NonNull
  public final TextView tvSalesLabel;

  @NonNull
  public final TextView tvSalesUpdateTime;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUserCountLabel;

  @NonNull
  public final TextView tvUserCountUpdateTime;

  @NonNull
  public final MaterialCardView userCountCard;

  /**
   * Assigns the seventeen references and the root without validation; non-null arguments are
   * guaranteed by the checks in bind.
   */
  private FragmentAdminDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView orderCountCard, @NonNull MaterialCardView productCountCard,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView salesCard,
      @NonNull TextView tvOrderCount, @NonNull TextView tvOrderCountLabel,
      @NonNull TextView tvOrderCountUpdateTime, @NonNull TextView tvProductCount,
      @NonNull TextView tvProductCountLabel, @NonNull TextView tvProductCountUpdateTime,
      @NonNull TextView tvSalesAmount, @NonNull TextView tvSalesLabel,
      @NonNull TextView tvSalesUpdateTime, @NonNull TextView tvUserCount,
      @NonNull TextView tvUserCountLabel, @NonNull TextView tvUserCountUpdateTime,
      @NonNull MaterialCardView userCountCard) {
    this.rootView = rootView;
    this.orderCountCard = orderCountCard;
    this.productCountCard = productCountCard;
    this.progressBar = progressBar;
    this.salesCard = salesCard;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderCountLabel = tvOrderCountLabel;
    this.tvOrderCountUpdateTime = tvOrderCountUpdateTime;
    this.tvProductCount = tvProductCount;
    this.tvProductCountLabel = tvProductCountLabel;
    this.tvProductCountUpdateTime = tvProductCountUpdateTime;
    this.tvSalesAmount = tvSalesAmount;
    this.tvSalesLabel = tvSalesLabel;
    this.tvSalesUpdateTime = tvSalesUpdateTime;
    this.tvUserCount = tvUserCount;
    this.tvUserCountLabel = tvUserCountLabel;
    this.tvUserCountUpdateTime = tvUserCountUpdateTime;
    this.userCountCard = userCountCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that attach the root themselves later, for example by
    // returning getRoot() from a fragment's view-creation callback.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view and makes it return the inflated root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_admin_dashboard, parent, false);
    // Attaches only after inflation, so the object passed to bind is always the layout root and
    // never the parent. A null parent combined with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminDashboardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups that succeed fall through to the next step. A null result jumps past the constructor
    // call to the code after this block, with id still set to the view that failed.
    missingId: {
      id = R.id.order_count_card;
      // The lookup covers rootView and its whole subtree. A view with this ID but of a type other
      // than MaterialCardView throws ClassCastException at this assignment.
      MaterialCardView orderCountCard = rootView.findViewById(id);
      if (orderCountCard == null) {
        break missingId;
      }

      id = R.id.product_count_card;
      MaterialCardView productCountCard = rootView.findViewById(id);
      if (productCountCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sales_card;
      MaterialCardView salesCard = rootView.findViewById(id);
      if (salesCard == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_count_label;
      TextView tvOrderCountLabel = rootView.findViewById(id);
      if (tvOrderCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_count_update_time;
      TextView tvOrderCountUpdateTime = rootView.findViewById(id);
      if (tvOrderCountUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = rootView.findViewById(id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_product_count_label;
      TextView tvProductCountLabel = rootView.findViewById(id);
      if (tvProductCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_count_update_time;
      TextView tvProductCountUpdateTime = rootView.findViewById(id);
      if (tvProductCountUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_sales_amount;
      TextView tvSalesAmount = rootView.findViewById(id);
      if (tvSalesAmount == null) {
        break missingId;
      }

      id = R.id.tv_sales_label;
      TextView tvSalesLabel = rootView.findViewById(id);
      if (tvSalesLabel == null) {
        break missingId;
      }

      id = R.id.tv_sales_update_time;
      TextView tvSalesUpdateTime = rootView.findViewById(id);
      if (tvSalesUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = rootView.findViewById(id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.tv_user_count_label;
      TextView tvUserCountLabel = rootView.findViewById(id);
      if (tvUserCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_count_update_time;
      TextView tvUserCountUpdateTime = rootView.findViewById(id);
      if (tvUserCountUpdateTime == null) {
        break missingId;
      }

      id = R.id.user_count_card;
      MaterialCardView userCountCard = rootView.findViewById(id);
      if (userCountCard == null) {
        break missingId;
      }

      // Runs only when none of the seventeen lookups broke out of the block. The FrameLayout cast
      // assumes the layout's top element is a FrameLayout.
      return new FragmentAdminDashboardBinding((FrameLayout) rootView, orderCountCard,
          productCountCard, progressBar, salesCard, tvOrderCount, tvOrderCountLabel,
          tvOrderCountUpdateTime, tvProductCount, tvProductCountLabel, tvProductCountUpdateTime,
          tvSalesAmount, tvSalesLabel, tvSalesUpdateTime, tvUserCount, tvUserCountLabel,
          tvUserCountUpdateTime, userCountCard);
    }
    // Example: if all lookups through tv_sales_amount succeed and tv_sales_label is absent, the
    // break leaves id equal to R.id.tv_sales_label, and the exception message ends with a name of
    // the form package:id/tv_sales_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
