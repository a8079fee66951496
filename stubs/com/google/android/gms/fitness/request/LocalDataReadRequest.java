// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness.request;

public final class LocalDataReadRequest {
    public final java.util.List<com.google.android.gms.fitness.data.LocalDataType> dataTypes;
    public final long startTime;
    public final long endTime;
    public final java.util.concurrent.TimeUnit timeUnit;

    LocalDataReadRequest(Builder builder) {
        this.dataTypes = new java.util.ArrayList<>(builder.types);
        this.startTime = builder.c;
        this.endTime = builder.d;
        this.timeUnit = builder.e;
    }

    public static final class Builder {
        final java.util.List<com.google.android.gms.fitness.data.LocalDataType> types = new java.util.ArrayList<>();
        /** R8 names: c start time, d end time, e their unit. */
        public long c;
        public long d;
        public java.util.concurrent.TimeUnit e;
        private int buckets;

        /** R8 name of read(dataType). */
        public Builder c(com.google.android.gms.fitness.data.LocalDataType type) {
            types.add(type);
            return this;
        }

        /** R8 name of the bucket-by-day setting. */
        public Builder a() {
            buckets = 1;
            return this;
        }

        /** R8 name of build. */
        public LocalDataReadRequest b() { return new LocalDataReadRequest(this); }
    }
}
