/*
 * A one-argument callback that reads its argument as a Number and converts it to a long. Unless
 * the timeline has been released, it advances the timeline by that value at the playback speed
 * fixed at construction. It returns Unit in every case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionUpdateAction extends LambdaBase implements Function1<Object, Object> {

    public final PlaybackTimeline timeline;
    public final float playbackSpeed;

    public PositionUpdateAction(final PlaybackTimeline iz, final float f) {

        super(1);

        this.timeline = iz;
        this.playbackSpeed = f;
    }

    @Override
    public final Object invoke(final Object o) {

        // Any Number is accepted; longValue truncates a fractional value, so 2.9 becomes 2.
        long longValue = ((Number) o).longValue();

        PlaybackTimeline timeline = this.timeline;

        if (!timeline.isReleased()) {

            timeline.advance(longValue, this.playbackSpeed);
        }

        return Unit.INSTANCE;
    }
}
