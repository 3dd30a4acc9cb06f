package cn.melrirex.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import cn.melrirex.AppTest;

/** The steps the wallet and pension tests take on screens: read, type, tap, answer dialogs, page. */
public abstract class Steps extends AppTest {

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps and waits for the toast. */
    protected static void tapExpectingToast(Activity screen, int id, String toast) {
        tap(screen, id);
        waitUntil(() -> toast.equals(toast()));
    }

    protected static void tapExpectingToast(Dialog dialog, int id, String toast) {
        dialog.findViewById(id).performClick();
        waitUntil(() -> toast.equals(toast()));
    }

    /** A six-digit code other than the one last sent to the phone. */
    protected static String wrongCode(String phone) {
        return "000000".equals(server.store().smsCode(phone)) ? "111111" : "000000";
    }

    /** Waits until the screen starts the next one and checks which it is. */
    protected static Intent next(Activity screen, Class<? extends Activity> expected) {
        Intent next = nextScreen(screen);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The latest dialog, once one with this view shows. */
    protected static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static void waitForRows(RecyclerView list, int rows) {
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Scrolls the list to its end and pulls it up, as a load-more. */
    protected static void pullUp(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
