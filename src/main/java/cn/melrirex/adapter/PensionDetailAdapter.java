/*
 * Shows pension balance changes as item_aidoudou rows, each map giving a "createDate" string, a
 * "type" and an "amount". The type picks the description, the amount is printed after a yuan sign,
 * and the date is shown as given. Row taps go to the optional OnItemClickListener with the
 * bind-time position, and the list is held rather than copied.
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
 * 养老金变动明细
 */
public class PensionDetailAdapter extends RecyclerView.Adapter<PensionDetailAdapter.ViewHolder> {

    private Context context;
    private List<Map<String,Object>> itemList;

    public PensionDetailAdapter(Context context, List<Map<String,Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public PensionDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aidoudou, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String createDate = (String) itemList.get(position).get("createDate");
        String type = (String) itemList.get(position).get("type");
        // The amount entry must be a Double; another boxed number such as an Integer fails this
        // cast.
        Double amount = (Double) itemList.get(position).get("amount");
        // Comparing from the literal side keeps a null type from throwing. Both null and any
        // unknown type fall to empty text, which also clears a reused row.
        if ("exchange".equals(type)){
            holder.describeText.setText("养老金兑换");
        }else if ("recharge".equals(type)){
            holder.describeText.setText("养老金充值");
        }else {
            holder.describeText.setText("");
        }
        // The amount is printed with Double.toString rather than a currency formatter, so 12.5
        // shows as ¥12.5 and 100.0 as ¥100.0.
        holder.numText.setText("¥" + amount);
        holder.timeText.setText(createDate);
        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private PensionDetailAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(PensionDetailAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView describeText;
        public TextView timeText;
        public TextView numText;

        public ViewHolder(View view) {
            super(view);
            describeText = view.findViewById(R.id.item_add_tv_describe);
            timeText = view.findViewById(R.id.item_add_tv_time);
            numText = view.findViewById(R.id.item_add_tv_num);
        }

    }

}
