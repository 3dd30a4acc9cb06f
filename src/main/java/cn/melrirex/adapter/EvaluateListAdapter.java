/*
 * Binds each review map into one row. Glide loads the avatar and up to three photos, and setters
 * fill the name, date, stars, text and shop reply. Each value is read from the map by string key
 * on every bind, so the caller's maps must use exactly the keys read here. A missing date falls
 * back to empty text and a missing score to zero stars. Photo slots and the reply are shown or
 * hidden per row, because holders are reused across reviews.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.view.RatingBar;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 商品评价列表：头像、昵称、日期、评分、内容、图片与商家回复
 */
public class EvaluateListAdapter extends RecyclerView.Adapter<EvaluateListAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list object, not a copy, so changes the caller makes appear only
     * after it notifies this adapter.
     */
    private List<Map<String, Object>> itemList;

    public EvaluateListAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView timeText;
        public RatingBar ratingBar;
        public TextView contentText;
        /**
         * The slot order must match the order of the "img1".."img3" keys in onBindViewHolder,
         * since both are walked with the same index.
         */
        public ImageView[] images;
        public TextView replyText;

        public ViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.item_evaluate_list_iv_head);
            nameText = view.findViewById(R.id.item_evaluate_list_tv_name);
            timeText = view.findViewById(R.id.item_evaluate_list_tv_time);
            ratingBar = view.findViewById(R.id.item_evaluate_list_ratingbar);
            contentText = view.findViewById(R.id.item_evaluate_list_tv_content);
            images = new ImageView[]{
                    view.findViewById(R.id.item_evaluate_list_iv_img1),
                    view.findViewById(R.id.item_evaluate_list_iv_img2),
                    view.findViewById(R.id.item_evaluate_list_iv_img3)};
            replyText = view.findViewById(R.id.item_evaluate_list_tv_reply);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets layout params from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> item = itemList.get(position);
        // Placeholder and error both use the default head picture, so a null or failed avatar
        // still shows an image.
        Glide.with(context).load(item.get("avatar"))
                .placeholder(R.drawable.head_customer)
                .error(R.drawable.head_customer)
                .into(holder.headImage);
        holder.nameText.setText((String) item.get("username"));
        // 只显示日期部分
        String createDate = (String) item.get("createDate");
        // Keeps only the text before the first space. For example "A B" shows "A", and a value
        // with no space is shown whole.
        holder.timeText.setText(createDate == null ? "" : createDate.split(" ")[0]);
        Object goodsAssess = item.get("goodsAssess");
        // Any Number type, such as Integer or Double, is accepted and converted to float.
        holder.ratingBar.setStar(goodsAssess == null ? 0f : ((Number) goodsAssess).floatValue());
        holder.contentText.setText((String) item.get("content"));
        // 没有图片的位置隐藏
        String[] keys = {"img1", "img2", "img3"};
        // Every slot is set to visible or gone on each bind, so a recycled row cannot keep a photo
        // from a previous review.
        for (int i = 0; i < keys.length; i++) {
            String img = (String) item.get(keys[i]);
            if (TextUtils.isEmpty(img)) {
                holder.images[i].setVisibility(View.GONE);
            } else {
                holder.images[i].setVisibility(View.VISIBLE);
                Glide.with(context).load(img).into(holder.images[i]);
            }
        }
        String reply = (String) item.get("reply");
        // Reset for the same reason as the photos: a reused row must not show an earlier review's
        // reply.
        if (TextUtils.isEmpty(reply)) {
            holder.replyText.setVisibility(View.GONE);
        } else {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText("商家回复：" + reply);
        }
    }
}
