/*
 * Reuses one static Toast: the first call creates it with that context, and later calls only
 * replace its text and show it again.
 */
package cn.melrirex.util;

import android.content.Context;
import android.widget.Toast;

/***
 * 吐司工具类
 *
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
