/*
 * Per-stream state: the request, its sink, a small reusable buffer and three status flags.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zzfj;

public final class StreamState {
    public final zzaqh request;
    public final zzfj sink;
    public final zzet buffer;
    /**
     * All three flags start false; nothing here sets them.
     */
    public boolean closed;
    public boolean failed;
    public boolean ready;

    public StreamState(zzaqh request, zzfj sink) {
        this.request = request;
        this.sink = sink;
        // The buffer is backed by a fresh 64-byte array.
        this.buffer = new zzet(new byte[64], 64);
    }
}
