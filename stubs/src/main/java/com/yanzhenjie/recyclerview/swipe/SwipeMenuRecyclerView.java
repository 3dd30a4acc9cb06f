// Stand-in for SwipeRecyclerView 1.x: a RecyclerView that holds the swipe menu creator and the
// menu item click listener. Swiping a row to the left opens its right menu (swiping right, its
// left menu) as a strip of buttons laid over that side of the row; clicking one calls the
// listener with the row's adapter position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private PopupWindow openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A menu opens only on a fast horizontal fling and the row itself does not slide, whereas
        // in SwipeRecyclerView the row follows the finger and a slow drag can open the menu too.
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                View row = findChildViewUnder(e1.getX(), e1.getY());
                if (row != null) {
                    openMenu(row, velocityX < 0);
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener swipeMenuItemClickListener) {
        this.swipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    /** rightMenu: the menu on the row's right side, opened by a swipe to the left. */
    private void openMenu(View row, boolean rightMenu) {
        final int position = getChildAdapterPosition(row);
        if (swipeMenuCreator == null || position == NO_POSITION || getAdapter() == null) {
            return;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenuItems = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(leftMenu, rightMenuItems, getAdapter().getItemViewType(position));
        List<SwipeMenuItem> items = (rightMenu ? rightMenuItems : leftMenu).getMenuItems();
        if (items.isEmpty()) {
            return;
        }
        if (openMenu != null) {
            openMenu.dismiss();
        }
        LinearLayout strip = new LinearLayout(getContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow window = new PopupWindow(strip, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        final SwipeMenuBridge bridge = new SwipeMenuBridge(window);
        int totalWidth = 0;
        for (SwipeMenuItem item : items) {
            ImageView button = new ImageView(item.getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            if (item.getImage() != 0) {
                button.setImageResource(item.getImage());
            }
            int height = item.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? row.getHeight() : item.getHeight();
            strip.addView(button, new LinearLayout.LayoutParams(item.getWidth(), height));
            totalWidth += Math.max(item.getWidth(), 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeMenuItemClickListener != null) {
                        swipeMenuItemClickListener.onItemClick(bridge, position);
                    }
                }
            });
        }
        int xOffset = rightMenu ? row.getWidth() - totalWidth : 0;
        window.showAsDropDown(row, xOffset, -row.getHeight());
        openMenu = window;
    }
}
