/*
 * Holds typed references into the dialog_create_user layout: username, email and password fields,
 * an admin checkbox, and cancel and create buttons. The inflate overloads produce the view tree.
 * bind walks it by id and fills the final fields, so callers read input through these fields for
 * as long as the views live. The root must be a LinearLayout, and all six ids must be present.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class DialogCreateUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCreate;

  /**
   * Exposed as a CheckBox, so callers read its checked state directly without casting.
   */
  @NonNull
  public final CheckBox checkBoxIsAdmin;

  @NonNull
  public final EditText editTextEmail;

  /**
   * The password field is a plain EditText reference; any masking comes from the layout, not from
   * this binding.
   */
  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUsername;

  private DialogCreateUserBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonCreate, @NonNull CheckBox checkBoxIsAdmin,
      @NonNull EditText editTextEmail, @NonNull EditText editTextPassword,
      @NonNull EditText editTextUsername) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCreate = buttonCreate;
    this.checkBoxIsAdmin = checkBoxIsAdmin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params still come from parent. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first missing view. If editTextEmail and editTextUsername are both
    // absent, only editTextEmail is reported, because it is checked first.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCreate;
      Button buttonCreate = rootView.findViewById(id);
      if (buttonCreate == null) {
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

      id = R.id.editTextPassword;
      EditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = rootView.findViewById(id);
      if (editTextUsername == null) {
        break missingId;
      }

      // The binding exists only when every lookup succeeded, which is why each field can be
      // declared NonNull.
      return new DialogCreateUserBinding((LinearLayout) rootView, buttonCancel, buttonCreate,
          checkBoxIsAdmin, editTextEmail, editTextPassword, editTextUsername);
    }
    // id holds the constant that failed, and its resource name is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
