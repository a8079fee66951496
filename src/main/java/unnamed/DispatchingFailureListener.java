package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

// A Recording API task failed (kind 3: the step subscription, kind 4: today's read): it is logged.
public final class DispatchingFailureListener implements OnFailureListener {

    private final int kind;

    public DispatchingFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("RecordingApi", "task " + kind + " failed: " + e.getMessage());
    }
}
