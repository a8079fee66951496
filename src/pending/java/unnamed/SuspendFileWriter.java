/*
 * Holds the continuation state for SyncFileWriter.writeAndSync: two streams, a label and the last
 * result, kept across suspensions. On resume it re-enters writeAndSync with itself.
 */
package unnamed;

import java.io.FileOutputStream;

public final class SuspendFileWriter extends ContinuationBase {
    public FileOutputStream L$0;
    public FileOutputStream L$1;
    public int label;
    public Object result;
    public final SyncFileWriter this$0;

    public SuspendFileWriter(SyncFileWriter owner, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on the label before re-entering, and the null first argument goes
        // along with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeAndSync(null, this);
    }
}
