/*
 * Lists a customer's VIP cards. Each card background is coloured from a fixed four-colour cycle,
 * and each card is labelled with its type name and the district name set by the owner. The list
 * and district are set from outside, as DistrictAdapter does; setItemList only replaces the
 * reference, so the caller must notify afterwards. Tapping a card calls the optional listener and
 * then opens CustomerVipInfoActivity with the card's vipTypeId.
 */
package cn.melrirex.adapter.vip;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.vip.platform.CustomerVipInfoActivity;
import cn.melrirex.model.platformVip.CustomerVipListDataBean;

import java.util.List;

public class MyVipCardListAdapter extends RecyclerView.Adapter<MyVipCardListAdapter.ViewHolder> {
    private Context context;
    private List<CustomerVipListDataBean> itemList;
    /**
     * Defaults to an empty string, so cards bound before setDistrictName show a blank district
     * label.
     */
    private String districtName = "";

    public MyVipCardListAdapter(Context context, List<CustomerVipListDataBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vip_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Backgrounds cycle blue, orange, red and green by position modulo 4, so position 5 gets
        // orange; adapter positions are never negative, so one branch always matches.
        if (position % 4 == 0) {
            holder.ivBackground.setImageResource(R.drawable.bg_platform_card_blue);
        } else if (position % 4 == 1) {
            holder.ivBackground.setImageResource(R.drawable.bg_platform_card_orange);
        } else if (position % 4 == 2) {
            holder.ivBackground.setImageResource(R.drawable.bg_platform_card_red);
        } else if (position % 4 == 3) {
            holder.ivBackground.setImageResource(R.drawable.bg_platform_card_green);
        }

        final int vipTypeId = itemList.get(position).getVipTypeId();
        final String cardImg = itemList.get(position).getCardImg();
        final String vipTypeName = itemList.get(position).getVipTypeName();
        holder.tvName.setText(vipTypeName);
        // Every card in this adapter shows the same district name.
        holder.tvDistrict.setText(districtName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyVipCardListAdapter.this.onItemClickListener != null) {
                    MyVipCardListAdapter.this.onItemClickListener.onItemClick(holder.itemView, position);
                }
                // The activity starts after the listener runs, whether or not a listener is set,
                // and receives the id as an int extra named "vipTypeId".
                Intent intent = new Intent(MyVipCardListAdapter.this.context, CustomerVipInfoActivity.class);
                intent.putExtra("vipTypeId", vipTypeId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBackground;
        public TextView tvName;
        public TextView tvDistrict;

        public ViewHolder(View view) {
            super(view);
            RelativeLayout rlBg = view.findViewById(R.id.item_my_vip_rl_bg);
            ivBackground = view.findViewById(R.id.item_my_vip_iv_bg);
            tvName = view.findViewById(R.id.item_my_vip_tv_name);
            tvDistrict = view.findViewById(R.id.item_my_vip_tv_district);
        }
    }

    /**
     * 自定义列表项的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Replaces the list without notifying. Call notifyDataSetChanged or a finer notify afterwards,
     * or the RecyclerView keeps working from its old item count.
     */
    public void setItemList(List<CustomerVipListDataBean> itemList) {
        this.itemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
