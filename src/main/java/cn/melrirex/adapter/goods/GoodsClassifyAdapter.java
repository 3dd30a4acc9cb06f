/*
 * Draws a category list in which one row is highlighted. isClicks holds one flag per position and
 * starts as a single true, so row 0 is highlighted at first. A click, when a listener is set,
 * rebuilds the flags with only the clicked row true, refreshes the whole list, then tells the
 * listener. clearSelect puts the flags back to the first-row state.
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
public class GoodsClassifyAdapter extends RecyclerView.Adapter<GoodsClassifyAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> itemList;
    /**
     * Index i is the highlight flag for position i. The list can be longer than itemList, because
     * each bind appends flags.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;

    public GoodsClassifyAdapter(Context context, List<Map<String, Object>> itemList){
        this.context = context;
        this.itemList = itemList;
        // Starting with a single true means position 0 is highlighted before any click.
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
        // Only resets the flags. The caller must refresh the adapter for rows to redraw.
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
                .inflate(R.layout.item_goods_classify, parent, false);       //加载列表项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Appends itemList.size() false flags on every bind so that get(position) below stays in
        // range. With 3 items, the first bind turns [true] into [true, false, false, false].
        for (int i = 0; i < itemList.size(); i++) {
            isClicks.add(false);
        }

        // "goodsTypeName" is cast to String, so it must hold a String.
        holder.text.setText((String)itemList.get(position).get("goodsTypeName"));

        final int id = (int) itemList.get(position).get("id");

        //绑定item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes only when a listener is set. Without one, taps do nothing.
                if (onItemClickListener != null) {
                    // Rebuilt to exactly one flag per item before marking the tap. Clicking row 2
                    // of 3 gives [false, false, true], and the refresh that follows re-binds every
                    // row, each bind appending more false flags.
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
            // Selected rows get dark text, a visible underline and a white background. All other
            // rows get gray text, no line and the page background.
            if (isClicks.get(position)) {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_black_2));
                holder.line.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundResource(R.color.white);

            } else {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_gray_6));
                holder.line.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.color.bg_color);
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
     * Looks up the text, the indicator line and the background layout once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView text;
        public View line;
        public RelativeLayout layout;
        public ViewHolder(View itemView){
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_tv);
            line = (View) itemView.findViewById(R.id.item_line);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_goods_classify_rl);
        }
    }
}
