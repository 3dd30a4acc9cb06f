/*
 * Shows a list of draw activities, each row with its picture, title and a quota line that is
 * fetched from the server each time the row is bound. When customer mode is turned on through
 * setCustomer, each row also shows its draw state, and drawn rows show a prize view. Clicking that
 * view fetches the winners of the activity. The winners are grouped by sfagName into
 * WinningInfoBean entries and shown in a centered dialog backed by WinningInfoAdapter, which nests
 * WinningInfoItemAdapter for the mobile numbers. Row clicks go to the listener set with
 * setOnItemClickListener, if one is set.
 */
package cn.melrirex.adapter.win;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpManager;
import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.model.function.win.WinUserNumModel;
import cn.melrirex.model.function.win.WinningInfoBean;
import cn.melrirex.model.function.win.WinningInfoModel;
import cn.melrirex.util.Constants;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinListAdapter extends RecyclerView.Adapter<WinListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read the caller's list directly,
     * so the adapter must be notified after the list changes.
     */
    private List<WinListModel.Data> itemList;
    private OnItemClickListener onItemClickListener;
    /**
     * False by default, so binding leaves the state label and prize view alone until
     * setCustomer(true) is called.
     */
    private boolean isCustomer;

    public WinListAdapter(Context context, List<WinListModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Only onBindViewHolder reads this flag, so a change shows on rows bound afterwards; rows
     * already on screen keep their look until they are bound again.
     */
    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int id = itemList.get(position).getActivityId();
        String title = itemList.get(position).getActivityName();
        String picture = itemList.get(position).getPictureUrl();
        String rule = itemList.get(position).getRule();
        int state = itemList.get(position).getState();
        int quotaInt = itemList.get(position).getQuota();

        holder.title.setText(title);
        Glide.with(context).load(picture).into(holder.picture);
        // Sends one network request per bind, so a row that scrolls back into view fetches its
        // count again.
        requestForOrderDetails(holder, position);

        if (isCustomer) {
            holder.state.setVisibility(View.VISIBLE);
            // State 1 hides the prize view and state 2 shows it, so only drawn activities can open
            // the winners dialog. Any other state value leaves the label text and the prize view
            // as they were.
            if (state == 1) {//暂未开奖
                holder.state.setText("等待开奖");
                holder.state.setTextColor(context.getResources().getColor(R.color.orange));
                holder.prize.setVisibility(View.GONE);
            } else if (state == 2) {//已开奖
                holder.state.setText("已开奖");
                holder.state.setTextColor(context.getResources().getColor(R.color.green));
                holder.prize.setVisibility(View.VISIBLE);
            }
        }

        // The prize listener is attached on every bind, whatever the mode or state; it can only
        // fire while the prize view is visible.
        holder.prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForWinningInfo(position);
            }
        });

        // 设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_win_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView title;
        public TextView prize;
        public TextView quota;
        public TextView state;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.item_win_list_iv_pic);
            title = (TextView) view.findViewById(R.id.item_win_list_tv1);
            ImageView label = view.findViewById(R.id.item_win_list_iv_label);
            prize = view.findViewById(R.id.item_win_list_tv_prize);
            quota = view.findViewById(R.id.item_win_list_tv_quote);
            state = view.findViewById(R.id.item_win_list_tv_state);
        }
    }

    /**
     * The quota label is cleared when the request is sent, and the response fills it in only if
     * the holder is still bound to the same activity. Only code "0" writes text; error, failure
     * and other codes leave the label empty.
     */
    private void requestForOrderDetails(final ViewHolder holder, final Integer position) {
        int activityId = itemList.get(position).getActivityId();
        final int quota = itemList.get(position).getQuota();
        String url = Constants.server_select_win_count + "?activityId=" + activityId;
        // Example: a holder is bound to activity 7 and then recycled for activity 9 before the
        // reply for 7 arrives. The tag now holds 9, so the check in onSuccess drops the reply for
        // 7.
        holder.quota.setTag(activityId);
        holder.quota.setText("");
        OkHttpManager.get(url, new BaseCallBack<WinUserNumModel>() {
            @Override
            public void onSuccess(WinUserNumModel winUserCountModel) {
                // Integer.valueOf boxes the id so that equals compares values with the Integer
                // tag. A null or non-Integer tag makes the comparison false, and the reply is
                // ignored.
                if (!Integer.valueOf(activityId).equals(holder.quota.getTag())) {
                    return;
                }
                if ("0".equals(winUserCountModel.getCode())) {
                    int join = winUserCountModel.getData();
                    // The joined count is capped at the quota. With a quota of 50 and a server
                    // count of 57, the label reads 名额50人/已参与50人.
                    if (join > quota) {
                        join = quota;
                    }
                    holder.quota.setText("名额" + quota + "人/已参与" + join + "人");
                }
            }

            @Override
            public void onError(int code) {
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
     * Asks the server for the winners of the activity at this position. The dialog opens only when
     * the code is "0" and the data list is neither null nor empty; any other reply, an error or a
     * network failure leaves the screen unchanged.
     */
    private void requestForWinningInfo(Integer position) {
        int id = itemList.get(position).getActivityId();
        String url = Constants.server_select_winning_info + "?activityId=" + id;
        OkHttpManager.get(url, new BaseCallBack<WinningInfoModel>() {
            @Override
            public void onSuccess(WinningInfoModel winningInfoModel) {
                if ("0".equals(winningInfoModel.getCode())) {
                    if (winningInfoModel.getData() == null || winningInfoModel.getData().isEmpty()) {
                        return;
                    }
                    List<WinningInfoModel.Data> list = new ArrayList<WinningInfoModel.Data>(winningInfoModel.getData());
                    showWinningInfoDialog(list);
                }
            }

            @Override
            public void onError(int code) {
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
     * Groups the winners by sfagName in the order each name first appears, then builds and shows
     * the dialog. Example: entries (A, m1), (B, m2), (A, m3) give two beans, A with [m1, m3] and B
     * with [m2]. Both passes scan the whole list for each name, so the cost grows with the number
     * of entries times the number of distinct names.
     */
    private void showWinningInfoDialog(List<WinningInfoModel.Data> list) {
        List<WinningInfoBean> uiList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WinningInfoModel.Data data = list.get(i);
            // The empty check only seeds the first bean; both branches add a new bean exactly when
            // the name has not been seen before.
            if (!uiList.isEmpty()) {
                boolean isRepeated = false;
                for (int j = 0; j < uiList.size(); j++) {
                    if (uiList.get(j).getSfagName().equals(data.getSfagName())) {
                        isRepeated = true;
                        break;
                    }
                }
                if (!isRepeated) {
                    WinningInfoBean winningInfoBean = new WinningInfoBean();
                    winningInfoBean.setSfagName(data.getSfagName());
                    uiList.add(winningInfoBean);
                }
            } else {
                WinningInfoBean winningInfoBean = new WinningInfoBean();
                winningInfoBean.setSfagName(data.getSfagName());
                uiList.add(winningInfoBean);
            }
        }

        // Every bean ends up with a mobile list, because its name came from at least one entry.
        // setMobileList runs once per match but always receives the same list.
        for (int i = 0; i < uiList.size(); i++) {
            WinningInfoBean uiBean = uiList.get(i);
            List<String> uiListPhones = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                WinningInfoModel.Data vo = list.get(j);
                if (uiBean.getSfagName().equals(vo.getSfagName())) {
                    uiListPhones.add(vo.getMobile());
                    uiBean.setMobileList(uiListPhones);
                }
            }
        }

        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_winning_info, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_winning_info_rv);
        ImageView cancel = view.findViewById(R.id.dialog_winning_info_iv_cancel);
        // In this code only the cancel icon dismisses the dialog; any other way of closing it
        // follows the Dialog defaults.
        cancel.setOnClickListener(v -> dialog.dismiss());

        WinningInfoAdapter adapter = new WinningInfoAdapter(context, uiList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // 将布局设置给Dialog
        dialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog在窗体中间显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full width and wraps its content height, and it is centered with
        // zero x and y offsets.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // 显示对话框
        dialog.show();
    }
}
