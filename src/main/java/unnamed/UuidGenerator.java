/*
 * Produces UUIDs by XORing output of a thread-safe 48-bit linear congruential generator with a
 * base UUID picked once per process. The static initializer builds the shared instance from a
 * random base and a SecureRandom seed; nextLong2 advances the shared seed two steps per call, and
 * randomUuid combines two such values with the base.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UuidGenerator {
    public static final UuidGenerator instance;
    public final UUID baseUuid;
    public final AtomicLong seed;

    static {
        // Seeding may read from disk, so disk reads are allowed while the instance is built.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            instance = new UuidGenerator(UUID.randomUUID(), new SecureRandom().nextLong());
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    public UuidGenerator(UUID baseUuid, long seed) {
        this.baseUuid = baseUuid;
        // The seed is XORed with the multiplier and cut to 48 bits, the range every later step
        // keeps.
        this.seed = new AtomicLong((seed ^ 25214903917L) & 281474976710655L);
    }

    public final long nextLong2() {
        AtomicLong atomic;
        long s0, nextS0, nextS1;
        // Both steps come from one snapshot and are committed with compareAndSet, retrying on
        // contention, so concurrent callers never receive the same pair.
        do {
            atomic = this.seed;
            s0 = atomic.get();
            nextS0 = (25214903917L * s0 + 11) & 281474976710655L;
            nextS1 = (25214903917L * nextS0 + 11) & 281474976710655L;
        } while (!atomic.compareAndSet(s0, nextS1));

        int high = (int) (nextS0 >>> 16);
        int low = (int) (nextS1 >>> 16);
        // The top 32 of each 48-bit state form the result: the first as the high word, the second
        // added as a signed int.
        return (((long) high) << 32) + low;
    }

    public final UUID randomUuid() {
        // The version bits are cleared so the base UUID's version shows through.
        long msb = this.nextLong2() & -61441;
        // Shifting right by 2 clears the top two bits so the base's variant bits survive the XOR.
        long lsb = this.nextLong2() >>> 2;
        UUID base = this.baseUuid;
        long msb2 = msb ^ base.getMostSignificantBits();
        long lsb2 = lsb ^ base.getLeastSignificantBits();
        return new UUID(msb2, lsb2);
    }
}
