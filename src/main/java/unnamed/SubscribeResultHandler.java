package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.recording.RecordingApiManager;

// The Recording API subscription for step counts is in place.
public final class SubscribeResultHandler {

    private final RecordingApiManager api;
    private final Context context;

    public SubscribeResultHandler(RecordingApiManager api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void onSubscribed() {
        api.setSubscribed(true);
        api.setHasStarted(true);
    }
}
