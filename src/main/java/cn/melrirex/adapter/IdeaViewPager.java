/*
 * ViewPager subclass with no behavior of its own, only the constructors used from code and from
 * XML layouts.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 商品详情顶部的图片轮播
 */
public class IdeaViewPager extends ViewPager {

    public IdeaViewPager(Context context) {
        super(context);
    }

    public IdeaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
