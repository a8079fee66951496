/*
 * Scans a list of StepInfo days and summarizes the days that fall in a date range. It records the
 * largest distance total and its date key, counts the days that reach the goal from
 * DrinkWaterUtils.getMaxDailyWater, finds the longest run of consecutive goal days, and computes
 * the average number of database rows per counted day. computeStats fills the mutable result
 * fields. The format methods and toString then turn those fields into locale-aware text, returning
 * a decoded placeholder when no day was counted. Setting cancelled stops the scan at the next
 * entry.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class StepStats {
    /**
     * Template calendar; dateToCalendar only clones it, so the field itself keeps its state.
     */
    public final Calendar calendar;
    /**
     * Checked before each entry in computeStats; when it is true, the scan stops and steps becomes
     * -1.
     */
    public boolean cancelled;
    public final int dayCount;
    /**
     * Days whose distance total reaches the goal. It is not reset when computeStats starts, so a
     * second call on the same instance adds to the first.
     */
    public int daysOverGoal;
    /**
     * Set by computeStats to entryTotal divided by dayTotal, the mean number of matched database
     * rows per counted day.
     */
    public double averageDistance = 0.0d;
    /**
     * Length of the longest run of consecutive goal days, written by addRun; it is -1 after a
     * cancelled scan.
     */
    public int steps = 0;
    public int lastIndex = -1;
    /**
     * The largest distance total and its yyyyMMdd date key. A zero key means no day was counted,
     * which the format methods test.
     */
    public double maxDistance = 0.0d;
    public long maxDateKey = 0;
    public final long startDate;
    public final ArrayList stepInfos;
    public final Context context;

    public StepStats(Context context, ArrayList stepInfos, long startDate, int dayCount) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.context = context;
        this.stepInfos = stepInfos;
        this.startDate = startDate;
        this.dayCount = dayCount;
        StringDecoder.decode("", "");
        this.calendar = Calendar.getInstance();
    }

    // Records a finished run of goal days when it is longer than every run recorded so far.
    public final void addRun(int run, ArrayList runs) {
        Iterator it = runs.iterator();
        // The largest recorded run is found by a linear scan. For an empty list it stays null and
        // 0 is used in its place.
        Integer longest = it.hasNext() ? (Integer) it.next() : null;
        while (it.hasNext()) {
            Integer candidate = (Integer) it.next();
            if (longest.compareTo(candidate) < 0) {
                longest = candidate;
            }
        }
        // The comparison is strict, so a run of 0 is never recorded and a run equal to the best so
        // far is ignored. Example: with runs [2], run 3 appends 3 and sets steps to 3, while run 2
        // changes nothing.
        if (run > (longest != null ? longest.intValue() : 0)) {
            runs.add(Integer.valueOf(run));
            this.steps = run;
        }
    }

    // Date keys are encoded as yyyyMMdd.
    public final Calendar dateToCalendar(long time) {
        // The clone leaves the shared calendar unchanged, and clear() zeroes every field, so the
        // result is midnight of the decoded day.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.clear();
        // The year is the digits above the last four and the day is the last two. The month is the
        // middle two minus 1, because Calendar months count from 0.
        calendar.set((int) ((time / 10000) % 10000), ((int) ((time / 100) % 100)) - 1, (int) (time % 100));
        return calendar;
    }

    public final String formatSteps() {
        if (0 == this.maxDateKey) {
            return StringDecoder.decode("", "");
        }
        // The DecimalFormat in formats[0] gets the context's locale symbols in place before each
        // use, so the digits follow the app's locale.
        DecimalFormat format = LabelformatFactory.formats[0];
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(this.context)));
        String formatInt = LabelformatFactory.formatInt(format, this.steps);
        return formatInt;
    }

    public final String formatDate() {
        if (0 == this.maxDateKey) {
            return StringDecoder.decode("", "");
        }
        // The stored key is turned back into a Date through dateToCalendar, then formatted with a
        // pattern in the English locale.
        String format = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(new Date(dateToCalendar(this.maxDateKey).getTimeInMillis()));
        return format;
    }

    public final String formatDistance(Context context) {
        if (0.0d == this.maxDistance) {
            return StringDecoder.decode("", "");
        }
        WaterUnitOps waterUnitOps = WaterUnit.Ops;
        NotificationHelper notificationHelper = NotificationHelper.Helper;
        int selectedUnit = DrinkWaterUtils.getSavedWaterUnit(context);
        WaterUnit unit = WaterUnitOps.fromCode(selectedUnit);
        // maxDistance is converted from the base unit into the unit the user saved, rounded to two
        // decimals, and then formatted for the context.
        String formatValue = LabelformatFactory.formatValue(LabelformatFactory.toPlainValue(LabelformatFactory.roundTo(ToBeautyUtil.fromBaseUnit(this.maxDistance, unit), 2)), context);
        return formatValue;
    }

    public final void computeStats(long startLimit, long endLimit) {
        ArrayList infos = this.stepInfos;
        // With no entries the method returns at once, and every result field keeps its current
        // value.
        if (ListUtils.isEmptyList(infos)) {
            return;
        }
        System.currentTimeMillis();
        NotificationHelper notificationHelper = NotificationHelper.Helper;
        Context context = this.context;
        double maxDailyWater = DrinkWaterUtils.getMaxDailyWater(context);
        boolean flagAtStart = StepUtils.widgetsFeatureFlag;
        ArrayList runs = new ArrayList();
        int size = infos.size();
        StepInfo previous = null;
        int currentRun = 0;
        int dayTotal = 0;
        int entryTotal = 0;
        int index = 0;
        while (index < size) {
            Object obj = infos.get(index);
            index++;
            StepInfo info = (StepInfo) obj;
            // Cancellation is checked before each entry. steps is set to -1 as a marker, and the
            // rest of the work, including the final run and the average, is skipped.
            if (this.cancelled) {
                boolean flagOnCancel = StepUtils.widgetsFeatureFlag;
                this.steps = -1;
                return;
            }
            double distanceTotal = info.getDistanceTotal();
            long mDate = info.mDate;
            // Only entries whose date key lies between startLimit and endLimit inclusive, and
            // whose distance total is positive, are counted. Any other entry leaves previous and
            // the current run unchanged.
            if (startLimit <= mDate && mDate <= endLimit && distanceTotal > 0.0d) {
                dayTotal++;
                boolean flagInLoop = StepUtils.widgetsFeatureFlag;
                // Because the comparison is strictly greater, the earliest entry in list order
                // wins when two days tie for the maximum.
                if (distanceTotal > this.maxDistance) {
                    this.maxDistance = distanceTotal;
                    this.maxDateKey = mDate;
                }
                // previous is the last counted entry, so the gap test compares neighbouring
                // counted days, not raw list neighbours.
                if (previous != null) {
                    long previousDate = previous.mDate;
                    Calendar currentCalendar = dateToCalendar(mDate);
                    Calendar previousCalendar = dateToCalendar(previousDate);
                    // A gap between consecutive days ends the current run.
                    if (ActivityHelper.compareDays(currentCalendar.getTimeInMillis(), previousCalendar.getTimeInMillis()) != 1) {
                        // The run is closed before this day is judged, so a goal day that follows
                        // a gap starts a new run at 1.
                        addRun(currentRun, runs);
                        currentRun = 0;
                    }
                }
                // Example: three consecutive goal days followed by a day below the goal record a
                // run of 3 at that day and set currentRun back to 0.
                if (distanceTotal >= maxDailyWater) {
                    this.daysOverGoal++;
                    currentRun++;
                } else {
                    addRun(currentRun, runs);
                    currentRun = 0;
                }
                DrinkWaterUtils drinkWaterUtils = BackupLock.lock;
                // The two selection arguments are the millisecond bounds of the entry's day, from
                // start of day to end of day, passed as strings.
                String[] selectionArgs = new String[2];
                long infoDate = info.mDate;
                drinkWaterUtils.getClass();
                Context applicationContext = context.getApplicationContext();
                Calendar startOfDay = ActivityHelper.startOfDay(infoDate);
                ActivityHelper.normalize(startOfDay);
                long timeInMillis = startOfDay.getTimeInMillis();
                long endOfDayMillis = ActivityHelper.endOfDayMillis(startOfDay);
                selectionArgs[0] = String.valueOf(timeInMillis);
                selectionArgs[1] = String.valueOf(endOfDayMillis);
                int entryCount;
                try {
                    SQLiteDatabase database = BackupLock.database;
                    // The shared database is reopened lazily whenever it is missing or closed, for
                    // example after an earlier call closed it.
                    if (database == null || !database.isOpen()) {
                        BackupLock.database = DatabaseOpener.openDatabase(applicationContext);
                    }
                    String selection = StringDecoder.decode("", "");
                    // Counts the rows in the decoded table that match the decoded selection within
                    // this day's bounds.
                    entryCount = (int) DatabaseUtils.queryNumEntries(BackupLock.database, StringDecoder.decode("", ""), selection, selectionArgs);
                } catch (Throwable th) {
                    AdLogger.getInstance().logError(th);
                    th.printStackTrace();
                    entryCount = 0;
                }
                entryTotal += entryCount;
                previous = info;
            }
        }
        BackupLock.lock.getClass();
        // The shared database is closed once, after all the daily queries.
        DrinkWaterUtils.closeDatabase(BackupLock.database);
        // Adds the run still open at the end, because the loop records a run only when a miss or a
        // gap follows it.
        addRun(currentRun, runs);
        if (dayTotal > 0) {
            // Multiplying by 1.0f gives a float division, so 7 rows over 2 days gives 3.5 instead
            // of 3.
            this.averageDistance = entryTotal * 1.0f / dayTotal;
        } else {
            // With no counted day every result field is reset, so the format methods return their
            // placeholders.
            this.steps = 0;
            this.daysOverGoal = 0;
            this.averageDistance = 0.0d;
            this.maxDistance = 0.0d;
            this.maxDateKey = 0L;
        }
        boolean flagAtEnd = StepUtils.widgetsFeatureFlag;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StepStats)) {
            return false;
        }
        StepStats stepStats = (StepStats) other;
        // Compares only the four constructor inputs. Computed results and cancelled are ignored,
        // so two instances with different results can still be equal.
        return ObjectEquality.equal(this.context, stepStats.context) && ObjectEquality.equal(this.stepInfos, stepStats.stepInfos) && this.startDate == stepStats.startDate && this.dayCount == stepStats.dayCount;
    }

    public final int hashCode() {
        // Mixes the context, list and startDate hashes using the factor 31, then adds dayCount's
        // hash, covering the same fields that equals compares.
        int combined = VisualAttrs2.combineLong(((this.context.hashCode() * 31) + this.stepInfos.hashCode()) * 31, 31, this.startDate);
        return Integer.hashCode(this.dayCount) + combined;
    }

    public final String toString() {
        // Joins five display strings: the longest run, days over goal, average rows per day,
        // maximum distance and its date. Each one uses its placeholder when no day was counted.
        String formatSteps = formatSteps();
        long maxDateKey = this.maxDateKey;
        Context context = this.context;
        String formatInt;
        if (0 == maxDateKey) {
            formatInt = StringDecoder.decode("", "");
        } else {
            // Uses the same locale handling as formatSteps, applied to daysOverGoal.
            DecimalFormat format = LabelformatFactory.formats[0];
            format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
            formatInt = LabelformatFactory.formatInt(format, this.daysOverGoal);
        }
        String formatValue = (0 == this.maxDateKey ? StringDecoder.decode("", "") : LabelformatFactory.formatValue(this.averageDistance, context));
        String formatDistance2 = formatDistance(context);
        String formatDate = formatDate();
        StringBuilder sb = new StringBuilder();
        VisualAttrs.appendField("", "", sb, formatSteps);
        VisualAttrs.appendField("", "", sb, formatInt);
        VisualAttrs.appendField("", "", sb, formatValue);
        VisualAttrs.appendField("", "", sb, formatDistance2);
        VisualAttrs.appendField("", "", sb, formatDate);
        return VisualAttrs.finish("", "", sb);
    }
}
