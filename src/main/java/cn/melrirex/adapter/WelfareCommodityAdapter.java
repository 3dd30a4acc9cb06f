/*
 * Binds goods entries to cells with the name, the image, the remaining stock and a price line that
 * joins a cash part with points or beans. The kind string is matched against the names of the
 * GoodsKind constants INTEGRAL and PENSION, and only those two kinds write the price line. Images
 * load through Glide with the adapter's context, and clicks go to an optional listener with the
 * bound position.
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
import cn.melrirex.model.enumE.GoodsKind;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class WelfareCommodityAdapter extends RecyclerView.Adapter<WelfareCommodityAdapter.ViewHolder> {

    /**
     * Same reference the caller passed in; the item count follows it directly.
     */
    private List<GoodsListModel.DataBean.ListBean> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView,moneyView,numView;


        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.item_welfare_tv_name);
            moneyView = (TextView) view.findViewById(R.id.item_welfare_money);
            numView = (TextView) view.findViewById(R.id.item_welfare_num);
            picView = (ImageView) view.findViewById(R.id.item_welfare_iv_pic);
        }
    }

    public WelfareCommodityAdapter(Context context, List<GoodsListModel.DataBean.ListBean> itemList) {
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
    public WelfareCommodityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_welfare_commodity, viewGroup,false);
        return new WelfareCommodityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WelfareCommodityAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        String goodsName =itemList.get(i).getGoodsName();
        String goodsImg = itemList.get(i).getGoodsImg();
        String goodsKind = itemList.get(i).getGoodsKind();
        double goodsDiscount = itemList.get(i).getGoodsDiscount();
        int goodsStock= itemList.get(i).getGoodsStock();
        double integralAmount = itemList.get(i).getIntegralAmount();
        double pensionAmount = itemList.get(i).getPensionAmount();

        viewHolder.nameView.setText(goodsName);
        // Stock is shown as a whole count; for example, 12 gives 剩余12件.
        viewHolder.numView.setText("剩余"+goodsStock+"件");

        // Comparing with GoodsKind.INTEGRAL.name() means the string must match the constant's
        // declared name exactly, case included. goodsKind must be non-null, since equals is called
        // on it.
        if (goodsKind.equals(GoodsKind.INTEGRAL.name())){
            // The points amount is cast to int, which drops the fraction: 150.7 shows as 150, and
            // 150.0 as 150 rather than 150.0.
            viewHolder.moneyView.setText(String.format("¥%s+%s积分",CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), (int) integralAmount));
        }else if (goodsKind.equals(GoodsKind.PENSION.name())){
            // Beans are cut to a whole number the same way through the int cast.
            viewHolder.moneyView.setText(String.format("¥%s+%s豆豆",CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), (int) pensionAmount));
        }

        Glide.with(context).load(goodsImg).into(viewHolder.picView);
        // Each bind installs a fresh listener that holds that bind's position and reports it with
        // the row view.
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
