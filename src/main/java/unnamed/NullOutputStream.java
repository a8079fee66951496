/*
 * Output stream that discards every byte written to it; kind only picks which range-check helper
 * the offset write uses, and toString gives the same text for both kinds.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    public final int kind;

    public NullOutputStream(int kind) {
        super();
        this.kind = kind;
    }

    private final void ignoreValue(int value) {
    }

    private final void ignoreIndex(int index) {

    }

    @Override
    public final String toString() {

        switch (this.kind) {

            case 0:
                return "ByteStreams.nullOutputStream()";

            default:
                return "ByteStreams.nullOutputStream()";
        }
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {

        switch (this.kind) {

            case 0:
                // Nothing is stored, but off, off + len and the array length still go through a
                // range check before returning.
                CodecUtils.checkPositionIndexes(off, len + off, bytes.length);
                return;

            default:
                // Any kind other than 0 sends the same three values to zzguk.k instead.
                zzguk.k(off, len + off, bytes.length);
                return;
        }
    }

    @Override
    public final void write(int value) {
        switch (this.kind) {

            case 0:
                return;

            default:
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) {
        switch (this.kind) {

            case 0:
                // getClass() dereferences the array, so a null argument raises
                // NullPointerException even though nothing is written.
                bytes.getClass();
                return;

            default:
                bytes.getClass();
                return;
        }
    }
}
