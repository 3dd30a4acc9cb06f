/*
 * Shows member coupons from CouponListByVipModel.Data rows as cards with a name, a remaining
 * count, an amount text picked by couponType, and a received or unreceived look. Tapping the
 * amount text of a row sends a claim request through CouponGetImple, which reports back to this
 * same adapter through the CouponGetListener methods. The start and finish hooks show and hide the
 * host BaseActivity's loadingView. getData turns the result code into a result dialog, a call to
 * the refresh listener, or a toast.
 */
package cn.melrirex.adapter.coupon;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.base.BaseActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.model.coupon.CouponGetModel;
import cn.melrirex.model.coupon.CouponListByVipModel;
import cn.melrirex.presenter.implpresenter.manager.CouponGetImple;
import cn.melrirex.presenter.implview.manager.CouponGetListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter instance is also the listener given to its own CouponGetImple, so claim results for
 * any row come back here with no record of which row sent them.
 */
public class CouponListByVip2Adapter extends RecyclerView.Adapter<CouponListByVip2Adapter.ViewHolder> implements CouponGetListener {
    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder always read whatever the
     * caller's list currently holds.
     */
    private List<CouponListByVipModel.Data> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Optional; it is called only when a claim returns code "0", and before the success dialog
     * opens.
     */
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * Created once in the constructor and shared by every row's claim tap.
     */
    private CouponGetImple couponGetImple;

    public CouponListByVip2Adapter(Context context, List<CouponListByVipModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
        couponGetImple = new CouponGetImple(context, this);
    }

    /**
     * Looks up the card's child views once per inflated item_coupon_by_vip2 row, so rebinding a
     * recycled row reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public TextView tvDiscount;
        public TextView tvDiscountTips;
        public TextView tvNum;
        public ImageView ivGet;
        public RelativeLayout layoutBg;

        public ViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.item_coupon_tv_name);
            tvDiscount = v.findViewById(R.id.item_coupon_tv_discount);
            tvDiscountTips = v.findViewById(R.id.item_coupon_tv_discout_tips);
            tvNum = v.findViewById(R.id.item_coupon_tv_num);
            ivGet = v.findViewById(R.id.item_coupon_iv_get);
            layoutBg = v.findViewById(R.id.item_coupon_rl_bg);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon_by_vip2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int couponTypeId = itemList.get(position).getCouponTypeId();
        // The remaining count is derived rather than read; for example, number 100 and
        // receivedNumber 30 give 70 in tvNum.
        int num = itemList.get(position).getNumber() - itemList.get(position).getReceivedNumber();
        String couponType = itemList.get(position).getCouponType();
        double reachAmount = itemList.get(position).getReachAmount();
        double reduceAmount = itemList.get(position).getReduceAmount();
        double cashAmount = itemList.get(position).getCashAmount();
        String isGet = itemList.get(position).isGet();

        String couponName = itemList.get(position).getCouponTypeName();
        String grantDateStart = itemList.get(position).getGrantDateStart();
        String grantDateEnd = itemList.get(position).getGrantDateEnd();
        String start = grantDateStart.split(" ")[0];
        String end = grantDateEnd.split(" ")[0];

        holder.tvName.setText(couponName);
        holder.tvNum.setText("剩余" + num + "张");

        // "0" or missing: not yet received; "1": already received
        if (isGet == null || isGet.equals("0")) {
            // Unreceived: ivGet is hidden but keeps its space, and tvDiscount stays visible so it
            // can take the claim tap.
            holder.ivGet.setVisibility(View.INVISIBLE);
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvNum.setBackgroundResource(R.drawable.vip_coupon_label);
            holder.layoutBg.setBackgroundResource(R.drawable.vip_coupon_bg);

            holder.tvNum.setTextColor(context.getResources().getColor(R.color.brown1));
            holder.tvDiscountTips.setTextColor(context.getResources().getColor(R.color.brown1));
            holder.tvDiscount.setTextColor(context.getResources().getColor(R.color.brown1));

        } else if (isGet.equals("1")) {
            // Received: tvDiscount becomes INVISIBLE, and invisible views get no touches, so the
            // claim listener set below cannot fire for this row. Any isGet value other than null,
            // "0" or "1" leaves the styling the recycled holder last had.
            holder.ivGet.setVisibility(View.VISIBLE);
            holder.tvDiscount.setVisibility(View.INVISIBLE);
            holder.tvNum.setBackgroundResource(R.drawable.vip_coupon_label_gray);
            holder.layoutBg.setBackgroundResource(R.drawable.vip_coupon_bg_gray);

            holder.tvNum.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvDiscountTips.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvDiscount.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        }

        // Reset on every bind because holders are recycled; only couponType "1" makes the tips
        // line visible again.
        holder.tvDiscountTips.setVisibility(View.GONE);

        // couponType must be non-null. For type "1" with reduceAmount 5.0 and reachAmount 50.0,
        // the strings "5.0" and "50.0" go through CommUtil.getCurrencyFormt. The first becomes the
        // ¥ amount and the second goes inside the tips text.
        if (couponType.equals("1")) {
            holder.tvDiscount.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(reduceAmount)));
            holder.tvDiscountTips.setVisibility(View.VISIBLE);
            holder.tvDiscountTips.setText("满¥" + CommUtil.getCurrencyFormt(String.valueOf(reachAmount)) + "可用");

        } else if (couponType.equals("2")) {
            holder.tvDiscount.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(cashAmount)));
            holder.tvDiscountTips.setText("");
        } else if (couponType.equals("3")) {
            holder.tvDiscount.setText("抵扣券");
            holder.tvDiscountTips.setText("");
        }

        // couponTypeId is captured per binding. customerId comes from BaseApplication.getSpUtils()
        // under key "customerId", and mobile comes from key "phone".
        holder.tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> parameter = new HashMap<>();
                parameter.put("couponTypeId", couponTypeId);
                parameter.put("providerId", Constants.PROVIDER_ID);
                parameter.put("customerId", BaseApplication.getSpUtils().getString("customerId"));
                parameter.put("mobile", BaseApplication.getSpUtils().getString("phone"));
                requestForCouponGet(parameter);
            }
        });

        // position is the value captured when this row was bound.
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
     * Has no return value; the outcome arrives later through getData, showError and the start and
     * finish hooks.
     */
    private void requestForCouponGet(Map<String, Object> params) {
        couponGetImple.couponGet(params);
    }

    /**
     * Builds a new Dialog on each call. isSucc picks the smile image with the success text, or the
     * cry image with the other message. A tap on dialog_rule_ll closes it.
     */
    private void showSuccDialog(boolean isSucc) {
        final Dialog actionSheetDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.dialog_get_coupon, null);
        LinearLayout linearLayout = rootView.findViewById(R.id.dialog_rule_ll);

        ImageView ivResult = rootView.findViewById(R.id.dialog_get_coupon_iv);
        TextView tvResult = rootView.findViewById(R.id.dialog_get_coupon_tv);

        if (isSucc) {
            ivResult.setImageResource(R.drawable.face_smile);
            tvResult.setText("领取成功");
        } else {
            ivResult.setImageResource(R.drawable.face_cry);
            tvResult.setText("请使用完同类优惠券再领取");
        }

        linearLayout.setOnClickListener(v -> {
            actionSheetDialog.dismiss();
        });
        actionSheetDialog.setContentView(rootView);
        // The window is taken after setContentView and set to full width, content height, centred,
        // with zero offsets.
        Window dialogWindow = actionSheetDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        actionSheetDialog.show();
    }

    @Override
    public void getData(CouponGetModel result) {
        if ("COUPON-HAS-BEEN-GOT".equals(result.getCode())) {
            showSuccDialog(false);
        } else {
            if ("0".equals(result.getCode())) {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefreshData();
                }
                showSuccDialog(true);
            } else {
                ToastUtils.showToast(context, result.getMessage());
            }
        }
    }

    /**
     * Errors produce no dialog or toast here.
     */
    @Override
    public void showError(String err) {

    }

    /**
     * Casts context to BaseActivity; an adapter built with any other Context would throw
     * ClassCastException when this runs.
     */
    @Override
    public void onRequestStart() {
        ((BaseActivity) context).loadingView.show();
    }

    /**
     * Paired with onRequestStart to hide the same loadingView.
     */
    @Override
    public void onRequestFinish() {
        ((BaseActivity) context).loadingView.dismiss();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnRefreshDataListener {
        void onRefreshData();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }
}
