/*
 * Shows shared items in a grid, each with a picture from "fileUrl" and a caption from "shareName".
 * Picture height is worked out at bind time from the GridLayoutManager's width and span count,
 * using a shorter ratio when type is "0". Row clicks go to an optional listener with the row view
 * and position.
 */
package cn.melrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareRecyclerAdapter.ViewHolder> {

    /**
     * Used only during binding, to read the grid's width and span count for sizing each picture.
     */
    private GridLayoutManager gridLayoutManager;
    private List<HashMap<String,String>> mData;
    /**
     * The constructor casts the given Context to Activity, so passing any other Context throws
     * ClassCastException.
     */
    private Activity context;
    /**
     * "0" selects a height ratio of 1.1; null or any other value selects 1.5.
     */
    private String type;

    public ShareRecyclerAdapter(Context context, List<HashMap<String,String>> mData, GridLayoutManager gridLayoutManager, String type) {
        this.context = (Activity)context;
        this.mData = mData;
        this.gridLayoutManager = gridLayoutManager;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 单击事件 */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // 加载网络图片
        ViewGroup.LayoutParams params = holder.shareImage.getLayoutParams();
        if( this.type != null && "0".equals(this.type)){
            // Integer division happens first and the product is truncated. For example, width 1080
            // with 3 spans gives 360 per cell, and 360 times 1.1 gives a height of 396 px.
            params.height = (int)((gridLayoutManager.getWidth() / gridLayoutManager.getSpanCount()) * 1.1);
        } else {
            // The same cell width times 1.5: with 360 per cell the height is 540 px.
            params.height = (int)((gridLayoutManager.getWidth() / gridLayoutManager.getSpanCount()) * 1.5);
        }
        // The placeholder shows until the image from "fileUrl" loads.
        Glide.with(this.context)
                .load(mData.get(position).get("fileUrl"))
                .placeholder(R.drawable.wjz).into(holder.shareImage);
        // 文字
        holder.shareName.setText(mData.get(position).get("shareName"));
        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every cell uses the one item_rv layout whatever the type; only the picture height
        // changes.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv, parent, false);

        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView shareName;
        public ImageView shareImage;

        public ViewHolder(View view) {
            super(view);
            shareImage = view.findViewById(R.id.item_rv_iv);
            shareName = view.findViewById(R.id.item_rv_tv);
        }
    }
}
