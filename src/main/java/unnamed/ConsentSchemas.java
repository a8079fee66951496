/*
 * Holds one shared zzrj instance, built once from zzsz.STRING and zzsz.INT64, for callers to
 * reuse.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzrj;
import com.google.android.gms.internal.consent_sdk.zzsz;

public abstract class ConsentSchemas {

    public static final zzrj stringInt64Schema = new zzrj(zzsz.STRING, zzsz.INT64);

}
