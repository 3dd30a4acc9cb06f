/*
 * Binds a list of shop entries into RecyclerView rows, each showing a logo, name, star rating, a
 * distance string and a nested horizontal list of that shop's goods. onBindViewHolder reads every
 * field from the entry at the bound position. It turns the shop's goods into maps sorted by
 * fullReduceId from high to low and hands them to a new SearchGoodsByBusAdapter. The enter button
 * starts ShopActivity with the shop id, and a tap on the row is passed with its position to an
 * optional listener.
 */
package cn.melrirex.adapter.vip;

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
import cn.melrirex.adapter.SearchGoodsByBusAdapter;
import cn.melrirex.model.stock.StockShopOfVipModel;
import cn.melrirex.util.CommUtil;
import cn.melrirex.view.RatingBar;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListByVipAdapter extends RecyclerView.Adapter<ShopListByVipAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so getItemCount reads the caller's current list size each time it is
     * asked.
     */
    private List<StockShopOfVipModel.Data> itemList;
    /**
     * May stay null, in which case row taps do nothing beyond the enter button's own handler.
     */
    private OnItemClickListener onItemClickListener;

    public ShopListByVipAdapter(Context context, List<StockShopOfVipModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String logoUrl = itemList.get(position).getLogo();
        final String name = itemList.get(position).getShopName();
        final int praiseStar = itemList.get(position).getPraiseStar();
        final String shopId = itemList.get(position).getShopId();
        final double distance = itemList.get(position).getDistance();

        holder.nameText.setText(name);
        Glide.with(context).load(logoUrl).into(holder.logoImage);
        holder.ratingBar.setStar((float) praiseStar);
        holder.distanceText.setVisibility(View.GONE);
        // Any exception from the formatting call is only printed, so the text view keeps whatever
        // a previous bind put there.
        try {
            // The distance is written in m below 1000 and in km from 1000 up; e.g. 2000 becomes
            // String.valueOf(2.0), "2.0", before formatting and gets the "km" suffix, while 850
            // stays "850.0" with "m".
            if (distance >= 1000) {
                holder.distanceText.setText(CommUtil.getCurrencyFormt(String.valueOf(distance * 0.001)) + "km");
            } else {
                holder.distanceText.setText(CommUtil.getCurrencyFormt(String.valueOf(distance)) + "m");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The goods list must not be null, since isEmpty is called on it directly.
        final List<StockShopOfVipModel.Data.GoodsVo> goodsModels = itemList.get(position).getGoodsVoList();
        // INVISIBLE keeps the row's space but hides a recycled row's goods when this shop has
        // none.
        holder.goodsRecyclerView.setVisibility(View.INVISIBLE);
        if (!goodsModels.isEmpty()) {
            holder.goodsRecyclerView.setVisibility(View.VISIBLE);
            // Each map pairs the shop id with one goods item's fields, in the key-value form that
            // SearchGoodsByBusAdapter's constructor takes.
            List<Map<String, Object>> goodslist = new ArrayList<>();
            for (int j = 0; j < goodsModels.size(); j++) {
                Map<String, Object> map = new HashMap<>();
                map.put("shopId", shopId);
                map.put("goodsNo", goodsModels.get(j).getGoodsNo());
                map.put("goodsImg", goodsModels.get(j).getGoodsImg());
                map.put("fullReduceId", goodsModels.get(j).getFullReduceId());
                map.put("fullReduceName", goodsModels.get(j).getFullReduceName());
                goodslist.add(map);
            }
            if (!goodslist.isEmpty()) {
                // Sorts by fullReduceId read as an integer, highest first: ids 3, 10, 7 become 10,
                // 7, 3. A null id or one that is not integer text throws out of onBindViewHolder.
                Collections.sort(goodslist, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> map1, Map<String, Object> map2) {
                        Integer h1 = Integer.valueOf(map1.get("fullReduceId").toString());
                        Integer h2 = Integer.valueOf(map2.get("fullReduceId").toString());
                        return h2.compareTo(h1);
                    }
                });
            }
            // A fresh adapter and layout manager are set on every bind, replacing those of the
            // shop the holder showed before.
            SearchGoodsByBusAdapter adapter = new SearchGoodsByBusAdapter(context, goodslist);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.goodsRecyclerView.setLayoutManager(layoutManager);
            holder.goodsRecyclerView.setAdapter(adapter);
        }

        // shopId is captured at bind time, so the click opens the shop that this row was last
        // bound to.
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_shop, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's child views once, when the row layout is inflated, so each bind reuses
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public TextView nameText;
        public RatingBar ratingBar;
        public TextView distanceText;
        public TextView enterButton;
        public RecyclerView goodsRecyclerView;

        public ViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.item_nearby_shop_iv);
            nameText = view.findViewById(R.id.item_nearby_shop_tv_name);
            ratingBar = view.findViewById(R.id.item_nearby_shop_ratingbar);
            TextView praiseText = view.findViewById(R.id.item_nearby_shop_praise);
            distanceText = view.findViewById(R.id.item_nearby_shop_tv_distance);
            enterButton = view.findViewById(R.id.item_nearby_shop_enter);
            goodsRecyclerView = view.findViewById(R.id.item_nearby_shop_rv);
        }
    }
}
