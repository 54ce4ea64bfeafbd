/*
 * Binds the cart_item layout: a product image, name, price and quantity texts, and three buttons,
 * delete, minus and plus, under a LinearLayout root. The inflate methods inflate without
 * attaching, optionally add the root to a parent, and pass it to bind. bind requires all seven
 * children and throws a NullPointerException naming the first absent one. The buttons and texts
 * are only exposed; what they do and the values they show are set by the caller.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class CartItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so another type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    /**
     * btnMinus, btnPlus and tvQuantity are independent references; keeping the displayed quantity
     * in step with button presses is left to the caller.
     */
    @NonNull
    public final Button btnMinus;

    @NonNull
    public final Button btnPlus;

    @NonNull
    public final ImageView ivProductImage;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductPrice;

    @NonNull
    public final TextView tvQuantity;

    /**
     * Called only from bind, after every lookup returned non-null.
     */
    private CartItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull Button btnMinus, @NonNull Button btnPlus, @NonNull ImageView ivProductImage,
            @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
            @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.ivProductImage = ivProductImage;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvQuantity = tvQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from one; the three-argument form
        // with a parent and false gives the root parameters matched to that parent without
        // attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater, so the layout root is returned for bind and a
        // parent is added to only through addView when the flag is true.
        View root = inflater.inflate(R.layout.cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btn_delete, btn_minus, btn_plus, iv_product_image, tv_product_name,
     * tv_product_price and tv_quantity in that order, across the root and all its descendants.
     */
    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // If btn_delete were missing, the block would exit at once and none of the later six
            // views would be looked up.
            id = R.id.btn_delete;
            Button btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_minus;
            Button btnMinus = rootView.findViewById(id);
            if (btnMinus == null) {
                break missingId;
            }

            id = R.id.btn_plus;
            Button btnPlus = rootView.findViewById(id);
            if (btnPlus == null) {
                break missingId;
            }

            id = R.id.iv_product_image;
            ImageView ivProductImage = rootView.findViewById(id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            TextView tvProductPrice = rootView.findViewById(id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_quantity;
            TextView tvQuantity = rootView.findViewById(id);
            if (tvQuantity == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new CartItemBinding((LinearLayout) rootView, btnDelete, btnMinus, btnPlus,
                    ivProductImage, tvProductName, tvProductPrice, tvQuantity);
        }
        // id still holds the failing lookup's ID, so a missing tv_quantity is reported as a name
        // such as package:id/tv_quantity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
