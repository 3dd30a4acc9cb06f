/*
 * Shows each platform card type's Glide-loaded image and name in a list. It adds a label for cards
 * whose district name equals one fixed text and an open marker when "isGet" is "1". There is no
 * price or dialog here; clicks only go to the optional OnItemClickListener with the row position.
 */
package cn.melrirex.adapter.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.platformVip.PlatformVipPageModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class PlatformVipCardListNewAdapter extends RecyclerView.Adapter<PlatformVipCardListNewAdapter.ViewHolder> {
    private Context context;
    private List<PlatformVipPageModel.Data.X> itemList;

    public PlatformVipCardListNewAdapter(Context context, List<PlatformVipPageModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_vip_card_list_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int vipTypeId = itemList.get(position).getId();
        final String name = itemList.get(position).getName();
        final String districtName = itemList.get(position).getDistrictName();
        final String cardImg = itemList.get(position).getCardImg();
        // isGet is a String here, not a boolean, and is compared with "1" below.
        final String isGet = itemList.get(position).isGet();

        // districtName must be non-null because equals is called on it; the label appears only for
        // an exact match with this text.
        if (districtName.equals("全国通用")) {
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivLabel.setVisibility(View.GONE);
        }
        // The emptiness check handles null before equals, so a missing flag hides the open marker;
        // any value other than "1", such as "0", hides it too.
        if (!TextUtils.isEmpty(isGet) && isGet.equals("1")) {
            holder.tvOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvOpen.setVisibility(View.GONE);
        }

        holder.tvName.setText(name);

        // Glide replaces any pending load on the recycled ImageView with this card's image.
        Glide.with(context).load(cardImg).into(holder.ivBackground);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the listener receives the index the row
                // had when it was last bound.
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
        public ImageView ivBackground;
        public TextView tvName;
        public ImageView ivLabel;
        public TextView tvOpen;

        public ViewHolder(View view) {
            super(view);
            RelativeLayout rlBg = view.findViewById(R.id.item_vip_rl_bg);
            ivBackground = view.findViewById(R.id.item_vip_iv_bg);
            tvName = view.findViewById(R.id.item_vip_tv_name);
            ivLabel = view.findViewById(R.id.item_vip_tv_label);
            tvOpen = view.findViewById(R.id.item_vip_tv_open);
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
