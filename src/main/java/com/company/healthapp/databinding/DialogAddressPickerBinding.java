/*
 * Wraps the dialog_address_picker layout and gives callers typed references to its two buttons,
 * three RecyclerViews and three TextViews. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id once and stores it in a final public field. bind can also
 * be called directly on a tree inflated elsewhere. The root must be a LinearLayout and every
 * listed id must resolve, or bind throws before any binding object exists.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class DialogAddressPickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, already typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvDistrict;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvProvince;

  private DialogAddressPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvCity, @NonNull RecyclerView rvDistrict,
      @NonNull RecyclerView rvProvince, @NonNull TextView tvCity, @NonNull TextView tvDistrict,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvCity = rvCity;
    this.rvDistrict = rvDistrict;
    this.rvProvince = rvProvince;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The separate addView keeps the returned root as the layout's own view rather than
    // parent. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rv_district;
      RecyclerView rvDistrict = rootView.findViewById(id);
      if (rvDistrict == null) {
        break missingId;
      }

      id = R.id.rv_province;
      RecyclerView rvProvince = rootView.findViewById(id);
      if (rvProvince == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogAddressPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm, rvCity,
          rvDistrict, rvProvince, tvCity, tvDistrict, tvProvince);
    }
    // Turns the last id tried into its resource name. For example, if rv_city is absent,
    // btn_cancel and btn_confirm were found, id still holds R.id.rv_city, and that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
