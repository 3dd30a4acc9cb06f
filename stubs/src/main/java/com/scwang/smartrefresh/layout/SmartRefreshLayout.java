// Stand-in for SmartRefreshLayout 1.x: a ViewGroup hosting its content child. A pull down while the
// content is at its top calls the refresh listener, a pull up while it is at its bottom calls the
// load-more listener, and autoRefresh() calls the refresh listener on the next main-loop turn.
// No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    // 拖动超过这个距离松手才触发
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Returns true even when no refresh starts (one is already running, or no listener is set),
     * whereas SmartRefreshLayout returns false when it cannot start one.
     */
    public boolean autoRefresh() {
        // 延后一轮，调用之后才设置的监听也能收到
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only clears the flag once the delay has passed, and until then any new pull or
        // autoRefresh() is ignored; SmartRefreshLayout closes its header with an animation after
        // the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** dy > 0 is a pull down, dy < 0 a pull up. */
    private boolean canPull(float dy) {
        View content = content();
        if (dy > 0) {
            return refreshListener != null && (content == null || !content.canScrollVertically(-1));
        }
        return loadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return Math.abs(dy) > touchSlop && canPull(dy);
            default:
                return false;
        }
    }

    /**
     * The content stays put while dragging and only the distance at release counts, unlike
     * SmartRefreshLayout, which moves the content with the finger during the pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) >= triggerDistance && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
