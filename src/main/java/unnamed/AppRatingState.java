package unnamed;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click throttling for views (a click within the interval after the last accepted one is
 * dropped), and whether the rating prompt waits for the next resume.
 */
public final class AppRatingState {
    public static boolean pendingResumeCheck;

    private AppRatingState() {
    }

    /** Calls the callback with the view on a click, at most once per interval (ms). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setOnThrottledClick(View view, Function1 callback, long interval) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick != 0L && now - lastClick < interval) {
                    return;
                }
                lastClick = now;
                callback.invoke(v);
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public static void setOnClickWithIndex(View view, Function1 callback, long interval) {
        setOnThrottledClick(view, callback, interval);
    }
}
