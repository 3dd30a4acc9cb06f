/*
 * Lists the goods linked to a store marketing-circle detail in a RecyclerView. Each row shows an
 * image, a name, a shown price computed as goodsDiscount plus disAmount, and a struck-through
 * goodsAmount. Card taps go through handleItemClick to the optional listener.
 * MarketingCircleGoodsShopAdapter uses the same layout but a different model type and a different
 * call for the strike flag.
 */
package cn.melrirex.adapter.community;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.community.store.MarketingCircleDetailsModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class MarketingCircleGoodsAdapter extends RecyclerView.Adapter<MarketingCircleGoodsAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read by getItemCount and every bind, so it must be non-null.
     */
    private List<MarketingCircleDetailsModel.Data.OfGoodsInfo> itemList;

    /**
     * 数据传递接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional. Taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MarketingCircleGoodsAdapter(Context context, List<MarketingCircleDetailsModel.Data.OfGoodsInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * 内部类，用于对控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView discountView;
        public TextView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_marketing_circle_goods_iv);
            nameView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_name);
            discountView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_discount);
            amountView = itemView.findViewById(R.id.item_marketing_circle_goods_tv_amount);
        }
    }

    /**
     * item控件的点击事件
     * @param holder
     * @param position
     * @param v
     */
    private void handleItemClick(ViewHolder holder, int position, View v) {
        if (onItemClickListener != null) {
            // Reports the whole row view and the bind-time position.
            onItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String goodsImg = itemList.get(position).getGoodsImg();
        String goodsName = itemList.get(position).getGoodsName();
        double goodsDiscount = itemList.get(position).getGoodsDiscount();
        double goodsAmount = itemList.get(position).getGoodsAmount();
        double disAmount = itemList.get(position).getDisAmount();

        holder.nameView.setText(goodsName);
        // The two doubles are added before being turned into text. For example, 8.5 plus 1.5 gives
        // "10.0", which CommUtil.getCurrencyFormt then formats.
        holder.discountView.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsDiscount+disAmount)));
        // setPaintFlags with an OR keeps the other paint flags, and setting it again on a recycled
        // holder changes nothing.
        holder.amountView.setPaintFlags(holder.amountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.amountView.setText(CommUtil.getCurrencyFormt(String.valueOf(goodsAmount)));

        // Loading into imageView replaces the image a recycled holder showed before.
        Glide.with(context).load(goodsImg).into(holder.imageView);

        // Replaced on every bind, so a recycled holder reports its current position.
        holder.itemView.setOnClickListener((View v) -> {
            handleItemClick(holder, position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marketing_circle_goods, viewGroup, false);
        return new ViewHolder(view);
    }
}
