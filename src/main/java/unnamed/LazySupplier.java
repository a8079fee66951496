package unnamed;

import android.os.Build;

/** Lazy values of the feedback page: 0 how reasons are drawn, 1 whether it follows the system theme. */
public final class LazySupplier implements Supplier2 {
    public final FeedbackActivityBase activity;
    public final int kind;

    public LazySupplier(FeedbackActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new ReasonResolver(activity.isFollowSystemTheme() && PermissionChecker.isDarkMode(activity));
        }
        // The system has a dark theme to follow from Android 10 on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
