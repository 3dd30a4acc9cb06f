/*
 * Shows a growing list of image addresses, each in a full-size, center-cropped ImageView built in
 * code without a layout file. Callers add addresses one at a time through addData, which tells
 * RecyclerView about each insertion.
 */
package cn.melrirex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表：每项按地址加载一张图
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Owned by this adapter and starts empty; addData is the only method that changes it.
     */
    private List<String> itemList = new ArrayList<>();

    public void addData(String url) {
        itemList.add(url);
        // Announces the insert at the new last index. For example, after a third address is added
        // the index is 2, so only that item is bound.
        notifyItemInserted(itemList.size() - 1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(ImageView view) {
            super(view);
            image = view;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // MATCH_PARENT on both axes makes each image fill the space the parent gives it.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passing the view to Glide ties the load to that view's lifecycle.
        Glide.with(holder.image).load(itemList.get(position)).into(holder.image);
    }
}
