package unnamed;

import stepcounter.pedometer.stepstracker.model.StepState;

/**
 * Today's step card: the steps, the goal, why it was refreshed, the tracking stage, and the week strip under it
 * (the combo card shows the same strip). Held by TodayViewModel.stepInfo.
 */
public final class StepGoalInfo {
    /** Why the card is refreshed: 0 a new count, 1 today's steps were edited, 2 another day was edited,
     *  3 a new day began, 4..6 the week strip changed (it replays its animation). */
    public int state;
    public int steps;
    public int goal;
    /** The progress bar's maximum (the goal). */
    public int maxProgress;
    /** Days in a row that reached the goal, today included once reached. */
    public int streakDays;
    public StepState stepState = StepState.DEFAULT;
    /** The week strip: 0 hidden, 1 shown, 2 slides in once (then 1). */
    public int weekGoalMode = 1;
    /** The index of today in the week strip (as WeekGoalView.setWeekData takes it first). */
    public int weekValues = 6;
    /** The share of the goal reached on each day of the strip. */
    public Float[] weekGoals = {0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public CharSequence[] weekDays = {"", "", "", "", "", "", ""};
    /** Days in a row before the strip's first day that reached the goal (WeekGoalView's combo offset). */
    public int todayIndex;
    public int lastAnimatedValue = -1;
    /** The combo card was inserted (1) after the goal was first reached today. */
    public int comboState;
    /** The step card's "more" menu has an item the user has not seen. */
    public boolean newGuide;

    public int getState() {
        return state;
    }

    public int getSteps() {
        return steps;
    }

    public int getGoal() {
        return goal;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getStreakDays() {
        return streakDays;
    }

    public StepState getStepState() {
        return stepState;
    }

    public boolean hasNewGuide() {
        return newGuide;
    }

    /** The week strip has slid in: it stays shown from now on. */
    public void onGoalAnimated() {
        weekGoalMode = 1;
    }
}
