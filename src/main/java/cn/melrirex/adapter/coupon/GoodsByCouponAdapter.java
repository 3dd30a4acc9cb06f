/*
 * Lists goods from GoodsByCouponDataBean.X rows, each card showing an image, name, formatted
 * discount, shop name and a joined shop address. Glide loads the goods image into each recycled
 * ImageView. A phone icon on each card dials the shop's cellphone through TelPhoneUtils. A tap on
 * the whole card goes to an optional OnItemClickListener.
 */
package cn.melrirex.adapter.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.coupon.GoodsByCouponDataBean;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.TelPhoneUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class GoodsByCouponAdapter extends RecyclerView.Adapter<GoodsByCouponAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller's list is what binding and getItemCount read.
     */
    private List<GoodsByCouponDataBean.X> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public GoodsByCouponAdapter(Context context, List<GoodsByCouponDataBean.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * Finds the item_goods_list_by_coupon child views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvDiscount;

        public TextView tvShopName;
        public TextView tvShopAddress;

        public ImageView ivGoods;
        public ImageView ivShopPhone;

        public ViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.item_goods_list_by_coupon_tv_name);
            tvDiscount = v.findViewById(R.id.item_goods_list_by_coupon_tv_discount);

            tvShopName = v.findViewById(R.id.item_goods_list_by_coupon_tv_shop_name);
            tvShopAddress = v.findViewById(R.id.item_goods_list_by_coupon_tv_shop_address);

            ivGoods = v.findViewById(R.id.item_goods_list_by_coupon_iv);
            ivShopPhone = v.findViewById(R.id.item_goods_list_by_coupon_tv_shop_phone);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_list_by_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String goodsImg = itemList.get(position).getGoodsImg();
        String goodsName = itemList.get(position).getGoodsName();
        double goodsDiscount = itemList.get(position).getGoodsDiscount();
        String cellphone = itemList.get(position).getCellphone();
        String shopName = itemList.get(position).getShopName();
        String province = itemList.get(position).getProvince();
        String city = itemList.get(position).getCity();
        String area = itemList.get(position).getArea();
        String shopAddress = itemList.get(position).getShopAddress();

        holder.tvShopName.setText(shopName);

        // Joins the address parts with no separator and skips null or empty ones. For example,
        // province "P", empty city, area "A" and shopAddress "S" give "PAS".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) stringBuilder.append(province);
        if (!TextUtils.isEmpty(city)) stringBuilder.append(city);
        if (!TextUtils.isEmpty(area)) stringBuilder.append(area);
        if (!TextUtils.isEmpty(shopAddress)) stringBuilder.append(shopAddress);
        holder.tvShopAddress.setText(stringBuilder.toString());

        holder.tvName.setText(goodsName);
        // The discount text is the formatted String.valueOf form with no ¥ prefix; for example,
        // 8.5 passes "8.5" to CommUtil.getCurrencyFormt.
        holder.tvDiscount.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)));

        // Loading into the same holder.ivGoods on each bind lets Glide replace any request still
        // pending from the row's earlier binding.
        Glide.with(context)
                .load(goodsImg)
                .into(holder.ivGoods);

        // cellphone is the value captured at bind time, so each row dials its own shop.
        holder.ivShopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelPhoneUtils.telPhone(context, cellphone);
            }
        });

        // Passes the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View itemView, int position);
    }

    /**
     * Only item clicks have a setter.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
