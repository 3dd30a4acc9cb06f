/*
 * Lists the payment orders for opening a shop, binding each PaymentOrderPageModel entry's date,
 * amount, order number, shop type and status into a row. Shop identity and state both arrive as
 * strings and are mapped to fixed labels during binding. Row clicks are only forwarded, with the
 * adapter position, to an optional OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.enumE.ShopIdentity;
import cn.melrirex.model.setUpShop.PaymentOrderPageModel;
import cn.melrirex.util.CommUtil;

import java.util.List;

public class OpenShopPaymentOrderAdapter extends RecyclerView.Adapter<OpenShopPaymentOrderAdapter.ViewHolder> {

    private Context context;
    private List<PaymentOrderPageModel.Data.X> itemList;

    public OpenShopPaymentOrderAdapter(Context context, List<PaymentOrderPageModel.Data.X> list) {
        this.context = context;
        this.itemList = list;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_shop_payment_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        int amount = itemList.get(position).getAmount();
        String orderDate = itemList.get(position).getOrderDate();
        String state = itemList.get(position).getState();
        String shopIdentity = itemList.get(position).getShopIdentity();
        String openShopOrderNo = itemList.get(position).getOpenShopOrderNo();

        holder.timeText.setText(orderDate);
        // The integer amount is scaled by 0.01 before formatting. For example, 1990 becomes 19.9
        // and is passed as "19.9" to the formatter.
        holder.amountText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf((amount * 0.01))));
        holder.orderNoText.setText("订单号：" + openShopOrderNo);
        // Starts empty so that an identity matching none of the three names clears any label left
        // on a recycled row.
        String shopIdentityText = "";
        // Matches against the enum constant names PERSONAL, VIRTUAL and ENTITY, so the server
        // value must use exactly those spellings.
        if (shopIdentity.equals(ShopIdentity.PERSONAL.name())) {
            shopIdentityText = "达人店";
        } else if (shopIdentity.equals(ShopIdentity.VIRTUAL.name())) {
            shopIdentityText = "IP店";
        } else if (shopIdentity.equals(ShopIdentity.ENTITY.name())) {
            shopIdentityText = "实体店";
        }
        holder.shopIdentityText.setText(shopIdentityText);
        // Only the states "0" to "5" set a label. With no final else, any other value leaves
        // stateText showing whatever an earlier binding of this holder wrote.
        if (state.equals("0")) {
            holder.stateText.setText("未支付");
        } else if (state.equals("1")) {
            holder.stateText.setText("已支付");
        } else if (state.equals("2")) {
            holder.stateText.setText("已取消");
        } else if (state.equals("3")) {
            holder.stateText.setText("已完成");
        } else if (state.equals("4")) {
            holder.stateText.setText("退款中");
        } else if (state.equals("5")) {
            holder.stateText.setText("已退款");
        }

        // The lambda uses the position captured at bind time and reports the whole row view, not
        // the tapped child.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView amountText;
        public TextView orderNoText;
        public TextView shopIdentityText;
        public TextView stateText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.item_open_shop_payment_tv_time);
            amountText = (TextView) itemView.findViewById(R.id.item_open_shop_payment_tv_amount);
            orderNoText = (TextView) itemView.findViewById(R.id.item_open_shop_payment_tv_order_no);
            shopIdentityText = (TextView) itemView.findViewById(R.id.item_open_shop_payment_tv_shopIdentity2);
            stateText = (TextView) itemView.findViewById(R.id.item_open_shop_payment_tv_state2);
        }
    }

}
