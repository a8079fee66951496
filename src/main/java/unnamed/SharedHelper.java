/*
 * Holds one static b instance, created at class initialization, for shared use.
 */
package unnamed;

public abstract class SharedHelper {
    public static final com.google.android.gms.internal.firebase_auth_api.b shared = new com.google.android.gms.internal.firebase_auth_api.b();
}
