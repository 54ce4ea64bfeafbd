/*
 * Shows a product's gallery images as a sequence of image items. The constructor turns the
 * product's gallery paths into full URLs once, and the bind and count methods read only that list,
 * so the adapter does not see later changes to the product's gallery.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder> {
    private Product product;
    /**
     * Built once in the constructor and never null afterwards; it is empty when the product or its
     * gallery is missing or empty, which gives zero items.
     */
    private List<String> imageUrls; // 存储所有图片URL的列表

    public ProductImageAdapter(Product product) {
        this.product = product;
        
        // 初始化图片URL列表
        this.imageUrls = new ArrayList<>();
        
        // 从产品对象中获取图片URL
        if (product != null && product.getGalleryImages() != null && product.getGalleryImages().length > 0) {
            // 使用产品自带的图片URL
            for (int i = 0; i < product.getGalleryImages().length; i++) {
                String imageUrl = product.getGalleryImages()[i];
                // 确保URL是完整的
                imageUrls.add(RetrofitClient.getBaseUrl() + imageUrl);
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // 确保我们有URL可以加载
        String imageUrl = null;
        // The bounds check lets an out-of-range position fall through to the default image instead
        // of throwing.
        if (imageUrls != null && position < imageUrls.size()) {
            imageUrl = imageUrls.get(position);
        }
        
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // 检查是否为资源ID
            try {
                // Numeric text is loaded as a resource id; otherwise the catch loads the same
                // string as a URL, with the default image as both placeholder and error.
                int resourceId = Integer.parseInt(imageUrl);
                Glide.with(holder.imageView.getContext())
                    .load(resourceId)
                    .centerCrop()
                    .placeholder(R.drawable.default_product)
                    .error(R.drawable.default_product)
                    .into(holder.imageView);
            } catch (NumberFormatException e) {
                // 如果不是资源ID，则当作URL处理
                Glide.with(holder.imageView.getContext())
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.default_product)
                        .error(R.drawable.default_product)
                        .into(holder.imageView);
            }
        } else {
            // 使用默认图片
            holder.imageView.setImageResource(R.drawable.default_product);
        }
    }

    @Override
    public int getItemCount() {
        // 返回实际的图片数量
        return imageUrls != null ? imageUrls.size() : 1;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product_image);
        }
    }
}
