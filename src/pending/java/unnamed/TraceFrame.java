/*
 * Immutable value holding a pc, symbol, optional file, offset and importance. equals, hashCode and
 * toString all cover those five fields, so frames with equal fields work alike as map or set keys.
 */
package unnamed;

public final class TraceFrame extends AbstractFrame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public TraceFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TraceFrame) {
            TraceFrame other = (TraceFrame) obj;
            if (this.pc != other.pc) {
                return false;
            }
            // symbol is compared without a null check, so it must be non-null; only file may be
            // null, and two null files match.
            if (!this.symbol.equals(other.symbol)) {
                return false;
            }
            if (this.file == null) {
                if (other.file != null) {
                    return false;
                }
            } else if (!this.file.equals(other.file)) {
                return false;
            }

            return this.offset == other.offset &&
                   this.importance == other.importance;

        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with XOR and then multiplied by 1000003. Longs are
        // reduced to an int by XOR of their high and low halves, and a null file adds 0.
        return (((((int) (this.pc ^ (this.pc >>> 32)) ^ 1000003) * 1000003
                ^ this.symbol.hashCode()) * 1000003
                ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003
                ^ (int) (this.offset ^ (this.offset >>> 32))) * 1000003
                ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        // The helper receives the importance and the closing brace to finish the Frame{...} text.
        return StringBuilderUtils.appendAndFinish(this.importance, "}", sb);
    }

}
