/*
 * Shows a shop's goods as picture tiles, each built from a map holding "goodsImg", "shopId",
 * "goodsNo", and optionally "fullReduceId" and "fullReduceName". Binding shows a promotion label
 * only when a nonzero full-reduce id can be read, then loads the image. A tap opens
 * GoodsDetailsActivity with the goods number and shop id, then notifies an optional listener with
 * the bind-time position. setData replaces the contents in place and rebinds every row.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.goods.GoodsDetailsActivity;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class SearchGoodsByBusAdapter extends RecyclerView.Adapter<SearchGoodsByBusAdapter.ViewHolder>{

    /**
     * Held by reference, so setData clears and refills the caller's own list rather than a copy.
     */
    private List<Map<String, Object>> itemList;
    private Context context;

    public SearchGoodsByBusAdapter(Context context, @NonNull List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list even though the constructor parameter is marked non-null.
        return itemList != null ? itemList.size() : 0;
    }

    public void setData(List<Map<String, Object>> items) {
        // Clearing comes before copying, so setData must be given a different list from the one
        // held; passing the same list would empty it.
        itemList.clear();
        itemList.addAll(items);
        // Every row is rebound, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SearchGoodsByBusAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 单击事件 */
    private SearchGoodsByBusAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchGoodsByBusAdapter.ViewHolder holder, final int position) {
        // These defaults mean a missing or unreadable promotion shows no label.
        long fullReduceId = 0L;
        String fullReduceName = "";
        try {
            // A missing id makes unboxing null throw, and a value of another boxed type such as
            // Integer throws ClassCastException. Both are caught, so fullReduceId stays 0 and the
            // label is hidden. If the id reads but the name cast fails, the label shows with empty
            // text.
            fullReduceId = (Long) itemList.get(position).get("fullReduceId");
            fullReduceName = (String) itemList.get(position).get("fullReduceName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fullReduceId != 0) {
            holder.goodsLabel.setVisibility(View.VISIBLE);
            holder.goodsLabel.setText(fullReduceName);
        } else {
            holder.goodsLabel.setVisibility(View.GONE);
        }


        // These are final so the click listener below can capture them for the detail screen.
        final String shopId =(String) itemList.get(position).get("shopId");
        final String goodsNo = (String) itemList.get(position).get("goodsNo");

        Glide.with(this.context)
                .load(itemList.get(position).get("goodsImg"))
                .into(holder.goodsImage);
        // 商品点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchGoodsByBusAdapter.this.context, GoodsDetailsActivity.class);
                // The detail screen is started before the optional listener is called, so the
                // listener runs after navigation has been requested.
                intent.putExtra("goodsNo",goodsNo);
                intent.putExtra("shopId",shopId);
                SearchGoodsByBusAdapter.this.context.startActivity(intent);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public SearchGoodsByBusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_goods_by_bus, parent, false);
        return new SearchGoodsByBusAdapter.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         *
         * 对应的布局数据
         *
         * */
        public ImageView goodsImage;
        public TextView goodsLabel;

        public ViewHolder(View view) {
            super(view);
            goodsImage = view.findViewById(R.id.item_search_commodity_by_bus_iv);
            goodsLabel = view.findViewById(R.id.item_search_commodity_by_bus_label);
        }
    }
}
