/*
 * Merges several zziy samples into this buffer, counting how many are pending and keeping the e
 * field of the latest one in lastSampleTimeUs. tryAppend refuses a sample once maxPendingCount
 * samples are pending or when the merged bytes would pass 3,072,000; c() clears the count after
 * the base reset.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zziy;

import java.nio.ByteBuffer;

public final class PendingBufferAccumulator extends zziy {
    public long lastSampleTimeUs;
    public int pendingCount;
    public int maxPendingCount;

    @Override // com.google.android.gms.internal.ads.zziy
    public final void c() {
        super.c();
        this.pendingCount = 0;
    }

    public final int getPendingCount() {
        return this.pendingCount;
    }

    public final boolean hasPending() {
        return this.pendingCount > 0;
    }

    public final boolean tryAppend(zziy buffer) {
        ByteBuffer incoming;
        ByteBuffer current;
        zzguk.a(!buffer.b(1073741824));
        zzguk.a(!buffer.b(268435456));
        zzguk.a(!buffer.b(4));
        // Limits apply only once a sample is pending, so the first is always accepted; with
        // 3,000,000 bytes written and 100,000 incoming, the sum 3,100,000 is refused.
        if (hasPending()) {
            // Stop at the sample limit or when the merged data would exceed the size cap.
            if (this.pendingCount >= this.maxPendingCount || ((incoming = buffer.d) != null && (current = this.d) != null && current.position() + incoming.remaining() > 3072000)) {
                return false;
            }
        }
        int count = this.pendingCount;
        this.pendingCount = count + 1;
        if (count == 0) {
            this.e = buffer.e;
            if (buffer.b(1)) {
                this.a = 1;
            }
        }
        ByteBuffer data = buffer.d;
        if (data != null) {
            d(data.remaining());
            // put copies all remaining bytes and advances the position of both buffers.
            this.d.put(data);
        }
        this.lastSampleTimeUs = buffer.e;
        return true;
    }

    public PendingBufferAccumulator(int i) {
        super(i);
    }
}
