package unnamed;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * The consent SDK's (UMP) holder as zza.a(context) hands it out: the store of the user's consent answers, which
 * StepUtils.clearAllData resets (zzj.c). The stand-in SDK hands out none, so there is nothing to reset.
 */
public final class ConsentHolder {
    public final Store consentStore;

    public ConsentHolder(Store consentStore) {
        this.consentStore = consentStore;
    }

    public interface Store {
        zzj zzb();
    }
}
