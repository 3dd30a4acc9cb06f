/*
 * Lists account records, each row showing an amount, a date string and a remark. These come from
 * the row's map under "amount", "createDate" and "remarks". The amount is printed in the form Java
 * gives a Double. A tap on a row reports its index to the listener set through
 * setOnItemClickListener.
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

public class CloudRecordAdapter extends RecyclerView.Adapter<CloudRecordAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public CloudRecordAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView moneyText;

        public ViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.item_cloud_record_content);
            timeText = view.findViewById(R.id.item_cloud_record_time);
            moneyText = view.findViewById(R.id.item_cloud_record_money);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // amount must be stored as a Double, since an Integer there would fail the cast. remarks
        // and createDate are cast to String and shown unchanged.
        Double amount = (Double) itemList.get(position).get("amount");
        String remarks = (String) itemList.get(position).get("remarks");
        String createDate = (String) itemList.get(position).get("createDate");

        // String.valueOf gives the Double's own form, so 12 becomes "12.0" and 0.5 becomes "0.5".
        // No currency sign or rounding is added, and a missing amount shows as "null".
        String text = String.valueOf(amount);

        holder.moneyText.setText(text);
        holder.timeText.setText(createDate);
        holder.contentText.setText(remarks);

        // Taps made before a listener is set are ignored. The index sent is the one captured when
        // the row was bound.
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
