package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Days the water goal was reached (achievement type 6). */
public enum DurationUnit {
    Water1Times(1, 1, 0),
    Water3Times(2, 3, 1),
    Water7Times(3, 7, 3),
    Water14Times(4, 14, 7),
    Water30Times(5, 30, 14),
    Water60Times(6, 60, 30),
    Water100Times(7, 100, 60);

    public final int code;
    public final int value;
    public final int secondary;

    DurationUnit(int code, int value, int secondary) {
        this.code = code;
        this.value = value;
        this.secondary = secondary;
    }
}
