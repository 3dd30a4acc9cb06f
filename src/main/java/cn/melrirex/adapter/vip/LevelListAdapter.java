/*
 * Shows a row of level icons loaded from URLs with Glide and marks the level that equals the row's
 * "currentLevel". Each map supplies "levelIcon", "level" and "currentLevel". Clicks go to an
 * optional OnItemClickListener with the row position.
 */
package cn.melrirex.adapter.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public LevelListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String levelIcon = (String) itemList.get(position).get("levelIcon");
        // Both values are unboxed from Integer, so a missing key throws NullPointerException.
        int level = (int) itemList.get(position).get("level");
        int currentLevel = (int) itemList.get(position).get("currentLevel");
        // The marker text shows only on the row whose level matches the current level, e.g. level
        // 3 with currentLevel 3. Visibility is set on both branches so a recycled holder does not
        // keep a stale marker.
        if (currentLevel == level) {
            holder.tvText.setVisibility(View.VISIBLE);
        } else {
            holder.tvText.setVisibility(View.GONE);
        }

        // Glide loads the icon asynchronously into the recycled ImageView, replacing whatever
        // request that view had before.
        Glide.with(context).load(levelIcon).into(holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvText;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.level_tv_image);
            tvText = view.findViewById(R.id.level_tv_text);
        }
    }

    /**
     * 自定义列表项的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
