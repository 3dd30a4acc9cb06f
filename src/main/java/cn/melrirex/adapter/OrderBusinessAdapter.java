/*
 * Each row shows one order: shop name, state title, a nested list of its goods, a goods count and
 * total, and up to two action buttons chosen by the order state. Some buttons open another screen
 * with order data in the intent extras. Cancel, confirm receipt and delete instead open a confirm
 * dialog, which sends a state change through the order-state presenter. The presenter reports to
 * getData: a "0" code calls the page's refresh callback, and other codes and errors show toasts.
 * The page sets item-click and refresh listeners; without a refresh listener, a successful change
 * leaves the list as it is.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.order.LogisticsActivity;
import cn.melrirex.activity.order.RefundApplyActivity;
import cn.melrirex.activity.order.RefundDetailsActivity;
import cn.melrirex.dialog.CustomDialog;
import cn.melrirex.model.enumE.OrderState;
import cn.melrirex.model.manager.order.OrderStateModel;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.presenter.implpresenter.manager.order.OrderStateImple;
import cn.melrirex.presenter.implview.manager.order.OrderStateListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表：一行一个订单，按订单状态给出付款、取消、退款、物流、收货、删除等操作
 */
public class OrderBusinessAdapter extends RecyclerView.Adapter<OrderBusinessAdapter.ViewHolder> implements OrderStateListener {

    private Context context;
    private List<OrderListModel.Data.X> itemList;
    /**
     * The constructor creates this presenter with the adapter as its listener, so state-change
     * results arrive at getData and showError.
     */
    private OrderStateImple orderStateImple;
    private OnItemClickListener onItemClickListener;
    /**
     * Null until setOnRefreshListener is called.
     */
    private OnRefresh onRefresh;

    public OrderBusinessAdapter(Context context, List<OrderListModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
        orderStateImple = new OrderStateImple(context, this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrderListModel.Data.X order = itemList.get(position);
        holder.shopText.setText(order.getShopName());
        holder.stateText.setText(getStateTitle(order.getState()));

        // 订单中的商品，评价按钮由商品行按订单状态显示
        OrderCommodityAdapter commodityAdapter = new OrderCommodityAdapter(context, order.getState(), order.getOrderNo(), order.getShopId(), order.getOrderGoodsList());
        commodityAdapter.setPayPriceType(order.getPayPriceType());
        // A tap on any goods row reports the whole order's position, not the goods index i.
        commodityAdapter.setOnItemClickListener(new OrderCommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        // A new vertical LinearLayoutManager is set each bind together with the new adapter.
        holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.goodsRecyclerView.setAdapter(commodityAdapter);

        // Adds up quantities rather than counting rows. For example, goods rows with 2 and 3 items
        // give 5.
        int goodsNum = 0;
        for (OrderListModel.Data.X.OrderGoods goods : order.getOrderGoodsList()) {
            goodsNum += goods.getGoodsNum();
        }
        // The total shown is the order's discount value, the same amount sent as "money" to the
        // payment screen.
        holder.totalText.setText("共" + goodsNum + "件商品，合计¥" + CommUtil.getCurrencyFormt(String.valueOf(order.getDiscount())));

        // Runs after the goods list is set up. It decides the buttons from the state alone.
        setButtons(holder, order);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * 按订单状态设置两个按钮：-1/0 取消、付款；1 申请退款；10 物流、确认收货；3/7 删除；4/5/8 退款详情
     */
    private void setButtons(ViewHolder holder, final OrderListModel.Data.X order) {
        String state = order.getState();
        // Both buttons are hidden first so a recycled row keeps no buttons from another order's
        // state. States that match no branch below show no buttons.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        if (OrderState.ORDER_STATE_MINUS_1.getValue().equals(state) || OrderState.ORDER_STATE_0.getValue().equals(state)) {
            showButton(holder.firstButton, "取消订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling sends target state ORDER_STATE_2 after the user confirms.
                    showStateDialog("是否确认取消订单", order.getOrderNo(), OrderState.ORDER_STATE_2.getValue());
                }
            });
            showButton(holder.secondButton, "立即付款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaymentCenterActivity.class);
                    // Passes the discount amount, shop id and order number so the payment screen
                    // can charge this order.
                    intent.putExtra("money", order.getDiscount());
                    intent.putExtra("shopId", order.getShopId());
                    intent.putExtra("orderNo", order.getOrderNo());
                    context.startActivity(intent);
                }
            });
        } else if (OrderState.ORDER_STATE_1.getValue().equals(state)) {
            showButton(holder.secondButton, "申请退款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundApplyActivity.class);
                    // The refund form only needs the order number.
                    intent.putExtra("orderNo", order.getOrderNo());
                    context.startActivity(intent);
                }
            });
        } else if (OrderState.ORDER_STATE_10.getValue().equals(state)) {
            showButton(holder.firstButton, "查看物流", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LogisticsActivity.class);
                    // The tracking screen looks up logistics by order number.
                    intent.putExtra("orderNo", order.getOrderNo());
                    context.startActivity(intent);
                }
            });
            showButton(holder.secondButton, "确认收货", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming receipt sends target state ORDER_STATE_3.
                    showStateDialog("是否确认收货", order.getOrderNo(), OrderState.ORDER_STATE_3.getValue());
                }
            });
        } else if (OrderState.ORDER_STATE_3.getValue().equals(state) || OrderState.ORDER_STATE_7.getValue().equals(state)) {
            showButton(holder.firstButton, "删除订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting sends target state ORDER_STATE_6.
                    showStateDialog("是否确认删除订单", order.getOrderNo(), OrderState.ORDER_STATE_6.getValue());
                }
            });
        } else if (OrderState.ORDER_STATE_4.getValue().equals(state) || OrderState.ORDER_STATE_5.getValue().equals(state)
                || OrderState.ORDER_STATE_8.getValue().equals(state)) {
            showButton(holder.secondButton, "退款详情", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    // Passes the current state together with the shop id and order number.
                    intent.putExtra("state", order.getState());
                    intent.putExtra("shopId", order.getShopId());
                    intent.putExtra("orderNo", order.getOrderNo());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Makes the button visible, sets its text and replaces any listener left from an earlier bind.
     */
    private void showButton(Button button, String text, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * 确认后把订单改为 targetState，成功后刷新列表
     */
    private void showStateDialog(String message, final String orderNo, final String targetState) {
        // Nothing is sent unless the user taps the positive button. The negative button only
        // closes the dialog.
        new CustomDialog.Builder(context)
                .setTitle("提醒")
                .setMessage(message)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog before sending, then builds the request from the order
                        // number and target state. The reply arrives at getData.
                        dialog.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNo", orderNo);
                        map.put("state", targetState);
                        orderStateImple.orderState(map);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    // 状态名取 OrderState 的 title，去掉开头的冒号
    private String getStateTitle(String state) {
        // Searches the enum values in order for a matching value. A null or unknown state matches
        // nothing and gives an empty title.
        for (OrderState orderState : OrderState.values()) {
            if (orderState.getValue().equals(state)) {
                // substring(1) drops the title's first character.
                return orderState.getTitle().substring(1);
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void getData(OrderStateModel orderStateModel) {
        // Any code other than "0", including null, is treated as failure and shows the server
        // message.
        if (!"0".equals(orderStateModel.getCode())) {
            ToastUtils.showToast(context, orderStateModel.getMessage());
            return;
        }
        // A success does not change any row here; the list updates only when the page reloads its
        // data.
        if (onRefresh != null) {
            onRefresh.refresh();
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showError(String error) {
        // Request errors reach the user only as this toast.
        ToastUtils.showToast(context, error);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRefreshListener(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int itemPosition);
    }

    /**
     * Implemented by the page to reload orders after a state change succeeds.
     */
    public interface OnRefresh {
        void refresh();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView shopText;
        public TextView stateText;
        public RecyclerView goodsRecyclerView;
        public TextView totalText;
        public Button firstButton;
        public Button secondButton;

        public ViewHolder(View view) {
            super(view);
            shopText = view.findViewById(R.id.item_order_business_tv_shop);
            stateText = view.findViewById(R.id.item_order_business_tv_state);
            goodsRecyclerView = view.findViewById(R.id.item_order_business_rv);
            totalText = view.findViewById(R.id.item_order_business_tv_total);
            // The first button is used for cancel, logistics or delete, depending on the state.
            firstButton = view.findViewById(R.id.item_order_business_btn1);
            // The second button is used for payment, refund, receipt or refund details, depending
            // on the state.
            secondButton = view.findViewById(R.id.item_order_business_btn2);
        }
    }
}
