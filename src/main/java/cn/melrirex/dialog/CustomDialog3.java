/*
 * Same as CustomDialog.Builder but inflates dialog_custom3; every setter and create are inherited
 * and return a CustomDialog.
 */
package cn.melrirex.dialog;

import android.content.Context;

import cn.melrirex.R;

/**
 * 提示对话框：按钮左为 negative、右为 positive，内容左对齐（用于较长的说明，如权限申请）
 */
public class CustomDialog3 {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context, R.layout.dialog_custom3);
        }
    }
}
