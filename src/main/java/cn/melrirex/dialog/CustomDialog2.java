/*
 * Reuses CustomDialog.Builder unchanged except for the dialog_custom2 layout; create still returns
 * a CustomDialog.
 */
package cn.melrirex.dialog;

import android.content.Context;

import cn.melrirex.R;

/**
 * 提示对话框：与 CustomDialog 相同，按钮左为 negative、右为 positive
 */
public class CustomDialog2 {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context, R.layout.dialog_custom2);
        }
    }
}
