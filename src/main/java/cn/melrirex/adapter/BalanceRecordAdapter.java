/*
 * Binds a list of maps to balance top-up rows, showing the amount and createDate of each map as
 * plain text through String.valueOf.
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

/**
 * 余额充值记录：每行显示 map 中的 amount 和 createDate
 */
public class BalanceRecordAdapter extends RecyclerView.Adapter<BalanceRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list. The adapter only reads it, so the caller must notify after changing it.
     */
    private List<Map<String, Object>> itemList;

    public BalanceRecordAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView timeText;

        public ViewHolder(View view) {
            super(view);
            amountText = view.findViewById(R.id.item_balance_record_tv_amount);
            timeText = view.findViewById(R.id.item_balance_record_tv_time);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount is shown unformatted. A missing key appears as "null".
        holder.amountText.setText(String.valueOf(itemList.get(position).get("amount")));
        holder.timeText.setText(String.valueOf(itemList.get(position).get("createDate")));
    }
}
