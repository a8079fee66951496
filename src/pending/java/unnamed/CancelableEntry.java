/*
 * Lets a value queued at a given index of a StreamBuffer be withdrawn. cancel clears the slot only
 * if the tail has not passed the index and the slot still holds this entry. All checks and the
 * write run while holding the buffer's monitor.
 */
package unnamed;

public final class CancelableEntry implements Cancelable {
    public final StreamBuffer buffer;
    public final long index;
    public final Object value;
    public final Callback3 listener;

    public CancelableEntry(StreamBuffer buffer, long index, Object value, Callback3 listener) {
        this.buffer = buffer;
        this.index = index;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        StreamBuffer buffer = this.buffer;
        synchronized (buffer) {
            long tailIndex = buffer.getTailIndex();
            long index = this.index;
            // An index below getTailIndex means the buffer has already moved past this entry, so
            // there is nothing to withdraw.
            if (index < tailIndex) {
                return;
            }
            Object[] slots = buffer.slots;
            slots.getClass();
            int length = slots.length;
            // The slot is the low bits of index, which maps correctly only when slots.length is a
            // power of two; with 8 slots, index 13 maps to slot 5.
            int i = ((int) index) & (length - 1);
            // After wrap-around another entry can occupy the same slot, and the identity check
            // removes only this exact object.
            if (slots[i] != this) {
                return;
            }
            BufferSlots.setAt(slots, index, BufferSlots.NO_VALUE);
            buffer.advance();
        }
    }
}
