/*
 * Shows shop type names in a RecyclerView and highlights one selected type with the primary color
 * and an underline view. The selection is kept in a list of booleans indexed by position. The
 * constructor and clearSelect seed that list with a single true, so position 0 appears selected. A
 * click rebuilds it with only the tapped position true and then redraws every row.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.shop.NearByShopTypeModel;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopTypeAdapter extends RecyclerView.Adapter<NearbyShopTypeAdapter.ViewHolder> {

    private Context context;
    private List<NearByShopTypeModel.Data> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Entry i tells whether row i is drawn as selected. Binding only appends to the end, so the
     * entries for earlier positions keep their values.
     */
    private List<Boolean> isClicks;

    public NearbyShopTypeAdapter(Context context, List<NearByShopTypeModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
        isClicks=new ArrayList<>();
        isClicks.add(true);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_type_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Appending false entries makes sure every position has an entry before get(position)
        // below; with three types, for example, the first bind turns [true] into [true, false,
        // false, false].
        for (int i=0;i<itemList.size();i++){
            isClicks.add(false);
        }
        holder.typeText.setText(itemList.get(position).getTypeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when a listener is set; without one, taps do nothing.
                if (onItemClickListener != null) {
                    isClicks.clear();
                    for (int i = 0; i < itemList.size(); i++) {
                        isClicks.add(false);
                    }
                    // After the clear and refill the list has exactly itemList.size() entries, so
                    // set(position, true) is in range, and notifyDataSetChanged redraws every row.
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setTag(holder.typeText);
        // The color and underline are set in both branches because holders are reused across
        // positions.
        if (isClicks.size()!=0){
            if (isClicks.get(position)) {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                holder.lineView.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Restores the starting state with position 0 selected. It does not notify the adapter, so the
     * caller must refresh the list before the rows redraw.
     */
    public void clearSelect(){
        isClicks.clear();
        isClicks.add(true);
    }
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public View lineView;
        public ViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.item_tv);
            lineView = itemView.findViewById(R.id.item_line);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.item_goods_classify_rl);
        }
    }
}
