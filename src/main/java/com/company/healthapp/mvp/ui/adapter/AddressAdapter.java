/*
 * Shows delivery addresses in a RecyclerView and passes row actions (select, edit, delete, set
 * default) to one listener given by the caller. Each bind fills in the receiver, phone and full
 * address, and shows the default flag as a tag and a radio button. Picking a new default rewrites
 * the flag on every address in the shared list, redraws all rows, then reports the chosen address.
 * The adapter keeps the caller's list itself, so changes made here are visible to the caller.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private List<Address> addressList;
    private Context context;
    private OnAddressActionListener listener;
    /**
     * When true, a row tap is reported through onSelect; when false, row taps do nothing.
     */
    private boolean isSelectMode;

    public interface OnAddressActionListener {
        void onSelect(Address address);
        void onEdit(Address address);
        void onDelete(Address address);
        void onSetDefault(Address address);
    }

    /**
     * The listener is called without a null check in every click handler, so a non-null listener
     * is needed.
     */
    public AddressAdapter(List<Address> addressList, Context context, boolean isSelectMode, OnAddressActionListener listener) {
        this.addressList = addressList;
        this.context = context;
        this.isSelectMode = isSelectMode;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        Address address = addressList.get(position);

        // 设置收货人和电话
        holder.tvReceiver.setText(String.format("%s  %s", address.getReceiverName(), address.getPhoneNumber()));

        // 设置地址
        holder.tvAddress.setText(address.getFullAddress());

        // 设置默认标签和单选框状态
        if (address.isDefault()) {
            holder.tvDefault.setVisibility(View.VISIBLE);
            holder.rbDefault.setChecked(true);
        } else {
            holder.tvDefault.setVisibility(View.GONE);
            holder.rbDefault.setChecked(false);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (isSelectMode) {
                listener.onSelect(address);
            }
        });

        holder.ibEdit.setOnClickListener(v -> {
            listener.onEdit(address);
        });

        holder.ibDelete.setOnClickListener(v -> {
            listener.onDelete(address);
        });

        holder.rbDefault.setOnClickListener(v -> {
            // 更新所有地址的默认状态
            for (Address addr : addressList) {
                // Each address's flag is set true only when its id matches the tapped one, so the
                // old default is cleared in the same pass.
                addr.setDefault(addr.getId() == address.getId());
            }
            // 通知数据更新
            notifyDataSetChanged();
            // 回调设置默认
            listener.onSetDefault(address);
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvReceiver;
        TextView tvAddress;
        TextView tvDefault;
        LinearLayout llActions;
        ImageButton ibEdit;
        ImageButton ibDelete;
        RadioButton rbDefault;
        RadioButton rbSelect;

        AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReceiver = itemView.findViewById(R.id.tv_receiver);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDefault = itemView.findViewById(R.id.tv_default);
            llActions = itemView.findViewById(R.id.ll_actions);
            ibEdit = itemView.findViewById(R.id.ib_edit);
            ibDelete = itemView.findViewById(R.id.ib_delete);
            rbDefault = itemView.findViewById(R.id.rb_default);
            rbSelect = itemView.findViewById(R.id.rb_select);
        }
    }
}
