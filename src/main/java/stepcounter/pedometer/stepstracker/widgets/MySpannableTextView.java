/*
 * A TextView that, once a ClickableSpanMovementMethod is attached, reports a touch as handled only
 * while that method has a pressed span, so touches that miss a link go unconsumed.
 */
package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ClickableSpanMovementMethod;

public class MySpannableTextView extends AppCompatTextView {

    private ClickableSpanMovementMethod linkTouchHandler;

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs first so normal touch handling happens; only its return value is
        // replaced.
        boolean result = super.onTouchEvent(event);
        if (linkTouchHandler != null) {
            result = linkTouchHandler.pressedSpan != null;
        }
        return result;
    }

    public void setLinkTouchMovementMethod(ClickableSpanMovementMethod method) {
        linkTouchHandler = method;
    }
}
