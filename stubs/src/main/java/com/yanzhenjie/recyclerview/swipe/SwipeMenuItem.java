// Stand-in for SwipeRecyclerView 1.x: one swipe menu button (size, image, background colour).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;

public class SwipeMenuItem {

    private final Context context;
    private int width = -2;
    private int height = -2;
    private int image;
    private int backgroundColor = Color.TRANSPARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Width in px. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Height in px, or MATCH_PARENT for the row's height. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        this.image = resId;
        return this;
    }

    /** No effect: items here show only their image. */
    public SwipeMenuItem setTextColor(int color) {
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    Context getContext() {
        return context;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    int getImage() {
        return image;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
