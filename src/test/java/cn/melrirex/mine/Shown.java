package cn.melrirex.mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the rows of its lists, the texts of its dialogs. */
final class Shown {

    private Shown() {
    }

    /** The shown rows of the list, laid out afresh. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of one view of each shown row. */
    static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** The shown row whose view has the text. */
    static View row(RecyclerView list, int viewId, String text) {
        for (View row : rows(list)) {
            if (text.equals(((TextView) row.findViewById(viewId)).getText().toString())) {
                return row;
            }
        }
        fail("no row shows " + text + " in " + texts(list, viewId));
        return null;
    }

    /** The text of the view in the latest shown dialog that has it, or null. */
    static String inDialog(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(viewId) : null;
            if (view != null) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }
}
