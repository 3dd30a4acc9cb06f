/*
 * Shows the goods of a refund application as a list in which each row is a map read for a
 * "goodsName" text and a "goodsImg" picture URL. onCreateViewHolder inflates a row, and its
 * ViewHolder finds the image and text views once. onBindViewHolder fills those views and passes a
 * row click to an optional listener, which gets the row view and the row's position.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class RefundApplyCommodityAdapter extends RecyclerView.Adapter<RefundApplyCommodityAdapter.ViewHolder> {

    /**
     * Rows are read only through the keys "goodsName" and "goodsImg", and both values are cast to
     * String, so a value of any other type throws ClassCastException during binding. The list is
     * held by reference, so changes the caller makes appear only after the adapter is notified.
     */
    private List<Map<String, Object>> itemList;
    private Context context;

    public RefundApplyCommodityAdapter(Context context, @NonNull List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(RefundApplyCommodityAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 单击事件 */
    private RefundApplyCommodityAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public void onBindViewHolder(@NonNull final RefundApplyCommodityAdapter.ViewHolder holder, final int position) {
        String name = (String)itemList.get(position).get("goodsName");
        String url = (String)itemList.get(position).get("goodsImg");

        holder.itemDescribe.setText(name);
        // The same drawable serves as the placeholder while loading and as the error image, so a
        // URL that fails to load leaves the loading picture in place.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.gwc_spjz)
                .error(R.drawable.gwc_spjz)
                .into(holder.itemImage);
        // 加入点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing. The position handed over is the one
                // captured when the row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public RefundApplyCommodityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_apply_commodity, parent, false);
        return new RefundApplyCommodityAdapter.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         *
         * 对应的布局数据
         *
         * */
        public ImageView itemImage;
        public TextView itemDescribe;

        /**
         * Views are looked up once per holder here, so binding never repeats findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.item_ra_iv);
            itemDescribe = view.findViewById(R.id.item_ra_tv_describe);
        }
    }
}
