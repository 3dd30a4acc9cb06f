/*
 * Lists share records built from maps. A small text helper turns missing values into empty text
 * and any other value into its string form, so numeric fields also display. Real-name status is
 * decided by CommUtil.isAuth, and first-order status by comparing the first-pay value with "Y".
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.util.CommUtil;

import java.util.List;
import java.util.Map;

/**
 * 分享记录列表：每行一个 map，键为 shareMember、shareMemberPhone、createDate、realState、firstPay
 */
public class MerListAdapter extends RecyclerView.Adapter<MerListAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private List<Map<String, Object>> itemList;

    public MerListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView realView;
        public TextView phoneView;
        public TextView payView;
        public TextView timeView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_mer_list_tv_name);
            realView = view.findViewById(R.id.item_mer_list_tv_real);
            phoneView = view.findViewById(R.id.item_mer_list_tv_phone);
            payView = view.findViewById(R.id.item_mer_list_tv_pay);
            timeView = view.findViewById(R.id.item_mer_list_tv_time);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> item = itemList.get(position);
        holder.nameView.setText(text(item.get("shareMember")));
        holder.phoneView.setText(text(item.get("shareMemberPhone")));
        holder.timeView.setText(text(item.get("createDate")));
        // 实名状态 "S" 为已实名
        holder.realView.setText(CommUtil.isAuth(text(item.get("realState"))) ? "已实名" : "未实名");
        // Only a value equal to the String "Y" shows as having a first order; null or any other
        // value shows as not.
        holder.payView.setText("Y".equals(item.get("firstPay")) ? "已首单" : "未首单");
    }

    /**
     * Maps null to "" and anything else through String.valueOf. For example, the Integer 123
     * becomes "123".
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
