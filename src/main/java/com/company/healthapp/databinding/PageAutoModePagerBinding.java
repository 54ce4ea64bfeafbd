/*
 * Binds the page_auto_mode_pager layout: a LinearLayout root holding a ViewPager2, a LinearLayout
 * with ID pager_indicator and two plain views with IDs indicator1 and indicator2. inflate builds
 * the tree and passes it to bind, which finds the four views by ID and returns a holder, or throws
 * naming the first one missing. Callers take the pager and the indicator views from the public
 * fields.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.R;

public final class PageAutoModePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 autoModePager;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final LinearLayout pagerIndicator;

  private PageAutoModePagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 autoModePager, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull LinearLayout pagerIndicator) {
    this.rootView = rootView;
    this.autoModePager = autoModePager;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAutoModePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAutoModePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView: the page gets the parent's layout params either way, and it is
    // added only when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.page_auto_mode_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAutoModePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If auto_mode_pager is absent, the block exits at once, id stays at that ID, and none of
      // the indicator views is searched.
      id = R.id.auto_mode_pager;
      ViewPager2 autoModePager = rootView.findViewById(id);
      if (autoModePager == null) {
        break missingId;
      }

      id = R.id.indicator1;
      View indicator1 = rootView.findViewById(id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = rootView.findViewById(id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      LinearLayout pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      return new PageAutoModePagerBinding((LinearLayout) rootView, autoModePager, indicator1,
          indicator2, pagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
