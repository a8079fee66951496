package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;
import stepcounter.pedometer.stepstracker.recording.RecordingApiManager;

// The Recording API's read finished: hands the days read back to the waiting readRawDataFetch.
public final class ReadResultHandler implements OnSuccessListener<Object> {

    private final List<DayStepRecord> result;
    private final RecordingApiManager api;
    private final StringBuilder log;
    private final CancellableContinuation<List<DayStepRecord>> continuation;

    public ReadResultHandler(List<DayStepRecord> result, RecordingApiManager api, StringBuilder log,
                             CancellableContinuation<List<DayStepRecord>> continuation) {
        this.result = result;
        this.api = api;
        this.log = log;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof List) {
            for (Object item : (List<?>) response) {
                if (item instanceof DayStepRecord) result.add((DayStepRecord) item);
            }
        }
        log.append("read ").append(result.size()).append(" days;");
        if (continuation.isActive()) {
            continuation.resumeWith(result);
        }
    }
}
