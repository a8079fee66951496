/*
 * Runnable that performs one of four deferred actions against a target object and a long value,
 * chosen by the kind code set at construction. Kind 0 starts session bookkeeping for the
 * application and then installs a crash handler. Kind 1 sends a broadcast only if the long, read
 * as an elapsedRealtime stamp, is at most one second old. Kind 2 shows a time picker dialog on an
 * activity that is still alive. Any other kind posts a fragment action after a delay of that many
 * milliseconds.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.provider.MyFileProvider;
import stepcounter.pedometer.stepstracker.widgets.WidgetUtils;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. The two-argument constructor fixes it to 1.
     */
    public final int kind;
    public final Object target;
    public final long timestamp;

    /**
     * The target must have the class that the chosen kind casts to in run, otherwise run throws
     * ClassCastException.
     */
    public ActionRunnable(ComponentCallbacks componentCallbacks, long j, int i) {
        this.kind = i;
        this.target = componentCallbacks;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        int i = this.kind;
        long j = this.timestamp;
        Object obj = this.target;
        switch (i) {
            case 0:
                MyApp app = (MyApp) obj;
                CrashHandler handler;
                try {
                    SessionInfo.init(app);
                    Context applicationContext = app.getApplicationContext();
                    int flags = MyFileProvider.flags;
                    Context context = StepUtils.getDeviceProtectedContext(applicationContext);
                    SessionManager.getInstance().reset();
                    String string = StepUtils.getDeviceProtectedContext(context).getSharedPreferences("Global", 0).getString("", "");
                    SessionState a2 = SessionManager.getInstance().state;
                    ((Dispatcher) a2.holder.value).post(new TaskRunnable(28, a2, string));
                    WidgetGuideDialog.Companion.getClass();
                    boolean hasWidget = WidgetUtils.hasAddedWidget(app);
                    SessionManager sessionManager2 = SessionManager.getInstance();
                    String str = string + StringResolver.resolve("", "") + hasWidget;
                    SessionState a3 = sessionManager2.state;
                    // Milliseconds elapsed since the session state's start time; the scheduled
                    // save task receives this value.
                    long currentTimeMillis = System.currentTimeMillis() - a3.startTime;
                    ((Dispatcher) a3.holder.value).schedule(new SessionSaveTask(a3, currentTimeMillis, str));
                } catch (Throwable th) {
                    // The crash handler is installed in every outcome: after success, after a
                    // caught failure, and even when printing the trace fails, where it is set
                    // before that error is rethrown.
                    try {
                        th.printStackTrace();
                    } catch (Throwable th2) {
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, j));
                        throw th2;
                    }
                    handler = new CrashHandler(app, j);
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                    return;
                }
                handler = new CrashHandler(app, j);
                Thread.setDefaultUncaughtExceptionHandler(handler);
                return;
            case 1:
                Context ctx = (Context) obj;
                // Example: posted at elapsed time 5000 and run at 5800 gives 800, so the broadcast
                // is sent. Run at 6200 gives 1200, so nothing happens.
                if (SystemClock.elapsedRealtime() - j <= 1000) {
                    String event = StringResolver.resolve("", "");
                    EventTracker.INSTANCE.getClass();
                    AchievementNotifier.sendBroadcastMessage(ctx, event);
                }
                return;
            case 2:
                BaseAdActivity activity = (BaseAdActivity) obj;
                // A finishing or destroyed activity is skipped, so no dialog is attached to an
                // activity being torn down.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    TimeSelectDialogFragment dialog = new TimeSelectDialogFragment();
                    Bundle args = new Bundle();
                    args.putLong(StringResolver.resolve("", ""), j);
                    dialog.setArguments(args);
                    SupportFragmentManager fm = activity.getSupportFragmentManager();
                    fm.getClass();
                    dialog.showSafely(fm);
                }
                return;
            default:
                TodayFragment fragment = (TodayFragment) obj;
                // In this branch the long field is a delay in milliseconds, not a timestamp.
                fragment.handler.postDelayed(new FragmentActionRunnable(fragment, 2), j);
                return;
        }
    }

    /**
     * Shortcut constructor for kind 1, the delayed-broadcast check.
     */
    public ActionRunnable(Context context, long j) {
        this.kind = 1;
        this.timestamp = j;
        this.target = context;
    }
}
