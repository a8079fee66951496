package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Goal days in a row (achievement type 2). */
public enum SortOrder {
    Streak3Days(3),
    Streak7Days(7),
    Streak14Days(14),
    Streak21Days(21),
    Streak30Days(30),
    Streak60Days(60),
    Streak100Days(100),
    Streak365Days(365);

    public final int days;

    SortOrder(int days) {
        this.days = days;
    }
}
