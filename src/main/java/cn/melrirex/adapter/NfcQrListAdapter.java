/*
 * Lists QR codes for NFC use in a RecyclerView. Each row shows the code text and an action icon
 * chosen by the code's NFC effect status. Two optional listeners receive the bound position: one
 * for taps on the icon and one for taps on the whole row. When either listener is unset, its taps
 * are ignored.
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
import cn.melrirex.model.nfc.NfcQrListModel;

import java.util.List;

public class NfcQrListAdapter extends RecyclerView.Adapter<NfcQrListAdapter.ViewHolder> {

    private Context context;
    private List<NfcQrListModel.Data> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps on the action icon, separately from the row listener.
     */
    private OnChangeBankListener onChangeBankListener;

    public NfcQrListAdapter(Context context, List<NfcQrListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nfc_qr_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String code = itemList.get(position).getQrCode();
        String status = itemList.get(position).getNfcEffectStatus();
        holder.codeText.setText(code);
        // Status "NONE" gets the red touch icon and every other status gets the refresh icon. A
        // null status throws, because equals is called on status itself.
        if (status.equals("NONE")) {
            holder.actionImage.setImageResource(R.drawable.nfc_touch_red);
        } else {
            holder.actionImage.setImageResource(R.drawable.nfc_refresh);
        }

        // Because the icon has its own click listener, it takes the click, so a tap on the icon
        // does not reach the row listener.
        holder.actionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeBankListener != null) {
                    // Passes the row's itemView rather than the icon, together with the position
                    // captured when the row was bound.
                    onChangeBankListener.onChangeBank(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }


    /**
     * Holds the icon and code views, looked up once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView actionImage;
        public TextView codeText;


        public ViewHolder(View itemView) {
            super(itemView);
            actionImage = (ImageView) itemView.findViewById(R.id.nfc_qr_list_iv);
            codeText = (TextView) itemView.findViewById(R.id.nfc_qr_list_tv_code);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnChangeBankListener {
        void onChangeBank(View view, int position);
    }

    /**
     * Returns the icon listener, or null when none has been set.
     */
    public OnChangeBankListener getOnChangeBankListener() { return onChangeBankListener; }

    public void setOnChangeBankListener(OnChangeBankListener onChangeBankListener) {
        this.onChangeBankListener = onChangeBankListener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
