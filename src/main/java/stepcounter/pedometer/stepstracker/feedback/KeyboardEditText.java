/*
 * An AppCompatEditText that drops its own focus when the back key reaches it before the input
 * method, then still lets that key go on to normal handling.
 */
package stepcounter.pedometer.stepstracker.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import stepcounter.pedometer.stepstracker.R;

public class KeyboardEditText extends AppCompatEditText {

    /**
     * True only while the back-key clearFocus call runs, and false at every other time.
     */
    private boolean isClearingFocus = false;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Returning false after clearFocus leaves the back event unconsumed, so it still goes on to
     * the input method and the rest of key dispatch; any other key takes the default path.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            isClearingFocus = true;
            clearFocus();
            isClearingFocus = false;
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {}

    public interface OnKeyboardListener {}
}
