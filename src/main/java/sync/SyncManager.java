package sync;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import unnamed.StepUtils;

// The Google Fit sync's state (1 no network, 0 synced, -1 failed) for the screens, and its account.
public final class SyncManager {

    private static final MutableLiveData<Integer> state = new MutableLiveData<>(0);

    private SyncManager() {
    }

    /** Starts backing the data up to the signed-in account (the step utilities start the sync service). */
    public static void sync(Context context) {
        app.support.StepUtils.startBackgroundSync(context);
    }

    public static LiveData<Integer> getConnectionState() {
        return state;
    }

    public static void setStatus(Context context, int status) {
        StepUtils.putInt(status, context, "key_google_fit_sync_status");
        state.postValue(status);
    }

    // the Google account the sync writes to: none is signed in here
    public static GoogleSignInAccount getAccount(Context context) {
        return null;
    }
}
