/*
 * Holds typed references to the product_detail layout: a ScrollView root with five buttons, a
 * toolbar, eight text views and a ViewPager2. Both inflate overloads end in bind, which searches
 * the root for each of the fifteen children in a fixed order. Only when all are found does it call
 * the private constructor, so every public field of an instance is non-null. The first missing id
 * ends the search and is reported by name in a NullPointerException.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.R;

public final class ProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ScrollView type means bind only accepts a root that really is a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final Button btnBuyTmall;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginalPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductRating;

  @NonNull
  public final TextView tvProductReviewCount;

  @NonNull
  public final TextView tvProductStock;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final ViewPager2 vpProductImages;

  /**
   * Only bind calls this. The fifteen child arguments and the root must line up with bind's call
   * in this exact order, and the compiler would not catch a swap of adjacent parameters of the
   * same type.
   */
  private ProductDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnAddToCart,
      @NonNull Button btnBuyNow, @NonNull Button btnBuyTmall, @NonNull Button btnMinus,
      @NonNull Button btnPlus, @NonNull Toolbar toolbar, @NonNull TextView tvProductDescription,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOriginalPrice,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductRating,
      @NonNull TextView tvProductReviewCount, @NonNull TextView tvProductStock,
      @NonNull TextView tvQuantity, @NonNull ViewPager2 vpProductImages) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnBuyNow = btnBuyNow;
    this.btnBuyTmall = btnBuyTmall;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.toolbar = toolbar;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductOriginalPrice = tvProductOriginalPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvProductRating = tvProductRating;
    this.tvProductReviewCount = tvProductReviewCount;
    this.tvProductStock = tvProductStock;
    this.tvQuantity = tvQuantity;
    this.vpProductImages = vpProductImages;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of by the inflater, so with attachToParent
    // true a null parent throws NullPointerException at addView before bind runs.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it on the failing id. If btn_plus and
    // vp_product_images were both missing, the message would name btn_plus, as it is searched
    // first.
    int id;
    missingId: {
      id = R.id.btn_add_to_cart;
      Button btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      Button btnBuyNow = rootView.findViewById(id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_buy_tmall;
      Button btnBuyTmall = rootView.findViewById(id);
      if (btnBuyTmall == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      Button btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = rootView.findViewById(id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_original_price;
      TextView tvProductOriginalPrice = rootView.findViewById(id);
      if (tvProductOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_rating;
      TextView tvProductRating = rootView.findViewById(id);
      if (tvProductRating == null) {
        break missingId;
      }

      id = R.id.tv_product_review_count;
      TextView tvProductReviewCount = rootView.findViewById(id);
      if (tvProductReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_product_stock;
      TextView tvProductStock = rootView.findViewById(id);
      if (tvProductStock == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.vp_product_images;
      // ViewPager2 comes from the androidx viewpager2 library; a view with this id of any other
      // class makes the assignment throw ClassCastException instead of yielding null.
      ViewPager2 vpProductImages = rootView.findViewById(id);
      if (vpProductImages == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root handed to bind is not a ScrollView, even
      // after all fifteen children were found.
      return new ProductDetailBinding((ScrollView) rootView, btnAddToCart, btnBuyNow, btnBuyTmall,
          btnMinus, btnPlus, toolbar, tvProductDescription, tvProductName, tvProductOriginalPrice,
          tvProductPrice, tvProductRating, tvProductReviewCount, tvProductStock, tvQuantity,
          vpProductImages);
    }
    // Reached only by a break; getResourceName maps the numeric id to its full resource name, for
    // example one ending in id/vp_product_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
