/*
 * Scales and fades ViewPager2 pages by their distance from the center. ViewPager2 calls
 * transformPage for each visible page with its position, and the setters choose the scale and
 * alpha a page reaches one position away.
 */
package cn.melrirex.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 切换效果：两侧页面按离中心的距离缩小、变淡
 */
public class MyPageTransformer implements ViewPager2.PageTransformer {

    private float minScaleX = 0.85f;
    private float minScaleY = 0.85f;

    /**
     * 相邻页面的透明度，默认不变淡
     */
    private float alpha = 1f;

    public void setMinScaleX(float minScaleX) {
        this.minScaleX = minScaleX;
    }

    public void setMinScaleY(float minScaleY) {
        this.minScaleY = minScaleY;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position 0 为当前页，±1 为相邻页
        float offset = Math.min(1f, Math.abs(position));
        // This interpolates linearly. At position 0.5 with minScaleX 0.85, the scale is 1 - 0.5 *
        // 0.15 = 0.925.
        page.setScaleX(1f - offset * (1f - minScaleX));
        page.setScaleY(1f - offset * (1f - minScaleY));
        // The alpha field is the minimum, reached at offset 1. The default of 1 leaves every page
        // fully opaque.
        page.setAlpha(1f - offset * (1f - alpha));
    }
}
