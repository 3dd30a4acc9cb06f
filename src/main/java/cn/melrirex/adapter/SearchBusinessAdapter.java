/*
 * Lists shops from a search result and, for each row, fetches a few of that shop's goods from the
 * server to show as a horizontal strip with a total goods count. onBindViewHolder sets the name
 * and logo, then calls requestForGoodsList. That method tags the row's inner RecyclerView with the
 * shop id, posts a request for page one of size three, and on a successful reply builds maps for
 * SearchGoodsByBusAdapter. The enter button opens ShopActivity for the shop, while a click
 * elsewhere on the row goes to the optional listener with the same shop id.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpStoreManager;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.model.info.SearchShopListModel;
import cn.melrirex.util.Constants;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchBusinessAdapter extends RecyclerView.Adapter<SearchBusinessAdapter.ViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and binding, so it must not be null.
     */
    private List<SearchShopListModel.Data.X> itemList;
    private Context context;

    public SearchBusinessAdapter(Context context, @NonNull List<SearchShopListModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(SearchBusinessAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 单击事件 */
    private SearchBusinessAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view,String id);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchBusinessAdapter.ViewHolder holder, final int position) {
        final String shopId = itemList.get(position).getShopId();
        String shopName = itemList.get(position).getShopName();
        // 文字赋值
        holder.shopName.setText(shopName);
        // 加载图片
        Glide.with(this.context)
                .load(itemList.get(position).getLogo())
                .into(holder.shopLogo);
        // 获取服务器数据
        requestForGoodsList(holder,shopId);
        // 进入店铺
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchBusinessAdapter.this.context, ShopActivity.class);
                // The shop is passed to ShopActivity only as the "shopId" extra.
                intent.putExtra("shopId",shopId);
                SearchBusinessAdapter.this.context.startActivity(intent);
            }
        });
        // 加入点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the shop id rather than the position, so the caller needs
                // no lookup in its own list.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, shopId);
            }
        });
    }

    @NonNull
    @Override
    public SearchBusinessAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_business, parent, false);
        return new SearchBusinessAdapter.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         *
         * 对应的布局数据
         *
         * */
        public ImageView shopLogo;
        public TextView shopName;
        public TextView goodsCount;
        public Button enterButton;
        /**
         * This inner list gets a fresh layout manager and adapter on each successful reply, not
         * when the holder is created.
         */
        public RecyclerView goodsList;

        public ViewHolder(View view) {
            super(view);
            shopLogo = view.findViewById(R.id.item_search_business_iv);
            shopName = view.findViewById(R.id.item_search_business_tv_name);
            goodsCount = view.findViewById(R.id.item_search_business_count);
            enterButton = view.findViewById(R.id.item_search_business_enter);
            goodsList = view.findViewById(R.id.item_search_business_rv);
        }
    }

    /**
     *
     * 获取商品列表
     *
     * */
    private void requestForGoodsList(final ViewHolder holder, final String id){
        // Marks which shop's request the holder is currently waiting for.
        holder.goodsList.setTag(id);
        // Asking for page one with size three is why the strip shows at most three goods while the
        // count shows the full total. For example, a total of 12 gives "共12件商品" with three
        // pictures.
        Map<String,Object>params = new HashMap<>();
        params.put("pageNo",1);
        params.put("pageSize",3);

        Map<String,Object>data = new HashMap<>();
        // The body filters by provider and shop, and "isDis" and "state" are always sent with the
        // same fixed values.
        data.put("providerId", Constants.PROVIDER_ID);
        data.put("shopId",id);
        data.put("isDis","N");
        data.put("state","1");

        OkHttpStoreManager.postJson(Constants.server_goods_list, params , data,new BaseCallBack<GoodsListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GoodsListModel model) {
                // Any code other than "0" leaves the row untouched. HTTP errors and network
                // failures do the same, because their callbacks are empty.
                if (!"0".equals(model.getCode())) {
                    return;
                }
                // The holder was rebound to another shop before this response arrived.
                if (holder.goodsList.getTag() != id) {
                    return;
                }
                holder.goodsCount.setText("共" + model.getData().getTotal() + "件商品");

                // A total of zero makes the strip INVISIBLE rather than GONE, so it still takes up
                // its space in the row.
                if( model.getData().getTotal() == 0 ){
                    holder.goodsList.setVisibility(View.INVISIBLE);
                } else {
                    holder.goodsList.setVisibility(View.VISIBLE);
                    // Only the fields SearchGoodsByBusAdapter reads are copied: shop id, goods
                    // number, image, and the full-reduce id and name used for its label. These
                    // keys must match that adapter's lookups.
                    List<Map<String,Object>> data = new ArrayList<>();
                    for( int i = 0; i < model.getData().getList().size(); i++ ){
                        Map<String,Object> map = new HashMap<>();
                        map.put("shopId",model.getData().getList().get(i).getShopId());
                        map.put("goodsNo",model.getData().getList().get(i).getGoodsNo());
                        map.put("goodsImg",model.getData().getList().get(i).getGoodsImg());
                        map.put("fullReduceId",model.getData().getList().get(i).getFullReduceId());
                        map.put("fullReduceName",model.getData().getList().get(i).getFullReduceName());
                        data.add(map);
                    }
                    // A new adapter per reply replaces whatever goods the recycled holder showed
                    // before.
                    SearchGoodsByBusAdapter adapter = new SearchGoodsByBusAdapter(SearchBusinessAdapter.this.context,data);
                    // Horizontal orientation puts the goods in a single scrolling row under the
                    // shop.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(SearchBusinessAdapter.this.context, LinearLayoutManager.HORIZONTAL,false);
                    holder.goodsList.setLayoutManager(layoutManager);
                    holder.goodsList.setAdapter(adapter);
                }

            }

            @Override
            public void onError(int httpCode) {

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
