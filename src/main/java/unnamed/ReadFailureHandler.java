package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CancellableContinuation;
import stepcounter.pedometer.stepstracker.recording.RecordingApiManager;

// The Recording API's read failed: nothing was read.
public final class ReadFailureHandler implements OnFailureListener {

    private final RecordingApiManager api;
    private final Context context;
    private final StringBuilder log;
    private final CancellableContinuation<List<DayStepRecord>> continuation;

    public ReadFailureHandler(RecordingApiManager api, Context context, StringBuilder log,
                              CancellableContinuation<List<DayStepRecord>> continuation) {
        this.api = api;
        this.context = context;
        this.log = log;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Exception e) {
        log.append("read failed: ").append(e.getMessage()).append(';');
        if (continuation.isActive()) {
            continuation.resumeWith(Collections.<DayStepRecord>emptyList());
        }
    }
}
