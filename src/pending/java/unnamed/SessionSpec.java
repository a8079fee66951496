/*
 * A value holding a session's id, format, audience, pricing, schedule and placement in final
 * fields, with value-based equality. equals compares all six fields; hashCode combines five of
 * them in a fixed order with the multiplier 31.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SessionSpec {
    public final String id;
    public final Audience audience;
    public final Pricing pricing;
    public final MediaMetadata2 schedule;
    public final Format format;
    public final EmptyMarker placement;
    static {
        SpecBuilder specBuilder = new SpecBuilder();
        IteratorHolder iteratorHolder = ArrayUtils2.emptyIterator;
        qm5 immutableList = qm5.e;
        List list = Collections.EMPTY_LIST;
        qm5 immutableList2 = qm5.e;
        MediaPositionBuilder mediaPositionBuilder = new MediaPositionBuilder();
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        specBuilder.build();
        mediaPositionBuilder.buildFromSelf();
        MediaMetadata2 mediaMetadata2 = MediaMetadata2.EMPTY;
        StringFormatter.checkAll(0, 1, 2, 3, 4);
        ClassInitHelper.register(5);
    }
    public SessionSpec(String str, Format format, Audience audience, Pricing pricing, MediaMetadata2 mediaMetadata2, EmptyMarker emptyMarker) {
        this.id = str;
        this.audience = audience;
        this.pricing = pricing;
        this.schedule = mediaMetadata2;
        this.format = format;
        this.placement = emptyMarker;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionSpec)) {
            return false;
        }
        SessionSpec sessionSpec = (SessionSpec) obj;
        // format and pricing are called directly, so they must be non-null on this object for
        // equals to return rather than throw.
        return ClassInitHelper.equal(id, sessionSpec.id) && format.equals(sessionSpec.format) && ClassInitHelper.equal(audience, sessionSpec.audience) && pricing.equals(sessionSpec.pricing) && ClassInitHelper.equal(schedule, sessionSpec.schedule) && ClassInitHelper.equal(placement, sessionSpec.placement);
    }

    @Override
    public final int hashCode() {
        // id, pricing, format and schedule must be non-null here; a null audience adds 0.
        int hashCode = id.hashCode() * 31;
        Audience audience = this.audience;
        // The order is ((((id*31 + audience)*31 + pricing)*31 + format)*31 + schedule)*31.
        // Example: with each hash equal to 1 and audience null, the steps give 31, 961, 29822,
        // 924514, and finally 28659934.
        int result = (schedule.hashCode() + ((format.hashCode() + ((pricing.hashCode() + ((hashCode + (audience != null ? audience.hashCode() : 0)) * 31)) * 31)) * 31)) * 31;
        // placement must be non-null but adds nothing to the hash. Equal objects still hash alike
        // because equals also compares placement.
        placement.getClass();
        return result;
    }
}
