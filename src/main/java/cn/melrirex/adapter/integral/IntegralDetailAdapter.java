/*
 * Shows a list of integral records, one row each with a type, a date and a value. Each row is
 * built from one item of the list passed to the constructor. A row whose content contains
 * "RELEASE" is split into a type and two formatted amounts. Any other row shows its raw content
 * and a signed integral, and the sign depends on the expired flag. A tap on a row is passed to the
 * optional listener with the row's view and position.
 */
package cn.melrirex.adapter.integral;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.info.IntegralListModel;
import cn.melrirex.util.StringUtil;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so changes the caller makes show up only after the caller
     * notifies the adapter.
     */
    private List<IntegralListModel.Data.X> itemList;

    public IntegralDetailAdapter(Context context, List<IntegralListModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    /**
     * When true, positive integrals are shown without a leading plus sign. Set it before the list
     * binds, or call a notify method so that rows already shown are bound again.
     */
    private boolean expired;

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String time = itemList.get(position).getCreateDate();
        String content = itemList.get(position).getContent();
        int integral = itemList.get(position).getIntegral();
        // A release record is taken apart by splitting its content. For the content "a  b  c  12
        // 34", c is ["a","b","c","12 34"], the type shown is "b", and b is ["12","34"].
        if (content.contains("RELEASE")) {
            try {
                // Release records are split by double spaces; the fourth part holds coin and point values
                String[] c = content.split("  ");
                String[] b = c[3].split(" ");
                String p = b[0];
                String c_game = b[1];

                holder.typeView.setText(c[1]);
                holder.valueView.setText(Html.fromHtml("玩币<font color='#EF4B49'>" + StringUtil.getNum(p) + "</font>" + " 玩点<font color='#EF4B49'>" + StringUtil.getNum(c_game) + "</font>"));
            } catch (Exception e) {
                holder.typeView.setText(content);
                holder.valueView.setText("");
            }
        } else {
            // For example, 5 is shown as "+5" normally but as "5" when expired. A value of 0 or -3
            // is shown as is.
            if (integral > 0 && !expired) {
                holder.valueView.setText("+" + integral);
            } else {
                holder.valueView.setText(String.valueOf(integral));
            }
            holder.typeView.setText(content);//类型，消费，购买商品
        }
        try {
            // Keeps only the text before the first space, which drops any time part after the
            // date. A null date reaches the catch, which sets the raw value.
            holder.timeView.setText(time.split(" ")[0]);
        } catch (Exception e) {
            holder.timeView.setText(time);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果设置了回调，则回调点击事件
                if (onItemClickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView valueView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.item_integral_tv_type);
            timeView = itemView.findViewById(R.id.item_integral_tv_time);
            valueView = itemView.findViewById(R.id.item_integral_tv);
        }
    }
}
