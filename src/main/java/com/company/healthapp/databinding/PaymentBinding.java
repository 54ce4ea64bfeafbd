/*
 * Holds typed references to the payment layout: a ScrollView root with a confirm button, three
 * image views, five LinearLayouts, a toolbar and seven text views. inflate inflates the layout,
 * optionally attaches it, then hands the root to bind, which looks up all seventeen children by id
 * in a fixed order. Only when every lookup succeeds does bind call the private constructor, so
 * each public field is non-null for the life of the instance. A missing id stops the lookups and
 * raises a NullPointerException naming that id.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class PaymentBinding implements ViewBinding {
  /**
   * Declared as ScrollView, so bind casts the root it receives and needs the layout's root element
   * to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirmPayment;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout llAddressSelection;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBankCard;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvShippingFee;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private so that bind is the only way to build an instance. The parameter order here must match
   * the argument order in bind's return statement, since several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private PaymentBinding(@NonNull ScrollView rootView, @NonNull Button btnConfirmPayment,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivBankCard, @NonNull ImageView ivWechatPay,
      @NonNull LinearLayout llAddressSelection, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llBankCard, @NonNull LinearLayout llPaymentMethods,
      @NonNull LinearLayout llWechatPay, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvReceiverName,
      @NonNull TextView tvShippingFee, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirmPayment = btnConfirmPayment;
    this.ivAlipay = ivAlipay;
    this.ivBankCard = ivBankCard;
    this.ivWechatPay = ivWechatPay;
    this.llAddressSelection = llAddressSelection;
    this.llAlipay = llAlipay;
    this.llBankCard = llBankCard;
    this.llPaymentMethods = llPaymentMethods;
    this.llWechatPay = llWechatPay;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvReceiverName = tvReceiverName;
    this.tvShippingFee = tvShippingFee;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent only supplies layout params here,
    // and the root is added afterwards. A true flag with a null parent therefore fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, on break, it still names the view that was not
    // found. If both btn_confirm_payment and tv_total_price were absent, only btn_confirm_payment
    // would be reported, since it is checked first.
    int id;
    missingId: {
      id = R.id.btn_confirm_payment;
      Button btnConfirmPayment = rootView.findViewById(id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = rootView.findViewById(id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay;
      ImageView ivWechatPay = rootView.findViewById(id);
      if (ivWechatPay == null) {
        break missingId;
      }

      id = R.id.ll_address_selection;
      LinearLayout llAddressSelection = rootView.findViewById(id);
      if (llAddressSelection == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_bank_card;
      LinearLayout llBankCard = rootView.findViewById(id);
      if (llBankCard == null) {
        break missingId;
      }

      id = R.id.ll_payment_methods;
      LinearLayout llPaymentMethods = rootView.findViewById(id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = rootView.findViewById(id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById returns a generic type, so if the view with this id is not an androidx
      // Toolbar the assignment throws ClassCastException rather than yielding null.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_shipping_fee;
      TextView tvShippingFee = rootView.findViewById(id);
      if (tvShippingFee == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new PaymentBinding((ScrollView) rootView, btnConfirmPayment, ivAlipay, ivBankCard,
          ivWechatPay, llAddressSelection, llAlipay, llBankCard, llPaymentMethods, llWechatPay,
          toolbar, tvAddress, tvPhoneNumber, tvProductName, tvProductPrice, tvReceiverName,
          tvShippingFee, tvTotalPrice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
