package cn.melrirex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import cn.melrirex.AppTest;

/** Steps shared by the shop and VIP tests: following a screen to the next, its rows, its requests. */
public abstract class ScreenTest extends AppTest {

    /** Starts the screen that the activity started, checking that it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen, screenOf(next));
        T activity = start(screen, next);
        settle();
        return activity;
    }

    protected static Class<?> screenOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void tapRow(RecyclerView list, int position) {
        waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /** The last shown dialog that is still showing and has the view. */
    protected static Dialog dialogWith(int viewId) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        assertNotNull("no dialog shows view " + viewId, found);
        return found;
    }

}
