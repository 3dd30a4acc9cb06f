/*
 * Shows a list of category names, with one row marked as selected by a visible label view and the
 * primary text color. The selection is kept in isClicks, a list of flags that onBindViewHolder
 * reads by index. setSelectPosition rebuilds the flags with a single true entry and redraws every
 * row. A tap first selects its row and then reports the index to the listener, but only if a
 * listener has been set.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;
    /**
     * Holds one selection flag per row position. The constructor seeds it with a single true
     * entry, so row 0 starts out selected.
     */
    private List<Boolean> isClicks;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View labelView;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.item_dis_classify_label);
            nameText = view.findViewById(R.id.item_tv);
        }
    }

    public ClassifyListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
        isClicks = new ArrayList<>();
        isClicks.add(true);
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_classify, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rebuilds the flags as itemList.size() false values and then sets the given one to true. For
     * example, 3 items and position 1 give false, true, false. The position must lie within the
     * list, or set throws. notifyDataSetChanged then rebinds every row, so the old highlight is
     * cleared.
     */
    public void setSelectPosition(int position) {
        isClicks.clear();
        for (int i = 0; i < itemList.size(); i++) {
            isClicks.add(false);
        }
        isClicks.set(position, true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind appends one false per item. This keeps every index up to the list size
        // readable in isClicks before setSelectPosition has ever run.
        for (int i = 0; i < itemList.size(); i++) {
            isClicks.add(false);
        }

        holder.nameText.setText((String)itemList.get(position).get("typeName"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap leaves the selection unchanged.
                if (null != onItemClickListener) {
                    setSelectPosition(position);
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });

        holder.itemView.setTag(holder.nameText);
        // Selected rows show the label in the primary color. All other rows hide the label with
        // INVISIBLE, which keeps its space so the text does not shift between states.
        if (isClicks.size() != 0) {
            if (isClicks.get(position)) {
                holder.labelView.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else{
                holder.labelView.setVisibility(View.INVISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) { this.onItemClickListener = listener; }
}
