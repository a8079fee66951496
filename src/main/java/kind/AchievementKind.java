package kind;

import stepcounter.pedometer.stepstracker.R;

/**
 * The milestone achievements (achievement type 5), in the order their reach flags are stored: the first
 * walk, the first day on the step goal, a new step record, the water and weight features unlocked and their
 * first goals, and all other milestones reached. {@code id} keys the stored reach times, {@code detail} is
 * the text of the milestone.
 */
public enum AchievementKind {
    FirstWalk(100, R.drawable.ic_ach_first_walk, 2131886136),
    FirstReachStep(200, R.drawable.ic_ach_first_reach_step, 2131886155),
    NewRecord(300, R.drawable.ic_ach_new_record, 2131886156),
    UnlockDrink(400, R.drawable.ic_ach_unlock_drink, 2131886138),
    FirstReachDrink(500, R.drawable.ic_ach_first_reach_drink, 2131886137),
    UnlockWeight(600, R.drawable.ic_ach_unlock_weight, 2131886139),
    FirstReachWeight(700, R.drawable.ic_ach_first_reach_weight, 2131886142),
    UnlockAllAchieve(800, R.drawable.ic_ach_unlock_all, 2131886112);

    public final int key;
    public final int id;
    public final int icon;
    public final int detail;

    AchievementKind(int id, int icon, int detail) {
        this.key = id;
        this.id = id;
        this.icon = icon;
        this.detail = detail;
    }

    public static AchievementKind ofOrdinal(int ordinal) {
        AchievementKind[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
