// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness.data;

public final class DataSet {
    public final Object dataSource;
    public final java.util.List<DataPoint> points;

    DataSet(Object dataSource, java.util.List<DataPoint> points) {
        this.dataSource = dataSource;
        this.points = points;
    }

    public static Builder builder(Object dataSource) { return new Builder(dataSource); }

    public static final class Builder {
        private final Object dataSource;
        private final java.util.List<DataPoint> points = new java.util.ArrayList<>();

        Builder(Object dataSource) {
            this.dataSource = dataSource;
        }

        public Builder add(DataPoint point) {
            points.add(point);
            return this;
        }

        public DataSet build() { return new DataSet(dataSource, new java.util.ArrayList<>(points)); }
    }
}
