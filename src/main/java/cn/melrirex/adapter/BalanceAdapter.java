/*
 * Binds a list of maps to income and expense rows. Each row shows content, createDate, a
 * currency-formatted amount and a labelled point value, read by those keys through String.valueOf.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.util.CommUtil;

import java.util.List;
import java.util.Map;

/**
 * 收支记录：每行显示 map 中的 content、createDate、amount（元）和 point
 */
public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list. The adapter only reads it, so changes need a notify from the caller.
     */
    private List<Map<String, Object>> itemList;

    public BalanceAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView amountText;
        public TextView pointText;

        public ViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.item_balance_tv_content);
            timeText = view.findViewById(R.id.item_balance_tv_time);
            amountText = view.findViewById(R.id.item_balance_tv_amount);
            pointText = view.findViewById(R.id.item_balance_tv_point);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> item = itemList.get(position);
        // String.valueOf turns a missing value into the text "null" rather than failing.
        holder.contentText.setText(String.valueOf(item.get("content")));
        holder.timeText.setText(String.valueOf(item.get("createDate")));
        // amount 已换算成元，保留两位小数
        holder.amountText.setText(CommUtil.getCurrencyFormt(String.valueOf(item.get("amount"))));
        // A missing point is shown as "null" after the label.
        holder.pointText.setText("玩点：" + item.get("point"));
    }
}
