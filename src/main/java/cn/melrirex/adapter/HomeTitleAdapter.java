/*
 * Shows the home page's fixed entry list, where each map supplies a drawable resource id and a
 * label. Icons are set directly from resources rather than loaded over the network. Tapping a row
 * passes its position to a listener set by the page.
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

import java.util.List;
import java.util.Map;

/**
 * 首页功能列表：每项的 "img" 是图片资源 id，"name" 是名称
 */
public class HomeTitleAdapter extends RecyclerView.Adapter<HomeTitleAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount reads its size without a check.
     */
    private List<Map<String, Object>> itemList;
    /**
     * Optional. While it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public HomeTitleAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.item_home_title_iv);
            nameText = view.findViewById(R.id.item_home_title_tv);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike some other adapters here, there is no null check, so the list has to be supplied
        // at construction.
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The "img" value must be an Integer resource id; the cast unboxes it for
        // setImageResource.
        holder.iconImage.setImageResource((Integer) itemList.get(position).get("img"));
        // The "name" value must be a String, or the cast fails.
        holder.nameText.setText((String) itemList.get(position).get("name"));
        // 点击的行交给监听者，由名称决定去向
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }
}
