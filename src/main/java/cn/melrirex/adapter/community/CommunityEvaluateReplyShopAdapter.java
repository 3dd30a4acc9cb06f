/*
 * Lists the replies under one comment. Each reply is a single TextView showing the replier's name
 * in colour, followed by the reply text. onBindViewHolder converts the content with
 * StringUtil.unicodeToString, HTML-encodes both the name and the content, wraps the name in a font
 * tag and renders the result through Html.fromHtml. CommunityEvaluateShopAdapter builds one of
 * these per comment from that comment's reply list.
 */
package cn.melrirex.adapter.community;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel;
import cn.melrirex.util.StringUtil;

import java.util.List;

/**
 * 圈子评论回复列表
 */
public class CommunityEvaluateReplyShopAdapter extends RecyclerView.Adapter<CommunityEvaluateReplyShopAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read on every bind, so it must be non-null.
     */
    private List<MarketingCircleEvaluateListShopModel.Data.CommentReply> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional. Taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommunityEvaluateReplyShopAdapter(Context context, List<MarketingCircleEvaluateListShopModel.Data.CommentReply> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * 内部类，用于对控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_marketing_circle_evaluate_tv_name);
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
            // Passes the row view and the bind-time position.
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String username = itemList.get(position).getUsername();
        String content = itemList.get(position).getContent();
        // The conversion runs before encoding, so any markup characters it produces are escaped
        // too.
        content = StringUtil.unicodeToString(content);

        // Exceptions from building or rendering the HTML are printed and swallowed, so the click
        // listener is still set.
        try {
            // 用户输入转义后再拼入HTML
            holder.nameView.setText(Html.fromHtml("<font color='#5B90D5'>"+TextUtils.htmlEncode(String.valueOf(username))+"：</font>" + TextUtils.htmlEncode(String.valueOf(content))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener((View v) -> {
            handleItemClick(holder, position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marketing_circle_evaluate_reply, viewGroup, false);
        return new ViewHolder(view);
    }
}
