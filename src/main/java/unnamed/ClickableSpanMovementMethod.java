/*
 * Tracks a press on a ClickableSpan in a TextView. A touch down records and selects the span under
 * the finger, and moving off that span drops both the press and the selection. Any other action
 * lets LinkMovementMethod handle the event only if a span is still pressed, then clears the press
 * and the selection.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableSpanMovementMethod extends LinkMovementMethod {
    public ClickableSpan pressedSpan;

    /**
     * Shifts the touch point into layout coordinates by subtracting the padding and adding the
     * scroll; e.g. x 50, left padding 10 and scrollX 0 give 40.
     */
    public static ClickableSpan findClickableSpan(TextView view, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int relX = x - view.getTotalPaddingLeft();
        int relY = y - view.getTotalPaddingTop();
        int offsetX = view.getScrollX() + relX;
        int offsetY = view.getScrollY() + relY;
        Layout layout = view.getLayout();
        int line = layout.getLineForVertical(offsetY);
        float lineRight = layout.getLineRight(line);
        float touchX = offsetX;
        // A touch past the end of a short line hits nothing, not the span on that line's last
        // character.
        if (touchX > lineRight) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, touchX);
        ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public final boolean onTouchEvent(TextView view, Spannable spannable, MotionEvent event) {
        ClickableSpan span;
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and every other action fall to
        // the last branch.
        if (event.getAction() == 0) {
            this.pressedSpan = findClickableSpan(view, spannable, event);
            if (this.pressedSpan != null) {
                Selection.setSelection(spannable, spannable.getSpanStart(this.pressedSpan), spannable.getSpanEnd(this.pressedSpan));
            }
        } else if (event.getAction() == 2) {
            span = findClickableSpan(view, spannable, event);
            ClickableSpan pressed = this.pressedSpan;
            if (pressed != null && span != pressed) {
                this.pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            if (this.pressedSpan != null) {
                super.onTouchEvent(view, spannable, event);
            }
            this.pressedSpan = null;
            Selection.removeSelection(spannable);
        }
        // True while a span is pressed, so the view consumes the gesture.
        return this.pressedSpan != null;
    }
}
