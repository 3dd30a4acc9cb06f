/*
 * Lists saved addresses. Each map holds an AddressListModel.Data.X under "address", and each row
 * shows contact, phone, the joined address and a default tag. Edit opens AddressAddActivity with
 * the row's fields as extras. Delete asks for confirmation and then calls AddressDeleteImple,
 * which reports back to this adapter as its listener. On success, the adapter asks the owner to
 * reload through OnRefreshDataListener rather than removing the row itself. A row click copies the
 * address into an AddressModel for OnItemClickListener.
 */
package cn.melrirex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.address.AddressAddActivity;
import cn.melrirex.dialog.CustomDialog;
import cn.melrirex.model.AddressModel;
import cn.melrirex.model.info.AddressListModel;
import cn.melrirex.model.manager.address.AddressDeleteModel;
import cn.melrirex.presenter.implpresenter.manager.address.AddressDeleteImple;
import cn.melrirex.presenter.implview.manager.address.AddressDeleteListener;
import cn.melrirex.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 常用地址：每行 map 的 "address" 为一条 AddressListModel.Data.X，可编辑、删除，点行返回所选地址
 */
public class AddressUsualAdapter extends RecyclerView.Adapter<AddressUsualAdapter.ViewHolder> implements AddressDeleteListener {

    /**
     * Must be an Activity: it is used for the dialog, for startActivity and for the delete
     * presenter.
     */
    private Activity context;
    /**
     * Called only after a delete succeeds. The adapter never changes itemList itself.
     */
    private OnRefreshDataListener onRefreshDataListener;
    private List<Map<String, Object>> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Created in the constructor with this adapter as its listener.
     */
    private AddressDeleteImple addressDeleteImple;

    public AddressUsualAdapter(Activity context, OnRefreshDataListener onRefreshDataListener, List<Map<String, Object>> itemList) {
        this.context = context;
        this.onRefreshDataListener = onRefreshDataListener;
        this.itemList = itemList;
        addressDeleteImple = new AddressDeleteImple(context, this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_usual, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every map must hold a Data.X under "address". Another type throws ClassCastException,
        // and null fails on the next line.
        final AddressListModel.Data.X address = (AddressListModel.Data.X) itemList.get(position).get("address");
        holder.nameText.setText(address.getContact());
        holder.phoneText.setText(address.getCellphone());
        // The parts are joined with no separator. For example, "Guangdong", "Shenzhen", "Nanshan"
        // and "Road 1" give "GuangdongShenzhenNanshanRoad 1".
        holder.addressText.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        // state 为 1 是默认地址
        holder.defaultText.setVisibility("1".equals(address.getState()) ? View.VISIBLE : View.GONE);

        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every field of the row plus addressId, with isEdite set to true. It uses
                // plain startActivity, so this adapter gets no result back.
                Intent intent = new Intent(context, AddressAddActivity.class);
                intent.putExtra("isEdite", true);
                intent.putExtra("addressId", address.getAddressId());
                intent.putExtra("province", address.getProvince());
                intent.putExtra("city", address.getCity());
                intent.putExtra("area", address.getArea());
                intent.putExtra("name", address.getContact());
                intent.putExtra("phone", address.getCellphone());
                intent.putExtra("address", address.getAddress());
                intent.putExtra("state", address.getState());
                context.startActivity(intent);
            }
        });
        holder.delText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id goes to the dialog. Nothing is deleted until the user confirms.
                showDelDialog(address.getAddressId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a row click does nothing.
                if (onItemClickListener != null) {
                    // Only contact, phone and the four address parts are copied. addressId and
                    // state are not carried into the AddressModel.
                    AddressModel model = new AddressModel();
                    model.setContact(address.getContact());
                    model.setCellphone(address.getCellphone());
                    model.setProvince(address.getProvince());
                    model.setCity(address.getCity());
                    model.setArea(address.getArea());
                    model.setAddress(address.getAddress());
                    onItemClickListener.onItemClick(holder.itemView, model);
                }
            }
        });
    }

    /**
     * The positive button dismisses the dialog and then sends the delete. The negative button only
     * dismisses.
     */
    private void showDelDialog(final String addressId) {
        new CustomDialog.Builder(context)
                .setTitle("提醒")
                .setMessage("是否删除该地址")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        addressDeleteImple.addressDelete(addressId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void getData(AddressDeleteModel addressDeleteModel) {
        // A code other than "0" shows the message, and the row stays because no refresh is asked
        // for.
        if (!"0".equals(addressDeleteModel.getCode())) {
            ToastUtils.showToast(context, addressDeleteModel.getMessage());
            return;
        }
        // Reloading the list is left to the owner.
        onRefreshDataListener.refreshData();
    }

    /**
     * Nothing is shown while a delete request runs.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showError(String error) {
        // Request errors show a toast and leave the list unchanged.
        ToastUtils.showToast(context, error);
    }

    /**
     * Read at click time, so it can be set after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AddressModel model);
    }

    public interface OnRefreshDataListener {
        void refreshData();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView phoneText;
        public TextView defaultText;
        public TextView addressText;
        public TextView editText;
        public TextView delText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_address_usual_tv_name);
            phoneText = view.findViewById(R.id.item_address_usual_tv_phone);
            defaultText = view.findViewById(R.id.item_address_usual_tv_default);
            addressText = view.findViewById(R.id.item_address_usual_tv_address);
            editText = view.findViewById(R.id.item_address_usual_tv_edit);
            delText = view.findViewById(R.id.item_address_usual_tv_del);
        }
    }
}
