/*
 * Shows mobile number strings, one per cell, each passed through CommUtil.addBarToMobile before it
 * is displayed. WinningInfoAdapter creates one of these adapters for each winners row and places
 * it in a two-column grid. A click listener can be set, but WinningInfoAdapter sets none, so taps
 * there do nothing.
 */
package cn.melrirex.adapter.win;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.util.CommUtil;

import java.util.List;

public class WinningInfoItemAdapter extends RecyclerView.Adapter<WinningInfoItemAdapter.ViewHolder> {
    private Context context;
    private List<String> itemList;
    private OnItemClickListener onItemClickListener;

    public WinningInfoItemAdapter(Context context, List<String> mobileList) {
        this.context = context;
        this.itemList = mobileList;
    }


    @Override
    public int getItemCount() {
        // itemList must not be null; an empty list shows no cells.
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String mobile = itemList.get(position);
        // Only the result of addBarToMobile is displayed, not the raw string.
        holder.mobile.setText(CommUtil.addBarToMobile(mobile));

        // 设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when the cell was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 我们把item通过LayoutInflater转换成View，再构建一个viewHolder返回，onBindViewHolder会自动调用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_win, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mobile;

        public ViewHolder(View view) {
            super(view);
            mobile = (TextView) view.findViewById(R.id.item_tv);
        }
    }
}
