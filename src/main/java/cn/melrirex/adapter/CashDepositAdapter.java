/*
 * Lists deposits, each row showing an activity name, a short badge made from that name, an amount
 * and a refund button. onBindViewHolder reads the strings "activityName", "bail" and
 * "activityOrderNo" from the row's map. The refund button opens CashDepositRefundActivity and
 * passes the amount and order number as extras. A tap elsewhere on the row goes to the listener
 * set by setOnItemClickListener, along with the row's index.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.travel.CashDepositRefundActivity;

import java.util.List;
import java.util.Map;

public class CashDepositAdapter extends RecyclerView.Adapter<CashDepositAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public CashDepositAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView bailText;
        public TextView nameBgText;
        public Button refundButton;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.cash_deposit_tv_name);
            bailText = view.findViewById(R.id.cash_deposit_tv_bail);
            nameBgText = view.findViewById(R.id.cash_deposit_tv_name_bg);
            refundButton = view.findViewById(R.id.cash_deposit_btn_refund);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_deposit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three values are cast to String, so each map must store strings under these keys.
        // activityName must not be null, since its length is read next.
        String activityName = (String) itemList.get(position).get("activityName");
        String bail = (String) itemList.get(position).get("bail");
        String activityOrderNo = (String) itemList.get(position).get("activityOrderNo");

        holder.nameText.setText(activityName);
        // The badge holds at most four characters: "ABCDEFG" gives "ABCD", while "ABC" is shown
        // whole.
        if (activityName.length() > 4) {
            holder.nameBgText.setText(activityName.substring(0, 4));
        } else {
            holder.nameBgText.setText(activityName);
        }
        // The amount is shown after a currency sign, so "50" becomes "¥ 50". A missing amount
        // prints as "¥ null".
        holder.bailText.setText(String.format("¥ %s", bail));

        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund screen receives the raw bail and activityOrderNo strings under keys
                // of the same names. It is started from the context given to the constructor.
                Intent intent = new Intent(context, CashDepositRefundActivity.class);
                intent.putExtra("bail", bail);
                intent.putExtra("activityOrderNo", activityOrderNo);
                context.startActivity(intent);
            }
        });

        // This handler covers the rest of the row, while the refund button keeps its own handler
        // above. The index passed on is the one the row had when it was bound.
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
