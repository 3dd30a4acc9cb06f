/*
 * Shows the user's coupons as cards with a name and an amount text chosen by coupon type. Tapping
 * a card's "use" view sends a goods-by-coupon lookup through GoodsByCouponImple, and the response
 * comes back through a listener made for that request. That listener forwards to this adapter's
 * own getData and showError, which open the main screen, open the goods list for the coupon, or
 * show a toast. couponTypeIdCurrent is shared between the tap and the response, and row taps go to
 * the external OnItemClickListener.
 */
package cn.melrirex.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.coupon.GoodsListByCouponActivity;
import cn.melrirex.model.coupon.CouponPageModel;
import cn.melrirex.model.coupon.GoodsByCouponModel;
import cn.melrirex.presenter.coupon.goods.GoodsByCouponImple;
import cn.melrirex.presenter.coupon.goods.GoodsByCouponListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的单类型数据适配器
 */
public class MyCouponListAdapter extends RecyclerView.Adapter<MyCouponListAdapter.ViewHolder> implements GoodsByCouponListener {

    /**
     * Used for the lookup, the activity starts and the toasts, not for inflating rows.
     */
    private Context context;
    /**
     * Held by reference, so getItemCount and binding always see the caller's current list.
     */
    private List<CouponPageModel.Data.X> itemList;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Coupon type id of the lookup that answered. It is set just before getData runs, so it
     * matches the coupon whose lookup the response belongs to.
     */
    private int couponTypeIdCurrent;
    public MyCouponListAdapter(Context context,List<CouponPageModel.Data.X> itemList){
        this.context = context;
        this.itemList = itemList;
    }

    // Each lookup gets its own listener, which records its coupon type id and hands the result to
    // getData and showError below.
    private void requestForGoodsByCoupon(final int couponTypeId, Map<String,Object> params){
        // A new GoodsByCouponImple and listener are made for each tap, so lookups started from
        // different cards each carry their own couponTypeId.
        new GoodsByCouponImple(context, new GoodsByCouponListener() {
            @Override
            public void onRequestStart() {
                MyCouponListAdapter.this.onRequestStart();
            }

            @Override
            public void onRequestFinish() {
                MyCouponListAdapter.this.onRequestFinish();
            }

            @Override
            public void getData(GoodsByCouponModel model) {
                couponTypeIdCurrent = couponTypeId;
                MyCouponListAdapter.this.getData(model);
            }

            @Override
            public void showError(String error) {
                MyCouponListAdapter.this.showError(error);
            }
        }).goodsByCoupon(params);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);        //点击RecyclerView的item
    }

    public interface OnRefreshDataListener{
        void onRefreshData();
    }

    /**
     * 对外提供设置
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_coupon, parent, false);       //加载列表项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every field is read fresh from itemList at bind time, so a recycled holder shows the row
        // it is bound to now.
        final int couponTypeId = itemList.get(position).getCouponTypeId();
        String couponType = itemList.get(position).getCouponType();
        double reachAmount = itemList.get(position).getReachAmount();
        double reduceAmount = itemList.get(position).getReduceAmount();
        double cashAmount = itemList.get(position).getCashAmount();
        String couponTypeName = itemList.get(position).getCouponTypeName();
        holder.tvName.setText(couponTypeName);
        // Reset on every bind because holders are recycled, and only type "1" turns the tips back
        // on. Without this a type "2" card could keep the threshold line of an earlier type "1"
        // card.
        holder.tvDiscountTips.setVisibility(View.GONE);

        // couponType must not be null, since equals is called on it. A value other than "1", "2"
        // or "3" leaves tvDiscount and the tips text as they were.
        if(couponType.equals("1")){
            // Type "1" shows the reduce amount, and the tips line shows the reach amount as the
            // spend threshold. Each double is turned into text first, for example 10.0 becomes
            // "10.0", and that text is passed to CommUtil.getCurrencyFormt.
            holder.tvDiscount.setText("¥"+ CommUtil.getCurrencyFormt(String.valueOf(reduceAmount)));
            holder.tvDiscountTips.setVisibility(View.VISIBLE);
            holder.tvDiscountTips.setText("满¥"+ CommUtil.getCurrencyFormt(String.valueOf(reachAmount))+"可用");
        }else if(couponType.equals("2")){
            // Type "2" shows the cash amount and clears the tips text, which stays hidden.
            holder.tvDiscount.setText("¥"+ CommUtil.getCurrencyFormt(String.valueOf(cashAmount)));
            holder.tvDiscountTips.setText("");
        }else if(couponType.equals("3")){
            // Type "3" shows a fixed label in place of an amount.
            holder.tvDiscount.setText("抵扣券");
            holder.tvDiscountTips.setText("");
        }

        holder.tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set at tap time and set again when the response arrives, so getData uses the id
                // of the lookup that answered.
                couponTypeIdCurrent = couponTypeId;
                Map<String,Object> params = new HashMap<>();
                params.put("couponTypeId",couponTypeId);
                // The lookup asks for page 1 with a page size of 1. Only the response code and
                // message are used, to decide where to go.
                params.put("pageNo",1);
                params.put("pageSize",1);
                requestForGoodsByCoupon(couponTypeId, params);
            }
        });

        //绑定item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time, so it is passed as it was when the
                // row was last bound.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }


    /**
     * @Description: 返回RecyclerView列表项的数量
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Left empty, so the start and finish calls forwarded from each request do nothing.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void getData(GoodsByCouponModel model) {
        // A code of "REDIRECT-PLATFORM-HOME" opens MainActivity with tab extra 1. A code of "0"
        // opens the goods list for the coupon whose lookup answered. Any other code shows the server
        // message. The constants are on the left, so a null code falls through to the toast.
        if("REDIRECT-PLATFORM-HOME".equals(model.getCode())){
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab", 1);
            context.startActivity(intent);
        }else if("0".equals(model.getCode())){
            Intent intent = new Intent(context, GoodsListByCouponActivity.class);
            intent.putExtra("couponTypeId",couponTypeIdCurrent);
            context.startActivity(intent);
        }else{
            ToastUtils.showToast(context,model.getMessage());
        }

    }

    @Override
    public void showError(String error) {
        // Shows the same fixed network-error text whatever error string is passed in.
        ToastUtils.showToast(context,"网络错误");
    }

    /**
     * Looks up the four text views once per holder, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName,tvDiscount,tvDiscountTips,tvUse;
        public ViewHolder(View itemView){
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_my_coupon_tv_name);
            tvDiscount = (TextView) itemView.findViewById(R.id.item_my_coupon_tv_discount);
            tvDiscountTips = (TextView) itemView.findViewById(R.id.item_my_coupon_tv_discout_tips);
            tvUse = (TextView) itemView.findViewById(R.id.item_my_coupon_tv_use);
        }
    }
}
