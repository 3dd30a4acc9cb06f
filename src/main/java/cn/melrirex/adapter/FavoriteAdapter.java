/*
 * Shows the user's saved shops and lets them remove one. Tapping a row's cancel text builds a
 * request from the stored customer id and the row's shop id, then passes it to the cancel
 * presenter. The presenter reports back through the listener methods this adapter implements. A
 * "0" code with a true data flag calls the page's refresh callback; the adapter never removes the
 * row itself, so the list changes only when the page reloads it. Other codes and error strings are
 * shown as toasts.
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
import cn.melrirex.base.BaseApplication;
import cn.melrirex.model.info.CollectBusinessListModel;
import cn.melrirex.model.manager.CollectBusinessCancelModel;
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessCancelImple;
import cn.melrirex.presenter.implview.manager.CollectBusinessCancelListener;
import cn.melrirex.util.ToastUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的店铺列表；取消收藏成功后通知页面刷新
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> implements CollectBusinessCancelListener {
    private Context context;
    /**
     * Set by the constructor. When it is null, a successful cancel does not reload anything.
     */
    private OnRefreshListener onRefreshListener;
    private List<CollectBusinessListModel.Data.X> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * The constructor creates this presenter with the adapter as its listener, so results come
     * back to getData and showError here.
     */
    private CollectBusinessCancelImple collectBusinessCancelImple;

    public FavoriteAdapter(Context context, OnRefreshListener onRefreshListener, List<CollectBusinessListModel.Data.X> itemList) {
        this.context = context;
        this.onRefreshListener = onRefreshListener;
        this.itemList = itemList;
        collectBusinessCancelImple = new CollectBusinessCancelImple(context, this);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The page implements this to reload its data once a cancel succeeds.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView nameText;
        public TextView addressText;
        public TextView cancelText;

        public ViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.item_favorite_iv);
            nameText = view.findViewById(R.id.item_favorite_tv_name);
            addressText = view.findViewById(R.id.item_favorite_tv_address);
            cancelText = view.findViewById(R.id.item_favorite_tv_cancel);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectBusinessListModel.Data.X item = itemList.get(position);
        Glide.with(context).load(item.getLogo())
                .placeholder(R.drawable.dp_jz)
                .error(R.drawable.dp_jz)
                .into(holder.logoImage);
        holder.nameText.setText(item.getShopName());
        holder.addressText.setText(item.getShopAddress());
        // A fresh listener is set on each bind, replacing the one a reused holder had, so the
        // captured item always matches the row now shown.
        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForCollectCancel(item.getShopId());
            }
        });
        // Row taps are ignored until setOnItemClickListener has been called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void requestForCollectCancel(String shopId) {
        Map<String, Object> map = new HashMap<>();
        // The customer id is read from the shared storage held by BaseApplication under the key
        // "customerId".
        map.put("customerId", BaseApplication.getSpUtils().getString("customerId"));
        map.put("shopId", shopId);
        // The outcome is delivered back through getData or showError below.
        collectBusinessCancelImple.collectCancel(map);
    }

    @Override
    public void getData(CollectBusinessCancelModel collectBusinessCancelModel) {
        // Any code other than "0", including null, counts as failure. Calling equals on the
        // literal keeps a null code from throwing.
        if (!"0".equals(collectBusinessCancelModel.getCode())) {
            ToastUtils.showToast(context, collectBusinessCancelModel.getMessage());
            return;
        }
        // The refresh runs only when the code is "0", the data flag is true and a refresh listener
        // exists.
        if (collectBusinessCancelModel.getData() && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showError(String error) {
        // Network or parsing errors reach the user only as this toast.
        ToastUtils.showToast(context, error);
    }
}
