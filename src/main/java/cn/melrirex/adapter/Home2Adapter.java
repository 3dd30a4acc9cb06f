/*
 * Adapter for a GridView or ListView that shows group-buy goods with an image, a name and a
 * formatted group price. Each row stores a ViewHolder in its tag, so a recycled convertView skips
 * the findViewById lookups. A null list counts as zero rows.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrirex.R;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页拼团商品网格：图片、名称、拼团价
 */
public class Home2Adapter extends BaseAdapter {
    private Context context;
    private List<GoodsListModel.DataBean.ListBean> itemList;

    public Home2Adapter(Context context, List<GoodsListModel.DataBean.ListBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // Returning 0 for null lets the grid be attached before any data arrives.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one and cache its holder in
        // the tag. Otherwise reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home2, parent, false);
            holder = new ViewHolder();
            holder.goodsImage = convertView.findViewById(R.id.item_home2_iv);
            holder.nameText = convertView.findViewById(R.id.item_home2_tv_name);
            holder.amountText = convertView.findViewById(R.id.item_home2_tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsListModel.DataBean.ListBean item = itemList.get(position);
        Glide.with(context).load(item.getGoodsImg()).into(holder.goodsImage);
        holder.nameText.setText(item.getGoodsName());
        // The group amount is turned into a string, formatted by CommUtil, and prefixed with the
        // yuan sign.
        holder.amountText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(item.getGoodsGroupAmount())));
        return convertView;
    }

    static class ViewHolder {
        ImageView goodsImage;
        TextView nameText;
        TextView amountText;
    }
}
