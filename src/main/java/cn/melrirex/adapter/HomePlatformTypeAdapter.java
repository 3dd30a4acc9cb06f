/*
 * Shows platform goods categories as icon-and-name cells. Glide loads each icon with a loading and
 * failure drawable. Taps report the row's position to a listener the page sets. A null list gives
 * zero items.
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
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页平台类别：图标加名称
 */
public class HomePlatformTypeAdapter extends RecyclerView.Adapter<HomePlatformTypeAdapter.ViewHolder> {
    private Context context;
    private List<GoodsPlatformTypeListModel.Data> itemList;
    /**
     * Optional. While it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public HomePlatformTypeAdapter(Context context, List<GoodsPlatformTypeListModel.Data> itemList) {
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
        public ImageView logoImage;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.item_iv);
            nameText = view.findViewById(R.id.item_tv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so binding is never asked for until data exists.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a shared image-plus-text cell layout; the ids item_iv and item_tv must exist in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameText.setText(itemList.get(position).getGoodsTypeName());
        // The sy_jz drawable shows while loading and again if the address is null or the load
        // fails.
        Glide.with(context).load(itemList.get(position).getImg())
                .placeholder(R.drawable.sy_jz)
                .error(R.drawable.sy_jz)
                .into(holder.logoImage);
        // Each bind installs a new listener that captures the position at bind time.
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
