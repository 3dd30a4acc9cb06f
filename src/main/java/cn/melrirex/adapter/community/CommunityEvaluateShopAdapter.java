/*
 * Shows comment records, each with an avatar, a name, a time, the content and a nested list of
 * replies. onBindViewHolder fills these views. For a non-empty reply list it gives replyListView a
 * fresh CommunityEvaluateReplyShopAdapter and LinearLayoutManager; otherwise it clears that
 * adapter. A tap on the card goes through handleItemClick to the optional listener. It inflates
 * the same item_marketing_circle_evaluate layout as CommunityEvaluateAdapter but also looks up the
 * reply RecyclerView in it.
 */
package cn.melrirex.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel;
import cn.melrirex.util.StringUtil;
import cn.melrirex.view.CircularImage;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommunityEvaluateShopAdapter extends RecyclerView.Adapter<CommunityEvaluateShopAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read by getItemCount and every bind, so it must be non-null.
     */
    private List<MarketingCircleEvaluateListShopModel.Data> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional. Taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommunityEvaluateShopAdapter(Context context, List<MarketingCircleEvaluateListShopModel.Data> itemList) {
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
        public RecyclerView replyListView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_marketing_circle_evaluate_ci);
            nameView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_name);
            descView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_desc);
            timeView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_time);
            TextView replyView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_reply);
            ImageView msgView = itemView.findViewById(R.id.item_marketing_circle_evaluate_iv_msg);
            // Given a new adapter, or null, on every bind.
            replyListView = itemView.findViewById(R.id.item_marketing_circle_evaluate_rv_reply);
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
            // Reports the whole card, not v.
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        itemList.get(position).getAdminId();
        String username = itemList.get(position).getUsername();
        String headIcon = itemList.get(position).getHeadIcon();
        String content = itemList.get(position).getContent();
        String createDate = itemList.get(position).getCreateDate();

        try {
            holder.nameView.setText(username);
            Glide.with(context).load(headIcon).into(holder.avatarView);
            holder.timeView.setText(createDate);
            // The unicode conversion is applied only at display time, and the stored content is
            // left unchanged.
            holder.descView.setText(StringUtil.unicodeToString(content));

            List<MarketingCircleEvaluateListShopModel.Data.CommentReply> commentReplyList = itemList.get(position).getCommentReplyList();

            // A null or empty reply list clears the adapter of replyListView.
            if (commentReplyList != null && !commentReplyList.isEmpty()) {
                // A new inner adapter and layout manager are built on every bind. For example, a
                // comment with 3 replies gets a 3-row inner list backed directly by that comment's
                // reply list.
                CommunityEvaluateReplyShopAdapter replyShopAdapter = new CommunityEvaluateReplyShopAdapter(context, commentReplyList);
                LinearLayoutManager layoutManagerAttr = new LinearLayoutManager(context);
                holder.replyListView.setLayoutManager(layoutManagerAttr);
                holder.replyListView.setAdapter(replyShopAdapter);
            } else {
                // Without this, a recycled holder would keep showing the replies of the comment it
                // last displayed.
                holder.replyListView.setAdapter(null);
            }
        } catch (Exception e) {
            // Printing and swallowing here means a failure in the reply list still leaves the
            // card's click listener attached below.
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener((View v) -> {
            // Replaced each bind, so the position belongs to the current item.
            handleItemClick(holder, position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Same layout as CommunityEvaluateAdapter, inflated with attachToRoot false.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marketing_circle_evaluate, viewGroup, false);
        return new ViewHolder(view);
    }
}
