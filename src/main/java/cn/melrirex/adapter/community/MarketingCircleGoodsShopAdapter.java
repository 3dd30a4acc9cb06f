/*
 * Lists the goods linked to a shop marketing-circle detail in a RecyclerView. Each row shows an
 * image, a name, a shown price computed as goodsDiscount plus disAmount, and a struck-through
 * goodsAmount. onBindViewHolder fills the views that ViewHolder caches from
 * item_marketing_circle_goods. Card taps pass through handleItemClick to an optional listener.
 */
package cn.melrirex.adapter.community;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.community.shop.MarketingCircleDetailsShopModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 圈子商品列表商家版
 */
public class MarketingCircleGoodsShopAdapter extends RecyclerView.Adapter<MarketingCircleGoodsShopAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read by getItemCount and every bind, so it must be non-null.
     */
    private List<MarketingCircleDetailsShopModel.Data.OfGoodsInfo> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional. handleItemClick drops taps while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MarketingCircleGoodsShopAdapter(Context context, List<MarketingCircleDetailsShopModel.Data.OfGoodsInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * 内部类，用于对控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView discountView;
        public TextView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_marketing_circle_goods_iv);
            nameView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_name);
            discountView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_discount);
            amountView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_amount);
        }
    }

    /**
     * item控件的点击事件
     * @param holder
     * @param position
     * @param v
     */
    private void handleItemClick(ViewHolder holder, int position, View v) {
        if (onItemClickListener != null) {
            // Passes the row view, not v, with the bind-time position.
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String goodsImg = itemList.get(position).getGoodsImg();
        String goodsName = itemList.get(position).getGoodsName();
        double goodsDiscount = itemList.get(position).getGoodsDiscount();
        double goodsAmount = itemList.get(position).getGoodsAmount();
        double disAmount = itemList.get(position).getDisAmount();

        holder.nameView.setText(goodsName);
        // The sum is computed in double before formatting. For example, 12.0 plus 3.0 gives
        // "15.0", which is handed to CommUtil.getCurrencyFormt.
        holder.discountView.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount+disAmount)));
        // The strike flag is OR-ed into the TextView's Paint directly, keeping its other flags.
        // Repeating it on a recycled holder leaves it unchanged.
        holder.amountView.getPaint().setFlags(holder.amountView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is shown as goodsAmount alone, with disAmount not added.
        holder.amountView.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsAmount)));

        // Loading into imageView replaces the image a recycled holder showed before.
        Glide.with(context).load(goodsImg).into(holder.imageView);

        // Replaced each bind, so the reported position matches the item now shown.
        holder.itemView.setOnClickListener((View v) -> {
            handleItemClick(holder, position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marketing_circle_goods, viewGroup, false);
        return new ViewHolder(view);
    }
}
