/*
 * Builds a settings row in code. Two TextViews are added to this RelativeLayout: the title pinned
 * to the start edge and the description to the end edge, both vertically centered. The title's
 * first text comes from the standard android:text attribute in the layout XML, and setText and
 * setDesc replace either label later.
 */
package cn.melrirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melrirex.R;

/**
 * 设置项一行：左边标题，右边说明。标题取布局中的 android:text
 */
public class CustomView extends RelativeLayout {

    private final TextView titleText;
    private final TextView descText;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Text colors come from the app's color resources, so each row looks the same.
        titleText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_START);
        titleParams.addRule(CENTER_VERTICAL);
        addView(titleText, titleParams);

        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        // END gravity right-aligns the description within its own box, which shows when the text
        // wraps to several lines.
        descText.setGravity(Gravity.END);
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.addRule(ALIGN_PARENT_END);
        descParams.addRule(CENTER_VERTICAL);
        addView(descText, descParams);

        // The attribute array has the single entry android.R.attr.text, so index 0 below reads it.
        // The TypedArray must be recycled and not used afterward.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText.setText(a.getText(0));
        a.recycle();
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }
}
