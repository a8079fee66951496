package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Weight lost towards the goal, in pounds (achievement type 7, imperial). */
public enum MemoryLevel {
    Lose2Lbs(2, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose5Lbs(5, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose7Lbs(7, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose10Lbs(10, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose15Lbs(15, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose20Lbs(20, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc),
    Lose30Lbs(30, R.drawable.ic_ach_weight, R.string.ach_weight_title, R.string.ach_weight_desc);

    public final int value;
    public final int iconRes;
    public final int titleRes;
    public final int descRes;

    MemoryLevel(int value, int iconRes, int titleRes, int descRes) {
        this.value = value;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }
}
