/*
 * Lists the goods of one shop, each as a picture, a name and an integral price. Each row is read
 * from a string-keyed map. Tapping a row opens the goods detail screen for that row's goodsNo and
 * shopId, then notifies the optional listener. setData swaps the content in place and redraws
 * every row.
 */
package cn.melrirex.adapter.integral;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class IntegralGoodsByShopAdapter extends RecyclerView.Adapter<IntegralGoodsByShopAdapter.ViewHolder> {
    private Context context;
    /**
     * setData clears and refills this same list object, so the list handed to the constructor is
     * changed too.
     */
    private List<Map<String, Object>> itemList;

    public IntegralGoodsByShopAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * The incoming list is copied into the held list, so later changes to the argument do not
     * reach the adapter.
     */
    public void setData(List<Map<String, Object>> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each map must hold a String for shopId, goodsNo and goodsName and a Double for
        // integralAmount, or these casts throw ClassCastException.
        String shopId = (String) itemList.get(position).get("shopId");
        String goodsNo = (String) itemList.get(position).get("goodsNo");
        String goodsName = (String) itemList.get(position).get("goodsName");
        Double integralAmount = (Double) itemList.get(position).get("integralAmount");

        holder.nameView.setText(goodsName);
        // The cast truncates toward zero, so 12.9 is shown as "12积分".
        holder.moneyView.setText((int) integralAmount.doubleValue() + "积分");

        // The goodsImg value is handed to Glide uncast, so it can be any source Glide accepts.
        Glide.with(context).load(itemList.get(position).get("goodsImg")).into(holder.picView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen starts before the listener runs, so a listener cannot stop the
                // navigation.
                Intent intent = new Intent(context, GoodsDetailsIntegralActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_goods_by_shop, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView moneyView;

        public ViewHolder(View v) {
            super(v);
            picView = v.findViewById(R.id.item_integral_goods_by_shop_iv_pic);
            nameView = v.findViewById(R.id.item_integral_goods_by_shop_tv_name);
            moneyView = v.findViewById(R.id.item_integral_goods_by_shop_money);
        }
    }
}
