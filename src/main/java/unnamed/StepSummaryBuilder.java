/*
 * Builds ReportDetailData for one month or one week of StepInfo records. Both builders derive the
 * first and last day of the range from timeMillis and walk the list, handling only the records
 * inside the range. Each in-range record is passed to the optional filter and can push the
 * effective last day later. When rangeType is 0, they also count the days that met the goal and
 * track the longest run of consecutive goal days. After the walk, the chart comes from
 * chartProvider and the summary from the counted stats.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class StepSummaryBuilder {
    public int type;
    public List<StepInfo> stepInfos;

    // the byte parameter only tells this overload apart
    public StepSummaryBuilder(List<StepInfo> stepInfos, byte marker) {
        // The list is null-checked right after this call, so a null list throws
        // NullPointerException before any field is set.
        StringResolver.resolve("", "");
        stepInfos.getClass();
        this.stepInfos = stepInfos;
    }

    public StepSummaryBuilder(int type, List<StepInfo> stepInfos) {
        this(stepInfos, (byte) 0);
        this.type = type;
    }

    /**
     * The flag is accepted but not read; this constructor does the same as the two-argument one.
     */
    public StepSummaryBuilder(int type, List<StepInfo> stepInfos, boolean flag) {
        this(stepInfos, (byte) 0);
        this.type = type;
    }

    /**
     * Records should come in ascending date order, because the streak logic compares each record
     * only with the last goal-meeting record seen so far.
     */
    public ReportDetailData buildMonthlySummary(Context context, int rangeType, long timeMillis, StepInfoVisitor filter, Callback0 chartProvider) {
        List<StepInfo> stepInfos = this.stepInfos;
        int goal = DebugFlags.getGoal(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        long startDate = ActivityHelper.dayOf(timeMillis);
        // Adding a month and then going back a day makes the range end on the day before the same
        // date next month. Example: 1 March gives 31 March. Calendar clamps month ends, so 31
        // January gives 28 February, and after the step back, 27 February.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);

        long systemTime = System.currentTimeMillis();
        long endDate = ActivityHelper.dayOf(calendar.getTimeInMillis());
        long maxDate;
        // A range that ends in the future is cut off at today, so days that have not happened yet
        // are not counted in totalDay.
        if (calendar.getTimeInMillis() > systemTime) {
            maxDate = ActivityHelper.dayOf(systemTime);
        } else {
            maxDate = ActivityHelper.dayOf(calendar.getTimeInMillis());
        }

        MonthStreakStats summary = null;
        // Streak stats are kept only for rangeType 0; for other types sum stays null and the
        // summary is null.
        if (rangeType == 0) {
            summary = new MonthStreakStats();
            MonthStreakStats s = summary;
            s.goalDays = 0;
            s.currentStreak = 0;
            s.maxStreak = 0;
            s.maxStreakDate = 0L;
            s.lastGoalInfo = null;
        }

        MonthStreakStats sum = summary;

        for (StepInfo stepInfo : stepInfos) {
            long date = stepInfo.mDate;
            if (startDate <= date && date <= endDate) {
                // The filter runs on every in-range record, whether or not streak stats are being
                // kept.
                if (filter != null) {
                    filter.invoke(stepInfo);
                }

                // A record with steps dated after maxDate pushes maxDate forward, so totalDay
                // covers it even when it lies past today.
                if (stepInfo.getStepsTotal() > 0) {
                    long date2 = stepInfo.mDate;
                    if (date2 > maxDate) {
                        maxDate = date2;
                    }
                }

                if (sum != null) {
                    StepInfo last = sum.lastGoalInfo;
                    if (last != null) {
                        // A goal record that is not exactly one day apart from the previous one
                        // breaks the run, so a missing day resets the streak.
                        int diff = ActivityHelper.daysBetween(stepInfo.mDate, last.mDate);
                        if (diff != 1) {
                            sum.currentStreak = 0;
                        }
                    }

                    if (stepInfo.getStepsTotal() >= goal) {
                        MonthStreakStats s = sum;
                        s.goalDays++;
                        s.currentStreak++;
                        s.lastGoalInfo = stepInfo;
                    } else {
                        // A day below the goal resets the streak but leaves lastGoalInfo alone, so
                        // the next goal day is measured against the older record.
                        sum.currentStreak = 0;
                    }

                    MonthStreakStats s = sum;
                    int streakInMonth = s.currentStreak;
                    int maxStreak = s.maxStreak;
                    // On a tie, the earlier date wins. Example: goal days on the 3rd to 5th and on
                    // the 8th to 10th both reach 3; since the 5th is not later than the 10th,
                    // maxStreakDate stays the 5th.
                    if (streakInMonth > maxStreak || (streakInMonth == maxStreak && s.maxStreakDate > stepInfo.mDate)) {
                        s.maxStreak = streakInMonth;
                        s.maxStreakDate = stepInfo.mDate;
                    }
                }
            }
        }

        // The chart is requested only after the walk, so chartProvider runs after every filter
        // call.
        ChartEntry chart = (ChartEntry) chartProvider.invoke();
        // One is added so that the start day itself is counted.
        int totalDay = ActivityHelper.daysBetween(startDate, maxDate) + 1;

        ReportSummary reportSummary = null;
        if (sum != null) {
            MonthStreakStats s = sum;
            reportSummary = new ReportSummary(totalDay, s.goalDays, s.maxStreak, s.maxStreakDate);
        }

        // The second argument marks the range: 1 here, and 0 in the weekly builder.
        return new ReportDetailData(rangeType, 1, chart, reportSummary);
    }

    /**
     * Works the same way as buildMonthlySummary, but over seven days.
     */
    public ReportDetailData buildWeeklySummary(Context context, int rangeType, long timeMillis, StepInfoVisitor filter, Callback0 chartProvider) {
        List<StepInfo> stepInfos = this.stepInfos;
        int goal = DebugFlags.getGoal(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        long startDate = ActivityHelper.dayOf(timeMillis);
        // Adding six days gives a range of seven days, with the start day included.
        calendar.add(Calendar.DAY_OF_YEAR, 6);

        long systemTime = System.currentTimeMillis();
        long endDate = ActivityHelper.dayOf(calendar.getTimeInMillis());
        long maxDate;
        if (calendar.getTimeInMillis() > systemTime) {
            maxDate = ActivityHelper.dayOf(systemTime);
        } else {
            maxDate = ActivityHelper.dayOf(calendar.getTimeInMillis());
        }

        WeekStreakStats summary = null;
        if (rangeType == 0) {
            summary = new WeekStreakStats();
            WeekStreakStats s = summary;
            s.goalDays = 0;
            s.currentStreak = 0;
            s.maxStreak = 0;
            s.maxStreakDate = 0L;
            s.lastGoalInfo = null;
        }

        WeekStreakStats sum = summary;

        for (StepInfo stepInfo : stepInfos) {
            long date = stepInfo.mDate;
            if (startDate <= date && date <= endDate) {
                if (filter != null) {
                    filter.invoke(stepInfo);
                }

                if (stepInfo.getStepsTotal() > 0) {
                    long date2 = stepInfo.mDate;
                    if (date2 > maxDate) {
                        maxDate = date2;
                    }
                }

                if (sum != null) {
                    StepInfo last = sum.lastGoalInfo;
                    if (last != null) {
                        int diff = ActivityHelper.daysBetween(stepInfo.mDate, last.mDate);
                        if (diff != 1) {
                            sum.currentStreak = 0;
                        }
                    }

                    if (stepInfo.getStepsTotal() >= goal) {
                        WeekStreakStats s = sum;
                        s.goalDays++;
                        s.currentStreak++;
                        s.lastGoalInfo = stepInfo;
                    } else {
                        sum.currentStreak = 0;
                    }

                    WeekStreakStats s = sum;
                    int streakInMonth = s.currentStreak;
                    int maxStreak = s.maxStreak;
                    if (streakInMonth > maxStreak || (streakInMonth == maxStreak && s.maxStreakDate > stepInfo.mDate)) {
                        s.maxStreak = streakInMonth;
                        s.maxStreakDate = stepInfo.mDate;
                    }
                }
            }
        }

        ChartEntry chart = (ChartEntry) chartProvider.invoke();
        int totalDay = ActivityHelper.daysBetween(startDate, maxDate) + 1;

        ReportSummary reportSummary = null;
        if (sum != null) {
            WeekStreakStats s = sum;
            reportSummary = new ReportSummary(totalDay, s.goalDays, s.maxStreak, s.maxStreakDate);
        }

        return new ReportDetailData(rangeType, 0, chart, reportSummary);
    }
}
