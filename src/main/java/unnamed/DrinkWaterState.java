package unnamed;

/**
 * Today's water card: the amount drunk (ml), the goal (ml), the unit and the last seven days.
 * Written by the week update (UpdateTodayWaterWeekDataAndNotify), read by the today list and the splash.
 */
public final class DrinkWaterState {
    public double amount;
    public double goal;
    public int unitType;
    public double percent;
    public String progressText = "";
    public boolean locked;
    public boolean isUpdating;
    public int dayKey;
    public int dayCount;
    public int dayLimit = 6;
    public int goalReachedFlag;
    public int streakDays;
    public double lastProgress;
    public int lastAnimatedValue = -1;
    public double dailyGoalValue;
    public CharSequence[] labels = new CharSequence[7];
    public Float[] dayProgressFractions = {0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public Double[] dayAmounts = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

    public boolean isLocked() {
        return locked;
    }

    public double getProgress() {
        return percent;
    }

    public String getStatusText() {
        return progressText;
    }

    /** Index of today in the week strip. */
    public int getWeekValues() {
        return dayLimit;
    }

    /** Share of the goal reached on each of the seven days. */
    public Float[] getWeekGoals() {
        return dayProgressFractions;
    }

    public CharSequence[] getWeekDays() {
        return labels;
    }

    public int getState() {
        return goalReachedFlag;
    }

    /** Days in a row before this week that reached the goal. */
    public int getTodayIndex() {
        return streakDays;
    }

    public double getToday() {
        return amount;
    }

    public void setToday(double today) {
        amount = today;
    }

    public double getTodaySpeed() {
        return amount;
    }

    public void setTodaySpeed(double today) {
        amount = today;
    }

    public double getDisplayAmount() {
        return amount;
    }

    public void setDisplayAmount(double value) {
        amount = value;
    }

    public double getLastGoal() {
        return goal;
    }

    public void setLastGoal(double value) {
        goal = value;
    }

    public double getDisplayGoal() {
        return goal;
    }

    public void setDisplayGoal(double value) {
        goal = value;
    }

    public int getUnit() {
        return unitType;
    }

    public void setUnit(int unit) {
        unitType = unit;
    }

    public double getProgressPercent() {
        return percent;
    }

    public void setProgressPercent(double value) {
        percent = value;
    }

    public String getProgressLabel() {
        return progressText;
    }

    public void setProgressLabel(String value) {
        progressText = value;
    }
}
