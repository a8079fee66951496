// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package i6;

/** R8 name of the Fit sessions client. */
public final class c_2 {
    c_2() { }

    /** R8 name of Fitness.getSessionsClient(context, account). */
    public static c_2 a(android.content.Context context, com.google.android.gms.auth.api.signin.GoogleSignInAccount account) {
        return new c_2();
    }

    /** R8 name of insertSession: fails, as Fit is not available. */
    public Insert b(k6.k_2 request) {
        return new Insert();
    }

    /** The pending insert: it never succeeds; a failure listener hears of it on the main thread. */
    public static final class Insert {
        public Insert h(u6.h_2<Void> listener) {
            return this;
        }

        public Insert f(u6.g_2 listener) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onFailure(
                    new com.google.android.gms.common.api.ApiException(new com.google.android.gms.common.api.Status(17, "Google Fit is not available in this build."))));
            return this;
        }
    }
}
