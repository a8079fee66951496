package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import stepcounter.pedometer.stepstracker.fragment.AutoTrackingHelper;

/** A step posted for later: 7 focuses an input and opens the keyboard; 19 restores auto tracking. */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DelayedAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public DelayedAction(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                EditText editText = (EditText) target;
                Activity activity = (Activity) extra;
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                Object service = activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (service instanceof InputMethodManager) {
                    ((InputMethodManager) service).showSoftInput(editText, 0);
                }
                if (editText.getText() != null && editText.getText().length() > 0) {
                    editText.setSelection(editText.getText().length());
                }
                break;
            }
            case 19:
                ((AutoTrackingHelper) target).restoreTracking();
                break;
            default:
                break;
        }
    }
}
