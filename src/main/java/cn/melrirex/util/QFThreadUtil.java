/*
 * Runs work on the main thread.
 */
package cn.melrirex.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换
 */
public class QFThreadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runInMainThread(Runnable runnable) {
        // Already on the main looper, the runnable runs synchronously before this returns;
        // otherwise it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
