/*
 * Binds the activity_forgot_password tree to a LinearLayout root and seven child views: two
 * Buttons, an EditText, a ProgressBar, a nested LinearLayout, a TextView and a WebView. inflate
 * creates the tree and calls bind. bind resolves the camel-case IDs one after another and either
 * returns a binding whose fields are all non-null or throws, naming the first ID it could not
 * find.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenResetLink;

  @NonNull
  public final Button btnSendResetLink;

  @NonNull
  public final EditText etIdentifier;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout found by ID inside the root. It is a different view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout resetLinkContainer;

  @NonNull
  public final TextView tvBackToLogin;

  @NonNull
  public final WebView webView;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenResetLink, @NonNull Button btnSendResetLink,
      @NonNull EditText etIdentifier, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout resetLinkContainer, @NonNull TextView tvBackToLogin,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnOpenResetLink = btnOpenResetLink;
    this.btnSendResetLink = btnSendResetLink;
    this.etIdentifier = etIdentifier;
    this.progressBar = progressBar;
    this.resetLinkContainer = resetLinkContainer;
    this.tvBackToLogin = tvBackToLogin;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent, so the returned root is not attached
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException
    // before bind runs, so a caller that attaches must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.btnOpenResetLink;
      Button btnOpenResetLink = rootView.findViewById(id);
      if (btnOpenResetLink == null) {
        break missingId;
      }

      id = R.id.btnSendResetLink;
      Button btnSendResetLink = rootView.findViewById(id);
      if (btnSendResetLink == null) {
        break missingId;
      }

      id = R.id.etIdentifier;
      EditText etIdentifier = rootView.findViewById(id);
      if (etIdentifier == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetLinkContainer;
      LinearLayout resetLinkContainer = rootView.findViewById(id);
      if (resetLinkContainer == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = rootView.findViewById(id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast and each field type are checked only at runtime. Assigning findViewById's
      // result to Button, EditText or WebView throws ClassCastException if the layout used another
      // class under that ID.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnOpenResetLink,
          btnSendResetLink, etIdentifier, progressBar, resetLinkContainer, tvBackToLogin, webView);
    }
    // For example, a tree lacking etIdentifier passes the two button lookups, breaks on the third,
    // and the message ends with id/etIdentifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
