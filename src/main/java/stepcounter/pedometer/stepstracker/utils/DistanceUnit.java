package stepcounter.pedometer.stepstracker.utils;

/** The units a distance is converted between. */
public enum DistanceUnit {
    KM,
    MILE,
    YARD,
    METER
}
