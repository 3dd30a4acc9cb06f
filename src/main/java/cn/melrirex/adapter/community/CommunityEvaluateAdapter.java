/*
 * Shows comment records in a RecyclerView, each with an avatar, a user name, a time and the
 * content text. onBindViewHolder reads the record at a position from itemList, converts its
 * content with StringUtil.unicodeToString and fills the views cached by ViewHolder. A tap on the
 * card goes through handleItemClick to the optional listener.
 */
package cn.melrirex.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateListModel;
import cn.melrirex.util.StringUtil;
import cn.melrirex.view.CircularImage;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommunityEvaluateAdapter extends RecyclerView.Adapter<CommunityEvaluateAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read by getItemCount and every bind, so it must be non-null.
     */
    private List<MarketingCircleEvaluateListModel.Data> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional. handleItemClick ignores taps while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommunityEvaluateAdapter(Context context, List<MarketingCircleEvaluateListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * 内部类，用于对控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircularImage avatarView;
        public TextView nameView;
        public TextView descView;
        public TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids come from item_marketing_circle_evaluate, which onCreateViewHolder
            // inflates.
            avatarView = itemView.findViewById(R.id.item_marketing_circle_evaluate_ci);
            nameView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_name);
            descView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_desc);
            timeView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_time);
            TextView replyView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_reply);
            ImageView msgView = itemView.findViewById(R.id.item_marketing_circle_evaluate_iv_msg);
        }
    }

    /**
     * item控件的点击事件
     * @param holder
     * @param position
     * @param v
     */
    private void handleItemClick(ViewHolder holder, int position, View v) {
        if (onItemClickListener != null) {
            // Passes holder.itemView rather than v, so listeners always receive the whole card.
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        itemList.get(position).getAdminId();
        String username = itemList.get(position).getUsername();
        String headIcon = itemList.get(position).getHeadIcon();
        String createDate = itemList.get(position).getCreateDate();
        String content = itemList.get(position).getContent();
        // descView shows the converted text, not the stored content.
        content = StringUtil.unicodeToString(content);

        // Any exception while setting the texts or starting the Glide load is printed and
        // swallowed. The click listener below is therefore still attached.
        try {
            holder.nameView.setText(username);
            Glide.with(context).load(headIcon).into(holder.avatarView);
            holder.timeView.setText(createDate);
            holder.descView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaced on every bind, so a recycled holder reports the position of the item it
        // currently shows.
        holder.itemView.setOnClickListener((View v) -> {
            handleItemClick(holder, position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marketing_circle_evaluate, viewGroup, false);
        return new ViewHolder(view);
    }
}
