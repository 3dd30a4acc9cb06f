/*
 * Shows a shopping cart grouped by shop. Each row of itemList is a map holding a shop's name,
 * customer id and list of cart entries, and the row renders that list through its own nested
 * ShopCarGoodsAdapter. The row's checkbox selects or clears every entry of that shop at once by
 * sending a batch update through ShopCarUpdateBatchImple, which reports back to this adapter as
 * its ShopCarUpdateBatchListener. A successful batch update and any refresh raised by a nested
 * goods adapter both end in the same OnRefreshDataListener call, so the owner reloads the cart and
 * the rows are rebound from fresh data.
 */
package cn.melrirex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.order.OrderCreateByShopRequest;
import cn.melrirex.model.shopcar.ShopCarListCommodityModel;
import cn.melrirex.model.shopcar.ShopCarUpdateBatchModel;
import cn.melrirex.presenter.shopCar.updateBatch.ShopCarUpdateBatchImple;
import cn.melrirex.presenter.shopCar.updateBatch.ShopCarUpdateBatchListener;
import cn.melrirex.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarBusinessAdapter extends RecyclerView.Adapter<ShopCarBusinessAdapter.ViewHolder> implements ShopCarUpdateBatchListener {

    private Activity context;
    private ShopCarUpdateBatchImple shopCarUpdateBatchImple;
    /**
     * One map per shop row. onBindViewHolder reads the keys "carts" (a list of cart entries),
     * "customerId", "shopId" and "shopName", so each map must carry them with those types or the
     * casts fail.
     */
    private List<Map<String, Object>> itemList;
    private OnItemClickListener onItemClickListener;
    private OnRefreshDataListener onRefreshDataListener;
    private OnGetDataListener onGetDataListener;

    public ShopCarBusinessAdapter(Activity context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;

        // Passing this as the listener routes batch-update responses back into getData below.
        shopCarUpdateBatchImple = new ShopCarUpdateBatchImple(context, this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_business, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unchecked cast: the "carts" value is taken to be the list of cart entries for this shop.
        List<ShopCarListCommodityModel.Data.Carts.X> list = (List<ShopCarListCommodityModel.Data.Carts.X>) itemList.get(position).get("carts");
        // A fresh goods adapter is made on every bind, so the nested rows always show the list
        // held in the current map.
        ShopCarGoodsAdapter shopCarGoodsAdapter = new ShopCarGoodsAdapter(context, list);
        String customerId = (String) itemList.get(position).get("customerId");
        String shopId = (String) itemList.get(position).get("shopId");
        holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A change duration of zero turns off the cross-fade that would otherwise run when a
        // nested row is rebound after a cart update.
        holder.goodsRecyclerView.getItemAnimator().setChangeDuration(0);
        holder.goodsRecyclerView.setAdapter(shopCarGoodsAdapter);
        holder.nameView.setText((String) itemList.get(position).get("shopName"));
        holder.selectCheckBox.setChecked(false);
        // Ids of all entries in this shop, sent as idList so one request sets the checked flag of
        // the whole shop.
        List<Integer> idList = new ArrayList<>();
        for (ShopCarListCommodityModel.Data.Carts.X x : list) {
            idList.add(x.getId());
        }
        // The shop box ends up checked only when no entry is "N". For example, entries flagged Y,
        // N, Y leave it unchecked, and the loop stops at the first N. An empty list leaves it
        // checked.
        holder.selectCheckBox.setChecked(true);
        for (ShopCarListCommodityModel.Data.Carts.X x : list) {
            if (x.isChecked().equals("N")) {
                holder.selectCheckBox.setChecked(false);
                break;
            }
        }
        holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("customerId", customerId);
                params.put("idList", idList);
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state: tapping an unchecked box sends "Y". The box keeps that state
                // until the refresh rebinds it from the server data.
                if (holder.selectCheckBox.isChecked()) {
                    params.put("isChecked", "Y");
                } else {
                    params.put("isChecked", "N");
                }
                requestForUpdateBatch(params);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is forwarded with the position from this bind, and only when a
                // listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        // Any change made inside the nested list, such as a quantity, check or delete, is passed
        // up as a refresh of the whole cart. setOnRefreshListener must have been called before
        // such a change, because the call has no null check.
        shopCarGoodsAdapter.setOnRefreshListener(new ShopCarGoodsAdapter.OnRefreshDataListener() {
            @Override
            public void refreshData() {
                onRefreshDataListener.onRefreshData();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox selectCheckBox;
        public TextView nameView;
        public RecyclerView goodsRecyclerView;

        public ViewHolder(View view) {
            super(view);

            selectCheckBox = view.findViewById(R.id.item_stc_business_iv_select);
            nameView = view.findViewById(R.id.item_stc_business_tv_name);
            goodsRecyclerView = view.findViewById(R.id.item_stc_business_rv);
        }
    }

    private void requestForUpdateBatch(Map<String, Object> params) {
        shopCarUpdateBatchImple.shopCarUpdateBatch(params);
    }

    @Override
    public void getData(ShopCarUpdateBatchModel model) {
        // A response code of "0" means success. Any other code shows the server message and leaves
        // the list as it is, without a refresh.
        if (!"0".equals(model.getCode())) {
            ToastUtils.showToast(context, model.getMessage());
            return;
        }
        // On success the owner reloads the cart, which rebinds the checkbox and the nested rows
        // from fresh data.
        onRefreshDataListener.onRefreshData();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRefreshListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        this.onGetDataListener = onGetDataListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public interface OnRefreshDataListener {
        public void onRefreshData();
    }

    public interface OnGetDataListener {
        public void getData(List<OrderCreateByShopRequest> list);
    }
}
