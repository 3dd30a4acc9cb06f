/*
 * Extends ScrollView to report two things on every scroll change. A header fade fraction is the
 * scroll offset divided by a reference distance, clamped to 0..1; it is also split into two
 * halves, each rescaled to 0..1. The current section is the last arrayDistance entry the offset
 * has reached, and it is reported only when it changes. setView and setArrayDistance supply the
 * distances, and setPosition scrolls to a section start.
 */
package cn.melrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页滚动：按滚动距离回调标题栏渐变比例，按分段位置回调当前分段（如 商品/详情）
 */
public class IdeaScrollView extends ScrollView {

    public interface OnScrollChangedColorListener {
        /**
         * 0 为未滚动，1 为渐变完成
         */
        void onChanged(float percentage);

        /**
         * 渐变前半段，比例 0 到 1
         */
        void onChangedFirstColor(float percentage);

        /**
         * 渐变后半段，比例 0 到 1
         */
        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }

    /**
     * 各分段开始的滚动距离，从小到大
     */
    private List<Integer> arrayDistance = new ArrayList<>();
    private View coveredView;
    private int headerHeight;
    /**
     * currentPosition starts at 0, so no selection callback fires until a different section is
     * entered.
     */
    private int currentPosition = 0;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 渐变在 view 整个滚到高为 headerHeight 的标题栏下面时完成；未设置时以最后一个分段距离为准
     */
    public void setView(View view, int headerHeight) {
        this.coveredView = view;
        this.headerHeight = headerHeight;
    }

    public void setArrayDistance(List<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    /**
     * 滚动到第 position 段的开头
     */
    public void setPosition(int position) {
        // A position outside the list makes get throw IndexOutOfBoundsException.
        smoothScrollTo(0, arrayDistance.get(position));
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.onScrollChangedColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        this.onSelectedIndicateChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedColorListener != null) {
            float percentage = getPercentage(t);
            onScrollChangedColorListener.onChanged(percentage);
            // For example, 0.3 reports 0.6 to the first half and 0.8 reports 0.6 to the second.
            // Exactly 0.5 goes to the first half as 1.0.
            if (percentage <= 0.5f) {
                onScrollChangedColorListener.onChangedFirstColor(percentage * 2);
            } else {
                onScrollChangedColorListener.onChangedSecondColor((percentage - 0.5f) * 2);
            }
        }
        int position = 0;
        // The loop scans every entry and keeps the last one reached, which relies on ascending
        // order. An offset below the first entry gives section 0.
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                position = i;
            }
        }
        if (position != currentPosition) {
            currentPosition = position;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(position);
            }
        }
    }

    private float getPercentage(int scrollY) {
        int distance;
        if (coveredView != null) {
            // getBottom is relative to the view's parent, so this distance matches the scroll
            // offset when that parent is the scrolled content.
            distance = coveredView.getBottom() - headerHeight;
        } else if (!arrayDistance.isEmpty()) {
            distance = arrayDistance.get(arrayDistance.size() - 1);
        } else {
            distance = 0;
        }
        // A distance of zero or less means the fade is complete from the start: there is no
        // reference, or the view already sits above the header line.
        if (distance <= 0) {
            return 1f;
        }
        // For example, a distance of 400 and a scrollY of 100 give 0.25. Negative overscroll
        // clamps to 0.
        return Math.min(1f, Math.max(0f, scrollY / (float) distance));
    }
}
