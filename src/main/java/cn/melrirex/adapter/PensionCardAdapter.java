/*
 * Lists card types as item_pension_card rows, each showing the "typeName" entry of its map. Row
 * taps are reported to an optional listener with the position captured at bind time.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;
import java.util.Map;

public class PensionCardAdapter extends RecyclerView.Adapter<PensionCardAdapter.ViewHolder> {

    private Context context;
    private List<Map<String,Object>> itemList;

    public PensionCardAdapter(Context context, List<Map<String,Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public PensionCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pension_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry must be a String or absent. A missing key yields null, which TextView shows as
        // empty text.
        String typeName = (String) itemList.get(position).get("typeName");
        holder.nameText.setText(typeName);
        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set. Because the listener is read at tap
                // time, it can be set after binding.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position); // 点击了哪个view,第几个
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private PensionCardAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(PensionCardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_pension_tv_card_name);
        }

    }

}
