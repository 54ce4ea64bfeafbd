/*
 * Gives typed access to the views of the user-center screen: the function-list card, the user info
 * block with avatar and name, the arrow and logout icons, and the many row layouts. Callers get an
 * instance from one of the static inflate methods, which inflate fragment_user_center and pass its
 * root to bind, or they call bind directly on a view inflated elsewhere. bind looks up each
 * required child by ID in a fixed order. It builds the binding only when every child is found, and
 * otherwise throws naming the first ID that is absent. All fields are final and set once in the
 * private constructor, so a binding keeps the same view objects for its whole life.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

/**
 * The root of this layout is a ConstraintLayout, so bind casts the view it receives to that type.
 * Any other root type fails with a ClassCastException, and that only happens after every child
 * lookup has succeeded.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFunctionList;

  @NonNull
  public final ImageView ivAccountSettingsArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLegalAboutArrow;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivMyOrdersArrow;

  @NonNull
  public final ImageView ivServiceSupportArrow;

  @NonNull
  public final LinearLayout llAboutBelove;

  @NonNull
  public final LinearLayout llAccountSettings;

  @NonNull
  public final LinearLayout llAddressManagement;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llHealthReport;

  @NonNull
  public final LinearLayout llLegalAbout;

  @NonNull
  public final LinearLayout llMyOrders;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llProductSuggestion;

  @NonNull
  public final LinearLayout llReminderSettings;

  @NonNull
  public final LinearLayout llServiceCenter;

  @NonNull
  public final LinearLayout llServiceSupport;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llShoppingCart;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances can only come from bind, which has already checked that every
   * reference is non-null; the constructor itself only stores the arguments.
   */
  private FragmentUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFunctionList, @NonNull ImageView ivAccountSettingsArrow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLegalAboutArrow, @NonNull ImageView ivLogout,
      @NonNull ImageView ivMyOrdersArrow, @NonNull ImageView ivServiceSupportArrow,
      @NonNull LinearLayout llAboutBelove, @NonNull LinearLayout llAccountSettings,
      @NonNull LinearLayout llAddressManagement, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llHealthReport, @NonNull LinearLayout llLegalAbout,
      @NonNull LinearLayout llMyOrders, @NonNull LinearLayout llOrderList,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llProductSuggestion,
      @NonNull LinearLayout llReminderSettings, @NonNull LinearLayout llServiceCenter,
      @NonNull LinearLayout llServiceSupport, @NonNull LinearLayout llSettings,
      @NonNull LinearLayout llShoppingCart, @NonNull LinearLayout llUserAgreement,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvUserName) {
    // The argument order must match the call in bind exactly, because many parameters share a type
    // and a swapped pair would still compile.
    this.rootView = rootView;
    this.cardFunctionList = cardFunctionList;
    this.ivAccountSettingsArrow = ivAccountSettingsArrow;
    this.ivAvatar = ivAvatar;
    this.ivLegalAboutArrow = ivLegalAboutArrow;
    this.ivLogout = ivLogout;
    this.ivMyOrdersArrow = ivMyOrdersArrow;
    this.ivServiceSupportArrow = ivServiceSupportArrow;
    this.llAboutBelove = llAboutBelove;
    this.llAccountSettings = llAccountSettings;
    this.llAddressManagement = llAddressManagement;
    this.llContactUs = llContactUs;
    this.llHealthReport = llHealthReport;
    this.llLegalAbout = llLegalAbout;
    this.llMyOrders = llMyOrders;
    this.llOrderList = llOrderList;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llProductSuggestion = llProductSuggestion;
    this.llReminderSettings = llReminderSettings;
    this.llServiceCenter = llServiceCenter;
    this.llServiceSupport = llServiceSupport;
    this.llSettings = llSettings;
    this.llShoppingCart = llShoppingCart;
    this.llUserAgreement = llUserAgreement;
    this.rlUserInfo = rlUserInfo;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same object that was
   * passed to bind, so callers can add it to a container or use it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached. Layout parameters from the root element
   * are therefore not resolved against any container, and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand afterwards. That way the inflater returns the
    // layout root itself rather than the parent, which is the view bind expects, while a non-null
    // parent still lets the root's layout attributes produce matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of fragment_user_center. findViewById searches the whole subtree
   * under rootView, so views nested inside the card or rows are found as well.
   */
  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was missing. The block ends in a return, so the code after it runs only when some lookup
    // breaks out.
    missingId: {
      id = R.id.card_function_list;
      // findViewById returns null when no view with this ID exists under rootView. A view that has
      // the ID but a different class instead fails with a ClassCastException at this assignment,
      // because the generic return is cast to the declared type.
      CardView cardFunctionList = rootView.findViewById(id);
      if (cardFunctionList == null) {
        break missingId;
      }

      id = R.id.iv_account_settings_arrow;
      ImageView ivAccountSettingsArrow = rootView.findViewById(id);
      if (ivAccountSettingsArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_legal_about_arrow;
      ImageView ivLegalAboutArrow = rootView.findViewById(id);
      if (ivLegalAboutArrow == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_my_orders_arrow;
      ImageView ivMyOrdersArrow = rootView.findViewById(id);
      if (ivMyOrdersArrow == null) {
        break missingId;
      }

      id = R.id.iv_service_support_arrow;
      ImageView ivServiceSupportArrow = rootView.findViewById(id);
      if (ivServiceSupportArrow == null) {
        break missingId;
      }

      id = R.id.ll_about_belove;
      LinearLayout llAboutBelove = rootView.findViewById(id);
      if (llAboutBelove == null) {
        break missingId;
      }

      id = R.id.ll_account_settings;
      LinearLayout llAccountSettings = rootView.findViewById(id);
      if (llAccountSettings == null) {
        break missingId;
      }

      id = R.id.ll_address_management;
      LinearLayout llAddressManagement = rootView.findViewById(id);
      if (llAddressManagement == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = rootView.findViewById(id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_health_report;
      LinearLayout llHealthReport = rootView.findViewById(id);
      if (llHealthReport == null) {
        break missingId;
      }

      id = R.id.ll_legal_about;
      LinearLayout llLegalAbout = rootView.findViewById(id);
      if (llLegalAbout == null) {
        break missingId;
      }

      id = R.id.ll_my_orders;
      LinearLayout llMyOrders = rootView.findViewById(id);
      if (llMyOrders == null) {
        break missingId;
      }

      id = R.id.ll_order_list;
      LinearLayout llOrderList = rootView.findViewById(id);
      if (llOrderList == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_product_suggestion;
      LinearLayout llProductSuggestion = rootView.findViewById(id);
      if (llProductSuggestion == null) {
        break missingId;
      }

      id = R.id.ll_reminder_settings;
      LinearLayout llReminderSettings = rootView.findViewById(id);
      if (llReminderSettings == null) {
        break missingId;
      }

      id = R.id.ll_service_center;
      LinearLayout llServiceCenter = rootView.findViewById(id);
      if (llServiceCenter == null) {
        break missingId;
      }

      id = R.id.ll_service_support;
      LinearLayout llServiceSupport = rootView.findViewById(id);
      if (llServiceSupport == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_shopping_cart;
      LinearLayout llShoppingCart = rootView.findViewById(id);
      if (llShoppingCart == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast comes only after all 25 child lookups succeed. A missing child is therefore
      // reported before a wrong root type would be.
      return new FragmentUserCenterBinding((ConstraintLayout) rootView, cardFunctionList,
          ivAccountSettingsArrow, ivAvatar, ivLegalAboutArrow, ivLogout, ivMyOrdersArrow,
          ivServiceSupportArrow, llAboutBelove, llAccountSettings, llAddressManagement, llContactUs,
          llHealthReport, llLegalAbout, llMyOrders, llOrderList, llPrivacyPolicy,
          llProductSuggestion, llReminderSettings, llServiceCenter, llServiceSupport, llSettings,
          llShoppingCart, llUserAgreement, rlUserInfo, tvUserName);
    }
    // getResourceName turns the numeric ID into its full package:type/name form. If the name label
    // were absent, id would still hold R.id.tv_user_name, and the message would end with a name
    // such as com.company.healthapp:id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case ends only in this exception, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
