package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Distance walked in all, in kilometres (achievement type 4, metric). */
public enum MetricUnit {
    Distance5Km(5),
    Distance10Km(10),
    Distance21Km(21),
    Distance42Km(42),
    Distance100Km(100),
    Distance300Km(300),
    Distance700Km(700),
    Distance1000Km(1000),
    Distance1900Km(1900),
    Distance3000Km(3000);

    public final int km;

    MetricUnit(int km) {
        this.km = km;
    }
}
