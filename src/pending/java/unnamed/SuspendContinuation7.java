/*
 * Holds the saved state of a suspended SourceReader.read call. invokeSuspend records the resumed
 * value in result, flags label, and re-enters read with this object so it can continue from its
 * saved label and fields.
 */
package unnamed;

public final class SuspendContinuation7 extends ContinuationBase {
    public SourceReader savedReader;
    public FileBackedSource savedSource;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final SourceReader outer;

    public SuspendContinuation7(SourceReader reader, ContinuationBase continuation) {
        super(continuation);
        this.outer = reader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // read receives this continuation, not a new one.
        value = this.outer.read(null, this);
        return value;
    }
}
