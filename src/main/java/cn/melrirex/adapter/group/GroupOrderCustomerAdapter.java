/*
 * Shows the avatars of a group order's customers, one item_group_order_customer cell per customer.
 * onBindViewHolder marks only the first cell with a label. It loads each avatar through Glide,
 * using a default head image when the avatar is missing. Cell taps are forwarded with their
 * position to an optional OnItemClickListener.
 */
package cn.melrirex.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.order.OrderListGroupModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class GroupOrderCustomerAdapter extends RecyclerView.Adapter<GroupOrderCustomerAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the entry at position 0 is the one that gets the label.
     */
    private List<OrderListGroupModel.Data.X.GroupOrderCustomer> itemList;

    public GroupOrderCustomerAdapter(Context context, List<OrderListGroupModel.Data.X.GroupOrderCustomer> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // 将获取到的组件作为参数传入到ViewHolder，以便onBindViewHolder方法可以直接调用到相应的组件
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public TextView tvLabel;

        public ViewHolder(View view) {
            super(view);
            this.ivPic = view.findViewById(R.id.item_group_iv_pic);
            this.tvLabel = view.findViewById(R.id.item_group_tv_label);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String avatar = itemList.get(position).getAvatar();
        // Both branches set visibility, so a recycled holder that showed the label at position 0
        // hides it at any other position.
        if (position == 0) {
            holder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvLabel.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both a null and an empty avatar string.
        if(TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(R.drawable.head_customer).into(holder.ivPic);
        }
        else {
            Glide.with(context).load(avatar).into(holder.ivPic);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when no listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    // 创建新的View，此方法类似于ListView中getView方法的创建convertView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_order_customer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

}
