/*
 * Draws the usual TextView content rotated 45° clockwise about the view centre. Size is still
 * measured for the unrotated text.
 */
package cn.melrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 斜角标签文字：内容绕中心顺时针旋转 45 度绘制
 */
public class RotateTextView extends AppCompatTextView {

    private static final float DEGREES = 45f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The rotation has to wrap super.onDraw, and restore returns the canvas unrotated to
        // whatever draws next.
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
