// Stand-in for cn.qzb.richeditor's RichEditor: an EditText that shows HTML content (through
// HtmlCompat, without loading remote images). RE holds the calls made on it.
package cn.qzb.richeditor;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

public class RichEditor extends EditText {

    private final KeyListener editKeyListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editKeyListener = getKeyListener();
        setBackground(null);
    }

    boolean isEditMode() {
        return getKeyListener() != null;
    }

    void setEditMode(boolean editable) {
        setKeyListener(editable ? editKeyListener : null);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }
}
