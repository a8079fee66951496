// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness.data;

public final class LocalDataType {
    /** R8 name of TYPE_STEP_COUNT_DELTA. */
    public static final LocalDataType b = new LocalDataType("com.google.step_count.delta");

    private final String name;

    LocalDataType(String name) {
        this.name = name;
    }
}
