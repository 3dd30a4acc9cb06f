/*
 * Draws the parent half-circle progress, then two text blocks anchored to the bottom of the
 * content area. The current text is centred horizontally in a larger dark paint, and the max text
 * ends at the right padding edge in a smaller grey paint. Each block is split on "\n" and stacked
 * upward so its last line sits on the bottom edge. Both setters swap null for empty text and
 * request a redraw.
 */
package cn.melrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import cn.melrirex.R;

/**
 * 会员中心的弧形进度：半圆进度之外，弧内写当前值，弧右端下方写晋升值（文字可用 \n 换行）
 */
public class RadianView extends HalfCircleProgressView {

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mTextCurrent = "";
    private String mTextMax = "";

    public RadianView(Context context) {
        this(context, null);
    }

    public RadianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(sp(15));
        currentPaint.setColor(ContextCompat.getColor(context, R.color.text_black));
        maxPaint.setTextAlign(Paint.Align.RIGHT);
        maxPaint.setTextSize(sp(11));
        maxPaint.setColor(ContextCompat.getColor(context, R.color.text_gray_9));
    }

    public void setmTextCurrent(String textCurrent) {
        // Null becomes "" so onDraw can split without a check. Splitting "" yields one empty
        // element, so nothing visible is drawn.
        this.mTextCurrent = textCurrent == null ? "" : textCurrent;
        invalidate();
    }

    public void setmTextMax(String textMax) {
        this.mTextMax = textMax == null ? "" : textMax;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        String[] current = mTextCurrent.split("\n");
        float lineHeight = currentPaint.getFontSpacing();
        // Raises the first baseline by one font spacing per extra line plus the descent, so the
        // last line's descenders end at bottom. For example, two lines with spacing 20 and descent
        // 4 on bottom 200 give baselines 176 and 196.
        float y = bottom - lineHeight * (current.length - 1) - currentPaint.descent();
        for (String line : current) {
            canvas.drawText(line, cx, y, currentPaint);
            y += lineHeight;
        }
        String[] max = mTextMax.split("\n");
        float maxLineHeight = maxPaint.getFontSpacing();
        // Same bottom anchoring with the smaller paint, computed separately from the current
        // text's line count.
        float maxY = bottom - maxLineHeight * (max.length - 1) - maxPaint.descent();
        // With Align.RIGHT, the x passed to drawText is where each line ends.
        float right = getWidth() - getPaddingRight();
        for (String line : max) {
            canvas.drawText(line, right, maxY, maxPaint);
            maxY += maxLineHeight;
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
