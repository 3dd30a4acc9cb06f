/*
 * Starts activities by class through the single instance returned by get(), using plain Intents
 * with no extras.
 */
package cn.melrirex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 打开页面
 */
public class OpenActManager {

    private static final OpenActManager instance = new OpenActManager();

    public static OpenActManager get() {
        return instance;
    }

    public void goActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 打开页面并关闭当前页面
     */
    public void goActivityKill(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // Calling finish after startActivity removes the current page from the back stack, so Back
        // does not return to it.
        activity.finish();
    }

    public void goActivityResult(Activity activity, Class<?> cls, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
