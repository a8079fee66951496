/*
 * Turns a JSON consent update into an npa state plus its timestamp and passes both on through
 * consentSource.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcek;
import com.google.android.gms.internal.ads.zzcsm;

import org.json.JSONObject;

public final class NpaConsentListener implements zzcsm {
    public final zzcek consentSource;

    public NpaConsentListener(zzcek consentSource) {
        this.consentSource = consentSource;
    }

    @Override
    public final void a(JSONObject json) {
        long optLong = json.optLong("timestamp");
        boolean optBoolean = json.optBoolean("npa_reset");
        // npa_reset true gives -1; otherwise npa true gives 1, and false or missing gives 0. A
        // missing timestamp reads as 0.
        int npaState = -1;
        if (optBoolean) {
            npaState = -1;
        } else {
            npaState = json.optBoolean("npa") ? 1 : 0;
        }
        consentSource.b.a(npaState, optLong);
    }
}
