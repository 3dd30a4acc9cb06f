/*
 * Shows a page of integral goods, each row with a picture, a name, an integral price and a count.
 * Every row is read from a string-keyed map. A tap opens the goods detail screen with that row's
 * goodsNo and shopId and then notifies the optional listener. setData replaces the content in
 * place and redraws all rows.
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

public class IntegralGoodsPageAdapter extends RecyclerView.Adapter<IntegralGoodsPageAdapter.ViewHolder> {
    private Context context;
    /**
     * setData empties and refills this list object itself, so the caller's list passed to the
     * constructor changes with it.
     */
    private List<Map<String, Object>> itemList;

    public IntegralGoodsPageAdapter(Context context, List<Map<String, Object>> itemList) {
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
     * The argument's items are copied in, so edits to the argument afterwards are not seen here.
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
        // The string values must be String, integralAmount must be a Double and goodsNum must be
        // an Integer, or these casts throw ClassCastException.
        String shopId = (String) itemList.get(position).get("shopId");
        String goodsNo = (String) itemList.get(position).get("goodsNo");
        String goodsName = (String) itemList.get(position).get("goodsName");
        Double integralAmount = (Double) itemList.get(position).get("integralAmount");
        // The Integer is unboxed into an int here, so the map value must be present.
        int num = (Integer) itemList.get(position).get("goodsNum");

        holder.nameView.setText(goodsName);
        // The fraction is dropped, so 7.5 is shown as "7积分".
        holder.moneyView.setText((int) integralAmount.doubleValue() + "积分");
        holder.numView.setText(String.valueOf(num));

        Glide.with(context).load(itemList.get(position).get("goodsImg")).into(holder.picView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started first and the listener is called afterwards, on the same
                // tap.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_goods_page, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView moneyView;
        public TextView numView;

        public ViewHolder(View v) {
            super(v);
            picView = v.findViewById(R.id.item_integral_goods_page_iv_pic);
            nameView = v.findViewById(R.id.item_integral_goods_page_tv_name);
            moneyView = v.findViewById(R.id.item_integral_goods_page_tv_money);
            numView = v.findViewById(R.id.item_integral_goods_page_tv_num);
        }
    }
}
