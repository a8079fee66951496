/*
 * Holds four values and stores them in a file in a fixed binary layout, which read parses back.
 * The layout is big-endian int version, int flags, long timestamp, long duration: 24 bytes in that
 * order. write and read must keep the same order. Two instances are equal when all four fields
 * match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class PersistedCounters {

    public final int version;
    public final int flags;
    public final long timestamp;
    public final long duration;

    public PersistedCounters(int version, int flags, long timestamp, long durationMs) {
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.duration = durationMs;
    }

    /**
     * Deletes any old file and then writes all four fields. The try-with-resources closes the
     * stream even when a write throws.
     */
    public final void write(File file) throws IOException {
        file.delete();

        try (DataOutputStream fileContents = new DataOutputStream(new FileOutputStream(file))) {
            fileContents.writeInt(version);
            fileContents.writeInt(flags);
            fileContents.writeLong(timestamp);
            fileContents.writeLong(duration);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof PersistedCounters)) return false;

        PersistedCounters that = (PersistedCounters) other;

        return this.flags == that.flags &&
                this.timestamp == that.timestamp &&
                this.version == that.version &&
                this.duration == that.duration;
    }

    /**
     * Reads fields in the same order write stores them. A file shorter than 24 bytes makes a read
     * throw EOFException, and a missing file fails when the stream opens.
     */
    public static PersistedCounters read(File file) throws IOException {
        try (DataInputStream fileContents = new DataInputStream(new FileInputStream(file))) {
            return new PersistedCounters(
                    fileContents.readInt(),
                    fileContents.readInt(),
                    fileContents.readLong(),
                    fileContents.readLong()
            );
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances always share a hash
        // code.
        return Objects.hash(flags, timestamp, version, duration);
    }
}
