/*
 * Gives typed access to one carousel page: a background image, title and description text, and a
 * card holding an experience label, all under a RelativeLayout root. inflate builds the page from
 * item_carousel and passes it to bind. bind finds the five children by ID in a fixed order and
 * either returns a binding holding them or throws naming the first missing ID. Loading images and
 * text into these views is left to callers.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * The root is a RelativeLayout, and bind casts the given view to it only after every child lookup
 * has succeeded.
 */
public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardExperience;

  @NonNull
  public final ImageView ivCarouselBg;

  @NonNull
  public final TextView tvCarouselDesc;

  @NonNull
  public final TextView tvCarouselTitle;

  @NonNull
  public final TextView tvExperience;

  /**
   * Private, so bind is the only way to get an instance; three parameters are TextViews, so the
   * argument order must match the call in bind.
   */
  private ItemCarouselBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardExperience,
      @NonNull ImageView ivCarouselBg, @NonNull TextView tvCarouselDesc,
      @NonNull TextView tvCarouselTitle, @NonNull TextView tvExperience) {
    this.rootView = rootView;
    this.cardExperience = cardExperience;
    this.ivCarouselBg = ivCarouselBg;
    this.tvCarouselDesc = tvCarouselDesc;
    this.tvCarouselTitle = tvCarouselTitle;
    this.tvExperience = tvExperience;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached page; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that bind receives the page root rather than the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Exit from this block happens only through a break, since it ends in a return, and id then
    // holds the ID of the absent child.
    missingId: {
      id = R.id.card_experience;
      // Returns null if no view under rootView has this ID; a view with the ID but another class
      // fails with a ClassCastException here instead.
      CardView cardExperience = rootView.findViewById(id);
      if (cardExperience == null) {
        break missingId;
      }

      id = R.id.iv_carousel_bg;
      ImageView ivCarouselBg = rootView.findViewById(id);
      if (ivCarouselBg == null) {
        break missingId;
      }

      id = R.id.tv_carousel_desc;
      TextView tvCarouselDesc = rootView.findViewById(id);
      if (tvCarouselDesc == null) {
        break missingId;
      }

      id = R.id.tv_carousel_title;
      TextView tvCarouselTitle = rootView.findViewById(id);
      if (tvCarouselTitle == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      // Every reference passed here has been checked for null, so all fields of the binding are
      // non-null.
      return new ItemCarouselBinding((RelativeLayout) rootView, cardExperience, ivCarouselBg,
          tvCarouselDesc, tvCarouselTitle, tvExperience);
    }
    // Turns the ID into its resource name, e.g. one ending in id/card_experience when the card is
    // absent, so that the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
