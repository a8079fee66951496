// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness.data;

public final class DataType {
    /** R8 names: f step count delta, k calories expended, s distance delta. */
    public static final DataType f = new DataType("com.google.step_count.delta");
    public static final DataType k = new DataType("com.google.calories.expended");
    public static final DataType s = new DataType("com.google.distance.delta");

    private final String name;

    DataType(String name) {
        this.name = name;
    }
}
