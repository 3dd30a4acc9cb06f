/*
 * Draws a row of sign-in days, one item per Integer in the list, each shown with the suffix 天.
 * Each day is colored by whether it falls before the current point in a seven-day cycle. The items
 * at positions 2 and 6 also show bonus amounts set through continuousSignIn. The streak and the
 * bonuses are plain fields read during binding, so they must be set before the list is bound or
 * refreshed afterwards; until then they are zero.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> {


    private List<Integer> itemList;
    /**
     * Count of consecutive sign-ins; only its remainder modulo 7 is used.
     */
    private int currentContinuousSignIn;
    /**
     * Bonus amounts shown under the items at positions 2 and 6.
     */
    private long continuousSignIn3,continuousSignIn7;

    private Context context;
    private OnItemClickListener onItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView dateText,awardText;
        public LinearLayout container;

        public ViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.item_sign_in_ll);
            iconView = (ImageView) view.findViewById(R.id.item_sign_in_iv);
            dateText = (TextView) view.findViewById(R.id.item_sign_in_tv_date);
            awardText = (TextView) view.findViewById(R.id.item_sign_in_tv_award);
        }
    }

    public SignInAdapter(Context context, List<Integer> itemList) {
        this.context = context;
        this.itemList = itemList;
    }


    public void continuousSignIn(long continuousSignIn3, long continuousSignIn7) {
        this.continuousSignIn3 = continuousSignIn3;
        this.continuousSignIn7 = continuousSignIn7;
    }

    public void setCurrentContinuousSignIn(int currentContinuousSignIn) {
        this.currentContinuousSignIn = currentContinuousSignIn;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public SignInAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_in, viewGroup, false);
        return new SignInAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignInAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        int day=currentContinuousSignIn % 7;//当前签到是第几天
        viewHolder.dateText.setText(itemList.get(i) + "天");
        // The award label is tied to the index, not to the Integer value shown in the date text.
        if (i == 2) {
            //设置3天签到的奖励
            viewHolder.awardText.setVisibility(View.VISIBLE);
            viewHolder.awardText.setText("+" + continuousSignIn3);
        } else if (i == 6) {
            //设置7天签到的奖励
            viewHolder.awardText.setVisibility(View.VISIBLE);
            viewHolder.awardText.setText("+" + continuousSignIn7);
        } else {
            // GONE is set explicitly so a holder recycled from slot 2 or 6 does not keep its award
            // label.
            viewHolder.awardText.setVisibility(View.GONE);
        }
        // Positions below day get the yellow style and the rest get the black one. With
        // currentContinuousSignIn 9, day is 2, so positions 0 and 1 are yellow and 2 to 6 are
        // black. At 7 or 14, day is 0 and every position is black.
        if (day<=position) {
            viewHolder.container.setBackgroundResource(R.drawable.bg_solid_rect_black);
            viewHolder.iconView.setImageResource(R.drawable.sign_in);
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.bg_solid_rect_yellow2);
            viewHolder.iconView.setImageResource(R.drawable.sign_in_s);
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.brown));
        }
        // Clicks report the bound position together with the row view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
