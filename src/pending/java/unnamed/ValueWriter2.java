/*
 * Writes a value to a ValueWriterContext, as a String when kind is 0 and as a Boolean otherwise.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter2 implements ValueWriter {
    public final int kind;

    public ValueWriter2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void write(Object obj, Object writerContext) throws IOException {
        // Every kind other than 0 takes the boolean branch; a value whose type does not match
        // throws ClassCastException.
        switch (kind) {
            case 0:
                ((ValueWriterContext) writerContext).writeString((String) obj);
                break;
            default:
                ((ValueWriterContext) writerContext).writeBoolean((Boolean) obj);
                break;
        }
    }
}
