/*
 * Shows the goods of an after-sales refund order, one item_order_commodity_refund row per goods
 * line, with name, spec, unit price, quantity and a summary line. Two values come from outside
 * rather than from the goods. The total is set with setDiscount, and a pay price type set with
 * setPayPriceType decides whether the merchant marker shows. Both setters only store their value,
 * so the caller must set them before binding or call a notify method afterwards.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 售后退款商品列表显示
 */
public class OrderRefundCommodityAdapter extends RecyclerView.Adapter<OrderRefundCommodityAdapter.ViewHolder> {

    private Context context;
    private List<OrderListModel.Data.X.OrderGoods> orderGoodsList;
    /**
     * Total amount printed on every row's summary line. It is 0.0 until setDiscount is called.
     */
    private double discount;
    /**
     * Starts as an empty string, so the equals check in onBindViewHolder has a non-null receiver
     * before setPayPriceType is called.
     */
    private String payPriceType = "";

    public OrderRefundCommodityAdapter(Context context, List<OrderListModel.Data.X.OrderGoods> orderGoodsList) {
        this.context = context;
        this.orderGoodsList = orderGoodsList;
    }

    @Override
    public OrderRefundCommodityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_commodity_refund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both action buttons of the shared layout are hidden on every bind, so this list never
        // shows them.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        final String goodsName = orderGoodsList.get(position).getGoodsName();
        final String goodsImage = orderGoodsList.get(position).getGoodsImage();
        final String goodsSpecName = orderGoodsList.get(position).getGoodsSpecName();
        final Double goodsDiscount = orderGoodsList.get(position).getGoodsDiscount();
        final int goodsNum = orderGoodsList.get(position).getGoodsNum();
        holder.nameText.setText(goodsName);
        // Only the exact value "3" shows the merchant marker. Every other value hides it, which
        // also resets reused rows.
        if (payPriceType.equals("3")) {
            holder.merchantLayout.setVisibility(View.VISIBLE);
        } else {
            holder.merchantLayout.setVisibility(View.GONE);
        }
        holder.priceText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)));
        holder.numText.setText("数量：" + goodsNum);
        // The count comes from this row while the total comes from the adapter-wide discount. With
        // goodsNum 2 and discount 59.9, the line reads 共2件商品，合计 followed by the formatted 59.9.
        holder.totalText.setText("共" + goodsNum + "件商品，合计" + CommUtil.getCurrencyFormt(String.valueOf(discount)));
        // With no spec the view is hidden, not just emptied, so the row closes up.
        if (TextUtils.isEmpty(goodsSpecName)) {
            holder.specText.setVisibility(View.GONE);
        } else {
            holder.specText.setVisibility(View.VISIBLE);
            holder.specText.setText("规格：" + goodsSpecName);
        }
        Glide.with(context).load(goodsImage).into(holder.goodsImage);

        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position); // 点击了哪个view,第几个
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderGoodsList.size();
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old total until they are bound
     * again.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onBindViewHolder calls equals on this value, so it must not be null.
     */
    public void setPayPriceType(String payPriceType) {
        this.payPriceType = payPriceType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout merchantLayout;
        public ImageView goodsImage;
        public TextView nameText;
        public TextView specText;
        public TextView priceText;
        public TextView numText;
        public TextView totalText;
        public Button firstButton;
        public Button secondButton;

        public ViewHolder(View view) {
            super(view);
            merchantLayout = view.findViewById(R.id.item_order_commodity_ll_mer);
            goodsImage = view.findViewById(R.id.item_order_business_iv);
            nameText = view.findViewById(R.id.item_order_commodity_tv_name);
            specText = view.findViewById(R.id.item_order_commodity_tv_spec_name);
            totalText = view.findViewById(R.id.item_order_commodity_tv_amount_total);
            priceText = view.findViewById(R.id.item_order_commodity_tv_money);
            numText = view.findViewById(R.id.item_order_commodity_tv_num);
            firstButton = view.findViewById(R.id.item_order_commodity_btn1);
            secondButton = view.findViewById(R.id.item_order_commodity_btn2);
        }
    }

}
