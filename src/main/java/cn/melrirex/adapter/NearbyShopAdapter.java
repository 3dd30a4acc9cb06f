/*
 * Lists nearby shops in a RecyclerView, with each row showing a logo, name, star rating, distance
 * and a horizontal strip of up to three goods fetched for that shop. Binding fills in the shop
 * fields at once and then sends a goods-list request. The response is applied only if the row's
 * goods RecyclerView still carries the shopId tag set when the request was sent. Tapping the row's
 * enter text opens ShopActivity for that shop, while tapping the row itself goes to an optional
 * listener with the bound position.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpStoreManager;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.model.shop.NearbyShopModel;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.view.RatingBar;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NearbyShopAdapter extends RecyclerView.Adapter<NearbyShopAdapter.ViewHolder> {

    /**
     * Used for image loading, for starting ShopActivity and for building the nested goods
     * adapters.
     */
    private Context context;
    /**
     * Held by reference; changes to it reach the screen only after the owner notifies the adapter.
     */
    private List<NearbyShopModel.Data.X> itemList;
    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public NearbyShopAdapter(Context context, List<NearbyShopModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_shop, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String url = itemList.get(position).getLogo();
        String name = itemList.get(position).getShopName();
        // The praise star count is an int converted to float for the custom RatingBar, so ratings
        // are always whole stars.
        int star = itemList.get(position).getPraiseStar();
        final String shopId = itemList.get(position).getShopId();
        double distance = itemList.get(position).getDistance();
        holder.nameText.setText(name);
        Glide.with(context).load(url).into(holder.logoImage);
        holder.ratingBar.setStar(Float.valueOf(star));
        // A distance of exactly zero hides the distance text and any other value shows it.
        // Visibility is set in both branches because holders are reused across rows.
        if (distance==0){
            holder.distanceText.setVisibility(View.GONE);
        }else{
            holder.distanceText.setVisibility(View.VISIBLE);
        }
        try {
            // Distances of 1000 and above are shown in kilometres, so 2000 becomes 2.0 before
            // formatting and gets "km", while 800 stays in metres with "m". An exception from
            // formatting is printed and leaves the text as it was.
            if (distance >= 1000) {
                holder.distanceText.setText(CommUtil.getCurrencyFormt(String.valueOf(distance * 0.001)) + "km");
            } else {
                holder.distanceText.setText(CommUtil.getCurrencyFormt(String.valueOf(distance)) + "m");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //请求商品
        requestForGoodsList(holder, shopId);

        //进入商家详情
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopId is the final copy captured at bind time, so the opened shop matches the
                // row as it was bound.
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value passed to this bind, so a click reports it even if items
                // have moved since and the row has not been rebound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView nameText,distanceText;
        public RatingBar ratingBar;
        public TextView enterText;
        public RecyclerView goodsRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.item_nearby_shop_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_nearby_shop_tv_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.item_nearby_shop_ratingbar);
            TextView ratingBarText = (TextView) itemView.findViewById(R.id.item_nearby_shop_praise);
            distanceText = (TextView) itemView.findViewById(R.id.item_nearby_shop_tv_distance);
            enterText = (TextView) itemView.findViewById(R.id.item_nearby_shop_enter);
            // Hosts the nested goods list and also carries the shopId tag that ties an in-flight
            // request to this row.
            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_nearby_shop_rv);
        }
    }
    /*

      请求商品
     */
    private void requestForGoodsList(final ViewHolder holder, final String shopId) {
        // Tagging with the shopId and clearing the old adapter first means a reused row shows none
        // of its previous shop's goods while the new request is pending.
        holder.goodsRecyclerView.setTag(shopId);
        holder.goodsRecyclerView.setAdapter(null);
        Map<String, Object> map = new HashMap<>();
        // Asks for only the first page, with three goods, which is all the strip shows.
        map.put("pageNo", 1);
        map.put("pageSize", 3);
        Map<String, Object> m = new HashMap<>();
        // The filter map sends the provider id and the shop id together with fixed "isDis" and
        // "state" values to the goods-list endpoint.
        m.put("providerId", Constants.PROVIDER_ID);
        m.put("shopId", shopId);
        m.put("isDis", "N");
        m.put("state", "1");
        OkHttpStoreManager.postJson(Constants.server_goods_list, map, m, new BaseCallBack<GoodsListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GoodsListModel getPayListModel) {
                // The holder may have been rebound to another shop since this request was sent.
                if (holder.goodsRecyclerView.getTag() != shopId) {
                    // != compares references, so the check passes only when the tag is the very
                    // String object passed in for this request.
                    return;
                }
                // Only a response code of "0" is applied; any other code leaves the row as cleared
                // before the request.
                if ("0".equals(getPayListModel.getCode())) {
                    // A total of zero hides the strip but keeps its space, because an INVISIBLE
                    // view still takes part in layout.
                    if (getPayListModel.getData().getTotal() == 0) {
                        holder.goodsRecyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        holder.goodsRecyclerView.setVisibility(View.VISIBLE);
                        // Each goods entry is copied into a map holding its shop id, goods number,
                        // image, and full-reduce id and name, and the nested adapter is built from
                        // these maps.
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        for (int i = 0; i < getPayListModel.getData().getList().size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("shopId", getPayListModel.getData().getList().get(i).getShopId());
                            map.put("goodsNo", getPayListModel.getData().getList().get(i).getGoodsNo());
                            map.put("goodsImg", getPayListModel.getData().getList().get(i).getGoodsImg());
                            map.put("fullReduceId", getPayListModel.getData().getList().get(i).getFullReduceId());
                            map.put("fullReduceName", getPayListModel.getData().getList().get(i).getFullReduceName());
                            mapList.add(map);
                        }
                        SearchGoodsByBusAdapter adapter = new SearchGoodsByBusAdapter(context, mapList);
                        // Every applied response sets a fresh horizontal layout manager and
                        // adapter on the nested list.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.goodsRecyclerView.setLayoutManager(layoutManager);
                        holder.goodsRecyclerView.setAdapter(adapter);
                    }
                }
            }

            // Errors and failures are ignored, and the row's goods list stays empty.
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
}
