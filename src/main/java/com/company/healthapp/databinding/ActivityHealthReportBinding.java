/*
 * Binds the activity_health_report tree, rooted at a ConstraintLayout, to fourteen child views: a
 * CardView, an ImageView, a RelativeLayout and eleven TextViews. inflate builds the tree and
 * passes its root to bind, or a caller binds an existing tree directly. bind looks the IDs up once
 * in a fixed sequence, so the binding keeps the views found at bind time, and views added to the
 * tree later are not reflected. It throws on the first absent ID instead of returning a partly
 * filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityHealthReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardReport;

  /**
   * An ImageView here, while the same iv_back ID is bound as an ImageButton in the edit-address
   * binding. Because ImageButton extends ImageView, either element in this layout satisfies this
   * field, but only an ImageButton satisfies the other.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvImprovementAreas;

  @NonNull
  public final TextView tvMonthlyTrend;

  @NonNull
  public final TextView tvOverallAssessment;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvSatisfactionScore;

  @NonNull
  public final TextView tvSuggestions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMinutes;

  @NonNull
  public final TextView tvTotalSessions;

  @NonNull
  public final TextView tvWeeklySummary;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private ActivityHealthReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardReport, @NonNull ImageView ivBack, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvImprovementAreas, @NonNull TextView tvMonthlyTrend,
      @NonNull TextView tvOverallAssessment, @NonNull TextView tvReportDate,
      @NonNull TextView tvReportTitle, @NonNull TextView tvSatisfactionScore,
      @NonNull TextView tvSuggestions, @NonNull TextView tvTitle, @NonNull TextView tvTotalMinutes,
      @NonNull TextView tvTotalSessions, @NonNull TextView tvWeeklySummary) {
    this.rootView = rootView;
    this.cardReport = cardReport;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.tvImprovementAreas = tvImprovementAreas;
    this.tvMonthlyTrend = tvMonthlyTrend;
    this.tvOverallAssessment = tvOverallAssessment;
    this.tvReportDate = tvReportDate;
    this.tvReportTitle = tvReportTitle;
    this.tvSatisfactionScore = tvSatisfactionScore;
    this.tvSuggestions = tvSuggestions;
    this.tvTitle = tvTitle;
    this.tvTotalMinutes = tvTotalMinutes;
    this.tvTotalSessions = tvTotalSessions;
    this.tvWeeklySummary = tvWeeklySummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When parent is supplied, it is used only to produce layout
    // params, and the optional attach happens in the next step, so the returned root is the report
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // The first of fourteen lookups. Each null result leaves the labelled block at once, so the
      // lookups after a missing view are never tried.
      id = R.id.card_report;
      CardView cardReport = rootView.findViewById(id);
      if (cardReport == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_improvement_areas;
      TextView tvImprovementAreas = rootView.findViewById(id);
      if (tvImprovementAreas == null) {
        break missingId;
      }

      id = R.id.tv_monthly_trend;
      TextView tvMonthlyTrend = rootView.findViewById(id);
      if (tvMonthlyTrend == null) {
        break missingId;
      }

      id = R.id.tv_overall_assessment;
      TextView tvOverallAssessment = rootView.findViewById(id);
      if (tvOverallAssessment == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = rootView.findViewById(id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_satisfaction_score;
      TextView tvSatisfactionScore = rootView.findViewById(id);
      if (tvSatisfactionScore == null) {
        break missingId;
      }

      id = R.id.tv_suggestions;
      TextView tvSuggestions = rootView.findViewById(id);
      if (tvSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_minutes;
      TextView tvTotalMinutes = rootView.findViewById(id);
      if (tvTotalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_total_sessions;
      TextView tvTotalSessions = rootView.findViewById(id);
      if (tvTotalSessions == null) {
        break missingId;
      }

      id = R.id.tv_weekly_summary;
      TextView tvWeeklySummary = rootView.findViewById(id);
      if (tvWeeklySummary == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast to ConstraintLayout throws
      // ClassCastException if the layout's root element is another class.
      return new ActivityHealthReportBinding((ConstraintLayout) rootView, cardReport, ivBack,
          rlHeader, tvImprovementAreas, tvMonthlyTrend, tvOverallAssessment, tvReportDate,
          tvReportTitle, tvSatisfactionScore, tvSuggestions, tvTitle, tvTotalMinutes,
          tvTotalSessions, tvWeeklySummary);
    }
    // id still holds the value from the step that broke out. For example, with tv_report_date
    // absent, the six lookups before it succeed, id equals R.id.tv_report_date, and the message
    // names it via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
