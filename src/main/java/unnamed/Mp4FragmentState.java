/*
 * Holds mutable state for reading fragmented MP4 data for one output. Two int-keyed SparseArrays
 * hold per-track data, alongside offset, timing and flag fields that other code updates.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzgz;

public final class Mp4FragmentState {
    public final zzaht output;
    /**
     * Untyped SparseArray; callers cast what they read from it.
     */
    public final SparseArray trackBundles;
    public final SparseArray trackFragments;

    public long baseOffset;
    public long dataOffset;
    public long sampleTime;
    public long lastSampleTime;
    public boolean hasFragment;

    public int currentTrackIndex;

    public boolean endOfStream;

    public boolean hasSample;

    public Mp4FragmentState(zzaht output) {
        this.output = output;
        this.trackBundles = new SparseArray();
        this.trackFragments = new SparseArray();
        byte[] buffer = new byte[128];
        // The zzgz built over a 128-byte buffer is not stored in any field.
        new zzgz(buffer, 0, 0);
        this.hasFragment = false;
    }
}
