/*
 * Computes MD5 request signatures and checks connectivity. signForObject flattens a parameter map
 * into a key-sorted string and passes it to sign, which hashes it and also stores the hash in the
 * shared Constants.sign field.
 */
package cn.melrirex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名与网络状态
 */
public class HttpUtils {

    /**
     * 以请求内容计算签名，存入 Constants.sign
     */
    public static String sign(Object content) {
        // String.valueOf turns null into "null" instead of throwing. Each call overwrites
        // Constants.sign, so the last call wins.
        Constants.sign = MD5.encrypt(String.valueOf(content));
        return Constants.sign;
    }

    /**
     * 以参数按键排序后的 key=value 串计算签名；参数本身不变
     */
    public static String signForObject(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys by String order: {b=2, a=1} becomes "a=1&b=2&", trailing
        // ampersand included. A null key makes the copy throw NullPointerException.
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sign(sb);
    }

    public static boolean isNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
