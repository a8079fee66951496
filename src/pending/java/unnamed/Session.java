/*
 * Immutable session record of twelve fields with value equality, hashing and a readable form, plus
 * createKey, which returns a SessionBuilder holding every field. generator, identifier and app
 * must be non-null, since equals and hashCode dereference them directly; the other object fields
 * may be null and are compared and hashed null-safely. The events list is kept by reference as
 * passed.
 */
package unnamed;

import java.util.List;

public final class Session extends KeyProvider {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    public final Long endedAt;
    public final boolean crashed;
    public final App app;
    public final User user;
    public final Os os;
    public final Device device;
    public final List events;
    public final int generatorType;

    /**
     * Arguments are stored as given, with no null checks or copying.
     */
    public Session(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, App app, User user, Os os, Device device, List events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Session{generator=").append(this.generator).append(", identifier=").append(this.identifier)
                .append(", appQualitySessionId=").append(this.appQualitySessionId).append(", startedAt=").append(this.startedAt).append(", endedAt=")
                .append(this.endedAt).append(", crashed=").append(this.crashed).append(", app=").append(this.app).append(", user=").append(this.user)
                .append(", os=").append(this.os).append(", device=").append(this.device).append(", events=").append(this.events)
                .append(", generatorType=");
        // generatorType and the closing brace are appended through BooleanAppender.appendAndBuild,
        // whose result is the returned string.
        return BooleanAppender.appendAndBuild(this.generatorType, "}", builder);
    }

    public boolean equals(Object obj) {
        String str;
        Long l;
        List list;
        User user;
        Os os;
        Device device;
        if (obj == this) {
            return true;
        }
        // Only identity and the KeyProvider type are checked before the cast; fields are then
        // compared in declaration order, stopping at the first mismatch.
        if (!(obj instanceof KeyProvider)) {
            return false;
        }
        Session session = (Session) obj;
        return this.generator.equals(session.generator) && this.identifier.equals(session.identifier) && ((str = this.appQualitySessionId) != null ? str.equals(session.appQualitySessionId) : session.appQualitySessionId == null) && this.startedAt == session.startedAt && ((l = this.endedAt) != null ? l.equals(session.endedAt) : session.endedAt == null) && this.crashed == session.crashed && this.app.equals(session.app) && ((user = this.user) != null ? user.equals(session.user) : session.user == null) && ((os = this.os) != null ? os.equals(session.os) : session.os == null) && ((device = this.device) != null ? device.equals(session.device) : session.device == null) && ((list = this.events) != null ? list.equals(session.events) : session.events == null) && this.generatorType == session.generatorType;
    }

    public int hashCode() {
        // Each field is XORed in and the running value multiplied by 1000003, so field order
        // matters; a null optional field contributes 0.
        int hashCode = (((this.generator.hashCode() ^ 1000003) * 1000003) ^ this.identifier.hashCode()) * 1000003;
        String str = this.appQualitySessionId;
        int i = 0;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        long startedAt = this.startedAt;
        // The long is folded by XORing its high and low 32 bits, as Long.hashCode does; crashed
        // below contributes 1231 or 1237, as Boolean.hashCode does.
        int i2 = (hashCode2 ^ ((int) (startedAt ^ (startedAt >>> 32)))) * 1000003;
        Long l = this.endedAt;
        int hashCode3 = (((((i2 ^ (l == null ? 0 : l.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003;
        User user = this.user;
        int hashCode4 = (hashCode3 ^ (user == null ? 0 : user.hashCode())) * 1000003;
        Os os = this.os;
        int hashCode5 = (hashCode4 ^ (os == null ? 0 : os.hashCode())) * 1000003;
        Device device = this.device;
        int hashCode6 = (hashCode5 ^ (device == null ? 0 : device.hashCode())) * 1000003;
        List list = this.events;
        if (list != null) {
            i = list.hashCode();
        }
        // generatorType is XORed in last, without a further multiply.
        return ((hashCode6 ^ i) * 1000003) ^ this.generatorType;
    }

    @Override
    public final SessionBuilder createKey() {
        // Copies every field, so the builder starts as a full description of this session.
        SessionBuilder builder = new SessionBuilder();
        builder.generator = this.generator;
        builder.identifier = this.identifier;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.startedAt = this.startedAt;
        builder.endedAt = this.endedAt;
        builder.crashed = this.crashed;
        builder.app = this.app;
        builder.user = this.user;
        builder.os = this.os;
        builder.device = this.device;
        builder.events = this.events;
        builder.generatorType = this.generatorType;
        // setFlags is set to 7 alongside the copied fields.
        builder.setFlags = 7;
        return builder;
    }
}
