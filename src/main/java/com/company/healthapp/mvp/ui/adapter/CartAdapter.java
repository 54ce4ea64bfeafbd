/*
 * Shows the cart in a RecyclerView and turns the minus, plus and delete buttons into listener
 * callbacks. On each click the adapter looks up the row's current position, reads the quantity
 * from the shared list and checks the bounds. It then hands the new value to the listener, which
 * writes it back. loadImage resolves an image reference as a resource id, a server-relative path
 * or a full URL, and OrderItemAdapter uses it as well.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.company.healthapp.R;
import com.company.healthapp.databinding.CartItemBinding;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.network.RetrofitClient;

import java.util.List;

/**
 * 购物车列表。列表按引用持有，与 CartActivity 的列表是同一个对象；
 * 回调给出的位置是行当前的位置，即该项在列表中的下标。
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private List<CartItem> cartItems;
    /**
     * May be null; every callback checks it first.
     */
    private OnCartItemClickListener listener;

    public interface OnCartItemClickListener {
        void onQuantityChange(int position, int quantity);
        void onDeleteItem(int position);
    }

    public CartAdapter(List<CartItem> cartItems, OnCartItemClickListener listener) {
        this.cartItems = cartItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartViewHolder(CartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        CartItem item = cartItems.get(position);
        CartItemBinding b = holder.binding;

        loadImage(b.ivProductImage, item.getMainImage());
        b.tvProductName.setText(item.getName());
        b.tvProductPrice.setText(String.format("¥%.2f", item.getPrice()));
        b.tvQuantity.setText(String.valueOf(item.getQuantity()));

        // 减少数量，最少为1
        b.btnMinus.setOnClickListener(v -> {
            // The position is read at click time because rows shift after deletions, so the
            // bind-time position can be stale. NO_POSITION means the row is being removed.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            CartItem current = cartItems.get(pos);
            // At quantity 1 the click does nothing.
            if (current.getQuantity() > 1) {
                changeQuantity(holder, pos, current.getQuantity() - 1);
            }
        });

        // 增加数量，最多为库存
        b.btnPlus.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            CartItem current = cartItems.get(pos);
            // With quantity 5 and stock 5 nothing happens; with quantity 4 the row shows 5.
            if (current.getQuantity() < current.getStock()) {
                changeQuantity(holder, pos, current.getQuantity() + 1);
            }
        });

        b.btnDelete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onDeleteItem(pos);
            }
        });
    }

    /**
     * 先更新行上的数量，再通知监听器（由它改写列表项并保存）
     */
    private void changeQuantity(CartViewHolder holder, int position, int quantity) {
        // Sets the text directly instead of rebinding the row. The next click reads the quantity
        // from the list item, not from this text, so repeated clicks step further only if the
        // listener has written the new value into the item.
        holder.binding.tvQuantity.setText(String.valueOf(quantity));
        if (listener != null) {
            listener.onQuantityChange(position, quantity);
        }
    }

    /**
     * 纯数字按资源ID加载；以 "/" 开头的相对路径前面加上服务器地址；其余按URL加载（OrderItemAdapter 共用）
     */
    static void loadImage(ImageView imageView, String mainImage) {
        if (mainImage == null || mainImage.isEmpty()) {
            // Clearing cancels any earlier Glide load on this recycled view, so that load cannot
            // later overwrite the default image.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.ic_product);
            return;
        }
        RequestManager glide = Glide.with(imageView.getContext());
        RequestBuilder<Drawable> request;
        try {
            // A string that parses as an int is loaded as a drawable resource id.
            request = glide.load(Integer.parseInt(mainImage));
        } catch (NumberFormatException e) {
            // Example: "/img/p.png" becomes the base URL followed by /img/p.png. Anything else,
            // such as a full https URL, is loaded as given.
            request = glide.load(mainImage.startsWith("/") ? RetrofitClient.getBaseUrl() + mainImage : mainImage);
        }
        // The placeholder shows while the image loads, and the error image shows if the load
        // fails.
        request.centerCrop()
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.default_product)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return cartItems != null ? cartItems.size() : 0;
    }

    static class CartViewHolder extends RecyclerView.ViewHolder {
        final CartItemBinding binding;

        CartViewHolder(CartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
