/*
 * Lists group orders in item_group_order cards, each showing the first member's nickname and
 * avatar. For a group still short of members, onBindViewHolder shows how many are missing and runs
 * a CountDownUtil counting down to the order's expiry date. The countdown is kept on the
 * ViewHolder, so a rebind stops the earlier timer before a new one starts. For a full group, the
 * count and timer are hidden and the button text is cleared. The button forwards its position to
 * an optional OnItemClickListener; showAddGroupDialog builds a centered rules dialog that its
 * close icon and its submit button both dismiss.
 */
package cn.melrirex.adapter.group;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.model.order.OrderListGroupModel;
import cn.melrirex.util.CountDownUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class GroupOrderListAdapter extends RecyclerView.Adapter<GroupOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * Each order must hold at least one customer, because its first entry supplies the name and
     * avatar.
     */
    private List<OrderListGroupModel.Data.X> itemList;

    public GroupOrderListAdapter(Context context, List<OrderListGroupModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // 将获取到的组件作为参数传入到ViewHolder，以便onBindViewHolder方法可以直接调用到相应的组件
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public TextView tvName;
        public TextView tvNum;
        public TextView tvTime;
        public Button btnNext;
        /**
         * The button's text from the layout, saved so an unfilled group can restore it after a
         * full group blanked the button.
         */
        public CharSequence btnNextText;
        // The countdown that writes into tvTime, stopped when the holder is bound again
        public CountDownUtil countDownUtil;

        public ViewHolder(View view) {
            super(view);
            this.ivPic = view.findViewById(R.id.group_order_ci_pic);
            this.tvName = view.findViewById(R.id.group_order_tv_name);
            this.tvNum = view.findViewById(R.id.group_commodity_tv_num);
            this.tvTime = view.findViewById(R.id.group_commodity_tv_time);
            this.btnNext = view.findViewById(R.id.group_order_btn_next);
            // Read at construction, before any bind changes the text.
            this.btnNextText = this.btnNext.getText();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String groupOrderNo = itemList.get(position).getGroupOrderNo();
        String expireDate = itemList.get(position).getExpireDate();
        int customerNum = itemList.get(position).getCustomerNum();
        List<OrderListGroupModel.Data.X.GroupOrderCustomer> groupOrderCustomerList = itemList.get(position).getGroupOrderCustomerList();

        holder.tvName.setText(groupOrderCustomerList.get(0).getNickname());
        // Stops the countdown of the order this holder showed before, so that countdown no longer
        // writes into the reused tvTime.
        if (holder.countDownUtil != null) {
            holder.countDownUtil.stopRun();
        }
        // Members still needed. For example, customerNum 3 with 1 customer gives 2, shown as
        // "还差2人拼成" with "2人" in orange; 0 means the group is full.
        int differenceNum = customerNum - groupOrderCustomerList.size();
        if(differenceNum == 0) {
            holder.tvNum.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            // A full group keeps its button, but with empty text.
            holder.btnNext.setText("");
        }
        else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.btnNext.setText(holder.btnNextText);
            holder.tvNum.setText(Html.fromHtml("还差" + "<font color='#FEAA61'>" + differenceNum + "人</font>" + "拼成"));
            // A new countdown starts on every bind of an unfilled group and writes into this
            // holder's tvTime, in place of the holder's earlier one, which was stopped above. The
            // end time is set before calcTime and startRun. The dayValue part is not displayed.
            CountDownUtil countDownUtil = holder.countDownUtil = new CountDownUtil();
            countDownUtil.initEndTime(expireDate); //设置结束时间
            countDownUtil.calcTime();
            countDownUtil.startRun();
            countDownUtil.setOnTimeListener(new CountDownUtil.onTimeListener() {
                @Override
                public void onTime(String dayValue, String hourValue, String minuteValue, String secondValue) {
                    holder.tvTime.setText("剩余" + hourValue + ":" + minuteValue + ":" + secondValue);
                }
            });
        }

        Glide.with(context).load(groupOrderCustomerList.get(0).getAvatar()).into(holder.ivPic);

        // position is the value captured at bind time.
        holder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    // 创建新的View，此方法类似于ListView中getView方法的创建convertView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //开启拼团dialog
    private void showAddGroupDialog(final int position) {
        // ActionSheetDialogStyle supplies the dialog's theme. The content is the
        // dialog_group_order layout, inflated without a parent.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle); //自定义一个dialog
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_group_order, null);
        ImageView ivCancel = inflate.findViewById(R.id.dialog_group_order_iv_cancel);
        TextView tvName = inflate.findViewById(R.id.dialog_group_order_tv_name);
        TextView tvDesc = inflate.findViewById(R.id.dialog_group_order_tv_desc);
        RecyclerView rvList = inflate.findViewById(R.id.dialog_group_order_rv);
        Button btnSubmit = inflate.findViewById(R.id.dialog_group_order_btn_submit);

        tvName.setText("权益与规则");
        // Only the description colour is changed here; its text stays as the layout sets it.
        tvDesc.setTextColor(context.getResources().getColor(R.color.text_gray_9));

        ivCancel.setOnClickListener((view)-> {
            dialog.dismiss();
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate); //将自定义的布局文件设置给dialog
        Window dialogWindow = dialog.getWindow();
        // 设置dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 布局的控制器
        // Full width and content height, centered with no offset, so the dialog spans the screen
        // horizontally.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show(); // 显示对话框
    }

}
