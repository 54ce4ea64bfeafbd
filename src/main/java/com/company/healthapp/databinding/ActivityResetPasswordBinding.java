/*
 * Holds typed references to the views of the activity_reset_password layout: a button, two
 * password fields, a progress bar and a back-to-login text. The inflate methods feed their result
 * to bind. bind finds each of the five required children by ID and builds the binding only if all
 * exist, else throws a NullPointerException naming the first missing one. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnResetPassword;

    /**
     * Each EditText is bound separately, so the new password and its confirmation are read from
     * two distinct views, and any comparison between them is left to the caller.
     */
    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvBackToLogin;

    /**
     * Private and called only from bind, after every lookup succeeded, so none of the six fields
     * is null.
     */
    private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnResetPassword, @NonNull EditText etConfirmPassword,
            @NonNull EditText etNewPassword, @NonNull ProgressBar progressBar,
            @NonNull TextView tvBackToLogin) {
        this.rootView = rootView;
        this.btnResetPassword = btnResetPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.progressBar = progressBar;
        this.tvBackToLogin = tvBackToLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, which leaves the root without
        // parent-derived layout parameters and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, because an attaching inflate would return the parent
        // rather than the LinearLayout root that bind expects.
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        // A true flag with a null parent fails here on parent.addView, so callers pass a parent
        // whenever they ask for attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // IDs in this layout are camelCase and match the field names exactly, unlike the
            // snake_case IDs in the neighbouring layouts.
            id = R.id.btnResetPassword;
            Button btnResetPassword = rootView.findViewById(id);
            if (btnResetPassword == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            EditText etConfirmPassword = rootView.findViewById(id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            EditText etNewPassword = rootView.findViewById(id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvBackToLogin;
            TextView tvBackToLogin = rootView.findViewById(id);
            if (tvBackToLogin == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a non-LinearLayout root surfaces as
            // ClassCastException, not as a missing-view error.
            return new ActivityResetPasswordBinding((LinearLayout) rootView, btnResetPassword,
                    etConfirmPassword, etNewPassword, progressBar, tvBackToLogin);
        }
        // id still holds the last ID tried, so the message names, for example,
        // package:id/etNewPassword when that field is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
