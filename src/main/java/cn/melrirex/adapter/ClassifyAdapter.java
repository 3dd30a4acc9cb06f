/*
 * Shows goods categories as tiles made of an image and a label. Each
 * GoodsPlatformTypeListModel.Data item supplies the label through getGoodsTypeName and an image
 * source through getImg. Glide loads that image into the tile. Taps go to the listener set through
 * setOnItemClickListener, along with the tile's index.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {
    private Context context;
    private List<GoodsPlatformTypeListModel.Data> itemList;

    public ClassifyAdapter(Context context, List<GoodsPlatformTypeListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public ImageView logoImage;

        public ViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.item_iv);
            labelText = view.findViewById(R.id.item_tv);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String goodsTypeName = itemList.get(position).getGoodsTypeName();
        holder.labelText.setText(goodsTypeName);

        // The Glide request is tied to the constructor's context rather than to the row's view.
        // The same drawable is shown while the image loads and again if the load fails, so a
        // failed tile still shows an image instead of staying blank.
        Glide.with(context).load(itemList.get(position).getImg())
                .placeholder(R.drawable.sy_jz)
                .error(R.drawable.sy_jz)
                .into(holder.logoImage);

        // Taps made before a listener is set are dropped. The index sent is the one captured when
        // the tile was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
