/*
 * Binds a list of maps to activity rows. Each row shows a Glide-loaded poster, the activityName
 * text and the bail formatted as currency. Clicking a row reports its position to the optional
 * OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 旅游活动列表：海报、活动名称和保证金
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {
    /**
     * Used as the Glide context for loading posters.
     */
    private Context context;
    /**
     * The caller's own list. The adapter only reads it, so the caller must notify after changing
     * it.
     */
    private List<Map<String, Object>> itemList;

    public ActivityListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public TextView nameText;
        public TextView bailText;

        public ViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.item_activity_list_iv_pic);
            nameText = view.findViewById(R.id.item_activity_list_tv_name);
            bailText = view.findViewById(R.id.item_activity_list_tv_bail);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> item = itemList.get(position);
        // Casts to String. A non-String value throws ClassCastException, while a missing key
        // leaves the text empty.
        holder.nameText.setText((String) item.get("activityName"));
        // bail 已是元
        holder.bailText.setText("保证金 ¥" + CommUtil.getCurrencyFormt(String.valueOf(item.get("bail"))));
        // The poster value is passed to Glide as whatever object the map holds.
        Glide.with(context).load(item.get("poster")).into(holder.posterImage);

        // A new listener is set on every bind, replacing the one from the row's previous binding.
        // The position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * Read at click time, so it can be set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
