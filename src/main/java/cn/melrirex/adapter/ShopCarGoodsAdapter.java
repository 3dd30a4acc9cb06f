/*
 * Renders the cart entries of one shop and turns taps on them into cart requests. Each row shows
 * the item name, image, spec, points and quantity. It shows either a merchant price or a discount
 * price with a struck-through list price. Tapping the check image or the plus and minus buttons
 * sends a single-entry update through ShopCarUpdateImple, and a long press opens a dialog that
 * sends a delete through ShopCarDelImple; this adapter is the listener for both. A successful
 * response calls OnRefreshDataListener so the owner reloads the cart, while a failing one shows
 * the server message as a toast.
 */
package cn.melrirex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpManager;
import cn.melrirex.model.goods.GoodsSpecBySpecIdModel;
import cn.melrirex.model.goods.GoodsStockModel;
import cn.melrirex.model.order.OrderCreateByShopRequest;
import cn.melrirex.model.order.OrderShippingFeeRequest;
import cn.melrirex.model.shopcar.ShopCarDeleteModel;
import cn.melrirex.model.shopcar.ShopCarListCommodityModel;
import cn.melrirex.model.shopcar.ShopCarUpdateModel;
import cn.melrirex.presenter.goods.stock.GoodsStockListener;
import cn.melrirex.presenter.shopCar.del.ShopCarDelImple;
import cn.melrirex.presenter.shopCar.del.ShopCarDelListener;
import cn.melrirex.presenter.shopCar.update.ShopCarUpdateImple;
import cn.melrirex.presenter.shopCar.update.ShopCarUpdateListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.util.ToastUtils;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class ShopCarGoodsAdapter extends RecyclerView.Adapter<ShopCarGoodsAdapter.ViewHolder> implements GoodsStockListener, ShopCarUpdateListener, ShopCarDelListener {

    private Activity context;
    private ShopCarUpdateImple shopCarUpdateImple;
    private ShopCarDelImple shopCarDelImple;
    /**
     * Entries of one shop as handed in by the creator. Rows are bound straight from this list, and
     * this adapter only reads it.
     */
    private List<ShopCarListCommodityModel.Data.Carts.X> itemList;
    private OnItemClickListener onItemClickListener;
    private OnRefreshDataListener onRefreshDataListener;
    private OnGetDataListener onGetDataListener;
    private List<OrderCreateByShopRequest.OrderGoodsListBean> orderGoodsList = new ArrayList<>();
    private List<Integer> itemCheckedList = new ArrayList<>();
    private List<Object> feeList = new ArrayList<>();
    private int count;

    public ShopCarGoodsAdapter(Activity context, List<ShopCarListCommodityModel.Data.Carts.X> itemList) {
        this.context = context;
        this.itemList = itemList;

        // Both presenters report back to this object, which is why it implements their listener
        // interfaces.
        shopCarUpdateImple = new ShopCarUpdateImple(context, this);
        shopCarDelImple = new ShopCarDelImple(context, this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_commodity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Values are read into locals once so the click listeners below capture the data of this
        // bind.
        int num = itemList.get(position).getGoodsNum();
        String isChecked = itemList.get(position).isChecked();
        String shopId = itemList.get(position).getShopId();
        String goodsNo = itemList.get(position).getGoodsNo();
        String customerId = itemList.get(position).getCustomerId();
        String state = itemList.get(position).getState();
        String goodsSpecName = itemList.get(position).getGoodsSpecName();
        final String openMerchantPrice = itemList.get(position).isOpenMerchantPrice();
        double merchantDiscount = itemList.get(position).getGoodsDiscount();
        double merchantAmount = itemList.get(position).getGoodsAmount();
        double merchantPrice = itemList.get(position).getMerchantPrice();
        final int integral = itemList.get(position).getIntegral();
        final int id = itemList.get(position).getId();
        // A spec id of 0 means the entry has no spec, so the spec label is removed from the
        // layout.
        if (itemList.get(position).getGoodsSpecId() != 0) {
            holder.specText.setVisibility(View.VISIBLE);
            holder.specText.setText(goodsSpecName);
        } else {
            holder.specText.setVisibility(View.GONE);
        }
        // Merchant pricing is shown only when CommUtil.isMer accepts the openShopId stored in
        // shared preferences and the entry's openMerchantPrice is exactly "Y"; an empty or null
        // flag falls to the discount branch. In the merchant case only the merchant price shows
        // and the list price is hidden.
        if (CommUtil.isMer(BaseApplication.getSpUtils().getString("openShopId")) && !TextUtils.isEmpty(openMerchantPrice) && openMerchantPrice.equals("Y")) {
            holder.moneyText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(merchantPrice)));
            holder.amountText.setVisibility(View.GONE);
            holder.merchantLayout.setVisibility(View.VISIBLE);
        } else {
            holder.amountText.setVisibility(View.VISIBLE);
            holder.merchantLayout.setVisibility(View.GONE);
            holder.moneyText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(merchantDiscount)));
            holder.amountText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(merchantAmount)));
            // OR-ing in the strike-through flag keeps the paint's other flags intact.
            holder.amountText.getPaint().setFlags(holder.amountText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // An entry with state "N" cannot be selected, so its check image is hidden and the state
        // label is shown. INVISIBLE keeps the image's space so the row stays aligned. state must
        // be non-null for this comparison.
        if (state.equals("N")) {
            holder.chooseImage.setVisibility(View.INVISIBLE);
            holder.stateText.setVisibility(View.VISIBLE);
        } else {
            holder.chooseImage.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.GONE);
        }
        // One map serves the check-image listener for this bind, and each tap rewrites the same
        // three keys before sending it.
        Map<String, Object> params = new HashMap<>();
        if ("Y".equals(isChecked)) {
            holder.chooseImage.setImageResource(R.drawable.checkbox_s_red);
        } else {
            holder.chooseImage.setImageResource(R.drawable.checkbox);
        }
        holder.numText.setText(String.valueOf(num));
        holder.integralText.setText(integral + "积分");
        holder.chooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.put("customerId", customerId);
                params.put("id", id);
                // The request carries the opposite of the flag captured at bind time: an entry
                // bound as "Y" sends "N", and anything else, null included, sends "Y". The image
                // only changes once the refresh rebinds the row.
                if ("Y".equals(isChecked)) {
                    params.put("isChecked", "N");
                } else {
                    params.put("isChecked", "Y");
                }
                requestForUpdate(params);
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity goes up from the bound value: an entry bound with 3 sends goodsNum 4.
                // No upper limit is checked here.
                int newNum = num + 1;
                Map<String, Object> params = new HashMap<>();
                params.put("customerId", customerId);
                params.put("id", id);
                params.put("goodsNum", newNum);
                requestForUpdate(params);
            }
        });
        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button never takes the quantity below 1: with 1 nothing is sent, and with 2
                // goodsNum 1 is sent. Removing an entry is done through the long-press delete
                // instead.
                if (num <= 1) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("customerId", customerId);
                params.put("id", id);
                params.put("goodsNum", num - 1);
                requestForUpdate(params);
            }
        });
        holder.nameText.setText(itemList.get(position).getGoodsName());
        // The same drawable is used while loading and when loading fails, so a missing or failed
        // image still shows that picture.
        Glide.with(context).load(itemList.get(position).getGoodsImg()).placeholder(R.drawable.gwc_spjz).error(R.drawable.gwc_spjz).into(holder.goodsImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page, started with the entry's goodsNo and shopId as extras.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelDialog(customerId, id);
                // Returning true consumes the long press so the row click does not also fire.
                return true;
            }
        });
    }

    private void requestForSpec(final ViewHolder holder, final int position) {
        ShopCarListCommodityModel.Data.Carts.X item = itemList.get(position);
        final int id = item.getId();
        final String checked = item.isChecked();
        String shopId = item.getShopId();
        final int specId = item.getGoodsSpecId();
        OkHttpManager.get(Constants.server_goods_spec_details + "?goodsSpecId=" + specId, new BaseCallBack<GoodsSpecBySpecIdModel>() {
            @Override
            public void onSuccess(GoodsSpecBySpecIdModel goodsSpecBySpecIdModel) {
                if (!"0".equals(goodsSpecBySpecIdModel.getCode())) {
                    return;
                }
                double price = 0d;
                try {
                    price = goodsSpecBySpecIdModel.getData().getGoodsSpecDiscount();
                    holder.moneyText.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(price)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!itemCheckedList.contains(id) && checked.equals("Y")) {
                    itemCheckedList.add(id);
                    OrderCreateByShopRequest.OrderGoodsListBean orderGoodsListBean = new OrderCreateByShopRequest.OrderGoodsListBean();
                    orderGoodsListBean.setGoodsAmount(item.getGoodsAmount());
                    orderGoodsListBean.setGoodsDiscount(item.getGoodsDiscount());
                    orderGoodsListBean.setGoodsImage(item.getGoodsImg());
                    orderGoodsListBean.setGoodsName(item.getGoodsName());
                    orderGoodsListBean.setGoodsNo(item.getGoodsNo());
                    orderGoodsListBean.setGoodsNum(item.getGoodsNum());
                    orderGoodsListBean.setGoodsSpecId((long) item.getGoodsSpecId());
                    orderGoodsListBean.setGoodsSpecName(item.getGoodsSpecName());
                    orderGoodsListBean.setGoodsSpecDiscount(price);
                    orderGoodsListBean.setIntegral(item.getIntegral());
                    orderGoodsListBean.setPension((long) item.getPension());
                    orderGoodsList.add(orderGoodsListBean);
                    OrderShippingFeeRequest orderShippingFeeRequest = new OrderShippingFeeRequest(item.getGoodsNo(), item.getGoodsNum());
                    feeList.add(orderShippingFeeRequest);
                }
                count++;
                if (count == itemList.size()) {
                    onGetDataListener.getData(orderGoodsList, feeList);
                }
            }

            @Override
            public void onError(int errorType) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Every row action that changes an entry's check flag or quantity goes through here, and the
     * response arrives in getData(ShopCarUpdateModel).
     */
    private void requestForUpdate(Map<String, Object> map) {
        shopCarUpdateImple.shopCarUpdate(map);
    }

    private void showDelDialog(final String customerId, final int id) {
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_car_del, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog spans the full width, is 100 pixels tall, and sits centered with no offset.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = 100;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView delText = view.findViewById(R.id.item_shop_car_del_tv);
        delText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete is sent, so it is gone while the request
                // runs.
                dialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("customerId", customerId);
                params.put("id", id);
                requestForDel(params);
            }
        });
    }

    /**
     * The response arrives in getData(ShopCarDeleteModel).
     */
    private void requestForDel(Map<String, Object> map) {
        shopCarDelImple.shopCarDel(map);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView chooseImage;
        public ImageView goodsImage;
        public TextView nameText;
        public TextView stateText;
        public TextView specText;
        public TextView moneyText;
        public TextView amountText;
        public TextView integralText;
        public TextView subButton;
        public TextView addButton;
        public TextView numText;
        public LinearLayout merchantLayout;

        public ViewHolder(View view) {
            super(view);

            merchantLayout = view.findViewById(R.id.item_st_commodity_ll_mer);
            chooseImage = view.findViewById(R.id.item_st_commodity_iv_choose);
            goodsImage = view.findViewById(R.id.item_st_commodity_iv);
            nameText = view.findViewById(R.id.item_st_commodity_tv_name);
            stateText = view.findViewById(R.id.item_st_commodity_tv_state);
            TextView describeText = view.findViewById(R.id.item_st_commodity_tv_describe);
            specText = view.findViewById(R.id.item_st_commodity_specifications);
            moneyText = view.findViewById(R.id.item_st_commodity_money);
            TextView pensionText = view.findViewById(R.id.item_st_commodity_tv_pension);
            integralText = view.findViewById(R.id.item_st_commodity_tv_integral);
            numText = view.findViewById(R.id.item_st_commodity_tv_num);
            subButton = view.findViewById(R.id.item_st_commodity_btn_sub);
            addButton = view.findViewById(R.id.item_st_commodity_btn_add);
            amountText = view.findViewById(R.id.item_st_commodity_tv_amount);
        }
    }

    private void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    /**
     * Code "0" means the update took effect. The owner is then asked to reload the cart, which
     * rebuilds this adapter with fresh data. setOnRefreshListener must have been called first,
     * because the call has no null check.
     */
    @Override
    public void getData(ShopCarUpdateModel shopCarUpdateModel) {
        if (!"0".equals(shopCarUpdateModel.getCode())) {
            showToast(shopCarUpdateModel.getMessage());
            return;
        }
        onRefreshDataListener.refreshData();
    }

    /**
     * A failing stock response shows its message, and a successful one changes nothing in the
     * list.
     */
    @Override
    public void getData(@NotNull GoodsStockModel goodsStockModel) {
        if (!"0".equals(goodsStockModel.getCode())) {
            showToast(goodsStockModel.getMessage());
            return;
        }
    }

    /**
     * Same rule as the update response: only code "0" triggers the reload, and any other code
     * shows the server message.
     */
    @Override
    public void getData(ShopCarDeleteModel shopCarDeleteModel) {
        if (!"0".equals(shopCarDeleteModel.getCode())) {
            showToast(shopCarDeleteModel.getMessage());
            return;
        }
        onRefreshDataListener.refreshData();
    }

    /**
     * Request errors reported by either presenter are shown as a toast.
     */
    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The enclosing shop adapter sets this to pass each refresh up to its own owner.
     */
    public void setOnRefreshListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        this.onGetDataListener = onGetDataListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public interface OnRefreshDataListener {
        public void refreshData();
    }

    public interface OnGetDataListener {
        public void getData(List<OrderCreateByShopRequest.OrderGoodsListBean> list, List<Object> list1);
    }
}
