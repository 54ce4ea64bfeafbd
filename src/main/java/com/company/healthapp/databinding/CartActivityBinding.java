/*
 * Binds the cart_activity layout: a toolbar, a RecyclerView for items, a total price text, and two
 * LinearLayout sections, one a checkout bar and one an empty-cart panel with its own button. Both
 * inflate methods end in bind. bind requires all seven children and builds the binding only when
 * every one is found, else throws a NullPointerException naming the first missing ID. Which
 * section is shown is not decided here; callers do that through these fields.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class CartActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCheckout;

    @NonNull
    public final Button btnGoShopping;

    /**
     * llCheckoutBar and llEmptyCart are both bound on every call; whether they are shown together
     * or one at a time is set elsewhere, by changing their visibility through these references.
     */
    @NonNull
    public final LinearLayout llCheckoutBar;

    @NonNull
    public final LinearLayout llEmptyCart;

    /**
     * Only the RecyclerView reference is held; its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView rvCartItems;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Private and called only from bind after all seven lookups succeeded, so every field is
     * non-null.
     */
    private CartActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckout,
            @NonNull Button btnGoShopping, @NonNull LinearLayout llCheckoutBar,
            @NonNull LinearLayout llEmptyCart, @NonNull RecyclerView rvCartItems,
            @NonNull Toolbar toolbar, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.btnCheckout = btnCheckout;
        this.btnGoShopping = btnGoShopping;
        this.llCheckoutBar = llCheckoutBar;
        this.llEmptyCart = llEmptyCart;
        this.rvCartItems = rvCartItems;
        this.toolbar = toolbar;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is detached and has no layout parameters taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the LinearLayout root, not the parent, comes back for
        // bind; the flag is applied afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cart_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root and its descendants in field-name order: btn_checkout, btn_go_shopping,
     * ll_checkout_bar, ll_empty_cart, rv_cart_items, toolbar, tv_total_price.
     */
    @NonNull
    public static CartActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // If btn_checkout and tv_total_price were both missing, the block would exit here and
            // only btn_checkout would be named.
            id = R.id.btn_checkout;
            Button btnCheckout = rootView.findViewById(id);
            if (btnCheckout == null) {
                break missingId;
            }

            id = R.id.btn_go_shopping;
            Button btnGoShopping = rootView.findViewById(id);
            if (btnGoShopping == null) {
                break missingId;
            }

            id = R.id.ll_checkout_bar;
            LinearLayout llCheckoutBar = rootView.findViewById(id);
            if (llCheckoutBar == null) {
                break missingId;
            }

            id = R.id.ll_empty_cart;
            LinearLayout llEmptyCart = rootView.findViewById(id);
            if (llEmptyCart == null) {
                break missingId;
            }

            id = R.id.rv_cart_items;
            RecyclerView rvCartItems = rootView.findViewById(id);
            if (rvCartItems == null) {
                break missingId;
            }

            // R.id.toolbar is shared with other layouts, but findViewById searches only this
            // root's tree, so the match always comes from this layout.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a wrong root
            // type shows up as ClassCastException, not as a missing view.
            return new CartActivityBinding((LinearLayout) rootView, btnCheckout, btnGoShopping,
                    llCheckoutBar, llEmptyCart, rvCartItems, toolbar, tvTotalPrice);
        }
        // Converts the failing integer id into a name such as package:id/rv_cart_items for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
