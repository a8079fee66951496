// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness.data;

public final class DataPoint {
    public final Object dataSource;
    public final long startTime;
    public final long endTime;
    public final java.util.Map<Object, Object> values;

    DataPoint(Builder b) {
        this.dataSource = b.dataSource;
        this.startTime = b.start;
        this.endTime = b.end;
        this.values = new java.util.HashMap<>(b.values);
    }

    public static Builder builder(Object dataSource) { return new Builder(dataSource); }

    public static final class Builder {
        final Object dataSource;
        long start;
        long end;
        final java.util.Map<Object, Object> values = new java.util.HashMap<>();

        Builder(Object dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setTimestamp(long timestamp, java.util.concurrent.TimeUnit unit) {
            start = end = unit.toNanos(timestamp);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, java.util.concurrent.TimeUnit unit) {
            start = unit.toNanos(startTime);
            end = unit.toNanos(endTime);
            return this;
        }

        public Builder setField(Object field, int value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Object field, float value) {
            values.put(field, value);
            return this;
        }

        public DataPoint build() { return new DataPoint(this); }
    }
}
