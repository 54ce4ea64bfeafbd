/*
 * Holds typed references to the views of the page_shoulder_detection layout: a RelativeLayout root
 * with two text views and a progress bar. Both inflate overloads end in bind, which finds each
 * child by id and only then calls the private constructor, so every instance carries all three
 * non-null views.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PageShoulderDetectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detectionText;

  @NonNull
  public final ProgressBar outerCircleProgress;

  @NonNull
  public final TextView progressText;

  private PageShoulderDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detectionText, @NonNull ProgressBar outerCircleProgress,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.detectionText = detectionText;
    this.outerCircleProgress = outerCircleProgress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageShoulderDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShoulderDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still give the root the parent's
    // layout params. Attaching happens separately, and attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_shoulder_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageShoulderDetectionBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so a break leaves it naming the first missing view:
    // with only progress_text absent, id equals R.id.progress_text when the message is built.
    int id;
    missingId: {
      id = R.id.detection_text;
      TextView detectionText = rootView.findViewById(id);
      if (detectionText == null) {
        break missingId;
      }

      id = R.id.outer_circle_progress;
      ProgressBar outerCircleProgress = rootView.findViewById(id);
      if (outerCircleProgress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      return new PageShoulderDetectionBinding((RelativeLayout) rootView, detectionText,
          outerCircleProgress, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
