/*
 * Immutable value holding the JPEG quality, rotation in degrees and camera session for one capture
 * request.
 */
package unnamed;

public final class PendingSnapshot {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final CameraSession completer;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, CameraSession completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PendingSnapshot) {
            PendingSnapshot that = (PendingSnapshot) o;
            // The ints are compared by value, but the session only by reference.
            return this.jpegQuality == that.jpegQuality && this.rotationDegrees == that.rotationDegrees && this.completer == that.completer;
        }
        return false;
    }

    @java.lang.Override
    public final int hashCode() {
        // Multiply-then-XOR over the fields in declaration order, with int overflow wrapping. For
        // example, with jpegQuality 90, h becomes 1000003 ^ 90 = 999961 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.jpegQuality;
        h *= 1000003;
        h ^= this.rotationDegrees;
        h *= 1000003;
        // Throws NullPointerException if completer is null. Reference-equal sessions give equal
        // hashes, which keeps this consistent with equals.
        h ^= this.completer.hashCode();
        return h;
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return "PendingSnapshot{jpegQuality=" + jpegQuality + ", rotationDegrees=" + rotationDegrees + ", completer=" + completer + "}";
    }
}
