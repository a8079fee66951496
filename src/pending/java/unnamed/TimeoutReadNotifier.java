/*
 * Runnable for one of three read timeouts on an AdjustTimeoutCallback, chosen by which. Value 0
 * checks the adid listener, 1 the attribution listener, and any other value the third-party
 * sharing settings listener. If the matching listener is set, the callback is removed from the
 * shared pending list and a RunnableTaskLibraryParts with code 1, 2 or 3 is posted to the main
 * thread. Otherwise nothing happens.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.adjust.sdk.AdjustTimeoutCallback;

import java.util.ArrayList;

public final class TimeoutReadNotifier implements Runnable {

    public final int which;

    public final AdjustTimeoutCallback callback;

    public final ArrayList pendingCallbacks;

    public final Context context;

    public TimeoutReadNotifier(AdjustTimeoutCallback adjustTimeoutCallback, ArrayList arrayList, Context context, int which) {
        this.which = which;
        this.callback = adjustTimeoutCallback;
        this.pendingCallbacks = arrayList;
        this.context = context;
    }

    @Override
    public final void run() {
        int which = this.which;
        AdjustTimeoutCallback adjustTimeoutCallback = this.callback;
        ArrayList arrayList = this.pendingCallbacks;
        Context context = this.context;
        switch (which) {
            case 0:
                if (adjustTimeoutCallback.getOnAdidReadListener() != null) {
                    // The list is shared, so removal runs while holding its monitor. Removing a
                    // callback that is already gone leaves the list unchanged.
                    synchronized (arrayList) {
                        arrayList.remove(adjustTimeoutCallback);
                    }
                    // The follow-up runs on the main looper of the given context, not on the
                    // thread that ran this task.
                    new Handler(context.getMainLooper()).post(new RunnableTaskLibraryParts(this, 1));
                    return;
                }
                return;
            case 1:
                if (adjustTimeoutCallback.getOnAttributionReadListener() != null) {
                    synchronized (arrayList) {
                        arrayList.remove(adjustTimeoutCallback);
                    }
                    new Handler(context.getMainLooper()).post(new RunnableTaskLibraryParts(this, 2));
                    return;
                }
                return;
            default:
                if (adjustTimeoutCallback.getOnThirdPartySharingSettingsReadListener() != null) {
                    synchronized (arrayList) {
                        arrayList.remove(adjustTimeoutCallback);
                    }
                    new Handler(context.getMainLooper()).post(new RunnableTaskLibraryParts(this, 3));
                    return;
                }
                return;
        }
    }
}
