/*
 * Binds the fragment_shop layout, whose root is a SwipeRefreshLayout, to typed fields. inflate
 * builds the tree and passes it to bind. bind finds four child views by id and reuses the root
 * itself for the fifth field. If any lookup fails, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class FragmentShopBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout, since both come from the root passed to bind; getRoot
   * and that field are interchangeable.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentShopBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llTopBar, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvProducts, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llTopBar = llTopBar;
    this.rvCategories = rvCategories;
    this.rvProducts = rvProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since inflate with true would return parent, and
    // bind would then cast parent to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup, so the message after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      // The root view itself is the swipe refresh layout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // If rootView is not a SwipeRefreshLayout, the cast just above throws ClassCastException.
      // That cast runs only after all four lookups pass, so a missing child id is reported first.
      return new FragmentShopBinding((SwipeRefreshLayout) rootView, ivSearch, llTopBar,
          rvCategories, rvProducts, swipeRefreshLayout);
    }
    // Only the four child ids can reach here; the root needs no lookup, so a root of the wrong
    // type never produces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
