/*
 * Immutable value pairing an ImagePacket with a JPEG quality; equality and hashing cover both
 * fields. A null packet is reported to CameraLog and the constructor then throws
 * NullPointerException through throw null.
 */
package unnamed;

public final class JpegPacket {

    public final ImagePacket packet;

    public final int jpegQuality;

    public JpegPacket(ImagePacket packet, int jpegQuality) {
        if (packet == null) {
            CameraLog.reportNull("Null packet");
            throw null;
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof JpegPacket) {
            JpegPacket in = (JpegPacket) obj;
            return this.packet.equals(in.packet) && this.jpegQuality == in.jpegQuality;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps on overflow, so any packet hash gives a defined result, and equal
        // packets with equal qualities always hash alike.
        return (((this.packet.hashCode() ^ 1000003) * 1000003) ^ this.jpegQuality);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("In{packet=");
        sb.append(this.packet);
        sb.append(", jpegQuality=");
        return BooleanAppender.appendIntAndSuffix(this.jpegQuality, "}", sb);
    }
}
