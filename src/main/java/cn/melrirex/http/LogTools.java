/*
 * Thin wrappers over android.util.Log that print only after setDebugModel(true) has been called.
 */
package cn.melrirex.http;

import android.util.Log;

public class LogTools {

    /**
     * Static and false by default, so every call is silent until debug mode is switched on.
     */
    private static boolean log;

    public static void d(String tag, String msg) {
        if (log) {
            Log.d(tag, msg);
        }

    }

    public static void e(String tag, String msg) {
        if (log) {
            Log.e(tag, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (log) {
            Log.i(tag, msg);
        }

    }

    public static void setDebugModel(boolean debug) {
        log = debug;
    }

    public static void w(String tag, String msg) {
        if (log) {
            Log.w(tag, msg);
        }

    }
}
