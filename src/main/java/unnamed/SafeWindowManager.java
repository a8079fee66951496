/*
 * A WindowManager that forwards every call to the wrapped delegate unchanged, except addView. In
 * addView, a failure is caught instead of propagating to the caller.
 */
package unnamed;

import android.util.Log;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class SafeWindowManager implements WindowManager {

    public static final String TAG = StringCodec.decode("", "");

    public final WindowManager delegate;

    public SafeWindowManager(ApplicationContextWrapper owner, WindowManager delegate) {
        this.delegate = delegate;
    }

    public Display getDefaultDisplay() {
        return this.delegate.getDefaultDisplay();
    }

    public void removeViewImmediate(View view) {
        this.delegate.removeViewImmediate(view);
    }

    /**
     * Any Throwable from the delegate is swallowed. A BadTokenException also has its message
     * logged at info level. In either case the view stays unattached and the caller sees no
     * exception.
     */
    public void addView(View view, ViewGroup.LayoutParams params) {
        try {
            Log.d(TAG, StringCodec.decode("", ""));
            this.delegate.addView(view, params);
        } catch (Throwable error) {
            if (error instanceof BadTokenException) {
                String message = error.getMessage();
                Log.i(TAG, message);
                int state = ApplicationContextWrapper.defaultFlag;
            } else {
                boolean debugEnabled = StepUtils.debugEnabled;
            }
        }
    }

    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        this.delegate.updateViewLayout(view, params);
    }

    public void removeView(View view) {
        this.delegate.removeView(view);
    }

    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    public Region getCurrentImeTouchRegion() {
        return this.delegate.getCurrentImeTouchRegion();
    }
}
