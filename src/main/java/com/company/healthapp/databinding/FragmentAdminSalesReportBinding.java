/*
 * Binds the R.layout.fragment_admin_sales_report layout, which holds a RecyclerView and two
 * TextViews under a LinearLayout root. inflate creates the tree, attaches it only on request and
 * calls bind. bind resolves the three IDs in order and stops at the first absent one with a
 * NullPointerException. A successful call yields an instance whose three fields all refer to views
 * inside getRoot().
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class FragmentAdminSalesReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTopProducts;

  @NonNull
  public final TextView textViewTotalOrders;

  @NonNull
  public final TextView textViewTotalSales;

  private FragmentAdminSalesReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewTopProducts, @NonNull TextView textViewTotalOrders,
      @NonNull TextView textViewTotalSales) {
    this.rootView = rootView;
    this.recyclerViewTopProducts = recyclerViewTopProducts;
    this.textViewTotalOrders = textViewTotalOrders;
    this.textViewTotalSales = textViewTotalSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminSalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminSalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view to parent, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_admin_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminSalesReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The three lookups run in a fixed order, and the first null one breaks out with id still
    // naming it; later IDs are not checked.
    missingId: {
      id = R.id.recyclerViewTopProducts;
      RecyclerView recyclerViewTopProducts = rootView.findViewById(id);
      if (recyclerViewTopProducts == null) {
        break missingId;
      }

      id = R.id.textViewTotalOrders;
      TextView textViewTotalOrders = rootView.findViewById(id);
      if (textViewTotalOrders == null) {
        break missingId;
      }

      id = R.id.textViewTotalSales;
      TextView textViewTotalSales = rootView.findViewById(id);
      if (textViewTotalSales == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentAdminSalesReportBinding((LinearLayout) rootView, recyclerViewTopProducts,
          textViewTotalOrders, textViewTotalSales);
    }
    // Example: if recyclerViewTopProducts is found but textViewTotalOrders is not, id remains
    // R.id.textViewTotalOrders. The message then ends with a name of the form
    // package:id/textViewTotalOrders, and textViewTotalSales is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
