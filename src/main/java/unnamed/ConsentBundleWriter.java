/*
 * Copies consent values into a Bundle handed in as an untyped target. The constructor fixes the
 * three values, and zza writes them into whatever Bundle it is given.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzfdg;

public final class ConsentBundleWriter implements zzfdg {
    public final String consentString;
    public final String fcConsent;
    public final Bundle iabConsentInfo;

    public ConsentBundleWriter(String consentString, String fcConsent, Bundle iabConsentInfo) {
        this.consentString = consentString;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }

    /**
     * The target must be a Bundle, or the cast throws. Both strings are put even when null, while
     * iab_consent_info is added only when non-null, so that key is then absent.
     */
    @Override // com.google.android.gms.internal.ads.zzfdg
    public final void zza(Object target) {
        Bundle bundle = (Bundle) target;
        bundle.putString("consent_string", this.consentString);
        bundle.putString("fc_consent", this.fcConsent);
        Bundle iabConsentInfo = this.iabConsentInfo;
        if (iabConsentInfo != null) {
            bundle.putBundle("iab_consent_info", iabConsentInfo);
        }
    }
}
