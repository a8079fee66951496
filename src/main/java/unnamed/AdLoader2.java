/*
 * Declares one asynchronous load operation whose result comes back as a ListenableFuture.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.common.util.concurrent.ListenableFuture;

public interface AdLoader2 {
    ListenableFuture load(zzcbv zzcbvVar);
}
