/*
 * Wraps an inflated activity_chart_sleepanalyze tree and keeps direct references to its nine
 * required child views: four MaterialButtons, four TextViews and one LineChart. Callers get an
 * instance from inflate, which builds the tree and hands its root to bind, or from bind on a tree
 * that already exists. bind resolves every ID once, so later code reads fields instead of
 * repeating lookups. The constructor is private, so bind is the only place instances are made, and
 * it either returns a fully filled binding or throws.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public final class ActivityChartSleepanalyzeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btDatalast;

  @NonNull
  public final MaterialButton btDatedown;

  @NonNull
  public final MaterialButton btDateup;

  @NonNull
  public final MaterialButton btResultback;

  @NonNull
  public final TextView deviceinfo;

  /**
   * Typed as the charting library's LineChart. bind assigns findViewById's result to this type, so
   * a view of another class under lineChart2 fails with ClassCastException.
   */
  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeartaverage;

  @NonNull
  public final TextView tvSleepresult;

  private ActivityChartSleepanalyzeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btDatalast, @NonNull MaterialButton btDatedown,
      @NonNull MaterialButton btDateup, @NonNull MaterialButton btResultback,
      @NonNull TextView deviceinfo, @NonNull LineChart lineChart2, @NonNull TextView tvDate,
      @NonNull TextView tvHeartaverage, @NonNull TextView tvSleepresult) {
    this.rootView = rootView;
    this.btDatalast = btDatalast;
    this.btDatedown = btDatedown;
    this.btDateup = btDateup;
    this.btResultback = btResultback;
    this.deviceinfo = deviceinfo;
    this.lineChart2 = lineChart2;
    this.tvDate = tvDate;
    this.tvHeartaverage = tvHeartaverage;
    this.tvSleepresult = tvSleepresult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartSleepanalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from, and the
    // root's layout_ attributes are not turned into params. Use the three-argument form when the
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartSleepanalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent, while a given parent still supplies layout params. Attaching is then done
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chart_sleepanalyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartSleepanalyzeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.bt_datalast;
      MaterialButton btDatalast = rootView.findViewById(id);
      if (btDatalast == null) {
        break missingId;
      }

      id = R.id.bt_datedown;
      MaterialButton btDatedown = rootView.findViewById(id);
      if (btDatedown == null) {
        break missingId;
      }

      id = R.id.bt_dateup;
      MaterialButton btDateup = rootView.findViewById(id);
      if (btDateup == null) {
        break missingId;
      }

      id = R.id.bt_resultback;
      MaterialButton btResultback = rootView.findViewById(id);
      if (btResultback == null) {
        break missingId;
      }

      id = R.id.deviceinfo;
      TextView deviceinfo = rootView.findViewById(id);
      if (deviceinfo == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      LineChart lineChart2 = rootView.findViewById(id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_heartaverage;
      TextView tvHeartaverage = rootView.findViewById(id);
      if (tvHeartaverage == null) {
        break missingId;
      }

      id = R.id.tv_sleepresult;
      TextView tvSleepresult = rootView.findViewById(id);
      if (tvSleepresult == null) {
        break missingId;
      }

      return new ActivityChartSleepanalyzeBinding((NestedScrollView) rootView, btDatalast,
          btDatedown, btDateup, btResultback, deviceinfo, lineChart2, tvDate, tvHeartaverage,
          tvSleepresult);
    }
    // Reached only through a break, while id still holds the ID that was not found. For example,
    // if bt_datalast and bt_datedown are found but bt_dateup is not, id equals R.id.bt_dateup and
    // the message names that resource in the package:id/bt_dateup form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
