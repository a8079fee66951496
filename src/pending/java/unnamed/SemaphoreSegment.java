/*
 * Segment in a linked chain of cells, each cell one slot of an AtomicReferenceArray sized by
 * SemaphoreConstants.SEGMENT_SIZE, which getSize also returns. setCell ignores its context, marks
 * the cell CANCELLED and then calls onCellCancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Item {
    public final AtomicReferenceArray semaphores;

    public SemaphoreSegment(long i, SemaphoreSegment segment, int n) {
        super(i, segment, n);
        semaphores = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    public final void setCell(int index, CallContext context) {
        this.semaphores.set(index, SemaphoreConstants.CANCELLED);
        this.onCellCancelled();
    }


    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
