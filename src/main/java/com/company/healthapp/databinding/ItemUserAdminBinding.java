/*
 * Holds typed references to the views of one item_user_admin row: two image buttons and five text
 * views under a LinearLayout root. inflate builds the row from the layout and defers to bind. bind
 * searches the tree for all seven IDs in a fixed order and either returns a complete holder or
 * throws on the first ID it cannot find. The fields are final and public, so callers set text and
 * listeners on them directly.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ItemUserAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ImageButton imageButtonEdit;

  @NonNull
  public final TextView textViewUserEmail;

  @NonNull
  public final TextView textViewUserId;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserRole;

  @NonNull
  public final TextView textViewUserStatus;

  private ItemUserAdminBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonDelete, @NonNull ImageButton imageButtonEdit,
      @NonNull TextView textViewUserEmail, @NonNull TextView textViewUserId,
      @NonNull TextView textViewUserName, @NonNull TextView textViewUserRole,
      @NonNull TextView textViewUserStatus) {
    this.rootView = rootView;
    this.imageButtonDelete = imageButtonDelete;
    this.imageButtonEdit = imageButtonEdit;
    this.textViewUserEmail = textViewUserEmail;
    this.textViewUserId = textViewUserId;
    this.textViewUserName = textViewUserName;
    this.textViewUserRole = textViewUserRole;
    this.textViewUserStatus = textViewUserStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; adding happens separately and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAdminBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id at the missing view; if
    // textViewUserRole were absent, the first five views would be found, the status view never
    // searched, and the exception would carry the resource name of textViewUserRole.
    missingId: {
      id = R.id.imageButtonDelete;
      ImageButton imageButtonDelete = rootView.findViewById(id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.imageButtonEdit;
      ImageButton imageButtonEdit = rootView.findViewById(id);
      if (imageButtonEdit == null) {
        break missingId;
      }

      id = R.id.textViewUserEmail;
      TextView textViewUserEmail = rootView.findViewById(id);
      if (textViewUserEmail == null) {
        break missingId;
      }

      id = R.id.textViewUserId;
      TextView textViewUserId = rootView.findViewById(id);
      if (textViewUserId == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewUserRole;
      TextView textViewUserRole = rootView.findViewById(id);
      if (textViewUserRole == null) {
        break missingId;
      }

      id = R.id.textViewUserStatus;
      TextView textViewUserStatus = rootView.findViewById(id);
      if (textViewUserStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ItemUserAdminBinding((LinearLayout) rootView, imageButtonDelete, imageButtonEdit,
          textViewUserEmail, textViewUserId, textViewUserName, textViewUserRole,
          textViewUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
