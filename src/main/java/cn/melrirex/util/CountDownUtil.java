/*
 * Runs a once-per-second countdown on the main thread. Callers set the end with initEndTime,
 * compute remainSeconds from the clock with calcTime, register a listener, then call startRun.
 * Each tick reports the current remainder, decrements it and reposts itself until it reaches zero,
 * and that final zero is reported once. Ticks count down the stored number rather than re-reading
 * the clock, so calcTime must run before startRun or the countdown starts from a stale value.
 */
package cn.melrirex.util;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 倒计时：按结束时间每秒在主线程回调剩余的天、时、分、秒
 */
public class CountDownUtil {

    public interface onTimeListener {
        /**
         * 各值为两位数字串，如 "05"
         */
        void onTime(String day, String hour, String minute, String second);
    }

    /**
     * The handler is bound to the main looper, so the listener runs on the UI thread even when
     * startRun is called from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Epoch milliseconds of the end time, or 0 after a parse failure.
     */
    private long endTime;

    /**
     * 剩余秒数
     */
    private long remainSeconds;

    /**
     * While the listener is null, ticks keep counting down but report nothing.
     */
    private onTimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyTime();
            // Reporting before decrementing means the listener first sees the starting value. With
            // remainSeconds 2 it receives 02, 01 and 00 over about two seconds, then the tick
            // stops.
            if (remainSeconds > 0) {
                remainSeconds--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 结束时间，格式 "yyyy-MM-dd HH:mm:ss"
     */
    public void initEndTime(String endTime) {
        try {
            this.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable end time becomes 0, so calcTime yields 0 and the countdown shows all
            // zeros.
            this.endTime = 0;
        }
    }

    /**
     * 按当前时间算出剩余秒数，已过结束时间为 0
     */
    public void calcTime() {
        // Integer division truncates: 90,500 ms left gives 90 seconds.
        remainSeconds = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
    }

    /**
     * 开始每秒回调，到 0 后停止
     */
    public void startRun() {
        // Removing the tick first stops a second startRun from running two chains that would each
        // count down once per second.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * 停止每秒回调，页面销毁时调用
     */
    public void stopRun() {
        handler.removeCallbacks(tick);
    }

    public void setOnTimeListener(onTimeListener onTimeListener) {
        this.listener = onTimeListener;
    }

    private void notifyTime() {
        if (listener == null) {
            return;
        }
        // Worked example: 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, reported as "01",
        // "01", "01", "01".
        long day = remainSeconds / (24 * 3600);
        long hour = remainSeconds % (24 * 3600) / 3600;
        long minute = remainSeconds % 3600 / 60;
        long second = remainSeconds % 60;
        listener.onTime(twoDigits(day), twoDigits(hour), twoDigits(minute), twoDigits(second));
    }

    private static String twoDigits(long value) {
        // Values of 100 or more, such as long day counts, keep all their digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
