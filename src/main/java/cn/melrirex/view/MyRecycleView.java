/*
 * Lets a RecyclerView grow to the full height of its items so an enclosing scroll container does
 * the scrolling; only the height spec passed to measurement is changed.
 */
package cn.melrirex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不滚动的 RecyclerView：高度撑开到显示全部条目，由外层负责滚动
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 gives a cap no layout reaches, and the shift keeps
        // the size inside the bits a MeasureSpec holds beside its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
