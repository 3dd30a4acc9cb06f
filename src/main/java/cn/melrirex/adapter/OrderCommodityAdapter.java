/*
 * Shows the goods inside one order, one row per OrderGoods, with name, image, optional spec,
 * discounted price and quantity. The order-level state, order number and shop id are fixed in the
 * constructor and shared by every row. payPriceType is set later and is read only during binding.
 * Each row has two buttons: the first appears only for order state "3" and opens
 * EvaluateAddActivity for the whole order, while the second opens GoodsDetailsActivity for that
 * row's goods. A click elsewhere on the row goes to the optional OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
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
import cn.melrirex.activity.evaluate.EvaluateAddActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderCommodityAdapter extends RecyclerView.Adapter<OrderCommodityAdapter.ViewHolder> {

    private Context context;
    private  List<OrderListModel.Data.X.OrderGoods> orderGoodsList; //列表数据
    /**
     * Order state shared by all rows. "3" reveals the evaluate button, and the same value is
     * passed on to EvaluateAddActivity.
     */
    private String state;
    private String orderNo;
    private String shopId;

    /**
     * Starts empty, so merLayout stays hidden until setPayPriceType is given "3" and the rows are
     * rebound.
     */
    private String payPriceType = "";

    public OrderCommodityAdapter(Context context, String state, String orderNo, String shopId,List<OrderListModel.Data.X.OrderGoods> orderGoodsList) {
        this.context = context;
        this.orderGoodsList = orderGoodsList;
        this.state = state;
        this.orderNo = orderNo;
        this.shopId = shopId;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPayPriceType(String payPriceType) {
        this.payPriceType = payPriceType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_commodity, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String goodsName = orderGoodsList.get(position).getGoodsName();
        String goodsImage = orderGoodsList.get(position).getGoodsImage();
        String goodsSpecName = orderGoodsList.get(position).getGoodsSpecName();
        Double goodsDiscount = orderGoodsList.get(position).getGoodsDiscount();
        int goodsNum = orderGoodsList.get(position).getGoodsNum();

        holder.nameText.setText(goodsName);
        // goodsDiscount is a Double used as-is, with no 0.01 scaling, unlike the integer amounts
        // in the open-shop adapters. For example, 12.5 reaches the formatter as "12.5".
        holder.moneyText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)));
        holder.numText.setText("数量：" + goodsNum);
        // A null or empty spec hides the line with GONE, so the row collapses instead of showing
        // the prefix with nothing after it.
        if (TextUtils.isEmpty(goodsSpecName)) {
            holder.specNameText.setVisibility(View.GONE);
        } else {
            holder.specNameText.setVisibility(View.VISIBLE);
            holder.specNameText.setText("规格：" + goodsSpecName);
        }
        Glide.with(context).load(goodsImage).into(holder.imageView);

        // Putting the constant first means a null state simply hides the button rather than
        // failing on equals.
        if("3".equals(state)){
            holder.firstButton.setVisibility(View.VISIBLE);
        }else {
            holder.firstButton.setVisibility(View.GONE);
        }
        // The isEmpty check also covers null, so equals is only called on a real value.
        if (!TextUtils.isEmpty(payPriceType) && payPriceType.equals("3")) {
            holder.merLayout.setVisibility(View.VISIBLE);
        } else {
            holder.merLayout.setVisibility(View.GONE);
        }
        // The intent carries only order-level values, so every row's evaluate button opens the
        // same evaluation for the whole order.
        holder.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateAddActivity.class);
                intent.putExtra("state", state);
                intent.putExtra("orderNo", orderNo);
                context.startActivity(intent);
            }
        });
        holder.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods number is looked up from the list when the button is clicked, using
                // the position captured at bind time.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodsNo", orderGoodsList.get(position).getGoodsNo());
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        });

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
        return orderGoodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView specNameText;
        public TextView moneyText;
        public TextView numText;
        public ImageView imageView;
        public Button firstButton;
        public Button secondButton;
        public LinearLayout merLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_order_business_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_order_commodity_tv_name);
            specNameText = (TextView) itemView.findViewById(R.id.item_order_commodity_tv_spec_name);
            moneyText = (TextView) itemView.findViewById(R.id.item_order_commodity_tv_money);
            numText = (TextView) itemView.findViewById(R.id.item_order_commodity_tv_num);
            firstButton = (Button) itemView.findViewById(R.id.item_order_commodity_btn1);
            secondButton = (Button) itemView.findViewById(R.id.item_order_commodity_btn2);
            merLayout = (LinearLayout) itemView.findViewById(R.id.item_order_commodity_ll_mer);
        }
    }

}
