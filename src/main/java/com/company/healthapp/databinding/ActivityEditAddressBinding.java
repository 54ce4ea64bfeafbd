/*
 * Binds the activity_edit_address tree, rooted at a RelativeLayout, to twelve typed child views:
 * three EditTexts, four TextViews, a Button, an ImageButton, a LinearLayout, a nested
 * RelativeLayout and a platform Switch. Callers either inflate the layout or bind a tree they
 * already have. bind resolves the IDs in alphabetical order of their names, and that order decides
 * which missing ID gets reported. Every field is non-null once construction succeeds, because the
 * private constructor is reached only after all twelve lookups pass.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etReceiverName;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout llAddressPicker;

  @NonNull
  public final RelativeLayout rlTittle;

  /**
   * Declared as android.widget.Switch, so the element under sw_default must be that class or a
   * subclass of it. Any other switch class makes bind throw ClassCastException.
   */
  @NonNull
  public final Switch swDefault;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etDetailAddress, @NonNull EditText etPhoneNumber,
      @NonNull EditText etReceiverName, @NonNull ImageButton ivBack,
      @NonNull LinearLayout llAddressPicker, @NonNull RelativeLayout rlTittle,
      @NonNull Switch swDefault, @NonNull TextView tvCity, @NonNull TextView tvDistrict,
      @NonNull TextView tvProvince, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDetailAddress = etDetailAddress;
    this.etPhoneNumber = etPhoneNumber;
    this.etReceiverName = etReceiverName;
    this.ivBack = ivBack;
    this.llAddressPicker = llAddressPicker;
    this.rlTittle = rlTittle;
    this.swDefault = swDefault;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvProvince = tvProvince;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root gets no parent, and no layout
    // params are generated from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout_width
    // and layout_height into the parent's LayoutParams type without adding the root to it.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // btn_save is checked first, so when several IDs are absent, the earliest one in this
      // sequence is the one named in the exception. Reordering these blocks changes that message
      // but not whether bind fails.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_detail_address;
      EditText etDetailAddress = rootView.findViewById(id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_receiver_name;
      EditText etReceiverName = rootView.findViewById(id);
      if (etReceiverName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_address_picker;
      LinearLayout llAddressPicker = rootView.findViewById(id);
      if (llAddressPicker == null) {
        break missingId;
      }

      id = R.id.rl_tittle;
      RelativeLayout rlTittle = rootView.findViewById(id);
      if (rlTittle == null) {
        break missingId;
      }

      id = R.id.sw_default;
      Switch swDefault = rootView.findViewById(id);
      if (swDefault == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditAddressBinding((RelativeLayout) rootView, btnSave, etDetailAddress,
          etPhoneNumber, etReceiverName, ivBack, llAddressPicker, rlTittle, swDefault, tvCity,
          tvDistrict, tvProvince, tvTitle);
    }
    // getResourceName turns the integer ID back into its full name. For example, a tree missing
    // only tv_province fails after ten successful lookups with a message naming tv_province.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
