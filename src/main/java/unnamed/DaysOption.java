package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Goal days in a row (achievement type 2), as the day pickers list them. */
public enum DaysOption {
    Streak3Days(1, 3, R.string.ach_streak_desc, 0),
    Streak7Days(2, 7, R.string.ach_streak_desc, 0),
    Streak14Days(3, 14, R.string.ach_streak_desc, 0),
    Streak21Days(4, 21, R.string.ach_streak_desc, 0),
    Streak30Days(5, 30, R.string.ach_streak_desc, 0),
    Streak60Days(6, 60, R.string.ach_streak_desc, 0),
    Streak100Days(7, 100, R.string.ach_streak_desc, 0),
    Streak365Days(8, 365, R.string.ach_streak_desc, 0);

    public final int id;
    public final int value;
    public final int detail;
    public final int extra;

    DaysOption(int id, int value, int detail, int extra) {
        this.id = id;
        this.value = value;
        this.detail = detail;
        this.extra = extra;
    }
}
