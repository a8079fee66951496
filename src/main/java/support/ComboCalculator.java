package support;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import app.backup.StepSummary;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.DateUtils;
import unnamed.StepUtils;

/** Works out the goal streak of the current week from the day records. */
public final class ComboCalculator {
    private ComboCalculator() {
    }

    public static StepSummary compute(Context context, List<? extends StepInfo> days, StepSummary summary) {
        int goal = StepUtils.getGoal(context);
        Calendar weekStart = Calendar.getInstance();
        DateUtils.setStartOfDay(weekStart);
        int offset = DateUtils.weekStartOffset(context, weekStart.getTimeInMillis());
        summary.distance = -offset;
        weekStart.add(Calendar.DAY_OF_YEAR, offset);
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            long key = DateUtils.getCalendarDay(day);
            int steps = stepsOf(days, key);
            summary.weights[i] = goal <= 0 ? 0f : steps / (float) goal;
            summary.labels[i] = shortNames[day.get(Calendar.DAY_OF_WEEK)];
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // goal days in a row that end the day before the week starts
        int before = 0;
        Calendar back = (Calendar) weekStart.clone();
        back.add(Calendar.DAY_OF_YEAR, -1);
        while (goal > 0 && stepsOf(days, DateUtils.getCalendarDay(back)) >= goal) {
            before++;
            back.add(Calendar.DAY_OF_YEAR, -1);
        }
        summary.speed = before;
        return summary;
    }

    private static int stepsOf(List<? extends StepInfo> days, long dayKey) {
        if (days == null) {
            return 0;
        }
        for (StepInfo info : days) {
            if (info.mDate == dayKey) {
                return info.getSteps();
            }
        }
        return 0;
    }
}
