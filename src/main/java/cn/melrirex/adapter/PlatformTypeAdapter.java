/*
 * Shows platform goods categories as item_platform_type rows with an image, a name and a "next"
 * text and arrow. Both next views open GoodsListActivity for the row's category directly from the
 * adapter. A tap elsewhere on the row goes to the optional OnItemClickListener. Each map must hold
 * "img", "goodsTypeName" and a Long "id".
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.goods.GoodsListActivity;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 平台商品分类列表适配器
 */
public class PlatformTypeAdapter extends RecyclerView.Adapter<PlatformTypeAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> itemList;

    public PlatformTypeAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Starts the goods list from the adapter's context, passing the category id as the
     * "platformTypeId" extra. Because the argument is a boxed Long, Java resolves putExtra to the
     * Serializable overload rather than the long one.
     */
    private void toGoodsList(Long platformTypeId) {
        Intent toGoodsList = new Intent(context, GoodsListActivity.class);
        toGoodsList.putExtra("platformTypeId", platformTypeId);
        context.startActivity(toGoodsList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String img = (String) itemList.get(position).get("img");
        final String goodsTypeName = (String) itemList.get(position).get("goodsTypeName");

        // The id entry must be present and a Long. A missing key makes the unboxing throw, and an
        // Integer fails the cast.
        final long id = (Long) itemList.get(position).get("id");
        holder.nameText.setText(goodsTypeName);
        Glide.with(context).load(img).into(holder.picImage);
        // The id is held in a final local so both next listeners can capture it for this binding.
        holder.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsList(id);
            }
        });
        holder.nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsList(id);
            }
        });

        // 绑定recyclerview点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next text and arrow handle their own taps, so this fires only for taps on
                // other parts of the row.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position); // 点击了哪个view,第几个
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;
        public ImageView nextImage;
        public TextView nextText;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.item_platform_type_iv_pic);
            nextImage = view.findViewById(R.id.item_platform_type_iv_next);
            nextText = view.findViewById(R.id.item_platform_type_tv_next);
            nameText = view.findViewById(R.id.item_platform_type_tv_name);
        }

    }

}
