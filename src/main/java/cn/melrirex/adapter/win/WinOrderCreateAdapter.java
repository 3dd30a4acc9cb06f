/*
 * Binds the goods lines of an order being created: the image, name, optional spec, the price
 * formatted by CommUtil with 元 appended, and the quantity. Each row also has merchant and beans
 * views, but every bind hides them. Row clicks are passed to the listener set with
 * setOnItemClickListener, if one is set.
 */
package cn.melrirex.adapter.win;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.win.WinCreateOrderVo;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class WinOrderCreateAdapter extends RecyclerView.Adapter<WinOrderCreateAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes to the caller's list show only after the adapter is notified.
     */
    private List<WinCreateOrderVo.OrderGoods> orderGoodsList;
    private OnItemClickListener onItemClickListener;

    public WinOrderCreateAdapter(Context context, List<WinCreateOrderVo.OrderGoods> goodsList) {
        this.context = context;
        this.orderGoodsList = goodsList;
    }


    @Override
    public int getItemCount() {
        return orderGoodsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String goodsName = orderGoodsList.get(position).getGoodsName();
        String goodsSpecName = orderGoodsList.get(position).getGoodsSpecName();
        String goodsImage = orderGoodsList.get(position).getGoodsImage();
        Double goodsDiscount = orderGoodsList.get(position).getGoodsDiscount();
        int goodsNum = orderGoodsList.get(position).getGoodsNum();

        holder.name.setText(goodsName);
        // The spec line is written only when the spec name is non-empty. Otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(goodsSpecName)) {
            holder.spec.setText(String.format("规格：%s", goodsSpecName));
        } else {
            holder.spec.setText("");
        }
        // The Double is turned into text with String.valueOf before CommUtil formats it. Example:
        // a discount of 12.5 is passed on as "12.5", and 元 is added after the formatted result.
        holder.price.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount)) + "元");

        // Hidden on every bind, so a recycled holder never shows them.
        holder.merchant.setVisibility(View.GONE);
        holder.beans.setVisibility(View.GONE);

        // Example: a goodsNum of 3 shows as x3.
        holder.count.setText("x" + goodsNum);
        // The same drawable is the placeholder while the image loads and the fallback when loading
        // fails.
        Glide.with(context).load(goodsImage).placeholder(R.drawable.gwc_spjz).error(R.drawable.gwc_spjz).into(holder.picture);

        // 设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when the row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public WinOrderCreateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 我们把item通过LayoutInflater转换成View，再构建一个viewHolder返回，onBindViewHolder会自动调用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_create_goods_win, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture; //商品图
        public TextView name; //商品名称
        public TextView merchant; //商家
        public TextView spec; //商品规格
        public TextView count; //商品数量
        public TextView price; //商品价格
        public TextView beans; //赠送的斗斗数

        public ViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.item_orc_iv_pic);
            name = view.findViewById(R.id.item_orc_tv_title);
            merchant = view.findViewById(R.id.item_orc_tv_mer);
            spec = view.findViewById(R.id.item_orc_tv_spec);
            count = view.findViewById(R.id.item_orc_tv_count);
            price = view.findViewById(R.id.item_orc_tv_price);
            beans = view.findViewById(R.id.item_orc_doudou);
        }
    }
}
