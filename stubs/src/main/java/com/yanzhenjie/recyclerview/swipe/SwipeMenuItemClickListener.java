// Stand-in for SwipeRecyclerView 1.x: a menu item was clicked on the row at adapterPosition.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
