/*
 * Binds goods records to welfare item cards in a RecyclerView. Each card shows a name, a
 * struck-through original price, a current price that depends on the goods kind, and an image.
 * onCreateViewHolder inflates one card and ViewHolder caches its views, then onBindViewHolder
 * reads the record at a position from itemList and fills them. Tapping the "next" view opens
 * GoodsDetailsIntegralActivity for that record, and tapping the whole card reports to the optional
 * OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class WelfareCommodityListAdapter extends RecyclerView.Adapter<WelfareCommodityListAdapter.ViewHolder> {
    /**
     * Used both as the Glide load context and to start the details activity. Since startActivity
     * is called on it without FLAG_ACTIVITY_NEW_TASK, an Activity context is expected.
     */
    private Context context;
    /**
     * Kept by reference and never copied. getItemCount and every bind read it, so it must be
     * non-null, and the adapter must be notified after the caller changes it.
     */
    private List<GoodsListModel.DataBean.ListBean> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called. While it is null, whole-card taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WelfareCommodityListAdapter(Context context, List<GoodsListModel.DataBean.ListBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * 内部类，用于对控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public TextView nextView;
        public TextView moneyView;
        public ImageView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_welfare_tv_name);
            moneyView = itemView.findViewById(R.id.item_welfare_money);
            amountView = itemView.findViewById(R.id.item_welfare_amount);
            nextView = itemView.findViewById(R.id.item_welfare_tv_next);
            picView = itemView.findViewById(R.id.item_welfare_iv_pic);
        }
    }

    /**
     * 进入商品详情
     * @param shopId
     * @param goodsNo
     * @param v
     */
    private void openGoodsDetails(String shopId, String goodsNo, View v) {
        // The details screen receives two string extras, under the keys "shopId" and "goodsNo".
        Intent intent = new Intent(context, GoodsDetailsIntegralActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("goodsNo", goodsNo);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every field comes from the same record. The final ones are captured by the "next" click
        // lambda below.
        final String shopId = itemList.get(position).getShopId();
        final String goodsNo = itemList.get(position).getGoodsNo();
        String goodsName = itemList.get(position).getGoodsName();
        String goodsImg = itemList.get(position).getGoodsImg();
        final String goodsKind = itemList.get(position).getGoodsKind();
        double goodsAmount = itemList.get(position).getGoodsAmount();
        double goodsDiscount = itemList.get(position).getGoodsDiscount();
        double pensionAmount = itemList.get(position).getPensionAmount();
        double integralAmount = itemList.get(position).getIntegralAmount();

        // 商品名称
        holder.nameView.setText(goodsName);
        // 原价与现价
        if (goodsAmount == goodsDiscount){
            // Exact double comparison: 99.0 and 99.0 hide the original price, while 99.0 and 89.9
            // show it.
            holder.amountView.setVisibility(View.GONE);
        }else {
            // Needed because a recycled holder may still be GONE from an earlier item with equal
            // prices.
            holder.amountView.setVisibility(View.VISIBLE);
        }
        // 原价加删除线
        holder.amountView.getPaint().setFlags(holder.amountView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The double is turned into text first, e.g. 128.0 becomes "128.0", and then passed to
        // CommUtil.getCurrencyFormt.
        holder.amountView.setText(String.format("原价 ¥%s", CommUtil.getCurrencyFormt(String.valueOf(goodsAmount))));
        // goodsKind must not be null. "PENSION" shows cash plus beans, "INTEGRAL" shows cash plus
        // points, and any other kind shows the cash price only.
        if (goodsKind.equals("PENSION")){
            // The bean count goes through %s as a raw double. For example, discount 20.0 and
            // pensionAmount 5.0 give "¥", then the formatted "20.0", then "+5.0豆豆".
            holder.moneyView.setText(String.format("¥%s+%s豆豆", CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), pensionAmount));
        }else if (goodsKind.equals("INTEGRAL")){
            // Same layout as the PENSION case, but it uses integralAmount and the points suffix.
            holder.moneyView.setText(String.format("¥%s+%s积分", CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)), integralAmount));
        }else {
            holder.moneyView.setText(String.format("¥%s", CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount))));
        }
        // 商品图片
        Glide.with(context).load(goodsImg).into(holder.picView);
        // 查看
        holder.nextView.setOnClickListener((View v) -> {
            openGoodsDetails(shopId, goodsNo, v);
        });
        // 设置监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the card view and the position given to this bind, not the clicked
                    // view v.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_welfare_commodity_list, viewGroup, false);
        return new ViewHolder(view);
    }
}
