/*
 * Shows logistics tracking steps. Each map supplies a status text and a time, both bound straight
 * into a two-text row. Rows appear in the list's own order, since the adapter does no sorting.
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
 * 物流轨迹：每条 map 含 acceptStation（内容）和 acceptTime（时间）
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<Map<String, Object>> itemList;

    public LogisticsAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both values are cast to String, so the maps must store text under these keys.
        holder.stationText.setText((String) itemList.get(position).get("acceptStation"));
        holder.timeText.setText((String) itemList.get(position).get("acceptTime"));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationText;
        public TextView timeText;

        public ViewHolder(View view) {
            super(view);
            stationText = view.findViewById(R.id.item_logistics_tv_station);
            timeText = view.findViewById(R.id.item_logistics_tv_time);
        }
    }
}
