/*
 * Shows a list of products as rows with image, name, price, struck-through original price, rating
 * and review count, and reports row taps to the listener given at construction. onCreateViewHolder
 * inflates a row, and its holder caches the child views once; onBindViewHolder fills those views
 * from the product at that position. updateProductList swaps in a new list and uses
 * ProductDiffCallback, which matches products by id and compares them with equals, so only changed
 * rows are notified.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.network.RetrofitClient;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Held by reference, not copied, and replaced only through updateProductList; it may be null,
     * which getItemCount reports as zero rows.
     */
    private List<Product> productList;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Product product);
    }

    public ProductAdapter(Context context, List<Product> productList, OnItemClickListener listener) {
        this.context = context;
        this.productList = productList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // A null entry binds nothing, so the recycled row keeps whatever it last showed, including
        // its old click listener.
        Product product = productList.get(position);
        if (product != null) {
            // 检查mainImage是否为资源ID
            if (product.getMainImage() != null && !product.getMainImage().isEmpty()) {
                try {
                    // 尝试将mainImage解析为整数（资源ID）
                    int resourceId = Integer.parseInt(product.getMainImage());
                    Glide.with(context)
                            .load(resourceId)
                            .centerCrop()
                            .placeholder(R.drawable.ic_product)
                            .error(R.drawable.default_product)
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
                    Glide.with(context)
                            .load(imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.ic_product)
                            .error(R.drawable.default_product)  // 设置加载错误时的默认图片
                            .into(holder.productImage);
                }
            } else {
                // 如果没有图片，使用默认图片
                Glide.with(context).clear(holder.productImage);
                // Clearing first cancels any Glide load still pending for this recycled view, so a
                // late image from an earlier product cannot replace the placeholder.
                holder.productImage.setImageResource(R.drawable.ic_product);
            }
            
            holder.productName.setText(product.getName());
            // The price is joined by string concatenation, so it appears after the ¥ sign exactly
            // in its string form, with no decimal formatting.
            holder.productPrice.setText("¥" + product.getPrice());
            holder.originalPrice.setText("¥" + product.getOriginalPrice());
            // OR-ing keeps the view's other paint flags, and repeating it on every rebind of a
            // recycled row changes nothing.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvRating.setText(String.valueOf(product.getRating()));
            holder.reviewCount.setText("(" + product.getReviewCount() + ")");
            
            // 设置点击事件
            holder.itemView.setOnClickListener(v -> listener.onItemClick(product));
        }
    }

    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    /**
     * 更新产品列表
     * @param newProductList 新的产品列表
     */
    public void updateProductList(List<Product> newProductList) {
        // The diff must be computed while productList still holds the old list. The field is then
        // replaced before dispatchUpdatesTo so that the rebinds it triggers read the new list. A
        // null old or new list counts as empty, so every item becomes an insertion or a removal.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffCallback(productList, newProductList));
        this.productList = newProductList;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Gives DiffUtil both list sizes and two comparisons: identity by product id, then full
     * content by equals. DiffUtil checks content only for pairs already matched by id, and a false
     * result there makes that row rebind.
     */
    private static class ProductDiffCallback extends DiffUtil.Callback {
        private final List<Product> oldProductList;
        private final List<Product> newProductList;

        public ProductDiffCallback(List<Product> oldProductList, List<Product> newProductList) {
            this.oldProductList = oldProductList;
            this.newProductList = newProductList;
        }

        @Override
        public int getOldListSize() {
            return oldProductList != null ? oldProductList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newProductList != null ? newProductList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Product oldProduct = oldProductList.get(oldItemPosition);
            Product newProduct = newProductList.get(newItemPosition);
            // Products are matched by id, so the same id at a new position becomes a move rather
            // than a removal plus an insertion.
            return oldProduct.getId() == newProduct.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Product oldProduct = oldProductList.get(oldItemPosition);
            Product newProduct = newProductList.get(newItemPosition);
            return oldProduct.equals(newProduct);
        }
    }

    /**
     * Looks up the six child views once when a row is inflated; later binds reuse these references
     * instead of searching the row again.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName, productPrice, originalPrice, tvRating, reviewCount;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product_image);
            productName = itemView.findViewById(R.id.tv_product_name);
            productPrice = itemView.findViewById(R.id.tv_product_price);
            originalPrice = itemView.findViewById(R.id.tv_product_original_price);
            tvRating = itemView.findViewById(R.id.tv_rating);
            reviewCount = itemView.findViewById(R.id.tv_review_count);
        }
    }
}
