/*
 * Lists the goods being ordered on the order-creation screen, one row per OrderGoodsModel with
 * image, name, unit price and quantity. Row taps are forwarded with the row's position to an
 * optional OnItemClickListener.
 */
package cn.melrirex.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.OrderGoodsModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 下单信息初始化商品列表适配器
 */
public class GoodsOrderCreateAdapter extends RecyclerView.Adapter<GoodsOrderCreateAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. getItemCount and binding read the caller's list directly.
     */
    private List<OrderGoodsModel> orderGoodsList;
    private OnItemClickListener onItemClickListener;
    public GoodsOrderCreateAdapter(Context context,List<OrderGoodsModel> orderGoodsList){
        this.context = context;
        this.orderGoodsList = orderGoodsList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);        //点击RecyclerView的item
    }

    /**
     * 对外提供设置
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_create_goods, parent, false);       //加载列表项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String goodsName = orderGoodsList.get(position).getGoodsName();
        String goodsImage = orderGoodsList.get(position).getGoodsImage();
        // goodsDiscount is a Double joined into the text as is. A value of 12.5 shows as "¥12.5元",
        // and 12.0 shows as "¥12.0元".
        Double goodsDiscount = orderGoodsList.get(position).getGoodsDiscount();
        int goodsNum = orderGoodsList.get(position).getGoodsNum();

        holder.name.setText(goodsName);
        holder.price.setText("¥"+ goodsDiscount +"元");
        // The quantity is shown after a fixed label. A goodsNum of 3 gives "数量：3".
        holder.count.setText("数量："+goodsNum);

        // The same drawable serves as the placeholder while loading and as the fallback when
        // loading fails, so a row never shows an empty image slot.
        Glide.with(context)
                .load(goodsImage)
                .placeholder(R.drawable.gwc_spjz)
                .error(R.drawable.gwc_spjz)
                .into(holder.image);

        //绑定item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position captured at bind time, and only when a listener has been
                // set.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    /**
     * @Description: 返回RecyclerView列表项的数量
     */
    @Override
    public int getItemCount() {
        return orderGoodsList.size();
    }

    /**
     * Looks up the image and the three text views once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView name,price,count;
        public ImageView image;
        public ViewHolder(View itemView){
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_order_create_iv);
            name = (TextView) itemView.findViewById(R.id.item_order_create_tv_name);
            count = (TextView) itemView.findViewById(R.id.item_order_create_tv_count);
            price = (TextView) itemView.findViewById(R.id.item_order_create_tv_price);
        }
    }
}
