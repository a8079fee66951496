package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Levels (achievement type 0), as the level pickers list them: level number and all-time steps. */
public enum DurationPreset {
    Level1(1, 0, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level2(2, 30000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level3(3, 100000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level4(4, 250000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level5(5, 500000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level6(6, 1000000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level7(7, 2000000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level8(8, 3500000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level9(9, 5000000, R.drawable.ic_ach_level, 0xFF2F80ED),
    Level10(10, 8000000, R.drawable.ic_ach_level, 0xFF2F80ED);

    public final int number;
    public final int durationMs;
    public final int icon;
    public final int color;

    DurationPreset(int number, int durationMs, int icon, int color) {
        this.number = number;
        this.durationMs = durationMs;
        this.icon = icon;
        this.color = color;
    }
}
