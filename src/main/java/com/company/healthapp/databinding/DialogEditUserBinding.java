/*
 * Gives typed access to the dialog_edit_user layout: username and email fields, an admin checkbox,
 * a user id TextView, and cancel and update buttons. The flow matches the other bindings: inflate
 * builds the tree, bind resolves each child once into a final field, and getRoot returns the
 * LinearLayout that holds them. Unlike the create dialog, this layout binds no password field and
 * adds a read-only TextView.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class DialogEditUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final CheckBox checkBoxIsAdmin;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextUsername;

  /**
   * A TextView rather than an EditText, so the binding offers no editable input for the user id.
   */
  @NonNull
  public final TextView textViewUserId;

  private DialogEditUserBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonUpdate, @NonNull CheckBox checkBoxIsAdmin,
      @NonNull EditText editTextEmail, @NonNull EditText editTextUsername,
      @NonNull TextView textViewUserId) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.checkBoxIsAdmin = checkBoxIsAdmin;
    this.editTextEmail = editTextEmail;
    this.editTextUsername = editTextUsername;
    this.textViewUserId = textViewUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means layout params are taken from parent without attaching it.
    // The addView below attaches only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // This binding looks up the same R.id constants for buttonCancel, checkBoxIsAdmin,
    // editTextEmail and editTextUsername as the create dialog binding, so both layouts must keep
    // those ids.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.checkBoxIsAdmin;
      CheckBox checkBoxIsAdmin = rootView.findViewById(id);
      if (checkBoxIsAdmin == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = rootView.findViewById(id);
      if (editTextUsername == null) {
        break missingId;
      }

      // Checked last: if only textViewUserId is absent, the five earlier lookups succeed and the
      // message names textViewUserId.
      id = R.id.textViewUserId;
      TextView textViewUserId = rootView.findViewById(id);
      if (textViewUserId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is of another type fails
      // here.
      return new DialogEditUserBinding((LinearLayout) rootView, buttonCancel, buttonUpdate,
          checkBoxIsAdmin, editTextEmail, editTextUsername, textViewUserId);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
