/*
 * Shows picked photos from the "imgPath" entry of each map, each with a delete icon. The three tap
 * targets report the bind-time position to three separate callbacks. The delete icon asks for
 * removal, the picture asks for replacement, and the rest of the row goes to the optional item
 * listener. The adapter never edits itemList itself, so removal or replacement is left to the
 * owner of the shared list, followed by a notify call.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 图片列表，支持删除和更新
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> itemList;

    public PhotoListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public PhotoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgPath = (String) itemList.get(position).get("imgPath");
        Glide.with(context).load(imgPath).into(holder.picImage);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnRemoveDataListener must be called before
                // any row can be tapped.
                onRemoveDataListener.onRemoveData(position);
            }
        });
        holder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacement is triggered by tapping the picture itself. Like removal,
                // setOnUpdateDataListener must be called before the first tap.
                onUpdateDataListener.onUpdateData(position);
            }
        });

        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture and delete icon handle their own taps, so this fires only for taps
                // on other parts of the row.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position); // 点击了哪个view,第几个
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private PhotoListAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(PhotoListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position captured at bind time. After an item is removed, the owner must notify
     * the adapter so the remaining rows rebind with their new positions.
     */
    private OnRemoveDataListener onRemoveDataListener; // 回调接口

    public interface OnRemoveDataListener {
        void onRemoveData(int position);
    }

    public void setOnRemoveDataListener(OnRemoveDataListener onRemoveDataListener) {
        this.onRemoveDataListener = onRemoveDataListener;
    }

    private OnUpdateDataListener onUpdateDataListener; // 回调接口

    public interface OnUpdateDataListener {
        void onUpdateData(int position);
    }

    public void setOnUpdateDataListener(OnUpdateDataListener onUpdateDataListener) {
        this.onUpdateDataListener = onUpdateDataListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;
        public ImageView deleteImage;

        public ViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.item_photo_list_iv_pic);
            deleteImage = view.findViewById(R.id.item_photo_list_iv_delete);
        }

    }

}
