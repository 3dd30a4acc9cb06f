/*
 * Shows the shop grades a user can open or upgrade to, one row per OpenShopInfoModel entry with
 * name, rights text, icon and price, and keeps exactly one row highlighted as the selection. The
 * host passes the open or upgrade mode, the current identity and the already-paid identity through
 * setters. These values are read only while rows are bound, and the setters do not refresh the
 * list, so they must be set before binding or be followed by a refresh. A click moves the
 * highlight and forwards the position to the optional OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.enumE.OpenShopType;
import cn.melrirex.model.setUpShop.OpenShopInfoModel;
import cn.melrirex.util.CommUtil;
import cn.melrirex.view.RotateTextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class OpenShopAdapter extends RecyclerView.Adapter<OpenShopAdapter.ViewHolder> {

    private Context context;
    private List<OpenShopInfoModel.Data.OpenShop> itemList;

    /**
     * Compared against OpenShopType.OPEN's name while binding: that value makes rows show amount,
     * and any other value makes them show upgradeAmount.
     */
    private String openShopType = OpenShopType.OPEN.name();

    /**
     * The row whose shopIdentity equals this value gets its identity marker made visible; every
     * other row hides it.
     */
    private String currentShopIdentity = "";

    /**
     * The row whose shopIdentity equals this value shows the paid label in place of its price.
     */
    private String shopIdentityPay = "";

    public OpenShopAdapter(Context context, List<OpenShopInfoModel.Data.OpenShop> list) {
        this.context = context;
        this.itemList = list;
    }

    public void setCurrentShopIdentity(String currentShopIdentity) {
        this.currentShopIdentity = currentShopIdentity;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOpenShopType(String openShopType) {
        this.openShopType = openShopType;
    }

    public void setShopIdentityPay(String shopIdentityPay) {
        this.shopIdentityPay = shopIdentityPay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_shop, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any click.
     */
    private int mPosition = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String gradeName = itemList.get(position).getGradeName();
        String gradeLcon = itemList.get(position).getGradeLcon();
        String rightsText = itemList.get(position).getRightsText();
        String shopIdentity = itemList.get(position).getShopIdentity();
        String free = itemList.get(position).isFree();
        int amount = itemList.get(position).getAmount();
        int upgradeAmount = itemList.get(position).getUpgradeAmount();
        int usefulAmount;

        if (!openShopType.equals(OpenShopType.OPEN.name())) {
            usefulAmount = upgradeAmount;
        } else {
            usefulAmount = amount;
        }

        holder.nameText.setText(gradeName);
        holder.descText.setText(rightsText);
        // The amount is scaled by 0.01 before formatting. For example, 9900 becomes 99.0 and is
        // passed as "99.0" to CommUtil.getCurrencyFormt. When the free flag is "Y", the free label
        // replaces any amount.
        String price = free.equals("Y") ? "免费" : "￥" + CommUtil.getCurrencyFormt(String.valueOf((usefulAmount * 0.01)));
        if (shopIdentityPay.equals(shopIdentity)) {
            holder.amountText.setText("已缴费");
        } else {
            holder.amountText.setText(price);
        }
        if (currentShopIdentity.equals(shopIdentity)) {
            holder.identityText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space reserved, so the row layout does
            // not shift between rows that have the marker and rows that lack it.
            holder.identityText.setVisibility(View.INVISIBLE);
        }
        // Both branches set a background because holders are recycled. Skipping the else would let
        // a reused view keep the red border from another row.
        if (mPosition == position) {
            holder.haveLayout.setBackgroundResource(R.drawable.bg_border_rec_red);
        } else {
            holder.haveLayout.setBackgroundResource(R.color.white);
        }

        Glide.with(context).load(gradeLcon).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the clicked position, then rebinds every row so the old highlight is
                // cleared and the new one painted. Only after that is the listener told.
                mPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout haveLayout;
        public ImageView imageView;
        public TextView nameText;
        public TextView descText;
        public RotateTextView amountText;
        public TextView identityText;

        public ViewHolder(View itemView) {
            super(itemView);
            haveLayout = (RelativeLayout) itemView.findViewById(R.id.item_shop_create_rl_have);
            imageView = (ImageView) itemView.findViewById(R.id.item_shop_create_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_shop_create_tv_name);
            descText = (TextView) itemView.findViewById(R.id.item_shop_create_tv_desc);
            amountText = (RotateTextView) itemView.findViewById(R.id.item_shop_create_tv_amount);
            identityText = (TextView) itemView.findViewById(R.id.item_shop_create_tv_identity);
        }
    }

}
