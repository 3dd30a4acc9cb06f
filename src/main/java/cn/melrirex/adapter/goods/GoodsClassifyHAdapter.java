/*
 * Draws a list of categories from maps with "goodsTypeName", highlighting one row. It uses the
 * same flag mechanism as GoodsClassifyAdapter. isClicks starts as [true], so row 0 is marked, and
 * every bind appends one false per item. A click with a listener set rebuilds the flags with only
 * that row true, refreshes and notifies. The selected row gets the primary color and a visible
 * line, and the background is not changed.
 */
package cn.melrirex.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品分类适配器
 */
public class GoodsClassifyHAdapter extends RecyclerView.Adapter<GoodsClassifyHAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> itemList;
    /**
     * Position-indexed highlight flags. Appends during binding keep the list at least as long as
     * itemList.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;
    public GoodsClassifyHAdapter(Context context, List<Map<String, Object>> itemList){
        this.context = context;
        this.itemList = itemList;
        isClicks = new ArrayList<>();
        isClicks.add(true);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);        //点击RecyclerView的item
    }

    /**
     * 清除选中标记
     */
    public void clearSelect() {
        // Resets to highlighting row 0 but does not refresh. The caller must notify the adapter.
        isClicks.clear();
        isClicks.add(true);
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
                .inflate(R.layout.item_goods_classify_h, parent, false);       //加载列表项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With 4 items, the first bind turns [true] into five flags, so get(position) for
        // positions 0 to 3 is in range.
        for (int i = 0; i < itemList.size(); i++) {
            isClicks.add(false);
        }

        holder.text.setText((String)itemList.get(position).get("goodsTypeName"));



        //绑定item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on tap when no listener is set.
                if (onItemClickListener != null) {
                    // Clicking row 1 of 4 leaves [false, true, false, false] before
                    // notifyDataSetChanged re-binds all rows.
                    isClicks.clear();
                    for (int i = 0; i < itemList.size(); i++) {
                        isClicks.add(false);
                    }
                    //设置选中
                    isClicks.set(position, true);
                    //刷新数据
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        //以文本视图作为item的标签
        holder.itemView.setTag(holder.text);
        if (isClicks.size()!=0){
            // Selected rows use colorPrimary text and a visible line. Others use black text with
            // the line hidden.
            if (isClicks.get(position)) {
                holder.text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.line.setVisibility(View.GONE);
            }
        }
    }



    /**
     * @Description: 返回RecyclerView列表项的数量
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Only the text and line views are kept. Binding here does not use a background layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView text;
        public View line;
        public ViewHolder(View itemView){
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_tv);
            line = (View) itemView.findViewById(R.id.item_line);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.item_goods_classify_rl);
        }
    }
}
