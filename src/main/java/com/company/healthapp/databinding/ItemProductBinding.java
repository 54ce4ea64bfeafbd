/*
 * Holds typed references to the item_product layout: a CardView root with two image views and five
 * text views. Each inflate overload creates the tree and passes it to bind. bind searches the root
 * for each child id in turn and builds the binding once all seven are found. Any null lookup ends
 * the search and throws with the resource name of that id. The references are final and point at
 * the one tree the binding was made from.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final TextView tvProductName;

  /**
   * tvProductOriginalPrice and tvProductPrice are separate views under separate ids,
   * tv_product_original_price and tv_product_price.
   */
  @NonNull
  public final TextView tvProductOriginalPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Private. bind passes in only views it has already checked for null.
   */
  private ItemProductBinding(@NonNull CardView rootView, @NonNull ImageView ivProductImage,
      @NonNull ImageView ivRating, @NonNull TextView tvProductName,
      @NonNull TextView tvProductOriginalPrice, @NonNull TextView tvProductPrice,
      @NonNull TextView tvRating, @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.ivRating = ivRating;
    this.tvProductName = tvProductName;
    this.tvProductOriginalPrice = tvProductOriginalPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvRating = tvRating;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so nothing is attached and no parent-specific layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView when the flag is true. Inflating
    // against parent still gives the root layout parameters for that parent. parent must not be
    // null if attachment is requested.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup and left untouched on a break, so it always names the first
    // missing view. Lookups run in the order iv_product_image, iv_rating, tv_product_name,
    // tv_product_original_price, tv_product_price, tv_rating, tv_review_count.
    missingId: {
      id = R.id.iv_product_image;
      ImageView ivProductImage = rootView.findViewById(id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ivRating = rootView.findViewById(id);
      if (ivRating == null) {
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

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = rootView.findViewById(id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must also be a CardView, or this cast throws
      // ClassCastException.
      return new ItemProductBinding((CardView) rootView, ivProductImage, ivRating, tvProductName,
          tvProductOriginalPrice, tvProductPrice, tvRating, tvReviewCount);
    }
    // For example, if tv_rating is the only absent child, the first five lookups pass. id then
    // stops at R.id.tv_rating, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
