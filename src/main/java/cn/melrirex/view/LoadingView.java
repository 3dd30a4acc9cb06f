/*
 * A dialog in the given theme that shows only a spinning ProgressBar. Touching outside does not
 * close it, but Back still cancels it by default.
 */
package cn.melrirex.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 请求中的加载框
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
