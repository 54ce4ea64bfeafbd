/*
 * Shows products as cards with image, name, a labelled price and a view button; both the button
 * and the whole card report the card's product to the listener. A numeric mainImage is loaded as a
 * resource id, other text is loaded as a URL with a leading slash resolved against the base URL,
 * and an empty value clears the view to a placeholder. The list is held by reference, and no
 * method here replaces it.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.network.RetrofitClient;

import java.util.List;

public class ProductCardAdapter extends RecyclerView.Adapter<ProductCardAdapter.ProductViewHolder> {
    /**
     * May be null, in which case getItemCount reports no cards.
     */
    private List<Product> mProducts;
    private Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(Product product);
    }

    public ProductCardAdapter(Context context, List<Product> products, OnItemClickListener listener) {
        this.mContext = context;
        this.mProducts = products;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_card, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // A null product binds nothing, leaving the recycled card's previous content and listeners
        // in place.
        Product product = mProducts.get(position);
        if (product != null) {
            holder.productName.setText(product.getName());
            holder.productPrice.setText("售价 ¥" + product.getPrice());
            
            // 检查mainImage是否为资源ID
            if (product.getMainImage() != null && !product.getMainImage().isEmpty()) {
                try {
                    // 尝试将mainImage解析为整数（资源ID）
                    int resourceId = Integer.parseInt(product.getMainImage());
                    // dontAnimate shows the loaded image with no transition, and the placeholder
                    // also serves as the error image here.
                    Glide.with(mContext)
                            .load(resourceId)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_product)
                            .error(R.drawable.ic_product)
                            .into(holder.productImage);
                } catch (NumberFormatException e) {
                    // 如果解析失败，当作URL处理
                    String imageUrl = product.getMainImage();
                    
                    // 确保URL中的图片路径正确
                    if (imageUrl.startsWith("/")) {
                        // 相对路径转绝对路径
                        imageUrl = RetrofitClient.getBaseUrl() + imageUrl;
                    }
                    
                    // 使用Glide加载图片
                    Glide.with(mContext)
                            .load(imageUrl)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_product)
                            .error(R.drawable.ic_product)
                            .into(holder.productImage);
                }
            } else {
                // 如果没有图片，使用默认图片
                Glide.with(mContext).clear(holder.productImage);
                // Clearing cancels any pending load for this recycled view before the placeholder
                // is set, so an older product's image cannot land on it later.
                holder.productImage.setImageResource(R.drawable.ic_product);
            }

            // 设置按钮点击事件
            holder.viewButton.setOnClickListener(v -> {
                // The listener is checked at click time, so with a null listener a tap does
                // nothing rather than throwing.
                if (mListener != null) {
                    mListener.onItemClick(product);
                }
            });

            // 设置整个item的点击事件
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(product);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mProducts != null ? mProducts.size() : 0;
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName;
        TextView productPrice;
        Button viewButton;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product_image);
            productName = itemView.findViewById(R.id.tv_product_name);
            productPrice = itemView.findViewById(R.id.tv_product_price);
            viewButton = itemView.findViewById(R.id.btn_view_product);
        }
    }
}
