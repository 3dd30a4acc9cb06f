// Stand-in for SwipeRecyclerView 1.x: handed to the click listener to close the open menu.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.PopupWindow;

public class SwipeMenuBridge {

    private final PopupWindow menuWindow;

    SwipeMenuBridge(PopupWindow menuWindow) {
        this.menuWindow = menuWindow;
    }

    public void closeMenu() {
        menuWindow.dismiss();
    }
}
