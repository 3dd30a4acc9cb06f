/*
 * Shows a strip of category icons with names, one of them marked as selected by the position
 * field. The selected item's icon is scaled to 1.2 and its name tinted with the theme's
 * colorPrimary, which is resolved once in the constructor. A tap stores the tapped index,
 * refreshes every row so the old and new selections redraw, then calls the optional listener.
 */
package cn.melrirex.adapter.goods;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.view.CircularImage;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class GoodsPlatformTypeAdapter extends RecyclerView.Adapter<GoodsPlatformTypeAdapter.ViewHolder>{

    private Context context;
    private List<Map<String, Object>> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Filled once in the constructor. Its data holds the resolved theme color used for the
     * selected name.
     */
    private TypedValue typedValue;
    public GoodsPlatformTypeAdapter(Context context, List<Map<String, Object>> itemList){
        this.context = context;
        this.itemList = itemList;
        typedValue = new TypedValue();
        // Passing true follows attribute references, so data holds the final color value and not a
        // reference id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);        //点击RecyclerView的item
    }

    /**
     * 对外提供设置
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The selected index. It defaults to 0, so the first item is selected until a tap or
     * setPosition. setPosition does not refresh, so the caller must notify the adapter.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public GoodsPlatformTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_platform_type, parent, false);       //加载列表项布局
        return new GoodsPlatformTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsPlatformTypeAdapter.ViewHolder holder, final int index) {
        String url = (String) itemList.get(index).get("img");
        String name = (String) itemList.get(index).get("goodsTypeName");

        if (position == index) {
            // The selected icon is enlarged and the rest are reset to 1.0, since recycled holders
            // may still carry the larger scale.
            holder.image.setScaleX(1.2f);
            holder.image.setScaleY(1.2f);

            holder.text.setTextColor(typedValue.data);
        }else {
            holder.image.setScaleX(1.0f);
            holder.image.setScaleY(1.0f);
            holder.text.setTextColor(context.getResources().getColor(R.color.text_black_3));
        }

        holder.text.setText(name);
        Glide.with(context).load(url).into(holder.image);

        //绑定item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes and the list refreshes even when no listener is set, unlike
                // the classify adapters.
                position = index;
                notifyDataSetChanged();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the round icon and the name once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircularImage image;
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (CircularImage) itemView.findViewById(R.id.item_goods_platform_type_iv);
            text = (TextView) itemView.findViewById(R.id.item_goods_platform_type_tv);
        }
    }
}
