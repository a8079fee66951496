/*
 * Decrypts with a set of primitives by trying, in the order obtained from primitiveSet for the
 * given ciphertext, each entry's primitive until one succeeds. A GeneralSecurityException from one
 * entry only moves on to the next entry; any other exception propagates to the caller. When no
 * entry succeeds, the failure is logged through CameraLog and the method returns null rather than
 * throwing.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzbs;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.android.gms.internal.firebase_auth_api.zzpg;

import java.security.GeneralSecurityException;
import java.util.Iterator;

public final class PrimitiveSetDecrypter implements zzbs {
    public final zzpg primitiveSet;

    public final zzoi failureLogger;

    public PrimitiveSetDecrypter(zzpg primitiveSet, zzoi failureLogger) {
        this.primitiveSet = primitiveSet;
        this.failureLogger = failureLogger;
    }

    @Override // com.google.android.gms.internal.firebase_auth_api.zzbs
    public final byte[] zza(byte[] ciphertext) {
        Iterator it = primitiveSet.a(ciphertext).iterator();
        while (it.hasNext()) {
            PrimitiveEntry entry = (PrimitiveEntry) it.next();
            try {
                byte[] plaintext = entry.primitive.zza(ciphertext);
                // getClass() on the logger throws if it is null, even on the success path.
                this.failureLogger.getClass();
                return plaintext;
            } catch (GeneralSecurityException e) {
                // Try the next primitive.
            }
        }
        this.failureLogger.getClass();
        CameraLog.logFailure("decryption failed");
        // Callers receive null, not an exception, when every entry fails or none are available.
        return null;
    }
}
