/*
 * Shows past search terms as a plain text list with one string per row. onCreateViewHolder
 * inflates the row, and the ViewHolder finds its text view. onBindViewHolder sets the text and
 * passes a row click to an optional listener with the row view and position, so the caller looks
 * up the term in its own list.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * Held by reference and must not be null. After the caller edits this list, the adapter must
     * be notified for the count and rows to update.
     */
    private List<String> itemList;
    private Context context;

    public SearchHistoryAdapter(Context context, @NonNull List<String> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(SearchHistoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 单击事件 */
    private SearchHistoryAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchHistoryAdapter.ViewHolder holder, final int position) {
        String historyItem = this.itemList.get(position);
        holder.historyText.setText(historyItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click does nothing. The position reported is the one from
                // when the row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryAdapter.ViewHolder(itemView);
    }

    /**
     * The holder keeps only the text view, which is the row's single bound field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         *
         * 对应的布局数据
         *
         * */
        public TextView historyText;

        public ViewHolder(View view) {
            super(view);
            historyText = view.findViewById(R.id.item_search_history_tv);
        }
    }
}
