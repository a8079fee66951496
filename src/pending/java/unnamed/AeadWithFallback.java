/*
 * Puts keyed entries behind the zzbm interface: a tries every entry that entryLookup returns for
 * the ciphertext until one decrypts, while b always encrypts with the primary entry.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzbm;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.android.gms.internal.firebase_auth_api.zzpg;

import java.security.GeneralSecurityException;
import java.util.Iterator;

public final class AeadWithFallback implements zzbm {
    public final RequestHolder primary;
    public final zzpg entryLookup;
    public final zzoi decryptMonitor;
    public final zzoi encryptMonitor;

    public AeadWithFallback(RequestHolder primaryKeysetHandle, zzpg entryLookup, zzoi encryptMonitor, zzoi decryptMonitor) {
        this.primary = primaryKeysetHandle;
        this.entryLookup = entryLookup;
        this.encryptMonitor = encryptMonitor;
        this.decryptMonitor = decryptMonitor;
    }

    @Override
    public final byte[] a(byte[] ciphertext, byte[] aad) {
        // Candidates come from entryLookup keyed on the whole ciphertext; an empty result skips
        // the loop and goes straight to the failure report.
        Iterator candidates = this.entryLookup.a(ciphertext).iterator();
        while (candidates.hasNext()) {
            RequestHolder holder = (RequestHolder) candidates.next();
            try {
                byte[] decrypted = holder.request.a(ciphertext, aad);
                // The first entry whose a call returns without GeneralSecurityException wins, and
                // later candidates are not tried.
                return decrypted;
            } catch (GeneralSecurityException ignored) {
                // try the next matching entry
            }
        }
        // Reached only when no candidate succeeded; null is returned only if CameraLog.fail
        // returns normally.
        CameraLog.fail("decryption failed");
        return null;
    }

    @Override
    public final byte[] b(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        try {
            byte[] encrypted = this.primary.request.b(plaintext, aad);
            return encrypted;
        } catch (GeneralSecurityException e) {
            throw e;
        }
    }
}
