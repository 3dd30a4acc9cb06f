/*
 * Displays growth-value records, one row per map. Each row's title comes from the AwardType
 * constant named by "recordType", the "createDate" text is shown as given, and the signed
 * "growthValue" is coloured by its sign. Row clicks are passed to an optional OnItemClickListener
 * along with the adapter position.
 */
package cn.melrirex.adapter.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.enumE.AwardType;

import java.util.List;
import java.util.Map;

public class GrowthRecordAdapter extends RecyclerView.Adapter<GrowthRecordAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public GrowthRecordAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_growth_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast unboxes an Integer, so the map must hold a non-null Integer under
        // "growthValue"; the other three keys are read as Strings.
        int growthValue = (int) itemList.get(position).get("growthValue");
        String remark = (String) itemList.get(position).get("remark");
        String createDate = (String) itemList.get(position).get("createDate");
        String recordType = (String) itemList.get(position).get("recordType");
        // valueOf needs the exact constant name. It throws IllegalArgumentException for an unknown
        // or differently cased type, and NullPointerException when the key is absent.
        holder.tvName.setText(AwardType.valueOf(recordType).getType());
        holder.tvTime.setText(createDate);
        // Positive values get an explicit plus sign and the highlight colour, e.g. 15 shows "+15".
        // Zero and negative values show the number as it is in the darker text colour, e.g. -3
        // shows "-3".
        if (growthValue > 0) {
            holder.tvMoney.setText("+" + growthValue);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.yellow_2));
        } else {
            holder.tvMoney.setText(String.valueOf(growthValue));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.text_black_3));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a click does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_growth_record_name);
            TextView tvContent = view.findViewById(R.id.item_growth_record_content);
            tvTime = view.findViewById(R.id.item_growth_record_time);
            tvMoney = view.findViewById(R.id.item_growth_record_money);
        }
    }

    /**
     * 自定义列表项的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
