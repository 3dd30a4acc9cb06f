/*
 * Renders a list of districts. Each row shows a name, an alternating image and a nested list of
 * VIP cards, fed by a MyVipCardListAdapter that is built on every bind. Each row map carries a
 * "name" string and a "data" list of CustomerVipListDataBean. The nested list starts with only the
 * first card, and a checkbox swaps it between that one card and the whole list through
 * toggleDistrictItems, which then asks the nested adapter to redraw. Row clicks are passed on to
 * the optional OnItemClickListener.
 */
package cn.melrirex.adapter.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration;
import cn.melrirex.model.platformVip.CustomerVipListDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder> {
    private Context context;
    /**
     * Each map must hold "name" as a String and "data" as a non-empty List of
     * CustomerVipListDataBean, or the casts in onBindViewHolder fail.
     */
    private List<Map<String, Object>> itemList;

    public DistrictAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_district_vip, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Alternates the two district images by parity, so rows 0, 2 and 4 get the first image and
        // rows 1 and 3 get the second.
        if (position % 2 == 0) {
            holder.ivImage.setImageResource(R.drawable.district_1);
        } else {
            holder.ivImage.setImageResource(R.drawable.district_2);
        }

        String name = (String) itemList.get(position).get("name");
        holder.tvName.setText(name);
        // This local list shadows the field of the same name; from here on, itemList means the
        // cards of this one district.
        List<CustomerVipListDataBean> itemList = (List<CustomerVipListDataBean>) this.itemList.get(position).get("data");
        // A fresh nested adapter is made on every bind, seeded with a view of just the first card;
        // subList(0, 1) throws if the district has no cards.
        final MyVipCardListAdapter adapter = new MyVipCardListAdapter(context, itemList.subList(0, 1));
        adapter.setDistrictName(name);
        // With exactly one card there is nothing more to reveal, so the checkbox is hidden;
        // otherwise its label carries the count of the other cards, e.g. 4 cards give 3.
        if (itemList.size() - 1 == 0) {
            holder.cbDropdown.setVisibility(View.GONE);
        } else {
            holder.cbDropdown.setVisibility(View.VISIBLE);
            holder.cbDropdown.setText("剩余" + (itemList.size() - 1) + "张");
        }
        // Each bind replaces the listener, so the toggle acts on the adapter and cards created for
        // the row's current position.
        holder.cbDropdown.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleDistrictItems(adapter, itemList, holder, buttonView, isChecked);
        });

        Map<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("top_decoration", 20);
        // Holders are recycled and decorations accumulate on a RecyclerView, so the spacing
        // decoration is added only on a holder's first bind to avoid stacking top space.
        if (holder.rvItems.getItemDecorationCount() == 0) {
            holder.rvItems.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        }
        holder.rvItems.setLayoutManager(new LinearLayoutManager(context));
        holder.rvItems.setAdapter(adapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * Swaps the nested adapter's list and updates the checkbox label and right-hand arrow. Checked
     * gives the single first card with the remaining count; unchecked gives every card with the
     * other label and the up arrow.
     */
    private void toggleDistrictItems(MyVipCardListAdapter adapter, List<CustomerVipListDataBean> itemList, ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.setItemList(itemList.subList(0, 1));
            holder.cbDropdown.setText("剩余" + (itemList.size() - 1) + "张");
            holder.cbDropdown.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_drop_down_gray), null);
        } else {
            adapter.setItemList(itemList);
            holder.cbDropdown.setText("收起");
            holder.cbDropdown.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_drop_up), null);
        }

        // setItemList on the nested adapter does not refresh it, so this call is what redraws the
        // nested list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rvItems;
        public TextView tvName;
        public CheckBox cbDropdown;
        public ImageView ivImage;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_district_tv_name);
            rvItems = view.findViewById(R.id.item_district_rv);
            cbDropdown = view.findViewById(R.id.item_district_check_drop);
            ivImage = view.findViewById(R.id.item_district_iv);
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
