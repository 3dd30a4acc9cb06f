/*
 * Shows a user's prizes as RecyclerView rows whose state label, buttons and timing area depend on
 * an integer state from 0 to 5. In state 0 a row fetches prize details from the server and runs a
 * countdown to an expiry worked out from an open date plus a validity in hours; other states show
 * a receive date or nothing. The receive button either opens ReceivePrizeNewActivity with activity
 * fields supplied through the setters, or, in state 2, asks for confirmation and sends a confirm
 * request through WinPrizeConfirmImple, whose reply comes back in getData and fires the refresh
 * listener. Each holder keeps the id of the prize it last bound and its own countdown, so late
 * replies and old timers leave a reused row alone.
 */
package cn.melrirex.adapter.win;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.function.win.ReceivePrizeNewActivity;
import cn.melrirex.activity.order.LogisticsActivity;
import cn.melrirex.dialog.CustomDialog3;
import cn.melrirex.http.BaseCallBack;
import cn.melrirex.http.OkHttpManager;
import cn.melrirex.model.enumE.OrderType;
import cn.melrirex.model.function.win.MyPrizeModel;
import cn.melrirex.model.function.win.PrizeInfoModel;
import cn.melrirex.model.function.win.WinPrizeConfirmModel;
import cn.melrirex.presenter.function.win.prize.confirm.WinPrizeConfirmImple;
import cn.melrirex.presenter.function.win.prize.confirm.WinPrizeConfirmListener;
import cn.melrirex.util.Constants;
import cn.melrirex.util.CountDownUtil;
import cn.melrirex.util.DateUtil;
import cn.melrirex.util.ToastUtils;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class MyPrizeAdapter extends RecyclerView.Adapter<MyPrizeAdapter.ViewHolder> implements WinPrizeConfirmListener {

    /**
     * These activity-wide fields are shared by all rows and are read only when a state-0 receive
     * button is tapped, so their setters must run before that; until then they are empty strings,
     * and serviceMode is 0.
     */
    private String activityName = "";
    private String pictureUrl = "";
    private String rule = "";
    private String isserviceMode = "";
    private int serviceMode;

    private Context context;
    private List<MyPrizeModel.Data> itemList;
    private OnItemClickListener onItemClickListener;

    private OnRefreshListener onRefreshListener;
    /**
     * Built with this adapter as its listener, so confirm results arrive in getData below.
     */
    private WinPrizeConfirmImple winPrizeConfirmImple;

    public MyPrizeAdapter(Context context, List<MyPrizeModel.Data> itemList) {
        this.context = context;
        this.itemList = itemList;
        winPrizeConfirmImple = new WinPrizeConfirmImple(context, this);
    }

    /**
     * Adds validity hours to the time part and returns the date and clock with their separators
     * removed, run together. Example: a time part "22:30:00" with validity 5 gives sumhour 27, so
     * the date and the whole-day count 1 go to DateUtil.getNextDate, and the clock becomes "03"
     * plus "3000", "033000".
     */
    private String getExpireDate(String time, int validity) {
        // The input needs a date part and a time part split by one space, the time starting with a
        // two-digit hour; without a space split[1] throws.
        String[] split = time.split(" ");
        String date = split[0].replace("-", "");
        String clock = split[1].replace(":", "");
        int sumhour = Integer.parseInt(clock.substring(0, 2)) + validity;
        if (sumhour >= 24) {
            date = DateUtil.getNextDate(date, sumhour / 24);
            int hour = sumhour % 24;
            if (hour < 10) {
                clock = "0" + hour + clock.substring(2);
            } else {
                clock = hour + clock.substring(2);
            }
        } else {
            // Below 24 the date is kept and the hour padded to two digits, e.g. sumhour 9 gives
            // "09".
            clock = (sumhour < 10 ? "0" + sumhour : String.valueOf(sumhour)) + clock.substring(2);
        }
        return date + clock;
    }

    /**
     * Closes the dialog before the confirm request goes out.
     */
    private void onConfirmClicked(Integer position, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        requestForConfirm(position);
    }

    /**
     * Callers pass the prize id from onBindViewHolder here, not an adapter position; it goes
     * unchanged to winPrizeConfirm.
     */
    private void requestForConfirm(Integer position) {
        winPrizeConfirmImple.winPrizeConfirm(position);
    }

    private void requestForPrizeInfo(final ViewHolder holder, int position) {
        int id = itemList.get(position).getId();
        // The prize id is sent as the id query parameter.
        String url = Constants.server_select_prize_info + "?id=" + id;
        // Start, failure, error and finish are all ignored, so a failed request leaves the
        // countdown texts as they were.
        OkHttpManager.get(url, new BaseCallBack<PrizeInfoModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(PrizeInfoModel model) {
                // Only a reply whose code is "0" starts a countdown; any other code is dropped
                // silently.
                if (!"0".equals(model.getCode())) {
                    return;
                }
                // The holder may have been rebound since this request was sent.
                if (holder.boundPrizeId != id) {
                    return;
                }
                PrizeInfoModel.Data data = model.getData();
                // Expiry is the prize's open date plus its user validity in hours, in the
                // separator-free form that addBarAndColonToDateString then takes.
                String date = getExpireDate(data.getOpenprizeDate(), data.getUserValidity());
                // One countdown per holder: a reply to an earlier bind of the same prize may
                // have started one already.
                if (holder.countDown != null) {
                    holder.countDown.stopRun();
                }
                // Stored on the holder before it starts, so the next bind or a later reply can
                // stop it.
                final CountDownUtil mCountDown = holder.countDown = new CountDownUtil();
                String endTime = DateUtil.addBarAndColonToDateString(date);
                // The end time is set and the remaining time computed before the timer is started.
                mCountDown.initEndTime(endTime);
                mCountDown.calcTime();
                mCountDown.startRun();
                mCountDown.setOnTimeListener((day, hour, minute, second) -> {
                    // Days are folded into hours, e.g. day "1" and hour "05" give 29; single
                    // digits are padded to two, and 100 or more hours shows three digits. Both
                    // strings must be integer text.
                    int sumhour = Integer.parseInt(day) * 24 + Integer.parseInt(hour);
                    String hourText = sumhour < 10 ? "0" + sumhour : String.valueOf(sumhour);
                    holder.hourText.setText(hourText);
                    holder.minuteText.setText(minute);
                    holder.secondText.setText(second);
                });
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The negative button only closes the dialog; the positive one closes it and sends the confirm
     * request for the given id.
     */
    private void showConfirmDialog(final Integer position) {
        new CustomDialog3.Builder(context)
                .setMessage("\u662f\u5426\u786e\u8ba4\u6536\u8d27")
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onConfirmClicked(position, dialogInterface, i);
                    }
                })
                .create().show();
    }

    @Override
    public void getData(WinPrizeConfirmModel model) {
        if (!"0".equals(model.getCode())) {
            ToastUtils.showToast(context, model.getMessage());
            return;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIsserviceMode(String isserviceMode) {
        this.isserviceMode = isserviceMode;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        onRefreshListener = mOnRefreshListener;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String prizeImage = itemList.get(position).getSfagprctureUrl();
        final String prizeName = itemList.get(position).getSfagName();
        final String date = itemList.get(position).getReceiveDate();
        final int activityId = itemList.get(position).getActivityId();
        final int id = itemList.get(position).getId();
        final String orderNo = itemList.get(position).getOrderNo();
        final int state = itemList.get(position).getState();

        // Set before any request is sent, so the prize-info callback can tell whether this holder
        // still shows the same prize.
        holder.boundPrizeId = id;
        // The countdown of the prize that the holder showed before is stopped.
        if (holder.countDown != null) {
            holder.countDown.stopRun();
        }
        holder.nameText.setText(prizeName);
        // Both buttons are hidden first and shown again only for the states that use them, so a
        // reused row keeps none from its earlier state; a state outside 0 to 5 leaves the earlier
        // state text in place.
        holder.receiveButton.setVisibility(View.GONE);
        holder.logisticsButton.setVisibility(View.GONE);
        if (state == 0) {
            holder.stateText.setText("\u5f85\u9886\u53d6");
            holder.receiveButton.setVisibility(View.VISIBLE);
            holder.receiveButton.setText("\u7acb\u5373\u9886\u53d6");
        } else if (state == 1) {
            holder.stateText.setText("\u5df2\u9886\u53d6");
        } else if (state == 2) {
            holder.stateText.setText("\u5df2\u53d1\u8d27");
            holder.logisticsButton.setVisibility(View.VISIBLE);
            holder.receiveButton.setVisibility(View.VISIBLE);
            holder.receiveButton.setText("\u786e\u8ba4\u6536\u8d27");
        } else if (state == 3) {
            holder.stateText.setText("\u5df2\u6536\u8d27");
            holder.logisticsButton.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            holder.stateText.setText("\u5df2\u5931\u6548");
        } else if (state == 5) {
            holder.stateText.setText("\u5df2\u6838\u9500");
        }

        // State 0 shows the countdown area and fetches its end time; state 2 shows neither time
        // view.
        if (state == 0) {
            holder.timeText.setVisibility(View.GONE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            requestForPrizeInfo(holder, position);
        } else if (state == 2) {
            holder.timeText.setVisibility(View.GONE);
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            // States 1, 3, 4, 5 and any other value show the day part of the receive date with
            // dashes turned into slashes, then a gray label picked by state, the first label
            // serving state 1 and unknown states. A null or malformed date throws inside the try
            // and is only printed.
            try {
                holder.timeLayout.setVisibility(View.GONE);
                String desc = "\u9886\u53d6";
                if (state == 3) {
                    desc = "\u6536\u8d27";
                } else if (state == 4) {
                    desc = "\u5931\u6548";
                } else if (state == 5) {
                    desc = "\u6838\u9500";
                }
                holder.timeText.setVisibility(View.VISIBLE);
                String time = date.split(" ")[0];
                holder.timeText.setText(Html.fromHtml(time.replace("-", "/") + "<font color='#999999'> " + desc + "</font>"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Glide.with(context).load(prizeImage).into(holder.prizeImage);
        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LogisticsActivity.class);
                // The logistics page receives OrderType.FULLNAME_PLATFORM's type and this prize's
                // id.
                intent.putExtra("orderType", OrderType.FULLNAME_PLATFORM.getType());
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });

        holder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the state captured at bind time; rows in any other state ignore the tap
                // even if the button is visible.
                if (state == 0) {
                    Intent intent = new Intent(context, ReceivePrizeNewActivity.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("activityName", activityName);
                    intent.putExtra("pictureUrl", pictureUrl);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("isserviceMode", isserviceMode);
                    intent.putExtra("serviceMode", serviceMode);
                    intent.putExtra("id", id);
                    intent.putExtra("rule", rule);
                    context.startActivity(intent);
                } else if (state == 2) {
                    showConfirmDialog(id);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prize, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView prizeImage;
        public TextView nameText;
        public TextView receiveButton;
        public TextView logisticsButton;
        public TextView stateText;
        public TextView timeText;
        public ConstraintLayout timeLayout;
        public TextView hourText;
        public TextView minuteText;
        public TextView secondText;
        /**
         * Id of the prize last bound to this holder, compared against in the prize-info callback.
         */
        public int boundPrizeId;
        /**
         * Countdown currently driving this holder's time texts, or null if none has been started.
         */
        public CountDownUtil countDown;

        public ViewHolder(View view) {
            super(view);
            prizeImage = view.findViewById(R.id.item_my_prize_iv);
            nameText = view.findViewById(R.id.item_my_prize_tv_name);
            receiveButton = view.findViewById(R.id.item_my_prize_tv_receive);
            logisticsButton = view.findViewById(R.id.item_my_prize_tv_logisticCode);
            stateText = view.findViewById(R.id.item_my_prize_state);
            timeText = view.findViewById(R.id.item_my_prize_time);
            timeLayout = view.findViewById(R.id.item_my_prize_cl_time);
            hourText = view.findViewById(R.id.item_my_prize_tv_hour);
            minuteText = view.findViewById(R.id.item_my_prize_tv_minute);
            secondText = view.findViewById(R.id.item_my_prize_tv_second);
        }
    }
}
