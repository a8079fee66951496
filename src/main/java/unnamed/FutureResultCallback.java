package unnamed;

import com.google.android.gms.internal.consent_sdk.zzbe;

/** Told how an asynchronous load ended (CameraGuard): success, failure, or the consent form it loaded. */
public interface FutureResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);

    void onConsentFormLoaded(zzbe form);
}
