/*
 * Immutable value holder for a prewarm request: a target package name, a referrer, extra query
 * parameters and an optional window token, with equals, hashCode and toString built over all four
 * fields. The first three must be non-null, because these methods call methods on them; the window
 * token may be null.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final HashMap extraQueryParams;
    public final IBinder windowToken;

    public PrewarmRequest(String targetAppPackageName, String referrer, HashMap extraQueryParams,
                          IBinder windowToken) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof PrewarmRequest) {
                PrewarmRequest prewarmRequest =
                        (PrewarmRequest) object;
                if (this.targetAppPackageName.equals(prewarmRequest.targetAppPackageName)
                        && this.referrer.equals(prewarmRequest.referrer)
                ) {
                    if (this.extraQueryParams.equals(prewarmRequest.extraQueryParams)) {
                        IBinder windowToken = prewarmRequest.windowToken;
                        // A null window token equals only another null token; otherwise the tokens
                        // are compared with IBinder's equals.
                        if (this.windowToken == null) {
                            if (windowToken == null) {
                                return true;
                            }
                        } else if (this.windowToken.equals(windowToken)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
        // with a null token adding 0. It reads the same four fields as equals, so equal requests
        // get equal hashes.
        int n = 1000003 ^ this.targetAppPackageName
                .hashCode();
        n = n * 1000003 ^ this.referrer.hashCode();
        n = n * 1000003 ^ this.extraQueryParams
                .hashCode();
        IBinder windowToken = this.windowToken;
        n *= 1000003;
        n ^= windowToken == null ? 0 : windowToken.hashCode();
        return n;
    }

    @Override
    public final String toString() {
        String targetAppPackageName = this.targetAppPackageName;
        String referrer = this.referrer;
        String extraQueryParams =
                this.extraQueryParams.toString();
        // String.valueOf lets a null token print as null instead of throwing.
        String windowToken =
                String.valueOf(this.windowToken);
        StringBuilder builder = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        builder.append(targetAppPackageName);
        builder.append(", referrer=");
        builder.append(referrer);
        builder.append(", extraQueryParams=");
        builder.append(extraQueryParams);
        builder.append(", windowToken=");
        builder.append(windowToken);
        builder.append("}");
        return builder.toString();
    }
}
