package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Levels (achievement type 0): the level number and the steps walked in all it takes. */
public enum ItemCategory {
    Level1(1, 0L),
    Level2(2, 30000L),
    Level3(3, 100000L),
    Level4(4, 250000L),
    Level5(5, 500000L),
    Level6(6, 1000000L),
    Level7(7, 2000000L),
    Level8(8, 3500000L),
    Level9(9, 5000000L),
    Level10(10, 8000000L);

    public final int number;
    public final long steps;

    ItemCategory(int number, long steps) {
        this.number = number;
        this.steps = steps;
    }
}
