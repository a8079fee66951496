package stepcounter.pedometer.stepstracker.data.abtest;

/** The three groups of an A/B/C test: A keeps the app as it is, B and C get the two variants. */
public enum AbTest3Group {
    A,
    B,
    C
}
