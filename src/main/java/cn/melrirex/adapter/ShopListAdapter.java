/*
 * Shows goods type names as a vertical category list in which one row is marked as selected: its
 * label view is visible and its text uses the primary color on white. Selection is kept in the
 * isClicks flag list, indexed by position. Clicking a row that has a listener rebuilds the flags
 * through setSelectPosition, redraws every row, then tells the listener. With no listener set,
 * clicks change nothing.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.goods.GoodsTypeListModel;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {

    private List<GoodsTypeListModel.Data> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Selection flag per position. The constructor seeds index 0 with true, so before any click
     * the first row shows as selected and every later entry is false.
     */
    private List<Boolean> isClicks;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View labelView;

        public ViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.item_dis_classify_label);
            nameView = (TextView) view.findViewById(R.id.item_tv);
        }
    }

    public ShopListAdapter(Context context, List<GoodsTypeListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.isClicks = new ArrayList<>();
        this.isClicks.add(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ShopListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dis_classify, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopListAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        for (int j = 0; j < itemList.size(); j++) {
            isClicks.add(false);
        }
        viewHolder.nameView.setText(itemList.get(i).getGoodsTypeName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The flags are reset and a redraw is requested before the listener hears of
                    // the click.
                    setSelectPosition(position);
                    onItemClickListener.onItemClick(viewHolder.itemView, position);


                }
            }
        });
        viewHolder.itemView.setTag(viewHolder.nameView);
        if (isClicks.size() != 0) {
            // True marks the selected row. False rows hide the label with INVISIBLE, so the label
            // still takes up its space, and they get gray text on the background color.
            if (isClicks.get(i)) {
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                viewHolder.nameView.setBackgroundResource(R.color.white);


            } else {
                viewHolder.labelView.setVisibility(View.INVISIBLE);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_gray_6));
                viewHolder.nameView.setBackgroundResource(R.color.bg_color);
            }
        }

    }

    /**
     * Resets every flag to false, sizes the list to itemList and sets only index i. For example,
     * with 5 items and i = 3 the flags become false, false, false, true, false. i must be below
     * itemList.size(), or set throws IndexOutOfBoundsException. notifyDataSetChanged rebinds all
     * rows, so the old selection is cleared on screen.
     */
    public void setSelectPosition(int i) {
        isClicks.clear();
        for (int j = 0; j < itemList.size(); j++) {
            isClicks.add(false);
        }
        isClicks.set(i, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
