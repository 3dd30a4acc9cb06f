/*
 * Shows a list of bank names, one text row per map, and reports taps back to the caller. The
 * caller passes the list in the constructor. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from the map's "bankName" entry. It also wires a click handler that
 * forwards the row's index to the listener set through setOnItemClickListener.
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

public class BankNameSelectAdapter extends RecyclerView.Adapter<BankNameSelectAdapter.ViewHolder> {
    private Context context;
    /**
     * Each map supplies its row text under the key "bankName", and other keys are ignored. The
     * list is kept by reference, so changes to it appear once the adapter is notified.
     */
    private List<Map<String, String>> itemList;

    public BankNameSelectAdapter(Context context, List<Map<String, String>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;

        public ViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tv_type);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public BankNameSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_category, parent, false);
        return new BankNameSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankNameSelectAdapter.ViewHolder holder, int position) {
        String bankName = itemList.get(position).get("bankName");
        holder.typeText.setText(bankName);

        // The index passed on is the one this row had when it was bound. Taps made before a
        // listener is set do nothing.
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
