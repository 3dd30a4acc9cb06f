/*
 * Lists purchasable platform VIP card types. Each row has a Glide-loaded card image, a name, an
 * optional bonus-points tip and a price followed by its billing period. Each row has three click
 * targets: the rule text opens a centred dialog with the card's content, and the open button
 * starts PlatformVipCardOpenActivity with the card's details. The whole row notifies the optional
 * OnItemClickListener. A single Dialog created in the constructor is shared by all rows, and
 * showRuleDialog replaces its content on every call.
 */
package cn.melrirex.adapter.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.vip.platform.PlatformVipCardOpenActivity;
import cn.melrirex.model.enumE.VipType;
import cn.melrirex.model.platformVip.PlatformVipPageModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class PlatformVipCardListAdapter extends RecyclerView.Adapter<PlatformVipCardListAdapter.ViewHolder> {
    private Context context;
    private List<PlatformVipPageModel.Data.X> itemList;
    /**
     * One dialog per adapter, reused for every rule popup. It is built with the adapter's Context,
     * so that Context must be able to show windows, such as an Activity.
     */
    private Dialog dialog;

    public PlatformVipCardListAdapter(Context context, List<PlatformVipPageModel.Data.X> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_vip_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Values are copied into final locals so the click listeners below capture this row's
        // data.
        final int vipTypeId = itemList.get(position).getId();
        final String name = itemList.get(position).getName();
        final String content = itemList.get(position).getContent();
        final String cardImg = itemList.get(position).getCardImg();
        final String vipKind = itemList.get(position).getVipKind();
        final double amount = itemList.get(position).getAmount();
        final int giveIntegral = itemList.get(position).getGiveIntegral();
        holder.tvName.setText(name);
        // A zero bonus hides the tip; any other value, including a negative one, shows it, e.g.
        // 200 yields the tip text followed by 200.
        if (giveIntegral != 0) {
            holder.tvTips.setVisibility(View.VISIBLE);
            holder.tvTips.setText("赠送积分 " + giveIntegral);
        } else {
            holder.tvTips.setVisibility(View.GONE);
        }
        // Picks the period suffix by comparing vipKind with the VipType constant names, so vipKind
        // must be non-null. For PERM or any unmatched kind the suffix stays empty and only the
        // price is shown.
        String prefix = "";
        if (vipKind.equals(VipType.MONTH.name())) {
            prefix = "/月";
        } else if (vipKind.equals(VipType.QUARTER.name())) {
            prefix = "/季度";
        } else if (vipKind.equals(VipType.YEAR.name())) {
            prefix = "/年";
        } else if (vipKind.equals(VipType.PERM.name())) {

        }
        // The price starts from String.valueOf on a double, e.g. 30.0 becomes "30.0", before
        // CommUtil formats it and the suffix is appended.
        holder.tvAmount.setText("¥" + CommUtil.getCurrencyFormt(String.valueOf(amount)) + prefix);

        Glide.with(context).load(cardImg).into(holder.ivBackground);

        holder.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog(content);
            }
        });

        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed as a double extra and vipTypeId as an int extra, so the
                // receiving activity must read them with matching types.
                Intent intent = new Intent(context, PlatformVipCardOpenActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("content", content);
                intent.putExtra("amount", amount);
                intent.putExtra("vipKind", vipKind);
                intent.putExtra("vipTypeId", vipTypeId);
                context.startActivity(intent);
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
     * Builds a fresh view for the shared dialog each time. It fills the title, the tip and the
     * given content, and wires the confirm button to dismiss the dialog.
     */
    private void showRuleDialog(String content) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rule_growth, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_rule_tv_title);
        TextView tvTips = (TextView) contentView.findViewById(R.id.dialog_rule_tv_tips);
        TextView tvContent = (TextView) contentView.findViewById(R.id.dialog_rule_tv_content);
        Button btnConfirm = (Button) contentView.findViewById(R.id.dialog_btn_confirm);
        tvTitle.setText("权益与规则");
        tvTips.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        tvContent.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // setContentView replaces the view from any earlier call, so the dialog always shows the
        // latest rule text.
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Centre gravity with zero offsets and full width makes the dialog span the screen
        // horizontally, while its height follows the content.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBackground;
        public TextView tvName;
        public TextView tvRule;
        public TextView tvTips;
        public TextView tvOpen;
        public TextView tvAmount;

        public ViewHolder(View view) {
            super(view);
            RelativeLayout rlBg = view.findViewById(R.id.item_vip_rl_bg);
            ivBackground = view.findViewById(R.id.item_vip_iv_bg);
            tvName = view.findViewById(R.id.item_vip_tv_name);
            tvRule = view.findViewById(R.id.item_vip_tv_rule);
            tvAmount = view.findViewById(R.id.item_vip_tv_amount);
            tvTips = view.findViewById(R.id.item_vip_tv_tips);
            tvOpen = view.findViewById(R.id.item_vip_tv_open);
        }
    }

    /**
     * 自定义列表项的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
