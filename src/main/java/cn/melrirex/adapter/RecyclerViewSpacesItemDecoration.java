/*
 * Gives every list item the same four margins by looking each side up through space on every
 * layout pass; the map is kept by reference, so changes the caller makes to it later take effect
 * on the next layout.
 */
package cn.melrirex.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * 列表项间距（px），键为 top_decoration、bottom_decoration、left_decoration、right_decoration，
 * 未给出的一边为 0
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, including the first and last, gets the same offsets, so with top 10 and
        // bottom 10 two adjacent items sit 20 px apart.
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        // A key mapped to null is treated like an absent key, which avoids an unboxing
        // NullPointerException.
        return value == null ? 0 : value;
    }
}
