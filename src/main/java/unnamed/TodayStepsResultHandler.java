package unnamed;

import android.util.Log;

// Logs what the Recording API holds for today (the debug test of RecordingApiManager).
public final class TodayStepsResultHandler {

    private final StringBuilder log;
    private final long startTime;
    private final long endTime;

    public TodayStepsResultHandler(StringBuilder log, long startTime, long endTime) {
        this.log = log;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void onResult(Object response) {
        log.append(startTime).append('-').append(endTime).append(": ").append(response);
        Log.d("RecordingApi", log.toString());
    }
}
