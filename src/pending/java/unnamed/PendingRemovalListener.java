/*
 * Removes a pending result from the tracker's a collection once that result reports completion,
 * whatever the status.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaaa;

import java.util.Objects;

public final class PendingRemovalListener implements PendingResult.StatusListener {

    public final BasePendingResult pendingResult;
    public final zaaa tracker;

    public PendingRemovalListener(zaaa tracker, AuthApiMethod authApiMethod) {
        this.pendingResult = authApiMethod;
        // A null tracker fails here with NullPointerException instead of failing later in
        // onComplete.
        Objects.requireNonNull(tracker);
        this.tracker = tracker;
    }

    @Override
    public final void onComplete(Status status) {
        tracker.a.remove(this.pendingResult);
    }
}
