package config;

/** Fetch settings of the remote configuration: the least time between fetches and the fetch time-out, in seconds. */
public class ConfigSettings extends com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings {
    private ConfigSettings(Builder builder) {
        super(builder.minimumFetchInterval, builder.fetchTimeout);
    }

    public static class Builder {
        private long minimumFetchInterval = 43200L;
        private long fetchTimeout = 60L;

        public Builder setMinimumFetchInterval(long seconds) {
            this.minimumFetchInterval = seconds;
            return this;
        }

        public Builder setFetchTimeout(long seconds) {
            this.fetchTimeout = seconds;
            return this;
        }

        public ConfigSettings build() {
            return new ConfigSettings(this);
        }
    }
}
