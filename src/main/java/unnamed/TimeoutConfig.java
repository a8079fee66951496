/*
 * Holds three optional HTTP timeouts in milliseconds, and its equals and hashCode compare and hash
 * all three values. Only setConnectTimeout validates its argument, rejecting zero and negative
 * values through SwitchDispatcher.failArgument. The read and write fields can be assigned directly
 * without that check.
 */
package unnamed;

public final class TimeoutConfig {
    public Long connectTimeoutMs;
    public Long readTimeoutMs;
    public Long writeTimeoutMs;

    static {
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeoutConfig.class);
        try {
            // A failing typeOf lookup is swallowed, but a failure in getOrCreateKotlinClass on the
            // line above is not caught.
            kotlin.jvm.internal.Reflection.typeOf(TimeoutConfig.class);
        } catch (Throwable e) {
            // the type lookup is optional
        }
        if ("TimeoutConfiguration".trim().isEmpty()) {
            SwitchDispatcher.failArgument("Name can't be blank");
        }
    }

    public TimeoutConfig() {
        super();
        // The fields are first set to 0 and then overwritten, so a new instance has all three
        // timeouts null. setConnectTimeout(null) passes validation because null is allowed.
        this.connectTimeoutMs = Long.valueOf(0L);
        this.readTimeoutMs = Long.valueOf(0L);
        this.writeTimeoutMs = Long.valueOf(0L);
        this.setConnectTimeout(null);
        this.readTimeoutMs = null;
        this.writeTimeoutMs = null;
    }

    public static void validateTimeout(Long timeout) {
        // null passes the check. Values such as 0 and -5 fail, and 1 is the smallest accepted
        // value.
        if (timeout != null && timeout <= 0L) {
            SwitchDispatcher.failArgument("Only positive timeout values are allowed, for infinite timeout use HttpTimeoutConfig.INFINITE_TIMEOUT_MS");
        }
    }

    public final void setConnectTimeout(Long timeout) {
        // Validation runs before the assignment, so if failArgument throws, the field keeps its
        // old value.
        TimeoutConfig.validateTimeout(timeout);
        this.connectTimeoutMs = timeout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (TimeoutConfig.class == otherClass) {
                TimeoutConfig config = (TimeoutConfig) other;
                if (!ObjectEquality.areEqual(this.connectTimeoutMs, config.connectTimeoutMs)) {
                    return false;
                }
                if (!ObjectEquality.areEqual(this.readTimeoutMs, config.readTimeoutMs)) {
                    return false;
                }
                if (!ObjectEquality.areEqual(this.writeTimeoutMs, config.writeTimeoutMs)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Long connect = this.connectTimeoutMs;
        // Uses the 31-multiplier hash with 0 for null. For example, (1000, null, 2000) gives
        // (1000*31 + 0)*31 + 2000 = 963000.
        int result = (connect != null ? connect.hashCode() : 0) * 31;
        Long read = this.readTimeoutMs;
        int result1 = (result + (read != null ? read.hashCode() : 0)) * 31;
        Long write = this.writeTimeoutMs;
        return result1 + (write != null ? write.hashCode() : 0);
    }
}
