/*
 * Binds a list of coupon maps to coupon rows, styling each row as usable or greyed out and, in
 * selection mode, showing a checkbox in place of the action label. Callers set the mode and
 * matching rules through the setters before binding, and onBindViewHolder reads them together with
 * each map's fields to choose the label, colours and amount text. A tap on the row or the checkbox
 * records the position in mPosition, notifies the select listener and rebinds every row, so only
 * that row shows a checked box. Tapping an enabled action label opens the main screen.
 */
package cn.melrirex.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.util.CommUtil;

import java.util.List;
import java.util.Map;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> itemList;
    /**
     * Position of the checked row. -1 matches no position, so no box is checked until a selection
     * is made.
     */
    private int mPosition = -1;
    /**
     * When true, rows show the select checkbox instead of the action label. It also gates every
     * unusable rule for state "0", so with it false a state "0" row always renders as usable.
     */
    private boolean isUse;// 是否选择
    private int couponCurrentPosition = 0;
    /**
     * Type "3" coupons must have a type id equal to this to stay usable in selection mode. The int
     * couponTypeId is widened to long for the comparison.
     */
    private long fullReduceId = -1;
    /**
     * When true together with isUse, every state "0" row is shown as unavailable, ahead of the
     * other rules.
     */
    private boolean isMerPrice;

    public void setUse(boolean use) {
        isUse = use;
    }

    public void setCouponCurrentPosition(int position) {
        this.couponCurrentPosition = position;
    }

    public void setFullReduceId(long fullReduceId) {

        this.fullReduceId = fullReduceId;
    }

    public void setMerPrice(boolean merPrice) {
        this.isMerPrice = merPrice;
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

    /**
     * Notified with the row view and position whenever a selection is recorded. Without it, taps
     * record nothing and the checkbox never changes.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The list is kept by reference, so changes a caller makes to it appear after the next notify
     * call. Each map must hold every key that onBindViewHolder reads.
     */
    public CouponAdapter(Context context, List<Map<String, Object>> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Default visibility for the mode. Disabled rows below override it and hide the checkbox,
        // which also blocks selecting them.
        if (isUse) {
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.useText.setVisibility(View.GONE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
            holder.useText.setVisibility(View.VISIBLE);
        }
        // Recycled holders keep their last image, so both branches set it explicitly.
        if (mPosition == position) {
            holder.selectImage.setImageResource(R.drawable.checkbox_s_red);
        } else {
            holder.selectImage.setImageResource(R.drawable.checkbox);
        }

        // These are unboxing casts: a missing key or a value of another boxed type throws here.
        // Every map needs couponTypeId as an Integer, the three amounts as Doubles and the string
        // fields present.
        String couponType = (String) itemList.get(position).get("couponType");
        int couponTypeId = (int) itemList.get(position).get("couponTypeId");
        double reachAmount = (double) itemList.get(position).get("reachAmount");
        double reduceAmount = (double) itemList.get(position).get("reduceAmount");
        double cashAmount = (double) itemList.get(position).get("cashAmount");
        String couponTypeName = (String) itemList.get(position).get("couponTypeName");
        String createDate = (String) itemList.get(position).get("createDate");
        String expiryDate = (String) itemList.get(position).get("expiryDate");
        // Keeps the text before the first space, so 'yyyy-MM-dd HH:mm:ss' becomes 'yyyy-MM-dd'.
        // The expiry label then shows it as 'yyyy.MM.dd'.
        String createDay = createDate.split(" ")[0];
        String expiryDay = expiryDate.split(" ")[0];
        String isAble = (String) itemList.get(position).get("isAble");
        String state = (String) itemList.get(position).get("state");

        holder.nameText.setText(couponTypeName);
        holder.expiresText.setText("有效期：" + createDay.replace("-", ".") + " - " + expiryDay.replace("-", "."));


        // The rules are checked in order and the first match wins. Each disabled branch hides the
        // checkbox and shows the label, so the row-click handler's visibility check refuses to
        // select that row.
        if (state.equals("0")) {
            // 商家折扣选择商品后为添加商品优惠券直接不可用
             if (isUse && isMerPrice) {
                 disable(holder);
                 holder.selectImage.setVisibility(View.GONE);
                 holder.useText.setVisibility(View.VISIBLE);
                 holder.useText.setText("不可用");
             } else if (isUse && couponType.equals("3") && fullReduceId != couponTypeId) {
                disable(holder);
                holder.selectImage.setVisibility(View.GONE);
                holder.useText.setVisibility(View.VISIBLE);
                holder.useText.setText("不可用");
            } else if (isUse && !couponType.equals("3") && isAble.equals("0")) {
                disable(holder);
                holder.selectImage.setVisibility(View.GONE);
                holder.useText.setVisibility(View.VISIBLE);
                holder.useText.setText("不可用");
            } else {
                holder.useText.setEnabled(true);
                holder.useText.setText("立即使用");
                holder.useText.setTextColor(context.getResources().getColor(R.color.red_coupon));
                holder.platformText.setTextColor(context.getResources().getColor(R.color.red_coupon));
                holder.typeText.setTextColor(context.getResources().getColor(R.color.white));
                holder.typeText.setBackgroundResource(R.drawable.coupon_label_usable);
                holder.useText.setBackgroundResource(R.drawable.bg_border_rectangle_red);
                holder.couponLayout.setBackgroundResource(R.drawable.gradient_red_0);
            }

        } else if (state.equals("1")) {
            // States "1" and "2" are greyed out in both modes and labelled as used and expired
            // respectively.
            disable(holder);
            holder.selectImage.setVisibility(View.GONE);
            holder.useText.setVisibility(View.VISIBLE);
            holder.useText.setText("已使用");
        } else if (state.equals("2")) {
            disable(holder);
            holder.selectImage.setVisibility(View.GONE);
            holder.useText.setVisibility(View.VISIBLE);
            holder.useText.setText("已过期");
        }

        // Amount text depends on the type. For example, reduceAmount 20.0 and reachAmount 100.0
        // pass "20.0" and "100.0" to the currency formatter, with the latter wrapped in the
        // threshold tip. Type "3" shows a fixed caption and hides discountText1.
        if (couponType.equals("1")) {
            holder.discountText.setText(CommUtil.getCurrencyFormt(String.valueOf(reduceAmount)));
            holder.discountTipsText.setText("满¥" + CommUtil.getCurrencyFormt(String.valueOf(reachAmount)) + "可用");
            holder.typeText.setText("满减券");
            holder.discountText1.setVisibility(View.VISIBLE);
        } else if (couponType.equals("2")) {
            holder.discountText.setText(CommUtil.getCurrencyFormt(String.valueOf(cashAmount)));
            holder.discountTipsText.setText("");
            holder.typeText.setText("现金券");
            holder.discountText1.setVisibility(View.VISIBLE);
        } else if (couponType.equals("3")) {
            holder.discountText.setText("满额抵扣");
            holder.discountText1.setVisibility(View.GONE);
            holder.discountTipsText.setText("");
            holder.typeText.setText("抵扣券");
        }

        // Both handlers capture the position from this bind. The checkbox path skips the
        // visibility check because a hidden checkbox cannot be tapped.
        holder.selectImage.setOnClickListener((view) -> selectItem(position, holder, view));
        // A disabled label does not deliver clicks, so only usable rows open the main screen.
        holder.useText.setOnClickListener(this::openMainActivity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selection is recorded only when a select listener is set and, in selection
                // mode, the row's checkbox is shown. The click listener still fires afterwards,
                // independently of it.
                if (onItemSelectListener != null
                        && (!isUse || holder.selectImage.getVisibility() == View.VISIBLE)) {
                    mPosition = position;
                    onItemSelectListener.onItemSelect(holder.itemView, position);
                    // Rebinds every row so the previously checked row goes back to an empty box.
                    notifyDataSetChanged();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }

            }
        });

    }

    /**
     * Records a selection the same way a row tap does, but it is used by the checkbox and does not
     * notify the click listener.
     */
    private void selectItem(int position, ViewHolder holder, View view) {
        if (onItemSelectListener != null) {
            mPosition = position;
            onItemSelectListener.onItemSelect(holder.itemView, position);
            notifyDataSetChanged();
        }
    }

    /**
     * 优惠券不可用
     * @param holder
     */
    private void disable(ViewHolder holder) {
        // Applies the grey palette and disables the label. The type text stays white, now on the
        // unusable badge.
        holder.useText.setEnabled(false);
        holder.useText.setTextColor(context.getResources().getColor(R.color.gray));
        holder.platformText.setTextColor(context.getResources().getColor(R.color.gray));
        holder.typeText.setTextColor(context.getResources().getColor(R.color.white));
        holder.typeText.setBackgroundResource(R.drawable.coupon_label_unusable);
        holder.useText.setBackgroundResource(R.drawable.bg_border_rectangle_gray);
        holder.couponLayout.setBackgroundResource(R.drawable.gradient_gray_0);
    }

    /**
     * 打开主页
     * @param view
     */
    private void openMainActivity(View view) {
        // Starts the main screen with a "tab" extra read from a new MainActivity instance. The
        // adapter's context must be able to start activities.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", new MainActivity().getCLASSIFY_TAB());/** 打开类目 */
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets their
     * contents. Every id must exist in the item_coupon layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView platformText;
        public TextView nameText;
        public TextView discountText, discountText1;
        public TextView discountTipsText;
        public TextView typeText;
        public TextView expiresText;
        public TextView useText;
        public ImageView selectImage;
        public RelativeLayout couponLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.item_coupon_rl);
            platformText = itemView.findViewById(R.id.item_coupon_tv_platform);
            nameText = itemView.findViewById(R.id.item_coupon_tv_name);
            discountText = itemView.findViewById(R.id.item_coupon_tv_discount);
            discountText1 = itemView.findViewById(R.id.item_coupon_tv_discount1);
            discountTipsText = itemView.findViewById(R.id.item_coupon_tv_discout_tips);
            typeText = itemView.findViewById(R.id.item_coupon_tv_type);
            expiresText = itemView.findViewById(R.id.item_coupon_tv_expires);
            useText = itemView.findViewById(R.id.item_coupon_tv_use);
            selectImage = itemView.findViewById(R.id.item_coupon_iv_select);
        }

    }
}
