/*
 * Builder collects texts, listeners and the cancelable flag, and create inflates a layout, fills
 * or hides each TextView and wires the two buttons to the new dialog. CustomDialog2 and
 * CustomDialog3 reuse all of this by passing their own layout to the protected constructor. A
 * button with a listener reports BUTTON_POSITIVE or BUTTON_NEGATIVE to it along with the dialog.
 */
package cn.melrirex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melrirex.R;

/**
 * 提示对话框：标题、内容和两个按钮，左为 positive、右为 negative。
 * 点按钮只回调监听，由监听决定是否关闭；未设监听的按钮点击后关闭对话框
 */
public class CustomDialog extends Dialog {

    /**
     * create always passes R.style.ActionDialogAnimationStyleCenter as the theme.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private final int layoutRes;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            // Default layout; CustomDialog2 and CustomDialog3 each pass a different one.
            this(context, R.layout.dialog_custom);
        }

        /**
         * layoutRes 须含 dialog_custom_tv_title、dialog_custom_tv_message、
         * dialog_custom_tv_positive、dialog_custom_tv_negative
         */
        protected Builder(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener makes this button just dismiss; null or empty text hides the button.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 未设置的标题、内容和按钮不显示
         */
        public CustomDialog create() {
            // A new dialog and view are made on each call, so one builder can produce several
            // dialogs with the same contents.
            CustomDialog dialog = new CustomDialog(context, R.style.ActionDialogAnimationStyleCenter);
            // Inflated with a null parent because the view becomes the dialog's content root.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            setText(view.findViewById(R.id.dialog_custom_tv_title), title);
            setText(view.findViewById(R.id.dialog_custom_tv_message), message);
            // Positive and negative are bound by view ID, not position, so whichever side a layout
            // places dialog_custom_tv_positive on is the positive button.
            setButton(dialog, view.findViewById(R.id.dialog_custom_tv_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, view.findViewById(R.id.dialog_custom_tv_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Empty text sets GONE so the view takes no space; non-empty text is set but visibility is
         * left as the layout declares it and never reset to VISIBLE.
         */
        private static void setText(TextView textView, String text) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        }

        /**
         * which is handed to the listener, so one listener can serve both buttons by checking it.
         */
        private static void setButton(final Dialog dialog, TextView button, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            // Attached even to a hidden button; a GONE view gets no clicks, so this has no effect
            // there.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
