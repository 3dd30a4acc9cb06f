/*
 * Builds the content of the winners dialog: one row per WinningInfoBean, with its sfagName as the
 * title and a nested two-column grid of its mobile numbers. Each bind creates a new
 * WinningInfoItemAdapter and GridLayoutManager for the row's inner RecyclerView, so a recycled row
 * fully replaces its previous grid.
 */
package cn.melrirex.adapter.win;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.function.win.WinningInfoBean;

import java.util.List;

public class WinningInfoAdapter extends RecyclerView.Adapter<WinningInfoAdapter.ViewHolder> {
    private Context context;
    private List<WinningInfoBean> itemList;
    private WinningInfoAdapter.OnItemClickListener onItemClickListener;

    public WinningInfoAdapter(Context context, List<WinningInfoBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(WinningInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(WinningInfoAdapter.ViewHolder holder, int position) {
        // The list goes to the inner adapter as it is, and that adapter calls size on it, so it
        // must not be null. WinListAdapter sets a list on every bean it creates.
        List<String> mobileList = itemList.get(position).getMobileList();
        String sfagName = itemList.get(position).getSfagName();

        holder.title.setText(sfagName);

        WinningInfoItemAdapter adapter = new WinningInfoItemAdapter(context, mobileList);
        // Two columns: five numbers lay out as rows of 2, 2 and 1.
        holder.mobileRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        holder.mobileRecycler.setAdapter(adapter);

        // 设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when the row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public WinningInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 我们把item通过LayoutInflater转换成View，再构建一个viewHolder返回，onBindViewHolder会自动调用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_win_text, parent, false);
        return new WinningInfoAdapter.ViewHolder(view);
    }

    /**
     * title and mobileRecycler are looked up once per holder and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mobileRecycler;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_win_tv1);
            mobileRecycler = view.findViewById(R.id.item_win_rv);
        }
    }
}
