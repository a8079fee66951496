package sync;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import stepcounter.pedometer.stepstracker.service.GoogleFitSyncService;
import unnamed.StepUtils;

// The Google Fit sync's state (1 no network, 0 synced, -1 failed) for the screens, and its account.
public final class SyncManager {

    private static final MutableLiveData<Integer> state = new MutableLiveData<>(0);

    private SyncManager() {
    }

    /** Starts the Google Fit sync of the stored steps, when an account is signed in. */
    public static void sync(Context context) {
        if (getAccount(context) != null) {
            context.startService(new Intent(context, GoogleFitSyncService.class));
        }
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
