/*
 * Binds the activity_test_3d_model layout, a LinearLayout root holding two buttons, btn_back and
 * btn_test_3d. The inflate methods pass the inflated root to bind. bind requires both buttons and
 * throws a NullPointerException naming the first absent one, otherwise returns an instance that
 * holds them with the cast root.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class ActivityTest3dModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnTest3d;

    /**
     * Called only from bind, after both buttons were found.
     */
    private ActivityTest3dModelBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnTest3d) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnTest3d = btnTest3d;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTest3dModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTest3dModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches at this step, so the returned view is the layout root; the attachToParent
        // flag is applied below with addView.
        View root = inflater.inflate(R.layout.activity_test_3d_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated tree; the root must be a LinearLayout for the final cast to
     * succeed.
     */
    @NonNull
    public static ActivityTest3dModelBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // With btn_back missing, the block exits here and btn_test_3d is never looked up.
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_test_3d;
            Button btnTest3d = rootView.findViewById(id);
            if (btnTest3d == null) {
                break missingId;
            }

            // Reached only if both lookups returned non-null.
            return new ActivityTest3dModelBinding((LinearLayout) rootView, btnBack, btnTest3d);
        }
        // The message names the last ID tried, for example package:id/btn_test_3d when only that
        // button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
