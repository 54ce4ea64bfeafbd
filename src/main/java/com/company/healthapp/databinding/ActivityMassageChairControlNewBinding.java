/*
 * Gives typed, non-null access to the fifteen views of the activity_massage_chair_control_new
 * layout, plus its ConstraintLayout root. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind finds each view by ID, stops at the first one that is absent,
 * and otherwise hands every reference to the private constructor. All fields are final and set
 * once there. A missing view therefore ends in a NullPointerException naming the resource, never
 * in a binding with a null field.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityMassageChairControlNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null after construction, because bind only calls the
   * constructor once every lookup has returned a view.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final LinearLayout deviceInfoBar;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final LinearLayout navDevice;

  @NonNull
  public final LinearLayout navDiscover;

  @NonNull
  public final LinearLayout navEarnings;

  @NonNull
  public final LinearLayout navMy;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topNavBar;

  /**
   * Only bind calls this, and it just stores references. Five parameters are ImageView and six are
   * LinearLayout, so a wrong argument order still compiles and silently swaps views.
   */
  private ActivityMassageChairControlNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull CardView contentCard,
      @NonNull LinearLayout deviceInfoBar, @NonNull TextView deviceName,
      @NonNull ImageView homeIcon, @NonNull LinearLayout navDevice,
      @NonNull LinearLayout navDiscover, @NonNull LinearLayout navEarnings,
      @NonNull LinearLayout navMy, @NonNull LinearLayout navigationBar,
      @NonNull ImageView pauseIcon, @NonNull ImageView powerIcon, @NonNull ImageView settingsIcon,
      @NonNull TextView titleText, @NonNull LinearLayout topNavBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentCard = contentCard;
    this.deviceInfoBar = deviceInfoBar;
    this.deviceName = deviceName;
    this.homeIcon = homeIcon;
    this.navDevice = navDevice;
    this.navDiscover = navDiscover;
    this.navEarnings = navEarnings;
    this.navMy = navMy;
    this.navigationBar = navigationBar;
    this.pauseIcon = pauseIcon;
    this.powerIcon = powerIcon;
    this.settingsIcon = settingsIcon;
    this.titleText = titleText;
    this.topNavBar = topNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassageChairControlNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and stays detached
    // until the caller places it, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassageChairControlNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_massage_chair_control_new, parent, false);
    if (attachToParent) {
      // Attachment is done by hand here. When attachToParent is true, parent must be non-null, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassageChairControlNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from anywhere in this labeled block skips the constructor call and lands at the
    // error code below, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.content_card;
      // For example, if back_icon is found but content_card is not, id is R.id.content_card at the
      // break and the exception message names content_card.
      CardView contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.device_info_bar;
      LinearLayout deviceInfoBar = rootView.findViewById(id);
      if (deviceInfoBar == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.nav_device;
      LinearLayout navDevice = rootView.findViewById(id);
      if (navDevice == null) {
        break missingId;
      }

      id = R.id.nav_discover;
      LinearLayout navDiscover = rootView.findViewById(id);
      if (navDiscover == null) {
        break missingId;
      }

      id = R.id.nav_earnings;
      LinearLayout navEarnings = rootView.findViewById(id);
      if (navEarnings == null) {
        break missingId;
      }

      id = R.id.nav_my;
      LinearLayout navMy = rootView.findViewById(id);
      if (navMy == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayout navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = rootView.findViewById(id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.power_icon;
      ImageView powerIcon = rootView.findViewById(id);
      if (powerIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_nav_bar;
      LinearLayout topNavBar = rootView.findViewById(id);
      if (topNavBar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityMassageChairControlNewBinding((ConstraintLayout) rootView, backIcon,
          contentCard, deviceInfoBar, deviceName, homeIcon, navDevice, navDiscover, navEarnings,
          navMy, navigationBar, pauseIcon, powerIcon, settingsIcon, titleText, topNavBar);
    }
    // This is only reached by a break, because the block ends in a return. getResourceName yields
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
