/*
 * Binds group-buy goods rows, each a map from string keys to values, into item_group_commodity
 * cards. onCreateViewHolder inflates the card, and its ViewHolder looks up the six views once.
 * onBindViewHolder then reads the row's map by key, fills in price, name, image and group size,
 * and wires two clicks. Tapping the group button opens GroupGoodsActivity for that goods number.
 * Tapping the row hands the position, shop id and goods number to the listener given to
 * setOnItemClickListener, when one is set.
 */
package cn.melrirex.adapter.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.group.GroupGoodsActivity;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    private Context context;
    /**
     * Rows are read by key in onBindViewHolder. The list reference is held as given, so the caller
     * must notify the adapter after changing it.
     */
    private List<Map<String, Object>> itemList;

    public GroupListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view, its bind-time position and the row's shopId and goodsNo
         * strings.
         */
        public void onItemClick(View view, int position, String shopId, String goodsNo);
    }

    // 将获取到的组件作为参数传入到ViewHolder，以便onBindViewHolder方法可以直接调用到相应的组件
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public TextView tvName;
        public TextView tvDiscount;
        public TextView tvAmount;
        public TextView tvPersonal;
        public TextView tvNext;

        public ViewHolder(View view) {
            super(view);
            this.ivPic = view.findViewById(R.id.item_group_iv_pic);
            this.tvName = view.findViewById(R.id.item_group_tv_name);
            this.tvDiscount = view.findViewById(R.id.item_group_tv_discount);
            this.tvAmount = view.findViewById(R.id.item_group_tv_amount);
            this.tvPersonal = view.findViewById(R.id.item_group_tv_personal);
            this.tvNext = view.findViewById(R.id.item_group_tv_next);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each key must hold a value of the cast type. goodsDiscount and goodsAmount are unboxed
        // to double, so a missing or non-Double value for them throws.
        String goodsNo = (String) itemList.get(position).get("goodsNo");
        String shopId = (String) itemList.get(position).get("shopId");
        String goodsImg = (String) itemList.get(position).get("goodsImg");
        String goodsName = (String) itemList.get(position).get("goodsName");
        GoodsListModel.DataBean.ListBean.GroupBean group = (GoodsListModel.DataBean.ListBean.GroupBean) itemList.get(position).get("group");
        double discount = (double) itemList.get(position).get("goodsDiscount");
        Double groupAmount = (Double) itemList.get(position).get("goodsGroupAmount");

        // The price shown in full is goodsGroupAmount, prefixed with the yuan sign and formatted
        // by CommUtil.
        holder.tvDiscount.setText("\u00A5" + String.format("%s", CommUtil.getCurrencyFormt(String.valueOf(groupAmount))));
        holder.tvNext.setVisibility(View.VISIBLE);

        // Without group data, the row shows no group size label and no group button.
        if (group==null){
            holder.tvNext.setVisibility(View.GONE);
            holder.tvPersonal.setText("");
        }else {
            int customerNum = group.getCustomerNum(); //拼团人数
            String custNum;
            // A size of 2 reads as "双人拼"; any other size uses its digits, e.g. 3 gives "3人拼".
            if(customerNum == 2) {
                custNum = "双";
            }
            else {
                custNum = String.valueOf(customerNum);
            }
            holder.tvPersonal.setText(custNum + "人拼");
            holder.tvNext.setVisibility(View.VISIBLE);
        }


        String goodsDescribe = (String) itemList.get(position).get("goodsDescribe");
        double goodsAmount = (double) itemList.get(position).get("goodsAmount");
        Glide.with(context)
                .load(goodsImg)
                .into(holder.ivPic);
        holder.tvName.setText(goodsName);
        // The original price shows only when it differs from goodsDiscount, compared exactly as
        // doubles. For example, 99.0 against 79.0 shows the struck-through original, while 79.0
        // against 79.0 hides it.
        if (goodsAmount == discount) {
            holder.tvAmount.setVisibility(View.GONE);
        } else {
            holder.tvAmount.setVisibility(View.VISIBLE);
        }

        // OR-ing the flag keeps the paint's other flags, so it is harmless when a recycled holder
        // is bound again.
        holder.tvAmount.getPaint().setFlags(holder.tvAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.tvAmount.setText("\u00A5" + CommUtil.getCurrencyFormt(String.valueOf(goodsAmount)));

        // goodsNo is captured from this bind, so the click opens the goods last bound to this
        // holder.
        holder.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupGoodsActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position, shopId, goodsNo);
                }
            }
        });
    }

    // 创建新的View，此方法类似于ListView中getView方法的创建convertView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_commodity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

}
