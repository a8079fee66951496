package unnamed;

public final class FetchSettings {
    public final int mode;
    public long minimumInterval;
    public long connectionTimeout;

    public FetchSettings(int mode) {
        this.mode = mode;
        switch (mode) {
            case 4: {
                this.connectionTimeout = -9223372036854775807L;
                this.minimumInterval = -9223372036854775807L;
                return;
            }
            default: {
                this.connectionTimeout = 60L;
                this.minimumInterval = 43200L;
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 3: {
                return this.connectionTimeout + "/" + this.minimumInterval;
            }
            default: {
                return super.toString();
            }
        }
    }

    public FetchSettings(int marker, long connectionTimeout, long minimumInterval) {
        this.mode = 0;
        this.connectionTimeout = connectionTimeout;
        this.minimumInterval = minimumInterval;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        if (connectionTimeout >= 0L) {
            this.connectionTimeout = connectionTimeout;
        } else {
            CameraLog.reportFormatted("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(connectionTimeout)});
        }

    }

    public void setMinimumInterval(long minimumInterval) {
        if (minimumInterval >= 0L) {
            this.minimumInterval = minimumInterval;
        } else {
            SwitchDispatcher.throwIllegalArgument(MessageText.join("Minimum interval between fetches has to be a non-negative number. ", " is an invalid argument", minimumInterval));
        }

    }

    public FetchSettings(FetchSettings fetchSettings) {
        this.mode = 2;
        this.connectionTimeout = fetchSettings.connectionTimeout;
        this.minimumInterval = fetchSettings.minimumInterval;
    }

    public FetchSettings(long connectionTimeout, long minimumInterval, int mode, byte marker) {
        this.mode = mode;
        this.connectionTimeout = connectionTimeout;
        this.minimumInterval = minimumInterval;
    }
}
