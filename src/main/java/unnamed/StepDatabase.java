/*
 * Reads and writes per-day step records through the content provider at
 * PedometerStepProvider.CONTENT_URI, keyed by StepInfo.mDate. Writes go through
 * insertOrUpdateStep, which updates, collapses duplicate rows into one insert, and then notifies
 * StepBackup unless the caller passed backup as true. Reads build StepInfo objects from a step
 * count and an hourly JSON array string, then lay unsaved StepBackup data over them:
 * queryStepRange through mergeDirtyBackups, getStepInfo through mergeBackupInfo. recordStep chains
 * a read, an hourly reset and a write. Caught failures become false, zero or null rather than
 * exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import stepcounter.pedometer.stepbackup.StepBackup;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.provider.PedometerStepProvider;

public abstract class StepDatabase
{
  /**
   * Wall-clock milliseconds of the last analytics report from insertOrUpdateStep; starting at 0
   * lets the first matching failure report at once.
   */
  public static long lastErrorTime = 0;
  public static final Uri contentUri = PedometerStepProvider.CONTENT_URI;

  /**
   * Returns true when exactly one existing row was updated or a new row was inserted. If toJson
   * returns null, it returns false before any write and before the backup hook. When backup is
   * false, StepBackup.onAfterAddStep receives the day, its JSON and the outcome, even after a
   * caught exception, in which case found is still false.
   */
  public static boolean insertOrUpdateStep(Context context, StepInfo stepInfo, boolean backup)
  {
    boolean found = false;
    String partHourStr = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      ContentValues values = new ContentValues();
      values.put(StringCodec.decode("", ""), stepInfo.mDate);
      // partHourStr is declared outside the try block so that it still reaches the backup hook
      // when a later provider call throws.
      partHourStr = stepInfo.toJson();
      if (partHourStr == null) {
        return false;
      }
      values.put(StringCodec.decode("", ""), partHourStr);
      String where = StringCodec.decode("", "") + stepInfo.mDate;
      int updated = resolver.update(contentUri, values, where, null);
      // Example: update reports 3 rows for one day, so all three are deleted and the insert below
      // writes a single row; an update count of 0 also falls through to the insert.
      if (updated > 1) {
        resolver.delete(contentUri, where, null);
      }
      // Short-circuit: the insert runs only when the update did not report exactly one row.
      if (updated == 1 || resolver.insert(contentUri, values) != null) {
        found = true;
      }
    } catch (Exception err) {
      String msg = err.getMessage();
      if (msg != null && msg.contains(StringCodec.decode("", ""))) {
        long now = System.currentTimeMillis();
        // report this kind of failure at most once an hour
        if (now > lastErrorTime + 3600000) {
          int model = (int)DeviceStats.sample();
          StringBuilder err_return = new StringBuilder();
          err_return.append(StringCodec.decode("", ""));
          Utils.appendPairTo(err_return, Build.MANUFACTURER, "", "");
          Utils.appendPairTo(err_return, Build.DEVICE, "", "");
          err_return.append(Build.MODEL);
          String details = StringCodec.decode("", "") + Build.VERSION.SDK_INT + StringCodec.decode("", "") + model;
          app.support.AnalyticsLogger.logEvent(context, StringCodec.decode("", ""), err_return.toString(), details);
          lastErrorTime = now;
        }
      }
      // Every caught exception is logged here, whether or not the throttled report above fired.
      app.support.AnalyticsLogger.logException(context, "StepDatabase", err, false);
      LogHelper.getInstance().appendNamedLog(context, StringCodec.decode("", ""), 
              StringCodec.decode("", "") + err.getMessage());
    }
    if (!backup) {
      StepBackup.onAfterAddStep(context, stepInfo.mDate, partHourStr, found);
    }
    return found;
  }

  /**
   * Removes every row under the provider URI; a failure is only printed.
   */
  public static void deleteAllSteps(Context context)
  {
    try
    {
      context.getContentResolver().delete(contentUri, null, null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the int in the first column of the first row, or 0 when the cursor is null or empty or
   * the query throws; the finally block closes the cursor on every path, including the early
   * returns.
   */
  public static int getStoredStepCount(Context context) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      String[] columns = { StringCodec.decode("", "") };
      cursor = resolver.query(contentUri, columns, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst())) {
        int i = cursor.getInt(0);
        return i;
      }

      return 0;
    }
    catch (Exception e) {
      e.printStackTrace();
      int j = 0;
      return j;
    } finally {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Returns the stored days between startDate and endDate, with dirty backups merged in. An array
   * comes back when the provider returned any row or the merge added days; null means neither
   * happened. mergeDirtyBackups binary-searches the list newest first, so it relies on the sort
   * order passed to this query producing that order.
   */
  public static StepInfo[] queryStepRange(Context context, long startDate, long endDate) {
    ArrayList stepInfos = new ArrayList();
    int sqlite_found = 0;
    Cursor cursor = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      cursor = resolver.query(contentUri, null,
              StringCodec.decode("", "") + startDate +
              StringCodec.decode("", "") + endDate, null,
              StringCodec.decode("", ""));
      if ((cursor != null) && (cursor.moveToFirst())) {
        sqlite_found = 1;
        int col_steps = cursor
                .getColumnIndex(StringCodec.decode("", ""));
        int col_date = cursor
                .getColumnIndex(StringCodec.decode("", ""));
        int col_hr =cursor
                .getColumnIndex(StringCodec.decode("", ""));

        do {
          int steps = cursor.getInt(col_steps);
          long date = cursor.getLong(col_date);
          String hrStr = cursor.getString(col_hr);
          JSONArray hrArr;
          // The hourly JSON is parsed only when it is non-null, non-empty and differs from one
          // decoded constant; otherwise the StepInfo gets null hourly data.
          if ((hrStr != null) && (!hrStr.equals("")) && (!hrStr.equals(StringCodec.decode("", "")))) {
            hrArr = new JSONArray(hrStr);
          }
          else {
            hrArr = null;
          }

          StepInfo info = new StepInfo(steps, date, hrArr);
          stepInfos.add(info);
        }while (cursor.moveToNext());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    // The size before merging tells an insert by mergeDirtyBackups, which grows the list, apart
    // from a merge into a day that is already present, which does not.
    int initiallyRetrieved = stepInfos.size();
    mergeDirtyBackups(context, stepInfos, startDate, endDate);
    if ((sqlite_found != 0) || (stepInfos.size() != initiallyRetrieved)) {
      StepInfo[] items = (StepInfo[])stepInfos.toArray(new StepInfo[0]);
      return items;
    }
    return null;
  }

  /**
   * Counts days with steps and stops scanning once the count reaches 4. savedSteps takes
   * StepUtils.steps only when StepUtils.lastUpdateTime equals today, so in-memory steps can count
   * for today even when today's stored row shows zero. When the first query's value is below 1,
   * that value is returned without the row scan.
   */
  public static synchronized int getDaySteps(Context context)
  {
    long today = ActivityHelper.getCurrentDate();
    int savedSteps = 0;
    if (today != -1L) {
      if (today == StepUtils.lastUpdateTime)
        savedSteps = StepUtils.steps;
    }
    else if (StepUtils.widgetsFeatureFlag) {
      savedSteps = 0;
    }
    int result = 0;
    Cursor cursor = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      String[] columns = { StringCodec.decode("", "") };
      String selection = StringCodec.decode("", "");
      String[] selectionArgs = { "", StringCodec.decode("", ""), StringCodec.decode("", "") };
      cursor = resolver.query(contentUri, columns, selection, selectionArgs, null);

      int count = 0;
      if (cursor != null) {
        if (cursor.moveToFirst())
          count = cursor.getInt(0);
        // The first cursor is closed here because the variable is reused for the second query, and
        // the finally block only closes the cursor it holds last.
        cursor.close();
      }
      if (count >= 1) {
        cursor = resolver.query(contentUri, null,
                StringCodec.decode("", ""),
                new String[] { "", StringCodec.decode("", ""), StringCodec.decode("", "") }, StringCodec.decode("", ""));
        int col_steps;
        int col_date;
        int col_hr;
        if ((cursor != null) && (cursor.moveToFirst())) {
          col_steps = cursor.getColumnIndex(StringCodec.decode("", ""));
          col_date = cursor.getColumnIndex(StringCodec.decode("", ""));
          col_hr = cursor.getColumnIndex(StringCodec.decode("", ""));
          // set once the first row on or before today has been counted
          boolean stepInfoLastDay = false;
          do {
            JSONArray hrArr;
            int steps = cursor.getInt(col_steps);
            long date = cursor.getLong(col_date);

            String hrStr = cursor.getString(col_hr);
            if ((hrStr != null) && (!hrStr.equals("")) && (!hrStr.equals(StringCodec.decode("", "")))) {
              hrArr = new JSONArray(hrStr);
            }
            else
            {
              hrArr = null;
            }
            StepInfo stepInfo = new StepInfo(steps, date, hrArr);
            // Only the first row dated on or before today is handled here. Example: a row for
            // today with 0 steps, then yesterday with 500, and savedSteps 200: today counts
            // through savedSteps (result 1), and yesterday adds 1 at the check below, giving 2.
            if ((date <= today) && (!stepInfoLastDay)) {
              if (date == today) {
                if (stepInfo.getTotalSteps() > 0) {
                  ++result;
                } else if (stepInfo.getTotalSteps() == 0) {
                  if (savedSteps > 0) {
                    ++result;
                  } else if (savedSteps == 0) {
                    StepInfo savedInfo = StepUtils.loadSavedStepInfo(context, null);
                    if ((savedInfo != null) && (savedInfo.getTotalSteps() > 0) && (savedInfo.mDate == today)) {
                      result++;
                    }
                  }
                }
                stepInfoLastDay = true;
              } else if (savedSteps > 0) {
                result++;
                stepInfoLastDay = true;
              } else {
                if (savedSteps == 0) {
                  StepInfo savedInfo = StepUtils.loadSavedStepInfo(context, null);
                  if ((savedInfo != null) && (savedInfo.getTotalSteps() > 0)) {
                    result++;
                  }
                }
                stepInfoLastDay = true;
              }
            }
            // Every row not dated today that has steps counts here, including rows dated after
            // today; today's row is handled only above, so it is never counted twice.
            if ((stepInfo.getTotalSteps() > 0) && (date != today)) {
              ++result;
            }
          }
          while ((cursor.moveToNext()) && (result < 4));
        }
      } else {
        result = count;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    if (StepUtils.widgetsFeatureFlag) {
      return result;
    }
    return result;
  }

  /**
   * Combines the stored row with any backup for the same day; null comes back only when neither
   * exists, or when reading the backup fails and there is no stored row.
   */
  public static StepInfo getStepInfo(Context context, long dateMs, StringBuilder logResult)
  {
    StepInfo queriedInfo = queryStepInfo(context, dateMs, logResult);
    return mergeBackupInfo(context, dateMs, queriedInfo);
  }

  /**
   * Looks up the row for dateMs and builds a StepInfo from its steps and hourly JSON, returning
   * null when no row matches or anything throws. A non-null logResult collects the date, the raw
   * JSON and any exception message.
   */
  public static StepInfo queryStepInfo(Context context, long dateMs, StringBuilder logResult) {
    if (logResult != null) {
      SqlBuilder.appendValue(dateMs, "", "", logResult);
    }
    Cursor cursor = null;
    try
    {
      try {
        ContentResolver resolver = context.getContentResolver();
        cursor = resolver.query(contentUri, null,
                StringCodec.decode("", "") + dateMs, null, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
          int index_steps = cursor
                  .getColumnIndex(StringCodec.decode("", ""));
          int index_hr = cursor
                  .getColumnIndex(StringCodec.decode("", ""));

          int result = cursor.getInt(index_steps);
          String hrStr = cursor.getString(index_hr);
          if (logResult != null) {
            logResult.append(StringCodec.decode("", ""));
            logResult.append(hrStr);
          }
          JSONArray hrArr;
          if ((hrStr != null) && (!hrStr.equals("")) &&
                      (!hrStr.equals(StringCodec.decode("", "")))) {
            hrArr = new JSONArray(hrStr);
          }
          else {
            hrArr = null;
          }
          StepInfo stepInfo = new StepInfo(result, dateMs, hrArr);
          return stepInfo;
        }
      } catch (Exception e) {
        if (logResult != null) {
          logResult.append(StringCodec.decode("", "")).append(e.getMessage());
        }
        e.printStackTrace();
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * A null backup leaves base unchanged, and an empty one yields null hourly data. With no base,
   * the backup StepInfo is returned alone; otherwise it is merged into base in place. Any
   * Throwable, including a JSON parse error, is swallowed and base is returned unchanged.
   */
  public static StepInfo mergeBackupInfo(Context context, long dateMs, StepInfo base)
  {
    try {
      JSONArray hrArr;
      String backup = StepBackup.peekOneDayBackup(context, dateMs);
      if (backup != null) {
        if (!backup.isEmpty())
          hrArr = new JSONArray(backup);
        else {
          hrArr = null;
        }
        StepInfo backupStepInfo = new StepInfo(-1L, dateMs, hrArr);
        if (base == null) {
          return backupStepInfo;
        }
        base.mergeFrom(backupStepInfo);
      }
    }
    catch (Throwable ignored)
    {
    }
    return base;
  }

  /**
   * Folds each dirty backup dated within startDate and endDate, both inclusive, into stepInfos,
   * which must already be sorted newest first. A day that is already present is merged in place; a
   * missing day is inserted where it keeps that order. A failure on one entry skips only that
   * entry, and a failure reading the map skips them all.
   */
  public static void mergeDirtyBackups(Context context, ArrayList stepInfos, long startDate, long endDate)
  {
    try {
      Map map = StepBackup.peekDirtyBackups(context);
      if (!map.isEmpty()) {
        // newest day first
        java.util.Comparator comparator = (a, b) -> Long.compare(((StepInfo) b).mDate, ((StepInfo) a).mDate);
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry)iterator.next();
          long date = ((Long)entry.getKey()).longValue();
          if ((date < startDate) || (date > endDate)) continue;
          String backup = (String)entry.getValue();
          try {
            JSONArray hrArr;
            if ((backup != null) && (!backup.isEmpty())) {
              hrArr = new JSONArray(backup);
            }
            else {
              hrArr = null;
            }
            StepInfo backupStepInfo = new StepInfo(-1L, date, hrArr);
            int index = Collections.binarySearch(stepInfos, backupStepInfo, comparator);
            if (index >= 0) {
              StepInfo origin = (StepInfo)stepInfos.get(index);
              origin.mergeFrom(backupStepInfo);
            } else {
              // not present: insert at the sorted position
              index++;
              // binarySearch returns -(insertion point) - 1 when the day is absent; after the
              // increment, negating gives the insertion point. Example: -3 becomes -2, so the
              // backup goes in at position 2.
              stepInfos.add(-index, backupStepInfo);
            }
          } catch (Throwable ignored) {
          }
        }
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * Loads the day (stored row plus backup), or starts a new StepInfo when neither exists, lets
   * resetHour apply steps at currentTimeMs, stamps the current time when recToLive is true, and
   * writes with the backup hook on. The returned object is the one written, even if the write
   * failed.
   */
  public static StepInfo recordStep(Context context, long dateMs, int steps, int currentTimeMs, boolean recToLive)
  {
    StepInfo stepInfo = getStepInfo(context, dateMs, null);
    if (stepInfo == null) {
      stepInfo = new StepInfo(-1L, dateMs, null);
    }
    stepInfo.resetHour(context, steps,currentTimeMs);
    if (recToLive)
      stepInfo.setTimeStamp(System.currentTimeMillis());

    insertOrUpdateStep(context, stepInfo, false);
    return stepInfo;
  }

  /**
   * save, count and clear only forward to the methods above, so their results and failure handling
   * are identical.
   */
  public static boolean save(Context context, StepInfo stepInfo, boolean backup) {
    return insertOrUpdateStep(context, stepInfo, backup);
  }

  public static int count(Context context) {
    return getStoredStepCount(context);
  }

  public static void clear(Context context) {
    deleteAllSteps(context);
  }
}
