package cn.melrirex.win;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;

/** Steps that the draw, group, travel and welfare tests share: following screens, lists, dialogs. */
public abstract class Flows extends AppTest {

    /** Starts the screen that the intent names, with its extras. */
    protected static Activity follow(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(screen, new Intent(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a list's row once the list has it. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** A list's row, laid out, once the list has it. */
    protected static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the latest dialog that is showing with it, or null. */
    protected static View shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Taps the label in Home's function menu; the screen it opens. */
    protected static Intent homeLabel(String label) {
        forgetLabelContext();
        MainActivity main = start(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.home_rv_title);
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if (label.equals(((TextView) item.findViewById(R.id.item_home_title_tv)).getText().toString())) {
                item.performClick();
                return nextScreen(main);
            }
        }
        throw new AssertionError("no label " + label);
    }

    /** Pays on PaymentCenterActivity with the balance and the SMS code; the screen it opens. */
    protected static Intent payByBalance(Activity payment, String phone) {
        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.pc_btn_submit).performClick();
        waitUntil(() -> shown(R.id.pay_et_sms_code_input) != null && server.store().smsCode(phone) != null);
        ((EditText) shown(R.id.pay_et_sms_code_input)).setText(server.store().smsCode(phone));
        shown(R.id.pay_sms_code_confirm).performClick();
        return nextScreen(payment);
    }
}
