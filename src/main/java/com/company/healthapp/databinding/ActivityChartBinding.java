/*
 * Holds typed references to the fifteen views of the chart control page under a NestedScrollView
 * root: six MaterialButtons, a line chart from MPAndroidChart, two image views and six text views.
 * inflate creates the layout and passes it to bind; ActivityChartBaseBinding also calls bind
 * directly on the included page. bind looks up every view by id in a fixed order and throws on the
 * first one missing, so an instance exists only when all fifteen are present.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

/**
 * The public final fields are the views themselves, reached directly, for example
 * binding.lineChart1 for the chart.
 */
public final class ActivityChartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btBack;

  @NonNull
  public final MaterialButton btLevelminus;

  @NonNull
  public final MaterialButton btLevelplus;

  @NonNull
  public final MaterialButton btPower;

  @NonNull
  public final MaterialButton btSleepanalyze;

  @NonNull
  public final MaterialButton btTiming;

  @NonNull
  public final TextView deviceinfo;

  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final ImageView smyLevel;

  @NonNull
  public final ImageView smyPower;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRemaintime;

  @NonNull
  public final TextView tvTiming;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as these
   * parameters.
   */
  private ActivityChartBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btBack,
      @NonNull MaterialButton btLevelminus, @NonNull MaterialButton btLevelplus,
      @NonNull MaterialButton btPower, @NonNull MaterialButton btSleepanalyze,
      @NonNull MaterialButton btTiming, @NonNull TextView deviceinfo,
      @NonNull LineChart lineChart1, @NonNull ImageView smyLevel, @NonNull ImageView smyPower,
      @NonNull TextView tvHeart, @NonNull TextView tvLevel, @NonNull TextView tvPower,
      @NonNull TextView tvRemaintime, @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btLevelminus = btLevelminus;
    this.btLevelplus = btLevelplus;
    this.btPower = btPower;
    this.btSleepanalyze = btSleepanalyze;
    this.btTiming = btTiming;
    this.deviceinfo = deviceinfo;
    this.lineChart1 = lineChart1;
    this.smyLevel = smyLevel;
    this.smyPower = smyPower;
    this.tvHeart = tvHeart;
    this.tvLevel = tvLevel;
    this.tvPower = tvPower;
    this.tvRemaintime = tvRemaintime;
    this.tvTiming = tvTiming;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from parent; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the view not found; with
    // bt_back missing, the exception reports bt_back even if later views are also absent.
    missingId: {
      id = R.id.bt_back;
      MaterialButton btBack = (MaterialButton) rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_levelminus;
      MaterialButton btLevelminus = (MaterialButton) rootView.findViewById(id);
      if (btLevelminus == null) {
        break missingId;
      }

      id = R.id.bt_levelplus;
      MaterialButton btLevelplus = (MaterialButton) rootView.findViewById(id);
      if (btLevelplus == null) {
        break missingId;
      }

      id = R.id.bt_power;
      MaterialButton btPower = (MaterialButton) rootView.findViewById(id);
      if (btPower == null) {
        break missingId;
      }

      id = R.id.bt_sleepanalyze;
      MaterialButton btSleepanalyze = (MaterialButton) rootView.findViewById(id);
      if (btSleepanalyze == null) {
        break missingId;
      }

      id = R.id.bt_timing;
      MaterialButton btTiming = (MaterialButton) rootView.findViewById(id);
      if (btTiming == null) {
        break missingId;
      }

      id = R.id.deviceinfo;
      TextView deviceinfo = (TextView) rootView.findViewById(id);
      if (deviceinfo == null) {
        break missingId;
      }

      // Cast to MPAndroidChart's LineChart; a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      id = R.id.lineChart1;
      LineChart lineChart1 = (LineChart) rootView.findViewById(id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.smy_level;
      ImageView smyLevel = (ImageView) rootView.findViewById(id);
      if (smyLevel == null) {
        break missingId;
      }

      id = R.id.smy_power;
      ImageView smyPower = (ImageView) rootView.findViewById(id);
      if (smyPower == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = (TextView) rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = (TextView) rootView.findViewById(id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_remaintime;
      TextView tvRemaintime = (TextView) rootView.findViewById(id);
      if (tvRemaintime == null) {
        break missingId;
      }

      // Last of the fifteen checks; getting past it means every constructor argument below is
      // non-null.
      id = R.id.tv_timing;
      TextView tvTiming = (TextView) rootView.findViewById(id);
      if (tvTiming == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView, which also holds for the included view that
      // ActivityChartBaseBinding passes in.
      return new ActivityChartBinding((NestedScrollView) rootView, btBack, btLevelminus,
          btLevelplus, btPower, btSleepanalyze, btTiming, deviceinfo, lineChart1, smyLevel, smyPower,
          tvHeart, tvLevel, tvPower, tvRemaintime, tvTiming);
    }
    // Reached only through break; getResourceName renders the id as package:type/name, and the
    // NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
