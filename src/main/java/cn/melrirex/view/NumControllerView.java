/*
 * A quantity stepper built as a row of three text views: minus, the current value and plus. Clicks
 * step an int value by one inside minValue and maxValue and report each accepted step to an
 * optional listener. Changing a bound clamps the shown value at once. A click that would leave the
 * range, or a plus while allowAdd is false, changes nothing and calls no listener.
 */
package cn.melrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减组件：减号、数量、加号，数量限定在 minValue 到 maxValue 之间
 */
public class NumControllerView extends LinearLayout {

    /**
     * Called after a click step with the new value: addValueListener for plus, subValueListener
     * for minus. Clamping done by the setters calls neither.
     */
    public interface onNumChangedListener {
        void addValueListener(View view, int value);

        void subValueListener(View view, int value);
    }

    private final TextView valueText;
    /**
     * Starts equal to the default minimum. The plus guard value < maxValue means value++ never
     * passes maxValue, even at the default Integer.MAX_VALUE.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private boolean allowAdd = true;
    private onNumChangedListener listener;

    public NumControllerView(Context context) {
        this(context, null);
    }

    public NumControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView subText = createText(context, "-");
        valueText = createText(context, String.valueOf(value));
        TextView addText = createText(context, "+");
        addView(subText);
        addView(valueText);
        addView(addText);
        subText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is strict, so at the minimum the click is ignored. For example,
                // with min 1 and value 1 the minus leaves 1 shown and the listener is not called.
                if (value > minValue) {
                    value--;
                    showValue();
                    if (listener != null) {
                        listener.subValueListener(NumControllerView.this, value);
                    }
                }
            }
        });
        addText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold. setAllowAdd(false) blocks plus even below the
                // maximum, while minus keeps working.
                if (allowAdd && value < maxValue) {
                    value++;
                    showValue();
                    if (listener != null) {
                        listener.addValueListener(NumControllerView.this, value);
                    }
                }
            }
        });
    }

    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        // 8dp converted to pixels. The horizontal padding is twice that and the vertical padding
        // half; at density 1 that gives 16px left and right and 4px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        return textView;
    }

    private void showValue() {
        valueText.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * 当前数量小于最小值时提到最小值
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Only ever raises the value, and the listener is not told. A minimum above maxValue is
        // stored as given.
        if (value < minValue) {
            value = minValue;
            showValue();
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 当前数量超过最大值时降到最大值（不低于最小值）；最大值小于当前数量时不能再加
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            // If the new maximum is below minValue, the value stops at minValue instead. For
            // example, min 3, value 10, setMaxValue(2) leaves 3.
            value = Math.max(maxValue, minValue);
            showValue();
        }
    }

    /**
     * false 时加号不起作用
     */
    public void setAllowAdd(boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public void setValueChangeListener(onNumChangedListener listener) {
        this.listener = listener;
    }
}
