package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Weight lost towards the goal, in kilograms (achievement type 7, metric). */
public enum ProgressLevel {
    Lose1Kg(1),
    Lose2Kg(2),
    Lose3Kg(3),
    Lose5Kg(5),
    Lose8Kg(8),
    Lose10Kg(10),
    Lose15Kg(15);

    public final int value;

    ProgressLevel(int value) {
        this.value = value;
    }
}
