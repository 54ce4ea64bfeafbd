/*
 * Holds typed references to the activity_splash layout: a logo image and three text views under a
 * RelativeLayout root. Both inflate paths end in bind, which requires all four children to be
 * present, then wraps them with the cast root in a new instance. A missing child stops binding
 * with a NullPointerException naming its ID.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind casts the root to RelativeLayout, so another root
     * type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvVersion;

    /**
     * Reached only from bind once all four lookups are non-null.
     */
    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
            @NonNull TextView tvAppName, @NonNull TextView tvSlogan, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvAppName = tvAppName;
        this.tvSlogan = tvSlogan;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is returned detached and without layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up iv_logo, tv_app_name, tv_slogan and tv_version in that order, searching the root
     * and its descendants.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // If both iv_logo and tv_version were absent, only iv_logo would be reported, because
            // the first failing lookup exits the block.
            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView tvSlogan = rootView.findViewById(id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            return new ActivitySplashBinding((RelativeLayout) rootView, ivLogo, tvAppName,
                    tvSlogan, tvVersion);
        }
        // getResourceName turns the integer id into a readable name such as package:id/tv_slogan
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
