/*
 * Binds the item_order_admin layout: a LinearLayout root holding five text views. Both inflate
 * overloads build the tree and pass it to bind, which fetches the five children by id in a fixed
 * order. bind creates the binding once all five are found, and otherwise throws with the first
 * missing id. Holders of the binding share the same view instances, so changes made through the
 * fields show on screen.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ItemOrderAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewOrderAmount;

  @NonNull
  public final TextView textViewOrderDate;

  @NonNull
  public final TextView textViewOrderId;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewOrderUser;

  private ItemOrderAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewOrderAmount, @NonNull TextView textViewOrderDate,
      @NonNull TextView textViewOrderId, @NonNull TextView textViewOrderStatus,
      @NonNull TextView textViewOrderUser) {
    this.rootView = rootView;
    this.textViewOrderAmount = textViewOrderAmount;
    this.textViewOrderDate = textViewOrderDate;
    this.textViewOrderId = textViewOrderId;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderUser = textViewOrderUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by addView after inflation rather than by the inflater. Inflating
    // against the parent still resolves the root's layout parameters for that parent type. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so a break out of this block leaves it holding the
    // view that failed. Checks run in the order amount, date, id, status, user. If both date and
    // user are missing, only date is reported.
    missingId: {
      id = R.id.textViewOrderAmount;
      TextView textViewOrderAmount = rootView.findViewById(id);
      if (textViewOrderAmount == null) {
        break missingId;
      }

      id = R.id.textViewOrderDate;
      TextView textViewOrderDate = rootView.findViewById(id);
      if (textViewOrderDate == null) {
        break missingId;
      }

      id = R.id.textViewOrderId;
      TextView textViewOrderId = rootView.findViewById(id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = rootView.findViewById(id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderUser;
      TextView textViewOrderUser = rootView.findViewById(id);
      if (textViewOrderUser == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root class throws ClassCastException at this cast.
      return new ItemOrderAdminBinding((LinearLayout) rootView, textViewOrderAmount,
          textViewOrderDate, textViewOrderId, textViewOrderStatus, textViewOrderUser);
    }
    // The numeric id is turned into its resource name for the message. For example, a missing
    // textViewOrderUser yields a message ending in id/textViewOrderUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
