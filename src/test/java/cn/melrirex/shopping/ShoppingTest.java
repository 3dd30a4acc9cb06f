package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrirex.AppTest;

/** Helpers of the shopping tests: lists, texts and the screens they lead to. */
abstract class ShoppingTest extends AppTest {

    /** Taps the view once what the screen asked for has arrived, as a user would. */
    static void tap(View view) {
        settle();
        view.performClick();
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity activity, String text) {
        waitUntil(() -> visibleText(activity).contains(text));
    }

    /** The row of the list at the position; the list is laid out whole, as in a scroll view. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            boolean across = list.getLayoutManager().canScrollHorizontally();
            list.measure(across ? any : View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    across ? View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY) : any);
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0].itemView;
    }

    /** The page a banner (a ViewPager inside) shows, laid out. */
    static View bannerPage(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The texts of the list's rows in order, each row's texts joined by spaces. */
    static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(i == 0 ? "" : " | ").append(String.join(" ", texts(row(list, i))));
        }
        return rows.toString();
    }

    static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /** Taps the view and returns the screen it started, which must be of the class. */
    static Intent opens(Activity activity, View view, Class<? extends Activity> screen) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        Intent next = nextScreen(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The showing dialog that has a view of the id, or null. */
    static Dialog shownDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
