/*
 * Shows system messages, binding each map's content and send time into a two-text row. Values are
 * converted with String.valueOf, so non-string values still display.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;
import java.util.Map;

/**
 * 系统消息列表：每行显示 map 中的 content 和 sendTime
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<Map<String, Object>> itemList;

    public MessageAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView timeText;

        public ViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.item_system_message_tv_content);
            timeText = view.findViewById(R.id.item_system_message_tv_time);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf accepts any object type. A missing key yields the text "null" rather than
        // empty text.
        holder.contentText.setText(String.valueOf(itemList.get(position).get("content")));
        holder.timeText.setText(String.valueOf(itemList.get(position).get("sendTime")));
    }
}
