/*
 * Binds the activity_wx_pay_entry layout, whose root is a RelativeLayout and which exposes no
 * child views. The inflate methods produce the root and pass it to bind, which checks only that
 * the root is non-null and casts it.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityWxPayEntryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only state is the root itself, so nothing else is held.
     */
    private ActivityWxPayEntryBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxPayEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxPayEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the layout root; attaching, if
        // requested, happens through parent.addView below.
        View root = inflater.inflate(R.layout.activity_wx_pay_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxPayEntryBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation, and it reports a
        // null root by the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new ActivityWxPayEntryBinding((RelativeLayout) rootView);
    }
}
