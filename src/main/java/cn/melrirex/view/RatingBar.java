/*
 * A display-only five-star rating. Each star is drawn first in the empty colour, then the same
 * path is drawn again in the fill colour, clipped to the filled share from its left edge. The
 * score is clamped to 0–5 when set. Its whole part decides how many stars are fully lit, and its
 * fraction decides how far the next star fills.
 */
package cn.melrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.melrirex.R;

/**
 * 五角星评分（只显示）：5 颗星，按 star 值点亮，小数部分点亮对应比例
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.under_line));
        fullPaint.setColor(ContextCompat.getColor(context, R.color.yellow_2));
    }

    /**
     * 评分，限定在 0 到 5
     */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 14dp square per star, five across plus padding. resolveSize lets an exact or
        // smaller parent spec win.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float cellHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars are centred in equal cells and sized by the cell's shorter side, so a wide view
        // spreads the stars apart rather than enlarging them.
        float radius = Math.min(cellWidth, cellHeight) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2f;
            float cy = getPaddingTop() + cellHeight / 2f;
            buildStar(cx, cy, radius);
            canvas.drawPath(starPath, emptyPaint);
            // Fill share for star i. For example, a score of 3.4 gives 1 for i 0–2, 0.4 for i 3
            // and −0.6 for i 4, which the positive check skips.
            float filled = Math.min(1f, star - i);
            if (filled > 0) {
                canvas.save();
                // Clips from the star's left bounding edge across filled × 2·radius. save/restore
                // keeps this clip from cutting the stars drawn after it.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + radius * 2 * filled, cy + radius);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        // The one shared path is rebuilt for every cell, so the previous star must be cleared
        // first.
        starPath.reset();
        float inner = radius * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36° apart, starting straight up at −90°. Even k are tips at radius and
            // odd k are inner corners at 0.4 × radius, which makes a five-pointed star.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
