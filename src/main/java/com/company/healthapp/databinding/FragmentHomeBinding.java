/*
 * Connects the twenty-three child views of the fragment_home layout, plus its ConstraintLayout
 * root, to public final fields. Inflating goes through inflate, which builds the tree and hands it
 * to bind. bind can also be called on a tree inflated elsewhere. bind resolves the ids one at a
 * time, stops at the first one findViewById cannot find, and throws a NullPointerException naming
 * it. A layout edit that drops or renames one of these ids therefore fails at bind time rather
 * than at a later use. The binding keeps only references to views that live in the caller's tree.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the same order bind looks their ids up, so when several are missing,
   * the first one in this order is the one reported.
   */
  @NonNull
  public final CardView cardDevice;

  /**
   * A HorizontalScrollView accepts at most one direct child, so any views added to it in code must
   * go into that child rather than into the scroll view itself.
   */
  @NonNull
  public final HorizontalScrollView hsCategoryNav;

  @NonNull
  public final ImageView ivBeloveLogo;

  @NonNull
  public final ImageView ivCardIcon1;

  @NonNull
  public final ImageView ivCardIcon2;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout llCarouselIndicators;

  @NonNull
  public final LinearLayout llQuickFunctions;

  @NonNull
  public final LinearLayout llRecommendedProducts;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RelativeLayout rlBluetoothConnect;

  /**
   * A RecyclerView shows no items until a LayoutManager and an adapter are set; the binding sets
   * neither, so the caller must.
   */
  @NonNull
  public final RecyclerView rvRecommendedProducts;

  @NonNull
  public final TextView tvCardTitle1;

  @NonNull
  public final TextView tvCardTitle2;

  @NonNull
  public final TextView tvCategoryEarSpoon;

  @NonNull
  public final TextView tvCategoryLegMassage;

  @NonNull
  public final TextView tvCategoryMassageChair;

  @NonNull
  public final TextView tvCategoryNew;

  @NonNull
  public final TextView tvCategoryQuantumSleep;

  @NonNull
  public final TextView tvConnectHint;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvViewAll;

  /**
   * ViewPager2 shows no pages until an adapter is set; as with the RecyclerView, that is left to
   * the caller.
   */
  @NonNull
  public final ViewPager2 vpCarousel;

  /**
   * Private so that instances come only from bind, after all twenty-three lookups have returned
   * non-null views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDevice,
      @NonNull HorizontalScrollView hsCategoryNav, @NonNull ImageView ivBeloveLogo,
      @NonNull ImageView ivCardIcon1, @NonNull ImageView ivCardIcon2,
      @NonNull ImageView ivDeviceIcon, @NonNull LinearLayout llCarouselIndicators,
      @NonNull LinearLayout llQuickFunctions, @NonNull LinearLayout llRecommendedProducts,
      @NonNull LinearLayout llTopBar, @NonNull RelativeLayout rlBluetoothConnect,
      @NonNull RecyclerView rvRecommendedProducts, @NonNull TextView tvCardTitle1,
      @NonNull TextView tvCardTitle2, @NonNull TextView tvCategoryEarSpoon,
      @NonNull TextView tvCategoryLegMassage, @NonNull TextView tvCategoryMassageChair,
      @NonNull TextView tvCategoryNew, @NonNull TextView tvCategoryQuantumSleep,
      @NonNull TextView tvConnectHint, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvViewAll, @NonNull ViewPager2 vpCarousel) {
    this.rootView = rootView;
    this.cardDevice = cardDevice;
    this.hsCategoryNav = hsCategoryNav;
    this.ivBeloveLogo = ivBeloveLogo;
    this.ivCardIcon1 = ivCardIcon1;
    this.ivCardIcon2 = ivCardIcon2;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llCarouselIndicators = llCarouselIndicators;
    this.llQuickFunctions = llQuickFunctions;
    this.llRecommendedProducts = llRecommendedProducts;
    this.llTopBar = llTopBar;
    this.rlBluetoothConnect = rlBluetoothConnect;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.tvCardTitle1 = tvCardTitle1;
    this.tvCardTitle2 = tvCardTitle2;
    this.tvCategoryEarSpoon = tvCategoryEarSpoon;
    this.tvCategoryLegMassage = tvCategoryLegMassage;
    this.tvCategoryMassageChair = tvCategoryMassageChair;
    this.tvCategoryNew = tvCategoryNew;
    this.tvCategoryQuantumSleep = tvCategoryQuantumSleep;
    this.tvConnectHint = tvConnectHint;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvViewAll = tvViewAll;
    this.vpCarousel = vpCarousel;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching; the caller must add
   * the returned root to a container itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return parent
    // rather than the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException;
    // attaching happens before bind, so the tree is already in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all twenty-three ids, not only
   * on trees built by inflate.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup, so the code after the block knows which one failed.
    int id;
    // Every null check breaks out of this labeled block; the return inside it is reached only when
    // all lookups succeed. Example: if tv_category_new is missing, the eighteen lookups before it
    // succeed, id stays at R.id.tv_category_new, and that name appears in the exception.
    missingId: {
      id = R.id.card_device;
      CardView cardDevice = rootView.findViewById(id);
      if (cardDevice == null) {
        break missingId;
      }

      id = R.id.hs_category_nav;
      HorizontalScrollView hsCategoryNav = rootView.findViewById(id);
      if (hsCategoryNav == null) {
        break missingId;
      }

      id = R.id.iv_belove_logo;
      ImageView ivBeloveLogo = rootView.findViewById(id);
      if (ivBeloveLogo == null) {
        break missingId;
      }

      id = R.id.iv_card_icon1;
      ImageView ivCardIcon1 = rootView.findViewById(id);
      if (ivCardIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_card_icon2;
      ImageView ivCardIcon2 = rootView.findViewById(id);
      if (ivCardIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_carousel_indicators;
      LinearLayout llCarouselIndicators = rootView.findViewById(id);
      if (llCarouselIndicators == null) {
        break missingId;
      }

      id = R.id.ll_quick_functions;
      LinearLayout llQuickFunctions = rootView.findViewById(id);
      if (llQuickFunctions == null) {
        break missingId;
      }

      id = R.id.ll_recommended_products;
      LinearLayout llRecommendedProducts = rootView.findViewById(id);
      if (llRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rl_bluetooth_connect;
      RelativeLayout rlBluetoothConnect = rootView.findViewById(id);
      if (rlBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.rv_recommended_products;
      RecyclerView rvRecommendedProducts = rootView.findViewById(id);
      if (rvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.tv_card_title1;
      TextView tvCardTitle1 = rootView.findViewById(id);
      if (tvCardTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_card_title2;
      TextView tvCardTitle2 = rootView.findViewById(id);
      if (tvCardTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_category_ear_spoon;
      TextView tvCategoryEarSpoon = rootView.findViewById(id);
      if (tvCategoryEarSpoon == null) {
        break missingId;
      }

      id = R.id.tv_category_leg_massage;
      TextView tvCategoryLegMassage = rootView.findViewById(id);
      if (tvCategoryLegMassage == null) {
        break missingId;
      }

      id = R.id.tv_category_massage_chair;
      TextView tvCategoryMassageChair = rootView.findViewById(id);
      if (tvCategoryMassageChair == null) {
        break missingId;
      }

      id = R.id.tv_category_new;
      TextView tvCategoryNew = rootView.findViewById(id);
      if (tvCategoryNew == null) {
        break missingId;
      }

      id = R.id.tv_category_quantum_sleep;
      TextView tvCategoryQuantumSleep = rootView.findViewById(id);
      if (tvCategoryQuantumSleep == null) {
        break missingId;
      }

      id = R.id.tv_connect_hint;
      TextView tvConnectHint = rootView.findViewById(id);
      if (tvConnectHint == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.vp_carousel;
      ViewPager2 vpCarousel = rootView.findViewById(id);
      if (vpCarousel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardDevice, hsCategoryNav,
          ivBeloveLogo, ivCardIcon1, ivCardIcon2, ivDeviceIcon, llCarouselIndicators,
          llQuickFunctions, llRecommendedProducts, llTopBar, rlBluetoothConnect,
          rvRecommendedProducts, tvCardTitle1, tvCardTitle2, tvCategoryEarSpoon,
          tvCategoryLegMassage, tvCategoryMassageChair, tvCategoryNew, tvCategoryQuantumSleep,
          tvConnectHint, tvDeviceStatus, tvViewAll, vpCarousel);
    }
    // getResourceName gives a package:type/entry string for id and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported and the lookups after it are skipped, so fixing one
    // missing view may expose another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
