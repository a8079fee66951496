/*
 * Holds a fetch timeout and a minimum interval between fetches, both in seconds, plus a fixed mode
 * number set by whichever constructor is used. The int constructor fills in defaults, the other
 * constructors take explicit or copied values, and the two setters change a value only when it is
 * non-negative.
 */
package unnamed;

public final class FetchSettings {
    public final int mode;
    public long minimumFetchIntervalSeconds;
    public long fetchTimeoutSeconds;

    public FetchSettings(int mode) {
        this.mode = mode;
        switch (mode) {
            case 4: {
                // Mode 4 starts both fields at the same negative value, one the setters would
                // refuse; every other mode gets the defaults below.
                this.fetchTimeoutSeconds = -9223372036854775807L;
                this.minimumFetchIntervalSeconds = -9223372036854775807L;
                return;
            }
            default: {
                // Defaults: a 60 second timeout and 43200 seconds, or 12 hours, between fetches.
                this.fetchTimeoutSeconds = 60L;
                this.minimumFetchIntervalSeconds = 43200L;
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 3: {
                // For example, a mode 3 instance built with the int constructor prints 60/43200.
                return this.fetchTimeoutSeconds + "/" + this.minimumFetchIntervalSeconds;
            }
            default: {
                return super.toString();
            }
        }
    }

    public FetchSettings(int marker, long connectionTimeout, long minimumInterval) {
        this.mode = 0;
        this.fetchTimeoutSeconds = connectionTimeout;
        this.minimumFetchIntervalSeconds = minimumInterval;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        // Zero is accepted; a negative value is only reported and the previous timeout stays.
        if (connectionTimeout >= 0L) {
            this.fetchTimeoutSeconds = connectionTimeout;
        } else {
            CameraLog.reportFormatted("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(connectionTimeout)});
        }

    }

    public void setMinimumInterval(long minimumInterval) {
        // Unlike the timeout setter, a rejected value goes to
        // SwitchDispatcher.throwIllegalArgument instead of the log; the field is left unchanged
        // either way.
        if (minimumInterval >= 0L) {
            this.minimumFetchIntervalSeconds = minimumInterval;
        } else {
            SwitchDispatcher.throwIllegalArgument("Minimum interval between fetches has to be a non-negative number. " + minimumInterval + " is an invalid argument");
        }

    }

    public FetchSettings(FetchSettings fetchSettings) {
        this.mode = 2;
        this.fetchTimeoutSeconds = fetchSettings.fetchTimeoutSeconds;
        this.minimumFetchIntervalSeconds = fetchSettings.minimumFetchIntervalSeconds;
    }

    public FetchSettings(long connectionTimeout, long minimumInterval, int mode, byte marker) {
        this.mode = mode;
        this.fetchTimeoutSeconds = connectionTimeout;
        this.minimumFetchIntervalSeconds = minimumInterval;
    }
}
