// Stand-in for cn.qzb.richeditor's RE: the calls the app makes on a RichEditor (content as HTML,
// editable or not, text size, text colour, background colour).
package cn.qzb.richeditor;

import android.util.TypedValue;

import androidx.core.text.HtmlCompat;

public class RE {

    // HTML <font size> 1..7 in px, as browsers map them
    private static final int[] FONT_SIZES = {10, 13, 16, 18, 24, 32, 48};

    private final RichEditor editor;

    private RE(RichEditor editor) {
        this.editor = editor;
    }

    public static RE getInstance(RichEditor editor) {
        return new RE(editor);
    }

    public String getHtml() {
        return HtmlCompat.toHtml(editor.getText(), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void setHtml(String html) {
        editor.setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public boolean isEditable() {
        return editor.isEditMode();
    }

    public void setEditable(boolean editable) {
        editor.setEditMode(editable);
    }

    /** size is an HTML font size, 1 to 7. */
    public void setTextSize(int size) {
        int index = Math.max(1, Math.min(size, FONT_SIZES.length)) - 1;
        editor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FONT_SIZES[index]);
    }

    public void setTextColor(int color) {
        editor.setTextColor(color);
    }

    public void setTextBackgroundColor(int color) {
        editor.setBackgroundColor(color);
    }
}
