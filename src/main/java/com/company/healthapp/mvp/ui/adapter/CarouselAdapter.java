/*
 * Binds carousel slides, each a map holding a title, a description and a background drawable
 * resource id, into item views. It reports taps on the whole slide or on its experience card by
 * position. The listener is set after construction and may stay null.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;

import java.util.List;
import java.util.Map;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    /**
     * Each map needs "title" and "desc" as String and "background" as an Integer resource id.
     */
    private List<Map<String, Object>> mCarouselData;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onExperienceClick(int position);
    }

    public CarouselAdapter(List<Map<String, Object>> carouselData) {
        this.mCarouselData = carouselData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carousel, parent, false);
        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        Map<String, Object> item = mCarouselData.get(position);
        
        // A value of another type throws ClassCastException, and a missing "background" key
        // unboxes null and throws NullPointerException.
        holder.tvTitle.setText((String) item.get("title"));
        holder.tvDesc.setText((String) item.get("desc"));
        holder.ivBg.setImageResource((Integer) item.get("background"));
        
        // The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        
        // 体验卡点击事件
        holder.cardExperience.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onExperienceClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives zero slides.
        return mCarouselData != null ? mCarouselData.size() : 0;
    }

    static class CarouselViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvTitle;
        TextView tvDesc;
        View cardExperience;

        CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_carousel_bg);
            tvTitle = itemView.findViewById(R.id.tv_carousel_title);
            tvDesc = itemView.findViewById(R.id.tv_carousel_desc);
            cardExperience = itemView.findViewById(R.id.card_experience);
        }
    }
}
