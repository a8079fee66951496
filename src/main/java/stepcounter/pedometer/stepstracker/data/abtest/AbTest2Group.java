package stepcounter.pedometer.stepstracker.data.abtest;

/** The two groups of an A/B test: A keeps the app as it is, B gets the change. */
public enum AbTest2Group {
    A,
    B
}
