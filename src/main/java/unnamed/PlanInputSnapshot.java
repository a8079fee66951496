package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** The answers of the plan guide, as the guide saves them (PlanPrepareStore.KEY_SNAPSHOT). */
public final class PlanInputSnapshot {
    public final int gender;
    public final int age;
    public final float height;
    public final float weight;
    public final float targetWeight;
    public final int unitType;
    public final boolean targetWeightDefault;
    public final int goalType;
    public final int stepsTarget;
    public final int dietPreference;
    public final int goalSpeed;

    public PlanInputSnapshot(int gender, int age, float height, float weight, float targetWeight, int unitType,
            boolean targetWeightDefault, int goalType, int stepsTarget, int dietPreference, int goalSpeed) {
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.targetWeight = targetWeight;
        this.unitType = unitType;
        this.targetWeightDefault = targetWeightDefault;
        this.goalType = goalType;
        this.stepsTarget = stepsTarget;
        this.dietPreference = dietPreference;
        this.goalSpeed = goalSpeed;
    }

    /** The snapshot saved as text, or null when it is missing or broken. */
    public static PlanInputSnapshot parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] parts = content.split(Pattern.quote(PlanPrepareStore.SEPARATOR), -1);
        if (parts.length != 11) {
            return null;
        }
        try {
            return new PlanInputSnapshot(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Float.parseFloat(parts[2]), Float.parseFloat(parts[3]), Float.parseFloat(parts[4]),
                    Integer.parseInt(parts[5]), Boolean.parseBoolean(parts[6]), Integer.parseInt(parts[7]),
                    Integer.parseInt(parts[8]), Integer.parseInt(parts[9]), Integer.parseInt(parts[10]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
