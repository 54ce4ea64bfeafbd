/*
 * Holds typed references to the views of the address-list screen layout. inflate creates the
 * layout and hands its root to bind. bind looks up each required view by id in a fixed order and
 * either builds the holder or throws with the first id it could not find. The root must be a
 * RelativeLayout.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * Every field is set once in the private constructor, so a built instance always holds all eight
 * views non-null.
 */
public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout llEmptyState;

  @NonNull
  public final RelativeLayout rlTittle;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddressListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddAddress, @NonNull ImageButton ivBack, @NonNull ImageView ivEmpty,
      @NonNull RelativeLayout llEmptyState, @NonNull RelativeLayout rlTittle,
      @NonNull RecyclerView rvAddresses, @NonNull TextView tvEmptyHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.llEmptyState = llEmptyState;
    this.rlTittle = rlTittle;
    this.rvAddresses = rvAddresses;
    this.tvEmptyHint = tvEmptyHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout params while
    // the add happens explicitly below; with attachToParent true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing;
    // the return is reached only when all eight were found.
    missingId: {
      id = R.id.btn_add_address;
      Button btnAddAddress = (Button) rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = (ImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      RelativeLayout llEmptyState = (RelativeLayout) rootView.findViewById(id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rl_tittle;
      RelativeLayout rlTittle = (RelativeLayout) rootView.findViewById(id);
      if (rlTittle == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = (RecyclerView) rootView.findViewById(id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = (TextView) rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root itself, which throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ActivityAddressListBinding((RelativeLayout) rootView, btnAddAddress, ivBack,
          ivEmpty, llEmptyState, rlTittle, rvAddresses, tvEmptyHint, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
