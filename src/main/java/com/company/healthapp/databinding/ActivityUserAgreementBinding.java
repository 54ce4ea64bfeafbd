/*
 * Binds the activity_user_agreement layout: a Toolbar and a WebView under a LinearLayout root.
 * inflate builds the tree without attaching, optionally adds it to a parent, then hands it to
 * bind. bind requires both children, throwing a NullPointerException that names the first absent
 * ID, and otherwise returns the binding.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only the view reference is held; what the WebView loads or how it is configured is left to
     * the caller.
     */
    @NonNull
    public final WebView webView;

    private ActivityUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is a separate
        // addView step, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up toolbar, then webView; searching starts at the root and covers all descendants.
     */
    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // R.id.toolbar is an app-wide ID, but the search is scoped to this root's tree, so a
            // toolbar in another layout is never found here.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException
            // here.
            return new ActivityUserAgreementBinding((LinearLayout) rootView, toolbar, webView);
        }
        // id holds whichever of the two IDs failed, so the message tells which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
