/*
 * Shows spec names taken from maps under the key "specName" as a list with one selected row, the
 * one at mPosition, drawn with the red gradient and white text while the rest get a gray border
 * and gray text. A tap moves the selection, redraws every row and then tells the optional
 * listener. Rows whose name equals one fixed string are always drawn in the selected style,
 * whatever mPosition holds.
 */
package cn.melrirex.adapter.win;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;
import java.util.Map;

public class WinDialogItemCDAdapter extends RecyclerView.Adapter<WinDialogItemCDAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until setmPosition or a tap changes it.
     */
    private int mPosition;
    private Context context;
    private List<Map<String, Object>> itemList;
    private OnItemClickListener onItemClickListener;

    public WinDialogItemCDAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setmPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // specName must be a non-null String: the cast throws for other types and equals throws on
        // null.
        final String content = (String) itemList.get(position).get("specName");
        // A row with this fixed name keeps the selected style even when another row is chosen, so
        // two rows can look selected at once.
        if (content.equals("\u9ed8\u8ba4")) {
            holder.itemLayout.setBackgroundResource(R.drawable.gradient_red_270);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            if (mPosition == position) {
                holder.itemLayout.setBackgroundResource(R.drawable.gradient_red_270);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.item_border_bg_gray);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            }
        }
        holder.nameText.setText(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, so the row selected before loses its
                // highlight; this runs before the listener is called.
                mPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rv_text, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.dialog_item_rl);
            nameText = view.findViewById(R.id.dialog_item_tv);
        }
    }

}
