/*
 * Shows a TextView's text one character per row, top to bottom. Measuring takes the widest single
 * character as the width and one font-height row per character as the height. Drawing centres each
 * character in the content width and steps down by the same row height. Text, size and colour come
 * from the normal TextView attributes.
 */
package cn.melrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 竖排文字：每个字一行，从上往下排；文字、字号、颜色取自 TextView 的设置
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        CharSequence text = getText();
        float charWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each char is measured on its own, so the width is that of the widest single char,
            // not of the whole string.
            charWidth = Math.max(charWidth, paint.measureText(text, i, i + 1));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Row height is descent minus the negative ascent, without extra spacing. For example,
        // ascent −30 and descent 8 give 38, so four chars need 152px plus padding.
        float lineHeight = fm.descent - fm.ascent;
        int width = (int) Math.ceil(charWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The base TextView drawing is skipped, so the current state colour is copied onto the
        // paint here. CENTER alignment makes x the middle of each glyph.
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Subtracting the negative ascent puts the first baseline where the glyph tops meet the
        // top padding.
        float y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(text, i, i + 1, x, y, paint);
            y += lineHeight;
        }
    }
}
