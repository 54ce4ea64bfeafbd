/*
 * Joins two nested pages of the chart layout into one holder: the control page, bound as
 * ActivityChartBinding, and the result page, bound as ActivityChartSleepanalyzeBinding. bind finds
 * each included page by id and hands it to that binding's own bind. A missing include therefore
 * throws here, while a missing view inside the control page throws from ActivityChartBinding.bind.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityChartBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityChartBinding chartControlpage;

  @NonNull
  public final ActivityChartSleepanalyzeBinding chartResultpage;

  private ActivityChartBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityChartBinding chartControlpage,
      @NonNull ActivityChartSleepanalyzeBinding chartResultpage) {
    this.rootView = rootView;
    this.chartControlpage = chartControlpage;
    this.chartResultpage = chartResultpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chart_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_controlpage;
      // Looked up as a plain View because the nested bind does the typing;
      // ActivityChartBinding.bind casts it to NestedScrollView.
      View chartControlpage = rootView.findViewById(id);
      if (chartControlpage == null) {
        break missingId;
      }
      // The control page is bound before the result page is looked up, so its errors surface
      // first.
      ActivityChartBinding binding_chartControlpage = ActivityChartBinding.bind(chartControlpage);

      id = R.id.chart_resultpage;
      View chartResultpage = rootView.findViewById(id);
      if (chartResultpage == null) {
        break missingId;
      }
      ActivityChartSleepanalyzeBinding binding_chartResultpage = ActivityChartSleepanalyzeBinding.bind(chartResultpage);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityChartBaseBinding((ConstraintLayout) rootView, binding_chartControlpage,
          binding_chartResultpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
