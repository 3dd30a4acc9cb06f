/*
 * Binds DoudouPageModel.Data.X records to rows showing content, creation time and the signed
 * pension change.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.pension.doudou.DoudouPageModel;

import java.util.List;

/**
 * 玩豆豆明细：每行显示说明、时间和变动个数
 */
public class DouDouRecordAdapter extends RecyclerView.Adapter<DouDouRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list. The adapter only reads it, so changes need a notify from the caller.
     */
    private List<DoudouPageModel.Data.X> itemList;

    public DouDouRecordAdapter(Context context, List<DoudouPageModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView numText;

        public ViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.item_doudou_record_tv_content);
            timeText = view.findViewById(R.id.item_doudou_record_tv_time);
            numText = view.findViewById(R.id.item_doudou_record_tv_num);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doudou_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoudouPageModel.Data.X item = itemList.get(position);
        holder.contentText.setText(item.getContent());
        holder.timeText.setText(item.getCreateDate());
        // 收入带 "+"，支出本身为负数
        int pension = item.getPension();
        // 5 shows "+5", -3 shows "-3", and 0 shows "0" with no sign.
        holder.numText.setText(pension > 0 ? "+" + pension : String.valueOf(pension));
    }
}
