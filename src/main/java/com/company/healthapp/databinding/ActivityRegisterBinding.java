/*
 * Gives typed access to the fourteen views of the activity_register layout under its
 * ConstraintLayout root: four EditTexts, four TextViews, two ImageViews, two inner
 * ConstraintLayouts, a Button and a ProgressBar. inflate produces the tree and passes its root to
 * bind. bind resolves each ID in order and calls the private constructor only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing resource. The
 * references are final and fixed at construction.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after construction, because bind throws before constructing if
   * any lookup returns null.
   */
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clConfirmPassword;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final ImageView ivConfirmPasswordToggle;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final EditText username;

  /**
   * Four parameters are EditText and four are TextView. A swapped argument still compiles and
   * would route, for example, the phone field into password.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull ConstraintLayout clConfirmPassword, @NonNull ConstraintLayout clPassword,
      @NonNull EditText etConfirmPassword, @NonNull ImageView ivConfirmPasswordToggle,
      @NonNull ImageView ivPasswordToggle, @NonNull EditText password, @NonNull EditText phone,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView tvToLogin, @NonNull EditText username) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clConfirmPassword = clConfirmPassword;
    this.clPassword = clPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.ivConfirmPasswordToggle = ivConfirmPasswordToggle;
    this.ivPasswordToggle = ivPasswordToggle;
    this.password = password;
    this.phone = phone;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tvToLogin = tvToLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root arrives without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root, not the parent. bind needs that root
    // to search and cast.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break at any failed lookup jumps past the constructor call to the error code, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cl_confirm_password;
      // Lookups start from the root and cover the whole subtree. etConfirmPassword is found
      // whether or not it sits inside this ConstraintLayout.
      ConstraintLayout clConfirmPassword = rootView.findViewById(id);
      if (clConfirmPassword == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = rootView.findViewById(id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_confirm_password_toggle;
      ImageView ivConfirmPasswordToggle = rootView.findViewById(id);
      if (ivConfirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView ivPasswordToggle = rootView.findViewById(id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Example: if textView and textView2 are found but textView4 is not, id is R.id.textView4 at
      // the break, and tv_to_login and username are never looked up.
      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = rootView.findViewById(id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnRegister,
          clConfirmPassword, clPassword, etConfirmPassword, ivConfirmPasswordToggle, ivPasswordToggle,
          password, phone, progressBar, textView, textView2, textView4, tvToLogin, username);
    }
    // Reached only through a break. The message gives the full resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
