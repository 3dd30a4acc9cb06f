/*
 * A ListView adapter for dynamic posts. getView inflates a fresh row on every call, ignoring
 * convertView, and fills title, contents, a view count, the date and the first image of the
 * comma-separated imageList.
 */
package cn.melrirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 动态列表：每行显示 artiTitle、contents、artiCount、createDate 和 imageList 的第一张图
 */
public class DongTaiAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public DongTaiAdapter(Context context, List<Map<String, String>> list) {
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
        // The row id is simply its position.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a row whose image was hidden never passes that hidden
        // state to another row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dongtai, parent, false);
        Map<String, String> item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_dongtai_tv_title)).setText(item.get("artiTitle"));
        ((TextView) convertView.findViewById(R.id.item_dongtai_tv_contents)).setText(item.get("contents"));
        ((TextView) convertView.findViewById(R.id.item_dongtai_tv_count)).setText("浏览 " + item.get("artiCount"));
        ((TextView) convertView.findViewById(R.id.item_dongtai_tv_date)).setText(item.get("createDate"));
        ImageView iv = convertView.findViewById(R.id.item_dongtai_iv);
        // imageList 为逗号分隔的图片地址，只显示第一张
        String images = item.get("imageList");
        // A null or empty imageList hides the image.
        if (TextUtils.isEmpty(images)) {
            iv.setVisibility(View.GONE);
        } else {
            // For "a.jpg,b.jpg" only a.jpg loads. A value with no comma loads whole.
            Glide.with(context).load(images.split(",")[0]).into(iv);
        }
        return convertView;
    }
}
