/*
 * Draws spec options as selectable text chips in a dialog list. Each row's map gives "specName"
 * and, for specs other than the default, a "position" entry holding the selected index. A chip is
 * highlighted with the red gradient and white text when it is the default spec, or when its stored
 * index equals the row's own index. Every other chip gets a gray border and gray text. Taps only
 * report the index, so the caller must update the maps and refresh the adapter to move the
 * highlight.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;
import java.util.Map;

public class DialogItemCDAdapter extends RecyclerView.Adapter<DialogItemCDAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public DialogItemCDAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView itemText;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.dialog_item_rl);
            itemText = view.findViewById(R.id.dialog_item_tv);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rv_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The "specId" entry must be a Long, because the cast unboxes it and a null or Integer
        // value would throw.
        Long specId = (long) itemList.get(position).get("specId");
        String specName = (String) itemList.get(position).get("specName");

        // A spec named 默认 is always drawn highlighted, whatever the stored selection. Its map
        // therefore needs no "position" entry.
        if (specName.equals("默认")) {
            holder.itemLayout.setBackgroundResource(R.drawable.gradient_red_270);
            holder.itemText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // For example, if the caller stores 2 under "position" in every map, only row 2 and
            // any 默认 row are highlighted. The entry must be an Integer.
            int selected_position = (int) itemList.get(position).get("position");
            if (selected_position == position) {
                holder.itemLayout.setBackgroundResource(R.drawable.gradient_red_270);
                holder.itemText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.item_border_bg_gray);
                holder.itemText.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            }
        }

        holder.itemText.setText(specName);

        // The index sent is the one the row had when it was bound. Taps made before a listener is
        // set do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
