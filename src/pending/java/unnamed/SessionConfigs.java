/*
 * Immutable value holding five nullable session settings: an enabled flag, a sampling rate, a
 * timeout, a cache duration and a cache update time. The serializer uses the bitmask constructor,
 * which requires every field to be present. The plain constructor is used for direct creation.
 * equals, hashCode and toString cover all five fields in the same order.
 */
package unnamed;

public final class SessionConfigs {
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;
    public static final SessionConfigsCompanion Companion = new SessionConfigsCompanion();

    /**
     * n is a presence mask with one bit for each of the five fields, in declaration order.
     */
    public SessionConfigs(int n, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        // 31 is 0b11111, so all five bits must be set. A mask of 15 (0b01111) fails because the
        // cache update time is absent, and the missing fields are then reported against the
        // serializer's descriptor.
        if (31 != (n & 31)) {
            AdEventListener.reportMissingFields(n, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) other;
        if (!ObjectEquality.areEqual(this.sessionsEnabled, sessionConfigs.sessionsEnabled)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.cacheDurationSeconds, sessionConfigs.cacheDurationSeconds)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.sessionsEnabled;
        int i = 0;
        // Uses the usual multiply-by-31 combination with null counted as 0, so a value with every
        // field null hashes to 0.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = this.sessionSamplingRate;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer n = this.sessionTimeoutSeconds;
        int hashCode3 = (hashCode2 + (n == null ? 0 : n.hashCode())) * 31;
        Integer n2 = this.cacheDurationSeconds;
        int hashCode4 = (hashCode3 + (n2 == null ? 0 : n2.hashCode())) * 31;
        Long l = this.cacheUpdatedTimeSeconds;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionsEnabled=" + this.sessionsEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionTimeoutSeconds=" + this.sessionTimeoutSeconds + ", cacheDurationSeconds=" + this.cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + this.cacheUpdatedTimeSeconds + ')';
    }

    /**
     * Does no presence check, so any field may be null.
     */
    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }
}
