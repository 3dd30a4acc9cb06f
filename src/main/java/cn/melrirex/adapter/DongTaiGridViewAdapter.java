/*
 * A grid of image URLs. getView reuses the recycled ImageView, applies the configured height on
 * every bind and loads the URL with a placeholder. When showImage is true, a tap opens
 * PicViewerActivity at the tapped position with the whole list.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.melrirex.R;
import cn.melrirex.activity.PicViewerActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片适配器：每格一张网络图片，高度由 setHeight 给出（px）。
 * showImage 为 true 时点图片打开大图浏览。
 */
public class DongTaiGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Viewing is on by default. A change applies to views bound afterwards.
     */
    private boolean showImage = true;
    /**
     * Stays WRAP_CONTENT until setHeight is called. Views already shown keep their old height
     * until they are rebound.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public DongTaiGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setHeight(int height) {
        this.height = height;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be an ImageView for this cast and the inflate cast below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_dongtai_gridview, parent, false);
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Set on every bind because a recycled view may carry another height.
        params.height = height;
        imageView.setLayoutParams(params);
        Glide.with(context).load(list.get(position)).placeholder(R.drawable.wjz).into(imageView);
        if (showImage) {
            // Passes the tapped position and a new ArrayList copy of the URLs as extras.
            imageView.setOnClickListener(v -> {
                //大图浏览
                Intent intent = new Intent(context, PicViewerActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imagesUrlList", new ArrayList<>(list));
                context.startActivity(intent);
            });
        } else {
            // Both the listener and clickability are cleared, so a recycled view keeps no earlier
            // tap action.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }
        return imageView;
    }
}
