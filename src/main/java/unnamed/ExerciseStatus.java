package unnamed;

/** The exercise card's texts: today's active time, distance, calories and steps, formatted for the user's units. */
public final class ExerciseStatus {
    public final CharSequence timeText;
    public final CharSequence distanceText;
    public final CharSequence caloriesText;
    public final CharSequence stepsText;

    public ExerciseStatus(CharSequence timeText, CharSequence distanceText, CharSequence caloriesText, CharSequence stepsText) {
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.caloriesText = caloriesText;
        this.stepsText = stepsText;
    }

    public CharSequence getTimeText() {
        return timeText;
    }

    public CharSequence getDistanceText() {
        return distanceText;
    }

    public CharSequence getCaloriesText() {
        return caloriesText;
    }

    public CharSequence getStepsText() {
        return stepsText;
    }
}
