/*
 * Lists bank cards in a RecyclerView. Each row shows a bank logo chosen by bank name, and the name
 * followed by the card number's last four digits in full-width parentheses. Row taps go to an
 * optional listener with the bound position.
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
import cn.melrirex.model.nfc.NfcBankCardListModel;
import cn.melrirex.util.BankUtil;

import java.util.List;

public class NfcBankCardListAdapter extends RecyclerView.Adapter<NfcBankCardListAdapter.ViewHolder> {

    private Context context;
    private List<NfcBankCardListModel.Data> itemList;
    private OnItemClickListener onItemClickListener;

    public NfcBankCardListAdapter(Context context, List<NfcBankCardListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nfc_bank_card_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String bankName = itemList.get(position).getBankName();
        String cardNo = itemList.get(position).getCardNo();
        // cardNo needs at least four characters, or substring throws; for "6222021234567890" this
        // gives "7890", and the row shows the bank name followed by "（7890）".
        String lastFour = cardNo.substring(cardNo.length() - 4);
        // BankUtil resolves a drawable resource id from the bank name and the context, and that id
        // is set directly on the logo image.
        int id = BankUtil.getBankLogoByName(context, bankName);
        holder.nameText.setText(bankName + "（" + lastFour + "）");
        holder.logoImage.setImageResource(id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing; position is the value from this bind
                // and is not read again at click time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }


    /**
     * Holds the logo and name views, looked up once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView nameText;


        public ViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.nfc_bank_card_list_tv_bank_logo);
            nameText =  itemView.findViewById(R.id.nfc_bank_card_list_tv_bank_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Lets other code read back the current listener, which may be null.
     */
    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
