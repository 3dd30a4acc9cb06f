/*
 * Draws an upper half-ring: a full 180-degree background arc with a progress arc on top whose
 * sweep is 180 times drawnValue. Callers set the target with setmProgressValue and then call
 * start, which animates drawnValue from 0 to the target over one second and invalidates on each
 * frame. Setting the value alone does not redraw. onDraw recomputes the geometry from the current
 * size and padding so the arc fits the content box.
 */
package cn.melrirex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.melrirex.R;

/**
 * 半圆进度：上半圆底色弧，进度弧从左端顺时针画到 mProgressValue 的比例，start() 以动画画出
 */
public class HalfCircleProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * 目标进度，0 到 1
     */
    private float mProgressValue;

    /**
     * 当前画出的进度
     */
    private float drawnValue;

    public HalfCircleProgressView(Context context) {
        this(context, null);
    }

    public HalfCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels, for example 24 px at density 3. Both paints share this width,
        // and round caps extend each end of an arc by half the stroke.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.under_line));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * 进度比例，限定在 0 到 1；不是数（如 0/0）时为 0
     */
    public void setmProgressValue(float progressValue) {
        if (Float.isNaN(progressValue)) {
            progressValue = 0f;
        }
        // Values are clamped: 1.3 becomes 1 and -0.2 becomes 0.
        this.mProgressValue = Math.max(0f, Math.min(1f, progressValue));
    }

    /**
     * 从 0 动画到设定的进度
     */
    public void start() {
        // Each call builds a new animator that sweeps from 0 to the value stored at that moment.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mProgressValue);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawnValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centered on the path, so the arc is inset by half the stroke to keep its
        // outer edge inside the view.
        float half = bgPaint.getStrokeWidth() / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Only the top half is drawn, so the radius is limited by half the width and by the full
        // height. For content 200x80 with an 8 px stroke, the radius is min(100, 80) - 4 = 76.
        float radius = Math.min(width / 2f, height) - half;
        float cx = getPaddingLeft() + width / 2f;
        // Placing the center one radius below the top inset makes the arc's peak touch the inset
        // top, with both ends at cy.
        float cy = getPaddingTop() + half + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angle 0 points right and angles grow clockwise, so start 180 is the left end and a sweep
        // of 180 runs over the top to the right. A progress of 0.5 sweeps 90 degrees, reaching the
        // peak.
        canvas.drawArc(oval, 180, 180, false, bgPaint);
        canvas.drawArc(oval, 180, 180 * drawnValue, false, progressPaint);
    }
}
