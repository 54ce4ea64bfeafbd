/*
 * Binds the page_auto_mode_page2 layout, a LinearLayout root containing eight LinearLayout entries
 * with IDs such as golf and thai_stretch, to a holder of typed public fields. inflate builds the
 * page and calls bind. bind searches the tree for the eight IDs in order and returns the holder
 * once all are found, or throws on the first one that is not.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * The root and all eight entries are final, so binding a different view tree needs a new call to
 * bind.
 */
public final class PageAutoModePage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backRelief;

  @NonNull
  public final LinearLayout deepMassage;

  @NonNull
  public final LinearLayout dreamTime;

  @NonNull
  public final LinearLayout golf;

  @NonNull
  public final LinearLayout quickRelief;

  @NonNull
  public final LinearLayout rockingSleep;

  @NonNull
  public final LinearLayout thaiStretch;

  @NonNull
  public final LinearLayout warriorFitness;

  private PageAutoModePage2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backRelief, @NonNull LinearLayout deepMassage,
      @NonNull LinearLayout dreamTime, @NonNull LinearLayout golf,
      @NonNull LinearLayout quickRelief, @NonNull LinearLayout rockingSleep,
      @NonNull LinearLayout thaiStretch, @NonNull LinearLayout warriorFitness) {
    this.rootView = rootView;
    this.backRelief = backRelief;
    this.deepMassage = deepMassage;
    this.dreamTime = dreamTime;
    this.golf = golf;
    this.quickRelief = quickRelief;
    this.rockingSleep = rockingSleep;
    this.thaiStretch = thaiStretch;
    this.warriorFitness = warriorFitness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; this is the view to put on screen.
    return rootView;
  }

  @NonNull
  public static PageAutoModePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the page
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAutoModePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent provides layout params while attachToParent decides whether addView runs;
    // that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_auto_mode_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAutoModePage2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run from back_relief to warrior_fitness; a break leaves id at the first absent one,
    // so if golf is missing the message names golf and the four later entries are never searched.
    missingId: {
      id = R.id.back_relief;
      LinearLayout backRelief = rootView.findViewById(id);
      if (backRelief == null) {
        break missingId;
      }

      id = R.id.deep_massage;
      LinearLayout deepMassage = rootView.findViewById(id);
      if (deepMassage == null) {
        break missingId;
      }

      id = R.id.dream_time;
      LinearLayout dreamTime = rootView.findViewById(id);
      if (dreamTime == null) {
        break missingId;
      }

      id = R.id.golf;
      LinearLayout golf = rootView.findViewById(id);
      if (golf == null) {
        break missingId;
      }

      id = R.id.quick_relief;
      LinearLayout quickRelief = rootView.findViewById(id);
      if (quickRelief == null) {
        break missingId;
      }

      id = R.id.rocking_sleep;
      LinearLayout rockingSleep = rootView.findViewById(id);
      if (rockingSleep == null) {
        break missingId;
      }

      id = R.id.thai_stretch;
      LinearLayout thaiStretch = rootView.findViewById(id);
      if (thaiStretch == null) {
        break missingId;
      }

      id = R.id.warrior_fitness;
      LinearLayout warriorFitness = rootView.findViewById(id);
      if (warriorFitness == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views; casting the root throws
      // ClassCastException if it is not a LinearLayout.
      return new PageAutoModePage2Binding((LinearLayout) rootView, backRelief, deepMassage,
          dreamTime, golf, quickRelief, rockingSleep, thaiStretch, warriorFitness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
