/*
 * Shows member coupons as cards from rows held as Map<String, Object>, so every field is fetched
 * by key and cast to its expected type. Tapping a row's ivGet sends a claim through
 * CouponGetImple, which calls this adapter back as its CouponGetListener. getData maps the result
 * code to a result dialog, a refresh callback or a toast. The request start, finish and error
 * hooks are empty, so no loading indicator is shown.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.model.coupon.CouponGetModel;
import cn.melrirex.presenter.implpresenter.manager.CouponGetImple;
import cn.melrirex.presenter.implview.manager.CouponGetListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance is both the RecyclerView adapter and the claim listener, so results from any
 * row return to this one object.
 */
public class CouponListByVipAdapter extends RecyclerView.Adapter<CouponListByVipAdapter.ViewHolder> implements CouponGetListener {
    /**
     * Each map needs the keys read in onBindViewHolder, holding values of exactly the boxed types
     * the casts expect.
     */
    private List<Map<String, Object>> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Optional; it is called only when a claim returns code "0", before the success dialog.
     */
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * Built once in the constructor and reused by every row.
     */
    private CouponGetImple couponGetImple;

    public CouponListByVipAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
        couponGetImple = new CouponGetImple(context, this);
    }

    /**
     * Caches the item_coupon_by_vip card's child views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivGet;
        public TextView tvName;

        public TextView tvDiscount;
        public TextView tvDiscountTips;
        public TextView tvNum;

        public ViewHolder(View v) {
            super(v);

            ivGet = v.findViewById(R.id.item_coupon_iv_get);
            tvName = v.findViewById(R.id.item_coupon_tv_name);
            tvDiscount = v.findViewById(R.id.item_coupon_tv_discount);
            tvDiscountTips = v.findViewById(R.id.item_coupon_tv_discout_tips);
            tvNum = v.findViewById(R.id.item_coupon_tv_num);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon_by_vip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Unboxing casts: couponTypeId and num must be Integer, and the three amounts must be
        // Double. An Integer stored under reachAmount, for instance, throws ClassCastException
        // here.
        final int couponTypeId = (int) itemList.get(position).get("couponTypeId");
        // Unlike the model-based list, the remaining count comes ready-made under key "num".
        int num = (int) itemList.get(position).get("num");
        String couponType = (String) itemList.get(position).get("couponType");
        double reachAmount = (double) itemList.get(position).get("reachAmount");
        double reduceAmount = (double) itemList.get(position).get("reduceAmount");
        double cashAmount = (double) itemList.get(position).get("cashAmount");
        String isGet = (String) itemList.get(position).get("isGet");

        String couponName = (String) itemList.get(position).get("couponTypeName");
        String grantDateStart = (String) itemList.get(position).get("grantDateStart");
        String grantDateEnd = (String) itemList.get(position).get("grantDateEnd");
        String start = grantDateStart.split(" ")[0];
        String end = grantDateEnd.split(" ")[0];

        holder.tvName.setText(couponName);
        holder.tvNum.setText("剩余数量" + num);

        // "0" or missing: not yet received; "1": already received
        if (isGet == null || isGet.equals("0")) {
            // Unreceived: ivGet is enabled with the red image, and the tips and amount use the red
            // styling.
            holder.ivGet.setEnabled(true);
            holder.ivGet.setImageResource(R.drawable.coupon_red);
            holder.tvDiscountTips.setBackgroundResource(R.drawable.bg_solid_rect_red);
            holder.tvDiscount.setTextColor(context.getResources().getColor(R.color.red_coupon));

        } else if (isGet.equals("1")) {
            // Received: ivGet is disabled, and a disabled view does not call its click listener,
            // so the claim tap set below has no effect on this row. Other isGet values keep the
            // recycled holder's previous styling.
            holder.ivGet.setEnabled(false);
            holder.ivGet.setImageResource(R.drawable.coupon_gray);
            holder.tvDiscountTips.setBackgroundResource(R.drawable.bg_solid_gray99);
            holder.tvDiscount.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        }

        // Reset each bind because holders are recycled; only couponType "1" shows the tips line
        // again.
        holder.tvDiscountTips.setVisibility(View.GONE);

        // couponType must be non-null. With reduceAmount 5.0 and reachAmount 50.0, "5.0" is
        // formatted into the amount text and "50.0" into the tips text.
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

        // The claim is started from ivGet here, not from the amount text. couponTypeId is captured
        // per binding, and the customer and phone values are read through
        // BaseApplication.getSpUtils().
        holder.ivGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> parameter = new HashMap<>();
                parameter.put("couponTypeId",  couponTypeId);
                parameter.put("providerId", Constants.PROVIDER_ID);
                parameter.put("customerId", BaseApplication.getSpUtils().getString("customerId"));
                parameter.put("mobile", BaseApplication.getSpUtils().getString("phone"));
                requestForCouponGet(parameter);
            }
        });

        // Hands the listener the position captured at bind time.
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
     * Has no result; the outcome comes back through getData.
     */
    private void requestForCouponGet(Map<String, Object> params) {
        couponGetImple.couponGet(params);
    }

    /**
     * Creates a new Dialog each time. isSucc picks the smile image with the success text, or the
     * cry image with the other message. A tap on dialog_rule_ll dismisses it. The window is
     * centred at full width and content height.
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
     * Left empty, so unlike the model-based list this adapter has no loading view and puts no type
     * requirement on its Context.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showError(String err) {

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
