/*
 * Lists shops for the integral area, each row showing a logo, a name, a star rating, a distance
 * and a small horizontal list of the shop's goods. Each bind tags the nested list with the shop
 * id, clears its adapter and posts a request for that shop's first three integral goods. The
 * response fills the nested list only while the tag still matches the request. The response's
 * goods are turned into maps and shown through IntegralGoodsByShopAdapter. A tap on the row goes
 * to the optional listener.
 */
package cn.melrirex.adapter.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpStoreManager;
import cn.melrirex.model.enumE.GoodsKind;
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

public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller notifies the adapter after changing it.
     */
    private List<NearbyShopModel.Data.X> itemList;

    public IntegralShopAdapter(Context context, List<NearbyShopModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String logo = itemList.get(position).getLogo();
        String shopName = itemList.get(position).getShopName();
        int praiseStar = itemList.get(position).getPraiseStar();
        String shopId = itemList.get(position).getShopId();
        double distance = itemList.get(position).getDistance();


        holder.nameView.setText(shopName);
        Glide.with(context).load(logo).into(holder.picView);
        // The integer star count is converted to a Float for the custom RatingBar.
        holder.ratingBar.setStar(Float.valueOf(praiseStar));

        try {
            // Distances of 1000 or more are scaled to kilometres, so 1500 becomes the string "1.5"
            // before formatting and gets "km". Smaller values such as 800 keep "m". A formatting
            // exception is only logged, which leaves the text from the previous bind in place.
            if (distance >= 1000) {
                holder.distanceView.setText(CommUtil.getCurrencyFormt(String.valueOf(distance * 0.001)) + "km");
            } else {
                holder.distanceView.setText(CommUtil.getCurrencyFormt(String.valueOf(distance)) + "m");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request goes out on every bind, including rebinds when the row scrolls back into
        // view. The nested list is emptied here and only filled once the response arrives.
        holder.recyclerView.setTag(shopId);
        // Clearing the adapter stops a recycled row from showing the previous shop's goods while
        // the request is in flight.
        holder.recyclerView.setAdapter(null);
        requestForGoodsList(holder, shopId);

        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果设置了回调，则回调点击事件
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_shop, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Asks for page 1 with page size 3, so the nested list shows at most three goods. The body
     * limits the goods to this provider's integral goods for the given shop, with isDis "N" and
     * state "1".
     */
    private void requestForGoodsList(final ViewHolder holder, final String shopId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", 1);
        params.put("pageSize", 3);

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("providerId", Constants.PROVIDER_ID);
        body.put("goodsKind", GoodsKind.INTEGRAL.name());
        body.put("shopId", shopId);
        body.put("isDis", "N");
        body.put("state", "1");
        OkHttpStoreManager.postJson(Constants.server_goods_list, params, body, new BaseCallBack<GoodsListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GoodsListModel result) {
                // The holder may already be bound to another shop.
                if (holder.recyclerView.getTag() != shopId) {
                    return;
                }
                // A code other than "0" leaves the nested list empty, and so do the empty onError
                // and onFailure callbacks.
                if (!"0".equals(result.getCode())){
                    return;
                }
                if (result.getData().getTotal() == 0) {
                    // INVISIBLE, rather than GONE, keeps the nested list's space in the row
                    // layout.
                    holder.recyclerView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }
                // These keys match what IntegralGoodsByShopAdapter reads. integralAmount must
                // arrive as a Double there, or that adapter's cast fails.
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < result.getData().getList().size(); i++) {
                    GoodsListModel.DataBean.ListBean item = result.getData().getList().get(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("shopId", item.getShopId());
                    map.put("goodsNo", item.getGoodsNo());
                    map.put("goodsImg", item.getGoodsImg());
                    map.put("goodsName", item.getGoodsName());
                    map.put("integralAmount", item.getIntegralAmount());
                    map.put("fullReduceId", item.getFullReduceId());
                    map.put("fullReduceName", item.getFullReduceName());
                    list.add(map);
                }

                // A new adapter and a new horizontal layout manager are created for each response,
                // replacing whatever the holder held.
                IntegralGoodsByShopAdapter adapter = new IntegralGoodsByShopAdapter(context, list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                // Recycled holders already carry the spacing decoration
                if (holder.recyclerView.getItemDecorationCount() == 0) {
                    Map<String, Integer> paramsDecoration = new HashMap<>();
                    paramsDecoration.put("right_decoration", 16);
                    holder.recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(paramsDecoration));
                }
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * Caches the row's views so that binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public RatingBar ratingBar;
        public TextView distanceView;
        public ImageView phoneView;
        public RecyclerView recyclerView;

        public ViewHolder(View v) {
            super(v);
            picView = v.findViewById(R.id.item_integral_shop_iv);
            nameView = v.findViewById(R.id.item_integral_shop_tv_name);
            ratingBar = v.findViewById(R.id.item_integral_shop_ratingbar);
            TextView praiseView = v.findViewById(R.id.item_integral_shop_praise);
            distanceView = v.findViewById(R.id.item_integral_shop_tv_distance);
            phoneView = v.findViewById(R.id.item_integral_shop_iv_phone);
            recyclerView = v.findViewById(R.id.item_integral_shop_rv);
        }
    }
}
