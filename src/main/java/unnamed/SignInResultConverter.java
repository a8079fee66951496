/*
 * Converts a pending Result by casting it to GoogleSignInResult and returning its b field, so any
 * other Result type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class SignInResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object a(Result gso) {
        return ((GoogleSignInResult) gso).b;
    }
}
