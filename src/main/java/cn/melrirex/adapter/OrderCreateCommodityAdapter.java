/*
 * Binds each goods line of an order being confirmed into an item_order_create_goods row with name,
 * spec, quantity, image and a price. The form of the price depends on the goods kind. Normal goods
 * show either the merchant price or the discount price. PENSION and INTEGRAL goods show the
 * discount price followed by an amount in 豆豆 or 积分. The list given to the constructor is held, not
 * copied, so changes to it must be followed by a notify call, and row taps go to the optional
 * OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.model.order.OrderCreateByShopRequest;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 确认订单商品列表
 */
public class OrderCreateCommodityAdapter extends RecyclerView.Adapter<OrderCreateCommodityAdapter.ViewHolder> {

    private Context context;
    private List<OrderCreateByShopRequest.OrderGoodsListBean> orderGoodsList;

    public OrderCreateCommodityAdapter(Context context, List<OrderCreateByShopRequest.OrderGoodsListBean> orderGoodsList) {
        this.context = context;
        this.orderGoodsList = orderGoodsList;
    }

    @Override
    public OrderCreateCommodityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_create_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The value stored under "openShopId" is used only to decide, through CommUtil.isMer,
        // whether normal goods may show the merchant price.
        String token = BaseApplication.getSpUtils().getString("openShopId");
        final String goodsName = orderGoodsList.get(position).getGoodsName();
        final String goodsSpecName = orderGoodsList.get(position).getGoodsSpecName();
        final long goodsSpecId = orderGoodsList.get(position).getGoodsSpecId();
        final String goodsImage = orderGoodsList.get(position).getGoodsImage();
        String goodsKind = orderGoodsList.get(position).getGoodsKind();
        Double goodsDiscount = orderGoodsList.get(position).getGoodsDiscount();
        int goodsNum = orderGoodsList.get(position).getGoodsNum();
        // The int casts truncate toward zero, so a pension amount of 30.7 is shown as 30豆豆.
        int pensionAmount = (int) orderGoodsList.get(position).getPensionAmount();
        int integralAmount = (int) orderGoodsList.get(position).getIntegralAmount();
        holder.nameText.setText(goodsName);
        // The trailing "+" pairs the price with a second amount shown beside it. The normal-goods
        // branch below overwrites this text without the "+", so only non-normal kinds keep the
        // "¥price+" form, for example next to "30豆豆".
        holder.priceText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)) + "+");
        // A null or empty spec name clears the text, so a reused row does not keep another item's
        // spec.
        if (!TextUtils.isEmpty(goodsSpecName)) {
            holder.specText.setText(String.format("规格：%s", goodsSpecName));
        } else {
            holder.specText.setText("");
        }

        // A missing kind is treated the same as NORMAL.
        if (TextUtils.isEmpty(goodsKind) || goodsKind.equals("NORMAL")) {
            String isOpenMerchantPrice = orderGoodsList.get(position).getIsOpenMerchantPrice();
            // The merchant price needs both the CommUtil.isMer check and a flag of exactly "Y". A
            // null flag falls through to the discount price.
            if (CommUtil.isMer(token) && isOpenMerchantPrice != null && isOpenMerchantPrice.equals("Y")) {
                double merchantPrice = orderGoodsList.get(position).getMerchantPrice();
                holder.priceText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(merchantPrice)));
                // merchantLayout visibility is set in every branch because row views are reused
                // for other items.
                holder.merchantLayout.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)));
                holder.merchantLayout.setVisibility(View.GONE);
            }
            holder.doudouText.setVisibility(View.GONE);
        } else {
            holder.merchantLayout.setVisibility(View.GONE);
            if (goodsKind.equals("PENSION")) {
                holder.doudouText.setVisibility(View.VISIBLE);
                holder.doudouText.setText(pensionAmount + "豆豆");
            } else if (goodsKind.equals("INTEGRAL")) {
                holder.doudouText.setVisibility(View.VISIBLE);
                holder.doudouText.setText(integralAmount + "积分");
            }
        }

        holder.numText.setText("x" + goodsNum);
        // The same drawable serves as the placeholder while loading and as the image when loading
        // fails.
        Glide.with(context).load(goodsImage).placeholder(R.drawable.gwc_spjz).error(R.drawable.gwc_spjz).into(holder.goodsImage);

        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps. The position passed is the one captured at bind time.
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
     * Null until setOnItemClickListener is called, and row taps are ignored while it is null.
     */
    private OrderCreateCommodityAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OrderCreateCommodityAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView goodsImage;
        public TextView nameText;
        public LinearLayout merchantLayout;
        public TextView specText;
        public TextView numText;
        public TextView priceText;
        public TextView doudouText;

        public ViewHolder(View view) {
            super(view);
            goodsImage = view.findViewById(R.id.item_orc_iv_image);
            nameText = view.findViewById(R.id.item_orc_tv_name);
            merchantLayout = view.findViewById(R.id.item_orc_ll_mer);
            specText = view.findViewById(R.id.item_orc_tv_spec);
            numText = view.findViewById(R.id.item_orc_tv_num);
            priceText = view.findViewById(R.id.item_orc_tv_price);
            doudouText = view.findViewById(R.id.item_orc_doudou);
        }
    }

}
