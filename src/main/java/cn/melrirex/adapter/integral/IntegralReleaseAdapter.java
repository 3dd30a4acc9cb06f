/*
 * Shows release records, one row each with a type, a date and two amounts. Every row's content is
 * split on double spaces and then on single spaces. When the content has another shape, the row
 * shows the raw content and an empty value instead. Taps go to the optional listener with the
 * row's view and position.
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

public class IntegralReleaseAdapter extends RecyclerView.Adapter<IntegralReleaseAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    private List<IntegralListModel.Data.X> itemList;

    public IntegralReleaseAdapter(Context context, List<IntegralListModel.Data.X> itemList) {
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


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String time = itemList.get(position).getCreateDate();
        String content = itemList.get(position).getContent();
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

        try {
            // Only the text before the first space is shown. A null date reaches the catch, which
            // sets the raw value.
            holder.timeView.setText(time.split(" ")[0]);
        } catch (Exception e) {
            holder.timeView.setText(time);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果设置了回调，则回调点击事件
                if (onItemClickListener != null) {
                    // Reports the position captured at bind time together with the row's root
                    // view.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_release, parent, false);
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
