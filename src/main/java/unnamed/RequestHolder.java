/*
 * Holds a single request object passed in at construction.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzbm;

public final class RequestHolder {
    public final zzbm request;

    public RequestHolder(zzbm request, int requestPolicy) {
        this.request = request;
    }
}
