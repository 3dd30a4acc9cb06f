/*
 * Shows one line of text at a time and flips to the next every three seconds using ViewFlipper's
 * auto-flip. startWithList replaces all children with one single-line, end-ellipsized TextView per
 * string, then starts flipping.
 */
package cn.melrirex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import cn.melrirex.R;

import java.util.List;

/**
 * 滚动播报：一行一条文字，每隔几秒翻到下一条
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /**
     * 换成这组文字并开始翻动
     */
    public void startWithList(List<String> list) {
        // Clearing first makes repeated calls replace the lines rather than append to them.
        removeAllViews();
        for (String text : list) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            // MATCH_PARENT makes each line fill the flipper, so CENTER_VERTICAL centers it in the
            // full height. An empty list leaves no child to show.
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startFlipping();
    }
}
