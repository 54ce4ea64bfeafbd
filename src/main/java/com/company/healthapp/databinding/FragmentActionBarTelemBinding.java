/*
 * Gives typed, direct access to the eighteen child views of the R.layout.fragment_action_bar_telem
 * layout, so callers do not have to repeat lookups. inflate builds the view tree, attaches it to a
 * parent only when asked, and passes the root to bind. bind finds each required child by ID and
 * throws a NullPointerException naming the first one that is absent. When every child is found,
 * bind builds the object through the private constructor, and getRoot returns the top-level
 * RelativeLayout.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * Every field is final and is set only in the private constructor, which only bind calls, so any
 * instance a caller holds has all eighteen views present.
 */
public final class FragmentActionBarTelemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barAltitude;

  @NonNull
  public final TextView barBattery;

  @NonNull
  public final TextView barFlightMode;

  @NonNull
  public final TextView barGimbal;

  @NonNull
  public final TextView barGps;

  @NonNull
  public final TextView barHome;

  @NonNull
  public final TextView barSignal;

  @NonNull
  public final ImageView ivDownLinkSignal;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUpLinkSignal;

  @NonNull
  public final LinearLayout llDroneHealth;

  @NonNull
  public final LinearLayout llStatusConnect;

  @NonNull
  public final TextView statusActionbarTitle;

  @NonNull
  public final RelativeLayout statusVehicle;

  @NonNull
  public final ImageView statusVehicleBattery;

  @NonNull
  public final ImageView statusVehicleConnection;

  @NonNull
  public final TextView tvFixType;

  @NonNull
  public final TextView tvSallite;

  /**
   * Only stores the references and checks nothing, because bind has already confirmed that each
   * argument is non-null.
   */
  private FragmentActionBarTelemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView barAltitude, @NonNull TextView barBattery, @NonNull TextView barFlightMode,
      @NonNull TextView barGimbal, @NonNull TextView barGps, @NonNull TextView barHome,
      @NonNull TextView barSignal, @NonNull ImageView ivDownLinkSignal, @NonNull ImageView ivMore,
      @NonNull ImageView ivUpLinkSignal, @NonNull LinearLayout llDroneHealth,
      @NonNull LinearLayout llStatusConnect, @NonNull TextView statusActionbarTitle,
      @NonNull RelativeLayout statusVehicle, @NonNull ImageView statusVehicleBattery,
      @NonNull ImageView statusVehicleConnection, @NonNull TextView tvFixType,
      @NonNull TextView tvSallite) {
    this.rootView = rootView;
    this.barAltitude = barAltitude;
    this.barBattery = barBattery;
    this.barFlightMode = barFlightMode;
    this.barGimbal = barGimbal;
    this.barGps = barGps;
    this.barHome = barHome;
    this.barSignal = barSignal;
    this.ivDownLinkSignal = ivDownLinkSignal;
    this.ivMore = ivMore;
    this.ivUpLinkSignal = ivUpLinkSignal;
    this.llDroneHealth = llDroneHealth;
    this.llStatusConnect = llStatusConnect;
    this.statusActionbarTitle = statusActionbarTitle;
    this.statusVehicle = statusVehicle;
    this.statusVehicleBattery = statusVehicleBattery;
    this.statusVehicleConnection = statusVehicleConnection;
    this.tvFixType = tvFixType;
    this.tvSallite = tvSallite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionBarTelemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBarTelemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout's own root instead of
    // parent; parent is still used to build matching layout parameters for that root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_action_bar_telem, parent, false);
    // Passing true with a null parent reaches parent.addView on null and throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBarTelemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup that succeeds falls through to the next one, and any null breaks out of this
    // labeled block to the error path, skipping the constructor. The lookups run in the fields'
    // alphabetical order, so when several views are absent only the first in that order is
    // reported.
    missingId: {
      id = R.id.bar_altitude;
      // findViewById checks rootView itself as well as all its descendants, and assigning the
      // result to TextView is a generic cast. A view of another type under this ID therefore fails
      // with ClassCastException instead of the missing-view message.
      TextView barAltitude = rootView.findViewById(id);
      if (barAltitude == null) {
        break missingId;
      }

      id = R.id.bar_battery;
      TextView barBattery = rootView.findViewById(id);
      if (barBattery == null) {
        break missingId;
      }

      id = R.id.bar_flight_mode;
      TextView barFlightMode = rootView.findViewById(id);
      if (barFlightMode == null) {
        break missingId;
      }

      id = R.id.bar_gimbal;
      TextView barGimbal = rootView.findViewById(id);
      if (barGimbal == null) {
        break missingId;
      }

      id = R.id.bar_gps;
      TextView barGps = rootView.findViewById(id);
      if (barGps == null) {
        break missingId;
      }

      id = R.id.bar_home;
      TextView barHome = rootView.findViewById(id);
      if (barHome == null) {
        break missingId;
      }

      id = R.id.bar_signal;
      TextView barSignal = rootView.findViewById(id);
      if (barSignal == null) {
        break missingId;
      }

      id = R.id.iv_down_link_signal;
      ImageView ivDownLinkSignal = rootView.findViewById(id);
      if (ivDownLinkSignal == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_up_link_signal;
      ImageView ivUpLinkSignal = rootView.findViewById(id);
      if (ivUpLinkSignal == null) {
        break missingId;
      }

      id = R.id.ll_drone_health;
      LinearLayout llDroneHealth = rootView.findViewById(id);
      if (llDroneHealth == null) {
        break missingId;
      }

      id = R.id.ll_status_connect;
      LinearLayout llStatusConnect = rootView.findViewById(id);
      if (llStatusConnect == null) {
        break missingId;
      }

      id = R.id.status_actionbar_title;
      TextView statusActionbarTitle = rootView.findViewById(id);
      if (statusActionbarTitle == null) {
        break missingId;
      }

      id = R.id.status_vehicle;
      RelativeLayout statusVehicle = rootView.findViewById(id);
      if (statusVehicle == null) {
        break missingId;
      }

      id = R.id.status_vehicle_battery;
      ImageView statusVehicleBattery = rootView.findViewById(id);
      if (statusVehicleBattery == null) {
        break missingId;
      }

      id = R.id.status_vehicle_connection;
      ImageView statusVehicleConnection = rootView.findViewById(id);
      if (statusVehicleConnection == null) {
        break missingId;
      }

      id = R.id.tv_fix_type;
      TextView tvFixType = rootView.findViewById(id);
      if (tvFixType == null) {
        break missingId;
      }

      id = R.id.tv_sallite;
      TextView tvSallite = rootView.findViewById(id);
      if (tvSallite == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast expects the layout's top element
      // to be a RelativeLayout and throws ClassCastException for any other root type.
      return new FragmentActionBarTelemBinding((RelativeLayout) rootView, barAltitude, barBattery,
          barFlightMode, barGimbal, barGps, barHome, barSignal, ivDownLinkSignal, ivMore,
          ivUpLinkSignal, llDroneHealth, llStatusConnect, statusActionbarTitle, statusVehicle,
          statusVehicleBattery, statusVehicleConnection, tvFixType, tvSallite);
    }
    // Example: if every view up to bar_signal is found but iv_down_link_signal is not, id still
    // holds R.id.iv_down_link_signal. getResourceName turns it into a name of the form
    // package:id/iv_down_link_signal, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
