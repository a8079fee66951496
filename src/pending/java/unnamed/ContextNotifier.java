/*
 * Depending on the flag, optionally refreshes the application through AppRefresher, then logs an
 * event through CommonUtils4 against the weakly held context. The log is skipped once that context
 * has been collected. Every Throwable, including one from first reading StepUtils' static flag, is
 * caught and printed instead of propagated.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.MyApp;

public final class ContextNotifier {
    /**
     * Held weakly so this object does not keep the context alive; each get may return null.
     */
    public final WeakReference contextRef;

    public ContextNotifier(WeakReference context) {
        this.contextRef = context;
    }

    public final void showMessage(boolean showToast) {
        Throwable error;
        try {
            // reading the flag fails if its class could not be initialised
            boolean widgetFlag = StepUtils.widgetsFeatureFlag;
        } catch (Throwable t) {
            error = t;
            error.printStackTrace();
            // A failure here ends the call before any refresh or logging.
            return;
        }
        Reference ctx = this.contextRef;
        try {
            if (!showToast) {
                if (ctx.get() != null) {
                    CommonUtils4.logEventWithSuffix(
                            (Context) ctx.get(),
                            StringCipher.decode("", ""),
                            StringCipher.decode("", ""),
                            StringCipher.decode("", "")
                    );
                    return;
                }
            } else {
                // Runs whether or not the weak context is still alive, because it uses the
                // application instance instead.
                AppRefresher.refresh(MyApp.instance);
                if (ctx.get() != null) {
                    CommonUtils4.logEventWithSuffix(
                            (Context) ctx.get(),
                            StringCipher.decode("", ""),
                            StringCipher.decode("", ""),
                            StringCipher.decode("", "")
                    );
                }
            }
            return;
        } catch (Throwable t) {
            error = t;
        }
        // Reached only when the refresh or logging threw.
        error.printStackTrace();
    }
}
