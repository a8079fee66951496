/*
 * An abstract subclass of zzah that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzah;

public abstract class FirebaseAuthApiBase extends zzah
{
}
