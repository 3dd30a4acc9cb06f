/*
 * Lists coupon types offered for claiming and sends a claim request when a row's enabled action
 * label is tapped. The constructor builds a CouponGetImple with this adapter as its callback, so
 * each tap's request map goes through requestForCouponGet to that presenter and the outcome comes
 * back in getData. A success code makes the refresh listener reload the data and then shows a
 * dialog. An already-claimed code shows the dialog in its failure form, and any other code shows
 * the returned message as a toast. Rows whose isGet is "1" render greyed out with a disabled
 * label.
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

import androidx.annotation.NonNull;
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

public class CouponCenterAdapter extends RecyclerView.Adapter<CouponCenterAdapter.ViewHolder>
        implements CouponGetListener {
    /**
     * Used for resources, toasts and the result dialog. Showing the dialog needs a context that
     * can host a window, such as an Activity.
     */
    private Context context;
    private List<Map<String, Object>> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Created once per adapter and shared by every row's claim button.
     */
    private CouponGetImple couponGetImple;

    public interface OnRefreshDataListener {
        void onRefreshData();
    }

    /**
     * Must be set before any claim succeeds, because getData calls it without a null check.
     */
    private OnRefreshDataListener onRefreshDataListener;

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The list is kept by reference. Each map needs every key that onBindViewHolder reads.
     */
    public CouponCenterAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
        couponGetImple = new CouponGetImple(context, this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These are unboxing casts: a missing key or a value of another boxed type throws. isGet
        // must also be non-null, because equals is called on it.
        int typeId = (int) itemList.get(position).get("couponTypeId");
        String couponType = (String) itemList.get(position).get("couponType");
        double reachAmount = (double) itemList.get(position).get("reachAmount");
        double reduceAmount = (double) itemList.get(position).get("reduceAmount");
        double cashAmount = (double) itemList.get(position).get("cashAmount");
        String isGet = (String) itemList.get(position).get("isGet");
        String couponTypeName = (String) itemList.get(position).get("couponTypeName");
        String grantDateStart = (String) itemList.get(position).get("grantDateStart");
        String grantDateEnd = (String) itemList.get(position).get("grantDateEnd");
        // A null date makes split throw. The exception is logged and binding continues, leaving
        // the expiry text unchanged.
        try {
            String createDay = grantDateStart.split(" ")[0];
            String expiryDay = grantDateEnd.split(" ")[0];
            holder.expiresText.setText("有效期：" + createDay.replace("-", ".") + " - " + expiryDay.replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.nameText.setText(couponTypeName);


        // Any value other than "1" counts as claimable. Each branch sets every style property, so
        // a recycled row does not keep the other state's look.
        if (isGet.equals("1")) {
            holder.useText.setEnabled(false);
            holder.useText.setText("已领取");
            holder.useText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.platformText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.typeText.setTextColor(context.getResources().getColor(R.color.white));
            holder.typeText.setBackgroundResource(R.drawable.coupon_label_unusable);
            holder.useText.setBackgroundResource(R.drawable.bg_border_rectangle_gray);
            holder.couponLayout.setBackgroundResource(R.drawable.gradient_gray_0);
        }else {
            holder.useText.setEnabled(true);
            holder.useText.setText("立即领取");
            holder.useText.setTextColor(context.getResources().getColor(R.color.red_coupon));
            holder.platformText.setTextColor(context.getResources().getColor(R.color.red_coupon));
            holder.typeText.setTextColor(context.getResources().getColor(R.color.white));
            holder.typeText.setBackgroundResource(R.drawable.coupon_label_usable);
            holder.useText.setBackgroundResource(R.drawable.bg_border_rectangle_red);
            holder.couponLayout.setBackgroundResource(R.drawable.gradient_red_0);
        }


        // For example, type "2" with cashAmount 15.0 passes "15.0" to the formatter and clears the
        // tip. Type "3" clears both amount fields.
        if (couponType.equals("1")) {
            holder.discountText.setText(CommUtil.getCurrencyFormt(String.valueOf(reduceAmount)));
            holder.discountTipsText.setText("满¥" + CommUtil.getCurrencyFormt(String.valueOf(reachAmount)) + "可用");
            holder.typeText.setText("满减券");
        } else if (couponType.equals("2")) {
            holder.discountText.setText(CommUtil.getCurrencyFormt(String.valueOf(cashAmount)));
            holder.discountTipsText.setText("");
            holder.typeText.setText("现金券");
        } else if (couponType.equals("3")) {
            holder.discountText.setText("");
            holder.discountTipsText.setText("");
            holder.typeText.setText("折扣券");
        }
        // Disabled labels do not deliver clicks, so claimed rows send no request. The map carries
        // this row's type id, the fixed provider id, and the customer id and phone read from
        // stored preferences at tap time.
        holder.useText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("couponTypeId", typeId);
                map.put("providerId", Constants.PROVIDER_ID);
                map.put("customerId", BaseApplication.getSpUtils().getString("customerId"));
                map.put("mobile", BaseApplication.getSpUtils().getString("phone"));
                requestForCouponGet(map);
            }
        });
        // Only forwards the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }

    private void requestForCouponGet(Map<String, Object> map) {
        couponGetImple.couponGet(map);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView platformText;
        public TextView nameText;
        public TextView discountText;
        public TextView discountTipsText;
        public TextView typeText;
        public TextView expiresText;
        public TextView useText;
        public RelativeLayout couponLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.item_coupon_rl);
            platformText = itemView.findViewById(R.id.item_coupon_tv_platform);
            nameText = itemView.findViewById(R.id.item_coupon_tv_name);
            discountText = itemView.findViewById(R.id.item_coupon_tv_discount);
            discountTipsText = itemView.findViewById(R.id.item_coupon_tv_discout_tips);
            typeText = itemView.findViewById(R.id.item_coupon_tv_type);
            expiresText = itemView.findViewById(R.id.item_coupon_tv_expires);
            useText = itemView.findViewById(R.id.item_coupon_tv_use);
        }

    }

    @Override
    public void getData(CouponGetModel model) {
        // Comparing with the literal first means a null code is not dereferenced; it falls through
        // to the toast branch.
        if ("COUPON-HAS-BEEN-GOT".equals(model.getCode())) {
            showSuccDialog(false);
        } else if ("0".equals(model.getCode())) {
            // Asks the owner to reload before the dialog is shown.
            onRefreshDataListener.onRefreshData();
            showSuccDialog(true);
        } else {
            ToastUtils.showToast(context, model.getMessage());
        }
    }

    /**
     * Builds a new dialog for each result. The face image and message switch on isSucc, and
     * tapping the rule area dismisses the dialog.
     */
    private void showSuccDialog(boolean isSucc) {

        final Dialog d = new Dialog(context, R.style.ActionSheetDialogStyle);
        View diaView = LayoutInflater.from(context).inflate(R.layout.dialog_get_coupon, null);
        LinearLayout llRule = diaView.findViewById(R.id.dialog_rule_ll);
        ImageView ivCoupon = diaView.findViewById(R.id.dialog_get_coupon_iv);
        TextView tvTips = diaView.findViewById(R.id.dialog_get_coupon_tv);
        if (isSucc) {
            ivCoupon.setImageResource(R.drawable.face_smile);
            tvTips.setText("领取成功");

        } else {
            ivCoupon.setImageResource(R.drawable.face_cry);
            tvTips.setText("请使用完同类优惠券再领取");

        }

        llRule.setOnClickListener(view -> d.dismiss());

        d.setContentView(diaView);
        // Centers the window and stretches it to full width, with height fitting the content and
        // zero offset. The attributes are applied before show.
        Window dlgwin = d.getWindow();
        dlgwin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 0;
        dlgwin.setAttributes(lp);
        d.show();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showError(String error) {

    }
}
