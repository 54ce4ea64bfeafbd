/*
 * Binds the dialog_message_edit layout, which has a message EditText and a character-count
 * TextView inside a LinearLayout root. inflate builds the tree and bind finds both children once.
 * The binding holds no text listener, so keeping the count in step with the message is left to the
 * caller.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class DialogMessageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvCharCount;

  private DialogMessageEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etMessage,
      @NonNull TextView tvCharCount) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvCharCount = tvCharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // et_message is checked first, so when both views are missing the error names et_message.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = rootView.findViewById(id);
      if (tvCharCount == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws a ClassCastException here.
      return new DialogMessageEditBinding((LinearLayout) rootView, etMessage, tvCharCount);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
