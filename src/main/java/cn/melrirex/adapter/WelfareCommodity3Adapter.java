/*
 * Binds goods entries to cells showing the name, the image, a saving amount, a struck-through
 * original price and the discounted price. The saving is derived from the same two prices the cell
 * prints. The price line adds beans for PENSION or points for INTEGRAL. Images come through Glide
 * using the adapter's context, and clicks reach an optional listener with the bound position.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class WelfareCommodity3Adapter extends RecyclerView.Adapter<WelfareCommodity3Adapter.ViewHolder> {

    /**
     * Held by reference and read by index at bind time, so the owner must notify the adapter after
     * changing the list.
     */
    private List<GoodsListModel.DataBean.ListBean> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView,moneyView,saveView,amountView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.item_welfare_tv_name);
            moneyView = (TextView) view.findViewById(R.id.item_welfare_money);
            saveView = (TextView) view.findViewById(R.id.item_welfare_tv_amount_save);
            amountView = (TextView) view.findViewById(R.id.item_welfare_amount);

            picView = (ImageView) view.findViewById(R.id.item_welfare_iv_pic);
        }
    }

    public WelfareCommodity3Adapter(Context context, List<GoodsListModel.DataBean.ListBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public WelfareCommodity3Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_welfare_commodity3, viewGroup,false);
        return new WelfareCommodity3Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WelfareCommodity3Adapter.ViewHolder viewHolder, int i) {
        final int position = i;
        String goodsName =itemList.get(i).getGoodsName();
        String goodsImg = itemList.get(i).getGoodsImg();
        String goodsKind = itemList.get(i).getGoodsKind();
        // Every amount comes back as a double and reaches CommUtil only as String.valueOf text.
        double goodsAmount = itemList.get(i).getGoodsAmount();
        double goodsDiscount = itemList.get(i).getGoodsDiscount();
        double pensionAmount = itemList.get(i).getPensionAmount();
        double integralAmount = itemList.get(i).getIntegralAmount();


        viewHolder.nameView.setText(goodsName);
        // The saved label is formatted from the difference between goodsAmount and goodsDiscount.
        viewHolder.saveView.setText(String.format("省 ¥%s",CommUtil.getCurrencyFormt(String.valueOf(goodsAmount - goodsDiscount))));
        // Strike-through is added to the paint's existing flags.
        viewHolder.amountView.getPaint().setFlags(viewHolder.amountView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: goodsAmount 100.0 and goodsDiscount 80.0 give a saving passed as "20.0", while
        // this line passes "100.0". A discount above the original price yields a negative saving.
        viewHolder.amountView.setText(String.format("原价 ¥%s",CommUtil.getCurrencyFormt(String.valueOf(goodsAmount))));
        // Kinds other than "PENSION" and "INTEGRAL" show the cash price only.
        if (goodsKind.equals("PENSION")){
            // goodsKind is dereferenced, so it must be non-null. The bean count is a raw double
            // and prints in a form like 30.0.
            viewHolder.moneyView.setText(String.format("¥%s+%s豆豆",CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), pensionAmount));
        }else if (goodsKind.equals("INTEGRAL")){
            // Points use integralAmount and also keep the double's decimal part in the text.
            viewHolder.moneyView.setText(String.format("¥%s+%s积分",CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), integralAmount));
        }else {
            viewHolder.moneyView.setText(String.format("¥%s",CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount))));
        }

        // Glide drops any earlier load on this ImageView before starting the new one, so a
        // recycled cell ends up with this item's picture rather than the previous one.
        Glide.with(context).load(goodsImg).into(viewHolder.picView);
        // The position captured at bind time is reported with the row view on click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
