/*
 * Inserts received clip content into a TextView's editable text. Content from source 2 is returned
 * untouched, and all other content is consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHelper {
    public static ContentInfoCompat onReceive(View view, ContentInfoCompat contentInfoCompat) {
        CharSequence coerceToText;
        // Level 3 is Log.DEBUG, so the content is described in the log only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfoCompat);
        }
        if (contentInfoCompat.compat.getSource() == 2) {
            return contentInfoCompat;
        }
        ClipData clip = contentInfoCompat.compat.getClip();
        int flags = contentInfoCompat.compat.getFlags();
        // The view must be a TextView whose text is Editable, or these casts throw.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        // Stays false until an item with text has been placed. Items that give null text are
        // skipped and do not count as the first.
        boolean replacedSelection = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            // Flag bit 1 asks for plain text
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            if (coerceToText != null) {
                if (replacedSelection) {
                    // Later items go in at the current selection end, each after a newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), coerceToText);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The ends are ordered and clamped at zero, so a backward or missing selection
                    // still gives a valid range. For example, start 5 and end 2 replace 2 to 5.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, coerceToText);
                    replacedSelection = true;
                }
            }
        }
        // Null reports that nothing remains unconsumed, even when no item gave text.
        return null;
    }
}
