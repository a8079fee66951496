/*
 * Fills one report detail screen from a ReportDetailData. The type field picks the period: 0 is
 * month, 1 is week, and any other value is year. bindDetail and renderDuration both switch on type
 * and route to a static method, which reads its view references from the owner held by the
 * ReportDetailRenderer superclass. Both record rows show a value, a unit and a date, and an index
 * of -1 marks an empty slot. The month and week paths also fill the streak and goal cards from
 * goalSummary, while the year path always hides them.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Calendar;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.report.DetailGoalRateTipsDialog$Companion$GoalRate;

public final class ReportDetailBinder extends ReportDetailRenderer {
    /**
     * Set once in the constructor and read by both overridden methods, so the period that is bound
     * always matches the duration header that is rendered.
     */
    public final int type;

    /**
     * The owner goes to the superclass, and every static helper reaches it there as
     * renderer.owner.
     */
    public ReportDetailBinder(ReportRowViews owner, int type) {
        super(owner);
        this.type = type;
    }

    @Override
    public final void bindDetail(ReportDetailActivity activity, ReportDetailData data) {
        switch (type) {
            case 0:
                bindMonthDetail(this, activity, data);
                break;
            case 1:
                bindWeekDetail(this, activity, data);
                break;
            default:
                bindYearDetail(this, activity, data);
                break;
        }
    }

    @Override
    public final void renderDuration(Context context, long timestamp) {
        // Takes the period start in milliseconds and turns it into the duration header text for
        // the period chosen by type.
        switch (type) {
            case 0:
                setMonthDurationText(this, context, timestamp);
                break;
            case 1:
                setWeekDurationText(this, context, timestamp);
                break;
            default:
                setYearDurationText(this, context, timestamp);
                break;
        }
    }

    private static void setMonthDurationText(ReportDetailRenderer renderer, Context context, long monthStartMillis) {
        TextView textView = renderer.owner.getDurationText();
        String format = LabelFormatter.getMonthFormat(context).format(Long.valueOf(monthStartMillis));
        // Calling getClass() throws NullPointerException if format returned null, so a null label
        // fails here rather than being placed into the string.
        format.getClass();
        textView.setText(context.getString(R.string.step_durationet_fmt, format));
    }

    /**
     * Shows an inclusive seven-day span, ending six days after the start. For example, a week
     * starting on day 28 of a 30-day month ends on day 4 of the next month, because Calendar.add
     * rolls across month and year boundaries.
     */
    public static void setWeekDurationText(ReportDetailRenderer receiver, Context context, long weekStartMillis) {
        Object[] args = new Object[2];
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(weekStartMillis);
        endDate.add(Calendar.DATE, 6);
        Format dateFormat = ActivityHelper.getDayFormat(context);
        TextView durationView = receiver.owner.getDurationText();
        args[0] = dateFormat.format(Long.valueOf(weekStartMillis));
        args[1] = dateFormat.format(Long.valueOf(endDate.getTimeInMillis()));
        String durationText = context.getString(R.string.duration_et_et, args);
        durationView.setText(durationText);
    }

    /**
     * Works like the month version, but formats the timestamp with LabelFormatter.getYearFormat
     * before wrapping it in step_durationet_fmt.
     */
    public static final void setYearDurationText(ReportDetailRenderer renderer, Context context, long timestamp) {
        TextView view = renderer.owner.getDurationText();
        Format formatter = LabelFormatter.getYearFormat(context);
        String dateStr = formatter.format(Long.valueOf(timestamp));
        String fullText = context.getString(R.string.step_durationet_fmt, dateStr);
        view.setText(fullText);
    }

    /**
     * Binds the two record rows first, then the streak card, then the goal card. The click
     * listeners hold records and activity so that a tap can act on the chosen record.
     */
    private static void bindMonthDetail(ReportDetailRenderer renderer, ReportDetailActivity activity, ReportDetailData data) {
        ReportRowViews views = renderer.owner;
        ChartEntry records = data.records;
        views.getFirstRecordLayout().setOnClickListener(new MonthFirstRecordClickListener(records, activity));
        // Title text comes from a raw resource id; the year path uses different ids for both
        // titles.
        views.getFirstRecordTitle().setText(2131887040);
        setMetricText(activity, data.metricType, records.firstValue, records.firstIndex, views.getFirstRecordValue(), views.getFirstRecordUnit());
        setDateText(activity, records.firstIndex, records.firstDate, views.getFirstRecordDate());
        views.getSecondRecordLayout().setOnClickListener(new MonthSecondRecordClickListener(records, activity));
        views.getSecondRecordTitle().setText(2131887044);
        setMetricText(activity, data.metricType, records.secondValue, records.secondIndex, views.getSecondRecordValue(), views.getSecondRecordUnit());
        setDateText(activity, records.secondIndex, records.secondDate, views.getSecondRecordDate());
        // A null goalSummary hides the streak card here, and the goal card and rate label in the
        // block below.
        ReportSummary summary = data.goalSummary;
        if (summary == null) {
            views.getStreakCard().setVisibility(View.GONE);
        } else {
            int streakDays = summary.streakDays;
            views.getStreakCard().setVisibility(View.VISIBLE);
            TextView countView = views.streakCount;
            // If the view references have not been initialised, LateinitChecks stops the binding
            // before any streak text is set.
            if (countView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            TextView unitView = views.streakUnit;
            if (unitView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            setCountText(streakDays, countView, unitView);
            StringBuilder builder = new StringBuilder();
            // A streak of zero or less gets no dates; the range is set to the text
            // StringCodec.decode returns for its arguments.
            if (streakDays <= 0) {
                views.getStreakDateRange().setText(StringCodec.decode("", ""));
            } else {
                // Worked example: a 3-day streak starting on day 5 formats day 5, appends the
                // separator, then moves the calendar by 2 days to format day 7, so the range
                // covers both ends. With streakDays equal to 1, only the start date is shown.
                Calendar calendar = ActivityHelper.toCalendar(summary.streakStart);
                String start = ActivityHelper.getDayFormat(activity).format(Long.valueOf(calendar.getTimeInMillis()));
                builder.append(start);
                if (streakDays > 1) {
                    builder.append(StringCodec.decode("", ""));
                    calendar.add(Calendar.DATE, streakDays - 1);
                    String end = ActivityHelper.getDayFormat(activity).format(Long.valueOf(calendar.getTimeInMillis()));
                    builder.append(end);
                }
                views.getStreakDateRange().setText(builder.toString());
            }
            views.getGoalCard().setVisibility(View.VISIBLE);
        }
        if (summary == null) {
            views.getGoalCard().setVisibility(View.GONE);
            views.getGoalRateLabel().setVisibility(View.GONE);
        } else {
            int totalDays = summary.totalDays;
            int reachedDays = summary.reachedDays;
            views.getGoalCard().setVisibility(View.VISIBLE);
            views.getGoalCard().setOnClickListener(new MonthGoalClickListener(activity));
            TextView countView = views.goalDaysCount;
            if (countView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            TextView unitView = views.goalDaysUnit;
            if (unitView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            setCountText(reachedDays, countView, unitView);
            // When no goal days were reached, the rate text is blanked and the label hidden, and
            // the ratio is never computed.
            if (reachedDays <= 0) {
                views.getGoalRateText().setText(StringCodec.decode("", ""));
                views.getGoalRateLabel().setVisibility(View.GONE);
            } else {
                // Worked example: 12 reached out of 30 gives 0.4, which formatPercent renders for
                // display and getGoalRate receives as 0.4f. If totalDays were 0 while reachedDays
                // is positive, the double division yields Infinity instead of throwing.
                double ratio = (double) reachedDays / totalDays;
                TextView rateView = views.getGoalRateText();
                rateView.setText(activity.getString(2131886693, String.valueOf(reachedDays), String.valueOf(totalDays),
                        ReportDetailRenderer.formatPercent(activity, ratio)));
                // getGoalRate returns a rate value. NONE hides the label; any other value supplies
                // both the label text and the background resource.
                DetailGoalRateTipsDialog$Companion$GoalRate rate = AppUtils4.getGoalRate(activity, (float) ratio);
                if (rate == DetailGoalRateTipsDialog$Companion$GoalRate.NONE) {
                    views.getGoalRateLabel().setVisibility(View.GONE);
                } else {
                    views.getGoalRateLabel().setVisibility(View.VISIBLE);
                    views.getGoalRateLabel().setText(rate.getLabelRes());
                    views.getGoalRateLabel().setBackgroundResource(rate.getBackgroundRes());
                }
            }
        }
    }

    /**
     * Follows the same steps as bindMonthDetail, but uses the Week click listeners and the Copy
     * helpers, which behave the same as their originals.
     */
    private static void bindWeekDetail(ReportDetailRenderer renderer, ReportDetailActivity activity, ReportDetailData data) {
        ReportRowViews views = renderer.owner;
        ChartEntry records = data.records;
        views.getFirstRecordLayout().setOnClickListener(new WeekFirstRecordClickListener(records, activity));
        views.getFirstRecordTitle().setText(2131887040);
        setMetricTextCopy(activity, data.metricType, records.firstValue, records.firstIndex, views.getFirstRecordValue(), views.getFirstRecordUnit());
        setDateTextCopy(activity, records.firstIndex, records.firstDate, views.getFirstRecordDate());
        views.getSecondRecordLayout().setOnClickListener(new WeekSecondRecordClickListener(records, activity));
        views.getSecondRecordTitle().setText(2131887044);
        setMetricTextCopy(activity, data.metricType, records.secondValue, records.secondIndex, views.getSecondRecordValue(), views.getSecondRecordUnit());
        setDateTextCopy(activity, records.secondIndex, records.secondDate, views.getSecondRecordDate());
        ReportSummary summary = data.goalSummary;
        if (summary == null) {
            views.getStreakCard().setVisibility(View.GONE);
        } else {
            int streakDays = summary.streakDays;
            views.getStreakCard().setVisibility(View.VISIBLE);
            TextView countView = views.streakCount;
            if (countView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            TextView unitView = views.streakUnit;
            if (unitView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            setCountTextCopy(streakDays, countView, unitView);
            StringBuilder builder = new StringBuilder();
            if (streakDays <= 0) {
                views.getStreakDateRange().setText(StringCodec.decode("", ""));
            } else {
                Calendar calendar = ActivityHelper.toCalendar(summary.streakStart);
                String start = ActivityHelper.getDayFormat(activity).format(Long.valueOf(calendar.getTimeInMillis()));
                builder.append(start);
                if (streakDays > 1) {
                    builder.append(StringCodec.decode("", ""));
                    calendar.add(Calendar.DATE, streakDays - 1);
                    String end = ActivityHelper.getDayFormat(activity).format(Long.valueOf(calendar.getTimeInMillis()));
                    builder.append(end);
                }
                views.getStreakDateRange().setText(builder.toString());
            }
            views.getGoalCard().setVisibility(View.VISIBLE);
        }
        if (summary == null) {
            views.getGoalCard().setVisibility(View.GONE);
            views.getGoalRateLabel().setVisibility(View.GONE);
        } else {
            int totalDays = summary.totalDays;
            int reachedDays = summary.reachedDays;
            views.getGoalCard().setVisibility(View.VISIBLE);
            views.getGoalCard().setOnClickListener(new WeekGoalClickListener(activity));
            TextView countView = views.goalDaysCount;
            if (countView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            TextView unitView = views.goalDaysUnit;
            if (unitView == null) {
                LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                throw null;
            }
            setCountTextCopy(reachedDays, countView, unitView);
            if (reachedDays <= 0) {
                views.getGoalRateText().setText(StringCodec.decode("", ""));
                views.getGoalRateLabel().setVisibility(View.GONE);
            } else {
                double ratio = (double) reachedDays / totalDays;
                TextView rateView = views.getGoalRateText();
                rateView.setText(activity.getString(2131886693, String.valueOf(reachedDays), String.valueOf(totalDays),
                        ReportDetailRenderer.formatPercent(activity, ratio)));
                DetailGoalRateTipsDialog$Companion$GoalRate rate = AppUtils4.getGoalRate(activity, (float) ratio);
                if (rate == DetailGoalRateTipsDialog$Companion$GoalRate.NONE) {
                    views.getGoalRateLabel().setVisibility(View.GONE);
                } else {
                    views.getGoalRateLabel().setVisibility(View.VISIBLE);
                    views.getGoalRateLabel().setText(rate.getLabelRes());
                    views.getGoalRateLabel().setBackgroundResource(rate.getBackgroundRes());
                }
            }
        }
    }

    /**
     * Year records use their own title ids, setYearMetricText and month names for dates.
     * goalSummary is not read here, so the streak card, goal card and rate label are always
     * hidden.
     */
    private static void bindYearDetail(ReportDetailBinder binder, ReportDetailActivity activity, ReportDetailData data) {
        ReportRowViews views = binder.owner;
        ChartEntry records = data.records;
        views.getFirstRecordLayout().setOnClickListener(new YearFirstRecordClickListener(records, activity));
        views.getFirstRecordTitle().setText(2131887041);
        binder.setYearMetricText(activity, data.metricType, records.firstValue, records.firstIndex, views.getFirstRecordValue(), views.getFirstRecordUnit());
        // The date is reduced by one because setMonthText stores it in the zero-based
        // Calendar.MONTH. For example, a firstDate of 3 becomes 2, which is March.
        setMonthText(activity, records.firstIndex, records.firstDate - 1L, views.getFirstRecordDate());
        views.getSecondRecordLayout().setOnClickListener(new YearSecondRecordClickListener(records, activity));
        views.getSecondRecordTitle().setText(2131887045);
        binder.setYearMetricText(activity, data.metricType, records.secondValue, records.secondIndex, views.getSecondRecordValue(), views.getSecondRecordUnit());
        setMonthText(activity, records.secondIndex, records.secondDate - 1L, views.getSecondRecordDate());
        views.getStreakCard().setVisibility(View.GONE);
        views.getGoalCard().setVisibility(View.GONE);
        views.getGoalRateLabel().setVisibility(View.GONE);
    }

    /**
     * An index of -1 blanks the date. Otherwise the day passes through ActivityHelper.toCalendar
     * and the locale day format.
     */
    public static void setDateText(ReportDetailActivity activity, int index, long day, TextView dayView) {
        if (index == -1) {
            dayView.setText(StringCodec.decode("", ""));
            return;
        }
        Calendar dayStart = ActivityHelper.toCalendar(day);
        dayView.setText(ActivityHelper.getDayFormat(activity).format(Long.valueOf(dayStart.getTimeInMillis())));
    }

    /**
     * Same as setDateText; the week path calls this one.
     */
    public static void setDateTextCopy(ReportDetailActivity activity, int index, long day, TextView dayView) {
        if (index == -1) {
            dayView.setText(StringCodec.decode("", ""));
            return;
        }
        Calendar dayStart = ActivityHelper.toCalendar(day);
        dayView.setText(ActivityHelper.getDayFormat(activity).format(Long.valueOf(dayStart.getTimeInMillis())));
    }

    /**
     * Builds its date from the current time, so the year shown is always the current one and only
     * the month comes from the argument.
     */
    public static void setMonthText(ReportDetailActivity activity, int index, long month, TextView monthView) {
        if (index == -1) {
            monthView.setText(StringCodec.decode("", ""));
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month so that the lenient Calendar cannot roll over. For
        // example, on day 31, setting MONTH to February first would land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, (int) month);
        Format formatter = LabelFormatter.getMonthFormat(activity);
        String formatted = formatter.format(Long.valueOf(calendar.getTimeInMillis()));
        // Throws NullPointerException if the month format returned null, before the view is
        // updated.
        formatted.getClass();
        monthView.setText(formatted);
    }

    /**
     * A count of zero or less blanks the number, but the unit still shows the plural unit_days;
     * only a count of exactly 1 picks unit_day.
     */
    public static void setCountText(int count, TextView countView, TextView unitView) {
        if (count <= 0) {
            countView.setText(StringCodec.decode("", ""));
        } else {
            String formatted = String.valueOf(count);
            countView.setText(formatted);
        }

        if (count != 1) {
            unitView.setText(R.string.unit_days);
        } else {
            unitView.setText(R.string.unit_day);
        }
    }

    /**
     * Same as setCountText; the week path calls this one.
     */
    public static void setCountTextCopy(int count, TextView countView, TextView unitView) {
        if (count <= 0) {
            countView.setText(StringCodec.decode("", ""));
        } else {
            String formatted = String.valueOf(count);
            countView.setText(formatted);
        }

        if (count != 1) {
            unitView.setText(R.string.unit_days);
        } else {
            unitView.setText(R.string.unit_day);
        }
    }

    /**
     * An index of -1 blanks the value and hides the unit. Otherwise the unit is made visible
     * again, since an earlier empty bind may have hidden it.
     */
    public static void setMetricText(ReportDetailActivity context, int metricType, double value, int index, TextView valueView, TextView unitView) {
        if (index == -1) {
            valueView.setText(StringCodec.decode("", ""));
            unitView.setVisibility(View.GONE);
            return;
        }
        unitView.setVisibility(View.VISIBLE);
        // Type 1 shows one decimal place with the calun unit string.
        if (metricType == 1) {
            String formatted = LabelFormatter.formatDecimal(context, value, 1, false);
            valueView.setText(formatted);
            unitView.setText(R.string.calun);
        } else if (metricType == 2) {
            // A distance unit setting of 0 shows the stored value with the un string. Any other
            // setting multiplies by 0.62137, so 5.0 becomes about 3.107 before two-decimal
            // formatting. The float casts keep only float precision.
            if (StepUtils.getDistanceUnit(context) == 0) {
                String formatted = LabelFormatter.formatDecimal(context, value, 2, false);
                valueView.setText(formatted);
                unitView.setText(R.string.un);
            } else {
                double miles = (float) value * 0.62137f;
                String formatted = LabelFormatter.formatDecimal(context, miles, 2, false);
                valueView.setText(formatted);
                unitView.setText(LocaleHelper.getMileUnit(context, (float) miles));
            }
        } else if (metricType == 3) {
            // Type 3 treats the value as minutes and divides by 60 to get hours for
            // formatDuration, so 90 becomes 1.5. The unit view is then set to empty text.
            DecimalFormat[] formats = LabelFormatter.DECIMAL_FORMATS;
            float userMinute = (float) value;
            float hours = userMinute / 60;
            String formatted = ActivityHelper.formatDuration(context, hours, true, false);
            valueView.setText(formatted);
            unitView.setText("");
        } else {
            // Every other metricType, including 0, is treated as steps. The int cast drops any
            // fraction, so 1234.9 becomes 1234, and the unit string is picked from that count.
            int stepCount = (int) value;
            String str = LocaleHelper.getStepUnit(stepCount, context);
            unitView.setText(str);
            String formatted = LabelFormatter.formatSteps(context, stepCount);
            valueView.setText(formatted);
        }
    }

    /**
     * Same as setMetricText; the week path calls this one.
     */
    public static void setMetricTextCopy(ReportDetailActivity context, int metricType, double value, int index, TextView valueView, TextView unitView) {
        if (index == -1) {
            valueView.setText(StringCodec.decode("", ""));
            unitView.setVisibility(View.GONE);
            return;
        }
        unitView.setVisibility(View.VISIBLE);
        if (metricType == 1) {
            String formatted = LabelFormatter.formatDecimal(context, value, 1, false);
            valueView.setText(formatted);
            unitView.setText(R.string.calun);
        } else if (metricType == 2) {
            if (StepUtils.getDistanceUnit(context) == 0) {
                String formatted = LabelFormatter.formatDecimal(context, value, 2, false);
                valueView.setText(formatted);
                unitView.setText(R.string.un);
            } else {
                double miles = (float) value * 0.62137f;
                String formatted = LabelFormatter.formatDecimal(context, miles, 2, false);
                valueView.setText(formatted);
                unitView.setText(LocaleHelper.getMileUnit(context, (float) miles));
            }
        } else if (metricType == 3) {
            DecimalFormat[] formats = LabelFormatter.DECIMAL_FORMATS;
            float userMinute = (float) value;
            float hours = userMinute / 60;
            String formatted = ActivityHelper.formatDuration(context, hours, true, false);
            valueView.setText(formatted);
            unitView.setText("");
        } else {
            int stepCount = (int) value;
            String str = LocaleHelper.getStepUnit(stepCount, context);
            unitView.setText(str);
            String formatted = LabelFormatter.formatSteps(context, stepCount);
            valueView.setText(formatted);
        }
    }

    // Also hides the streak and goal cards once a value is shown.
    public void setYearMetricText(ReportDetailActivity context, int metricType, double value, int index, TextView valueView, TextView unitView) {
        if (index == -1) {
            valueView.setText(StringCodec.decode("", ""));
            unitView.setVisibility(View.GONE);
            return;
        }
        unitView.setVisibility(View.VISIBLE);
        if (metricType == 1) {
            String formatted = LabelFormatter.formatDecimal(context, value, 1, false);
            valueView.setText(formatted);
            unitView.setText(R.string.calun);
        } else if (metricType == 2) {
            if (StepUtils.getDistanceUnit(context) == 0) {
                String formatted = LabelFormatter.formatDecimal(context, value, 2, false);
                valueView.setText(formatted);
                unitView.setText(R.string.un);
            } else {
                double miles = (float) value * 0.62137f;
                String formatted = LabelFormatter.formatDecimal(context, miles, 2, false);
                valueView.setText(formatted);
                unitView.setText(LocaleHelper.getMileUnit(context, (float) miles));
            }
        } else if (metricType == 3) {
            DecimalFormat[] formats = LabelFormatter.DECIMAL_FORMATS;
            float userMinute = (float) value;
            float hours = userMinute / 60;
            String formatted = ActivityHelper.formatDuration(context, hours, true, false);
            valueView.setText(formatted);
            unitView.setText("");
        } else {
            int stepCount = (int) value;
            String str = LocaleHelper.getStepUnit(stepCount, context);
            unitView.setText(str);
            String formatted = LabelFormatter.formatSteps(context, stepCount);
            valueView.setText(formatted);
        }
        // The early return for index -1 skips this step, which leaves the card visibility as it
        // was.
        ReportRowViews views = this.owner;
        views.getStreakCard().setVisibility(View.GONE);
        views.getGoalCard().setVisibility(View.GONE);
    }
}
