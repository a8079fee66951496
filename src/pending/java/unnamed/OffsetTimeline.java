/*
 * Reusable output buffer that presents an inner EventTimeline shifted later by offsetUs. Queries
 * subtract the offset before delegating, and event times add it back, so with offsetUs 1,000,000
 * an inner event at 500 is reported at 1,000,500.
 */
package unnamed;

import java.util.List;

public final class OffsetTimeline extends OutputBuffer implements EventTimeline {
    public EventTimeline timeline;
    public long offsetUs;
    // 0: returned to the owner's pool on release, otherwise handed to the releaser
    public final int type;
    public Object holder;

    public OffsetTimeline(BufferReleaser releaser) {
        super(3);
        this.type = 1;
        this.holder = releaser;
    }

    @Override
    public final int nextEventIndex(long time) {
        return this.timeline.nextEventIndex(time - this.offsetUs);
    }

    @Override
    public final long eventTime(int index) {
        return this.timeline.eventTime(index) + this.offsetUs;
    }

    @Override
    public final List eventsAt(long time) {
        return this.timeline.eventsAt(time - this.offsetUs);
    }

    @Override
    public final int eventCount() {
        return this.timeline.eventCount();
    }

    @Override
    public final void clear() {
        super.clear();
        this.timeline = null;
    }

    /**
     * The no-argument constructor leaves holder null, so an OwnerHolder must be stored there
     * before a type-0 buffer is released. Clearing drops the timeline before the buffer rejoins
     * the pool.
     */
    @Override
    public final void release() {
        switch (this.type) {
            case 0:
                BufferPool pool = (BufferPool) ((OwnerHolder) this.holder).owner;
                clear();
                pool.availableBuffers.add(this);
                return;
            default:
                ((BufferReleaser) this.holder).releaseOutputBuffer(this);
                return;
        }
    }

    public OffsetTimeline() {
        super(3);
        this.type = 0;
    }
}
