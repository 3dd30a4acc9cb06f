/*
 * Lists bank cards to choose from. Each row shows a bank logo and a line built from the bank name,
 * the card kind and the last four digits of the card number. onBindViewHolder reads "bankLogo",
 * "cardType", "bankName" and "bankCardNo" from the row's map, then builds the text and picks the
 * logo. A tap forwards the row's index to the listener set through setOnItemClickListener.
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

import java.util.List;
import java.util.Map;

public class CloudBankCardSelectAdapter extends RecyclerView.Adapter<CloudBankCardSelectAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> itemList;

    public CloudBankCardSelectAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public ImageView logoImage;

        public ViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.item_dialog_per_bank_card_iv_logo);
            typeText = view.findViewById(R.id.item_dialog_per_bank_card_tv_type);
            ImageView select_ImageView = view.findViewById(R.id.item_dialog_per_bank_card_iv_select);
        }
    }

    @Override
    public int getItemCount() { return itemList.size(); }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_cloud_bank_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bankLogo must be an Integer drawable resource id, because the cast unboxes it and a null
        // value would throw.
        int bankLogo = (int) itemList.get(position).get("bankLogo");
        String cardType = (String) itemList.get(position).get("cardType");
        String bankName = (String) itemList.get(position).get("bankName");
        String bankCardNo = (String) itemList.get(position).get("bankCardNo");
        // Keeps the last four characters, so "6222001234" gives "1234". A number shorter than four
        // characters makes substring throw.
        String no_short = bankCardNo.substring(bankCardNo.length() - 4);

        // cardType "1" adds the label 储蓄卡 after the bank name, and "2" adds 信用卡. Any other value
        // leaves out both the bank name and the label, so only the bracketed digits remain.
        String text = "";
        if (cardType.equals("1")) {
            text = bankName + " 储蓄卡";
        } else if (cardType.equals("2")) {
            text = bankName + " 信用卡";
        }
        // For example, bank name "ABC", cardType "1" and a number ending in 1234 give "ABC
        // 储蓄卡（1234）", with full-width brackets.
        text += "（" + no_short + "）";
        holder.typeText.setText(text);

        // When the logo is 0, the image is cleared, so the row shows no logo.
        if (bankLogo != 0) {
            holder.logoImage.setImageResource(bankLogo);
        } else {
            holder.logoImage.setImageDrawable(null);
        }

        // The index sent is the one the row had when it was bound. Taps made before a listener is
        // set are ignored.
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
