/*
 * Feeds a list-style view with one row per DataType, each row showing the item's name and image
 * resource. getView inflates a new row view on every call instead of reusing convertView.
 */
package cn.melrirex.adapter.win;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrirex.R;
import cn.melrirex.model.DataType;

import java.util.List;

/**
 * 我的奖品中的状态适配器
 */
public class WinMyPrizeStateAdapter extends BaseAdapter {
    private Context context;
    private List<DataType> list;

    public WinMyPrizeStateAdapter(Context context, List<DataType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_win_my_prize_state, null);
        ImageView iv = convertView.findViewById(R.id.item_win_record_iv);
        TextView tv = convertView.findViewById(R.id.item_win_record_tv_name);
        tv.setText(list.get(position).getName());
        // getImg is passed to setImageResource, so it must hold a drawable resource id.
        iv.setImageResource(list.get(position).getImg());
        return convertView;
    }
}
