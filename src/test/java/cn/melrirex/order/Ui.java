package cn.melrirex.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrirex.AppTest;

/** Finding what a screen shows: texts by id, list rows by the text they hold, dialog buttons. */
final class Ui {

    private Ui() {
    }

    /** The list row (a RecyclerView or ListView item) of the screen that shows the text. */
    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(Dialog dialog, String text) {
        return row(dialog.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        View view = withText(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof ListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row showing " + text);
        }
        return view;
    }

    /** The list row that holds this row (an order's row around one of its goods). */
    static View outer(View row) {
        View view = (View) row.getParent();
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof ListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row around the row");
        }
        return view;
    }

    /** Whether a shown view of the screen shows the text. */
    static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    static boolean shows(Dialog dialog, String text) {
        return withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The texts of the shown TextViews under the view. */
    static List<String> texts(View view) {
        return AppTest.shownText(view);
    }

    /** The latest dialog, once it is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return dialog;
    }

    /** Taps the shown view of the latest dialog that shows this text. */
    static void tapInDialog(String text) {
        View view = withText(dialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = withText(group.getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
