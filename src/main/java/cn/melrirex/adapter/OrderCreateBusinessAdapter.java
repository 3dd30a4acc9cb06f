/*
 * Builds the order-confirmation list grouped by shop: each OrderCreateByShopRequest row holds a
 * nested RecyclerView of its goods and a header whose shop name is fetched from the server.
 * Binding creates a fresh OrderCreateCommodityAdapter and LinearLayoutManager for the nested list,
 * then starts an asynchronous shop-info request. The shop id is stored as the name view's tag
 * before the request, so a late response can check which shop the recycled holder shows now.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpManager;
import cn.melrirex.model.info.ShopInfoModel;
import cn.melrirex.model.order.OrderCreateByShopRequest;
import cn.melrirex.util.Constants;
import cn.melrirex.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderCreateBusinessAdapter extends RecyclerView.Adapter<OrderCreateBusinessAdapter.ViewHolder> {

    private Context context;
    private List<OrderCreateByShopRequest> orderShopList;

    public OrderCreateBusinessAdapter(Context context, List<OrderCreateByShopRequest> list) {
        this.context = context;
        this.orderShopList = list;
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_create_bussiness, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        List<OrderCreateByShopRequest.OrderGoodsListBean> orderGoodsList = orderShopList.get(position).getOrderGoodsList();
        String shopId = orderShopList.get(position).getShopId();
        // A new nested adapter on every bind makes the inner list show this row's goods rather
        // than those of the row the holder last displayed.
        OrderCreateCommodityAdapter mCommodityAdapter = new OrderCreateCommodityAdapter(context, orderGoodsList);
        holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.goodsRecyclerView.setAdapter(mCommodityAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        // The request is sent on every bind, including rebinds of the same row. nameText is not
        // reset first, so it keeps its previous text until a matching response arrives.
        requestForShopInfo(holder, shopId);
    }

    //店铺详情
    private void requestForShopInfo(final ViewHolder holder, final String shopId) {
        // The tag is set before the call. A later bind of this holder overwrites it, which makes
        // any response for the earlier shop fail the check in onSuccess.
        holder.nameText.setTag(shopId);
        // The body is empty; the shop id travels only in the query string of the URL.
        HashMap params = new HashMap();
        String url = Constants.server_shop_info + "?shopId=" + shopId;
        OkHttpManager.post(url, params, new BaseCallBack<ShopInfoModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopInfoModel data) {
                // Any code other than "0" shows the server's message as a toast and leaves the
                // name unchanged.
                if (!"0".equals(data.getCode())) {
                    ToastUtils.showToast(context, data.getMessage());
                    return;
                }
                // Writes into the holder captured when the request was made, if it still shows this shop.
                Object tag = holder.nameText.getTag();
                // A null tag matches only a null shopId; otherwise the two values must be equal.
                // For example, if a holder is rebound from shop "A" to "B", the response for "A"
                // finds tag "B" and is dropped.
                if (tag == null ? shopId != null : !tag.equals(shopId)) {
                    return;
                }
                holder.nameText.setText(data.getData().getShopName());
            }

            // Server errors and network failures are ignored, so the name view keeps whatever text
            // it already had.
            @Override
            public void onError(int code) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public int getItemCount() {
        return orderShopList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RecyclerView goodsRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_ocb_tv_name);
            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_ocb_rv);
        }
    }

}
