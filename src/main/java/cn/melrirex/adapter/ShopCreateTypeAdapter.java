/*
 * Renders a list of shop types, each a map read by key, as text rows in a RecyclerView. A row is
 * outlined in red when its id matches the id given through setmShopTypeId, and drawn gray
 * otherwise. Clicks go to an optional listener with the row's position. Choosing the highlighted
 * id and refreshing the list are left to the caller.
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

public class ShopCreateTypeAdapter extends RecyclerView.Adapter<ShopCreateTypeAdapter.ViewHolder> {

    private List<Map<String, Object>> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Id of the highlighted type. At -1, no row matches unless some map carries shopTypeId -1.
     * Changing it does not notify the adapter, so rows only redraw on their next bind.
     */
    private long mShopTypeId = -1;



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public ViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.item_tv);
        }
    }

    public ShopCreateTypeAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmShopTypeId(long mShopTypeId) {
        this.mShopTypeId = mShopTypeId;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ShopCreateTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_create_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopCreateTypeAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        // Each map must hold a String under shopTypeName and a Long under shopTypeId. The (long)
        // cast unboxes, so a missing id throws NullPointerException and an Integer value throws
        // ClassCastException.
        String shopTypeName = (String) itemList.get(i).get("shopTypeName");
        long shopTypeId = (long) itemList.get(i).get("shopTypeId");
        List shopTypeList = (List) itemList.get(i).get("shopTypeList");

        viewHolder.itemText.setText(shopTypeName);
        // Both branches set the color and the background, so a recycled holder never keeps the
        // other state's styling.
        if (mShopTypeId != shopTypeId) {
            viewHolder.itemText.setTextColor(context.getResources().getColor(R.color.text_black_3));
            viewHolder.itemText.setBackgroundResource(R.drawable.bg_border_rectangle_gray);
        } else {
            viewHolder.itemText.setTextColor(context.getResources().getColor(R.color.red1));
            viewHolder.itemText.setBackgroundResource(R.drawable.bg_border_rectangle_red);
        }
        // The listener gets the position captured when this row was bound, paired with the row's
        // root view rather than the clicked view v.
        viewHolder.itemView.setOnClickListener(v -> notifyItemClick(viewHolder, position, v));
    }

    private void notifyItemClick(ViewHolder viewHolder, int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(viewHolder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
