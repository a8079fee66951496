/*
 * Ring buffer of values keyed by timestamps, held in two parallel arrays, with head marking the
 * oldest entry and size the count. offer appends at the tail, first emptying the queue when the
 * new timestamp does not exceed the tail's, so stored timestamps rise strictly from head to tail;
 * grow doubles both arrays when full. Every read takes from the head: poll takes one entry,
 * pollUpTo every entry due by a time, pollBefore the entry nearest a time. offer, clear, poll,
 * pollUpTo and count lock on the instance, and the kind branches differ only in the assertion
 * helper removeHead calls.
 */
package unnamed;

import java.util.Arrays;

/**
 * 基于时间戳的环形队列，时间戳按插入顺序递增
 */
public final class TimestampedQueue {
    public int head;
    /**
     * Live entries occupy slots head through head + size - 1, wrapping modulo the array length.
     */
    public int size;
    /**
     * Only chooses branches; every kind starts with capacity 10.
     */
    public final int kind;
    /**
     * Always the same length as values, since grow replaces both arrays together.
     */
    public long[] timestamps;
    public Object[] values;

    public TimestampedQueue(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.timestamps = new long[10];
                this.values = new Object[10];
                return;
            default:
                this.timestamps = new long[10];
                this.values = new Object[10];
                return;
        }
    }

    public final void offer(Object value, long timestamp) {
        synchronized (this) {
            switch (this.kind) {
                case 0:
                    {
                        if (this.size > 0) {
                            // The tail slot wraps: head 8, size 4 and length 10 give (8 + 4 - 1) %
                            // 10 = 1.
                            int last = (this.head + this.size - 1) % this.values.length;
                            // 新时间戳不大于队尾时间戳时清空队列
                            if (timestamp <= this.timestamps[last]) {
                                this.clear();
                            }
                        }

                        // grow must run before pos is computed, since a full queue has no free
                        // slot until the arrays are doubled and unwrapped.
                        this.grow();
                        // With head 8, size 3 and length 10 the new entry goes to (8 + 3) % 10 =
                        // 1.
                        int pos = (this.head + this.size) % this.values.length;
                        this.timestamps[pos] = timestamp;
                        this.values[pos] = value;
                        ++this.size;
                        return;
                    }
                default:
                    {
                        if (this.size > 0) {
                            int last = (this.head + this.size - 1) % this.values.length;
                            if (timestamp <= this.timestamps[last]) {
                                this.clear();
                            }
                        }

                        this.grow();
                        int pos = (this.head + this.size) % this.values.length;
                        this.timestamps[pos] = timestamp;
                        this.values[pos] = value;
                        ++this.size;
                        break;
                    }
            }
        }
    }

    public final void clear() {
        synchronized (this) {
            switch (this.kind) {
                case 0:
                    this.head = 0;
                    this.size = 0;
                    // Only values are nulled, releasing their references; stale timestamps stay
                    // but are never read, since reads stay within size.
                    Arrays.fill(this.values, null);
                    return;
                default:
                    this.head = 0;
                    this.size = 0;
                    Arrays.fill(this.values, null);
                    break;
            }
        }
    }

    // 队列已满时容量翻倍，并把元素重新排列到从 0 开始
    public final void grow() {
        switch (this.kind) {
            case 0:
                {
                    int length = this.values.length;
                    // For example length 10, head 7, size 10: slots 7 to 9 move to 0 to 2, slots 0
                    // to 6 move to 3 to 9, and head becomes 0 in arrays of 20.
                    if (this.size >= length) {
                        int capacity = length * 2;
                        long[] newTimestamps = new long[capacity];
                        Object[] newValues = new Object[capacity];
                        int headLength = length - this.head;
                        System.arraycopy(this.timestamps, this.head, newTimestamps, 0, headLength);
                        System.arraycopy(this.values, this.head, newValues, 0, headLength);
                        // With head 0 the first copy has already moved every entry.
                        if (this.head > 0) {
                            System.arraycopy(this.timestamps, 0, newTimestamps, headLength, this.head);
                            System.arraycopy(this.values, 0, newValues, headLength, this.head);
                        }
                        this.timestamps = newTimestamps;
                        this.values = newValues;
                        this.head = 0;
                    }
                    return;
                }
            default:
                {
                    int length = this.values.length;
                    if (this.size >= length) {
                        int capacity = length * 2;
                        long[] newTimestamps = new long[capacity];
                        Object[] newValues = new Object[capacity];
                        int headLength = length - this.head;
                        System.arraycopy(this.timestamps, this.head, newTimestamps, 0, headLength);
                        System.arraycopy(this.values, this.head, newValues, 0, headLength);
                        if (this.head > 0) {
                            System.arraycopy(this.timestamps, 0, newTimestamps, headLength, this.head);
                            System.arraycopy(this.values, 0, newValues, headLength, this.head);
                        }
                        this.timestamps = newTimestamps;
                        this.values = newValues;
                        this.head = 0;
                    }
                    return;
                }
        }
    }

    // 取出时间最接近 timestamp 的元素，并丢弃它之前的元素
    public Object pollBefore(long timestamp, boolean shouldInclude) {
        Object bestValue = null;
        long bestDiff = Long.MAX_VALUE;
        // Entries at or before timestamp are removed, the last one kept as the candidate; a later
        // head is taken only when shouldInclude is false and it is strictly nearer than the
        // current candidate, or there is none, and at most one later entry is taken. With 90, 98,
        // 103 and timestamp 100, 103 is 3 away against 2 and stays, so 98 is returned; an empty
        // queue returns null.
        while (this.size > 0) {
            long diff = timestamp - this.timestamps[this.head];
            if (diff < 0L && (shouldInclude || -diff >= bestDiff)) {
                break;
            }
            bestValue = this.removeHead();
            bestDiff = diff;
        }
        return bestValue;
    }

    // 队列为空时返回 null，否则取出队头元素
    public synchronized Object poll() {
        return this.size == 0 ? null : this.removeHead();
    }

    // 取出所有时间戳不晚于参数的元素，返回最后一个
    public synchronized Object pollUpTo(long timestamp) {
        Object value = null;
        // The subtraction keeps entries whose timestamp equals the argument: with 5, 7, 9 and
        // argument 7, both 5 and 7 are removed and 7's value is returned.
        while (this.size > 0 && timestamp - this.timestamps[this.head] >= 0L) {
            value = this.removeHead();
        }
        return value;
    }

    /**
     * size must be positive, which the assertion helper checks; the head slot is nulled and head
     * advances with wraparound, e.g. from 9 to 0 at length 10.
     */
    public final Object removeHead() {
        Object[] values;
        Object value;
        switch (this.kind) {
            case 0:
                CommonUtils9.ensureTrueOrFail(this.size > 0);
                values = this.values;
                value = values[this.head];
                values[this.head] = null;
                this.head = (this.head + 1) % values.length;
                --this.size;
                return value;
            default:
                AssertionHelper.checkAssertion(this.size > 0);
                values = this.values;
                value = values[this.head];
                values[this.head] = null;
                this.head = (this.head + 1) % values.length;
                --this.size;
                return value;
        }
    }

    public synchronized int count() {
        return this.size;
    }
}
