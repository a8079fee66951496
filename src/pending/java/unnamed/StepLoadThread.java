/*
 * Loads the stored step history from the step content provider on a background thread, turns each
 * row into a StepInfo and hands the finished list to the owning StepDataManager. The row for today
 * gets the live totals that StepUtils holds. If no row exists for today, a new entry built from
 * those totals is added. While rows are read, a partial copy of the list is published to
 * StepDataManager.cachedSteps, so callers can show data before the load ends. Weight entries are
 * gathered and uploaded only while weight syncing is not yet marked done. After that, pending
 * backup entries are merged in, the static load state is updated, the handler is notified,
 * broadcasts are sent and widgets are refreshed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import stepcounter.pedometer.stepbackup.StepBackup;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.exception.StepCursorNullException;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetMedium;
import stepcounter.pedometer.stepstracker.provider.PedometerStepProvider;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public final class StepLoadThread extends Thread {
	/**
	 * Receives the final list through updateSteps at the end of run.
	 */
	public final StepDataManager owner;
	public final Context context;
	/**
	 * Used only when merging the stored row for today with StepMerger.
	 */
	public final Context appContext;
	/**
	 * May be null. When set, it gets message 1000 once for the early partial list and again when
	 * loading is complete.
	 */
	public final Handler handler;

	public StepLoadThread(StepDataManager instance, Context context, Context applicationContext, Handler handler) {
		super();
		this.owner = instance;
		this.context = context;
		this.appContext = applicationContext;
		this.handler = handler;
	}

	@Override
	public final void run() {
		final Handler handler = this.handler;
		final Context context = this.context;
		int codeType = 78;

		// isUnit ends up true if the feature check passes or the stored synced flag is already
		// true. When the check passes but the flag is still false, the flag is saved so that later
		// runs also see it as true.
		boolean isUnit = StepUtils.isFeatureEnabled(codeType, context);

		BaseDataStore baseDataStore = StepUtils.getStore(context);

		String syncKey = SyncPrefs.KEY_WEIGHT_SYNCED;
		boolean isOne = (Boolean) baseDataStore.readData(context, syncKey, Boolean.FALSE);
		if (isUnit) {
			if (!isOne) {
				StepUtils.getStore(context).saveDataAsync(context, syncKey, Boolean.TRUE);
			}
		} else {
			isUnit = isOne;
		}

		WeightRecord weightTemplate = new WeightRecord();

		// 尚未同步时收集体重记录
		ArrayList<WeightRecord> weightRecords = null;
		// A null list turns off every later weight-collection branch, so all weight handling
		// depends on this one test.
		if (!isUnit) {
			weightRecords = new ArrayList<>();
		}

		System.currentTimeMillis();

		ArrayList<StepInfo> stepList = new ArrayList<>();

		long today = ActivityHelper.getTodayStart();
		StepUtils.refreshDailyStatus(context);
		Calendar instance = Calendar.getInstance();
		// Worked example: on 15 March, subtracting one month gives 15 February and setting day 1
		// gives 1 February, which becomes monthStart. Subtracting 11 more months gives 1 March of
		// the previous year, which becomes yearStart.
		instance.add(Calendar.MONTH, -1);
		instance.set(Calendar.DAY_OF_MONTH, 1);
		long monthStart = ActivityHelper.getDayStart(instance);
		instance.add(Calendar.MONTH, -11);
		long yearStart = ActivityHelper.getDayStart(instance);
		// Live totals are read once here, so the row for today, the entry added for today and the
		// empty-list fallback all use the same figures.
		int stepsTotal = StepUtils.steps;
		int secondsTotal = StepUtils.seconds;
		double calories = StepUtils.calories;
		double speed = StepUtils.nowSpeed;
		FloatUtil.getInstance(context);
		float distance = FloatUtil.stepsToDistance(stepsTotal);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(PedometerStepProvider.CONTENT_URI, null, null, null, StringResolver.decode("", ""));
			if (cursor != null) {
				stepList.ensureCapacity(cursor.getCount());
				if (weightRecords != null) {
					weightRecords.ensureCapacity(cursor.getCount());
				}
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(StringResolver.decode("", ""));
					int columnIndex2 = cursor.getColumnIndex(StringResolver.decode("", ""));
					int columnIndex3 = cursor.getColumnIndex(StringResolver.decode("", ""));
					// Starting at Long.MAX_VALUE means a failure on the first row is reported with
					// that value as its date.
					long lastDate = Long.MAX_VALUE;
					boolean monthPending = true;
					boolean yearPending = true;
					// Only the first row dated at or before today is checked against today. After
					// this flag is set, later rows skip the check.
					boolean todayHandled = false;
					int skipped = 0;
					int failed = 0;
					do {
						// 读取失败时沿用上一行的日期
						long date = lastDate;
						try {
							int stepValue = cursor.getInt(columnIndex);
							long rowDate = cursor.getLong(columnIndex2);
							String text = cursor.getString(columnIndex3);
							date = rowDate;
							JSONArray jSONArray = null;
							if (text != null && !text.equals("") && !text.equals(StringResolver.decode("", ""))) {
								jSONArray = new JSONArray(text);
							}
							StepInfo stepInfo = new StepInfo(stepValue, date, jSONArray);
							if (date <= today && !todayHandled) {
								todayHandled = true;
								// If a stored row matches today exactly, it is merged and its
								// totals are replaced with the live snapshot. If the merge returns
								// null, the stored row is kept as it is.
								if (date == today) {
									StepInfo merged = StepMerger.mergeTodayInfo(this.appContext, date, stepInfo);
									if (merged != null) {
										stepInfo = merged;
										stepInfo.setStepsTotal(stepsTotal);
										stepInfo.setSecondsTotal(secondsTotal);
										stepInfo.setCaloriesTotal(calories);
										stepInfo.setSpeedTotal(speed);
										stepInfo.setDistanceTotal(distance);
										stepInfo.updateCurrentHour();
									}
								} else if (stepsTotal > 0) {
									StepInfo stepInfo2 = new StepInfo(System.currentTimeMillis(), 0);

									stepInfo2.setStepsTotal(stepsTotal);
									stepInfo2.setSecondsTotal(secondsTotal);
									stepInfo2.setCaloriesTotal(calories);
									stepInfo2.setSpeedTotal(speed);
									stepInfo2.setDistanceTotal(distance);

									stepList.add(stepInfo2);
									if (weightRecords != null && stepInfo2.getMetricWeight() > 0.0f && stepInfo2.getWeightTimeStamp() > 0) {
										boolean featureFlag = StepUtils.widgetsFeatureFlag;
										WeightRecord record = weightTemplate.clone();
										record.date = stepInfo2.mDate;
										record.weight = stepInfo2.getMetricWeight();
										record.modifyTime = stepInfo2.getWeightTimeStamp();
										weightRecords.add(record);
									}
								}
							}
							// Rows with no steps and no weight are dropped and counted in skipped.
							// The row for today is always kept.
							if (stepInfo.getStepsTotal() == 0 && stepInfo.getMetricWeight() == 0.0f && stepInfo.mDate != today) {
								skipped++;
							} else {
								stepList.add(stepInfo);
								if (weightRecords != null && stepInfo.getMetricWeight() > 0.0f && stepInfo.getWeightTimeStamp() > 0) {
									boolean featureFlag = StepUtils.widgetsFeatureFlag;
									WeightRecord record = weightTemplate.clone();
									record.date = stepInfo.mDate;
									record.weight = stepInfo.getMetricWeight();
									record.modifyTime = stepInfo.getWeightTimeStamp();
									weightRecords.add(record);
								}
							}

							// The first row older than monthStart triggers the early publish, but
							// only if the cache is still empty. A copy is stored so that later
							// additions do not change what listeners already received.
							if (stepInfo.mDate < monthStart && monthPending) {
								monthPending = false;
								ArrayList<StepInfo> cachedSteps = StepDataManager.cachedSteps;
								if (cachedSteps == null || cachedSteps.isEmpty()) {
									StepDataManager.cachedSteps = new ArrayList<>(stepList);
									boolean featureFlag = StepUtils.widgetsFeatureFlag;
									if (handler != null) {
										handler.sendEmptyMessage(1000);
									}

									BroadcastHelper.getInstance(context).sendBroadcast(new Intent(StringResolver.decode("", "")));
								}
							}

							// Same publish at the year boundary, without a handler message or
							// broadcast.
							if (stepInfo.mDate <= yearStart && yearPending) {
								yearPending = false;
								ArrayList<StepInfo> cachedSteps = StepDataManager.cachedSteps;
								if (cachedSteps == null || cachedSteps.isEmpty()) {
									StepDataManager.cachedSteps = new ArrayList<>(stepList);
									boolean featureFlag = StepUtils.widgetsFeatureFlag;
								}
							}
						} catch (JSONException e) {
							// A row with unparsable JSON is dropped without being counted in
							// skipped or failed.
							CloseableUtils.logException(e);
						} catch (IllegalStateException e) {
							// Failed reads count toward both the failure total and skipped. The
							// row's date stays at the previous row's date because date is set only
							// after all three reads succeed.
							failed++;
							skipped++;
							StepDataManager.reportInvalidRow(cursor.getPosition(), cursor.getCount(), date, context);
							CloseableUtils.logException(e);
						}
						lastDate = date;
					} while (cursor.moveToNext());
					// Holds dropped empty rows plus failed reads.
					StepDataManager.invalidCount = skipped;

					if (failed > 0) {
						CrashReporter.getInstance().log(context, StringResolver.decode("", "") + failed + StringResolver.decode("", "") + cursor.getCount());
					}
				}
			} else {
				CloseableUtils.logException(new StepCursorNullException(context));
			}
		} catch (Exception e) {
			// Any other error ends the read. Rows added so far are kept, and the finally block
			// still closes the cursor.
			CloseableUtils.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Guarantees the list has at least one entry, built from the live totals.
		if (stepList.size() == 0) {
			StepInfo stepInfo3 = new StepInfo(System.currentTimeMillis(), 0);
			stepInfo3.setStepsTotal(stepsTotal);
			stepInfo3.setSecondsTotal(secondsTotal);
			stepInfo3.setCaloriesTotal(calories);
			stepInfo3.setSpeedTotal(speed);
			stepInfo3.setDistanceTotal(distance);
			stepList.add(stepInfo3);

			if (weightRecords != null && stepInfo3.getMetricWeight() > 0.0f && stepInfo3.getWeightTimeStamp() > 0) {
				boolean featureFlag = StepUtils.widgetsFeatureFlag;
				WeightRecord record = weightTemplate.clone();
				record.date = stepInfo3.mDate;
				record.weight = stepInfo3.getMetricWeight();
				record.modifyTime = stepInfo3.getWeightTimeStamp();
				weightRecords.add(record);
			}
		}

		if (weightRecords != null && !weightRecords.isEmpty()) {
			boolean featureFlag = StepUtils.widgetsFeatureFlag;
			System.currentTimeMillis();

			StepUploader.uploadWeights(context, weightRecords);
		}

		// The flag is saved even when no records were uploaded, so later runs skip weight
		// collection.
		if (!isUnit) {
			StepUtils.getStore(context).saveDataAsync(context, SyncPrefs.KEY_WEIGHT_SYNCED, Boolean.TRUE);
		}

		// 合并尚未写入数据库的备份数据，出错时忽略
		try {
			System.currentTimeMillis();
			Map<Long, String> peekDirtyBackups = StepBackup.peekDirtyBackups(context);
			if (!peekDirtyBackups.isEmpty()) {
				// binarySearch relies on stepList already being in this comparator's order. A hit
				// merges the backup into the existing entry. A miss inserts at -(result+1), so a
				// result of -3 inserts at index 2 and keeps the order. Each entry's errors are
				// swallowed on their own.
				ItemComparator itemComparator = new ItemComparator(12);
				for (Map.Entry<Long, String> entry : peekDirtyBackups.entrySet()) {
					long longValue = entry.getKey();
					String backup = entry.getValue();
					try {
						JSONArray jSONArray2 = (backup == null || backup.isEmpty()) ? null : new JSONArray(backup);
						StepInfo info = new StepInfo(-1L, longValue, jSONArray2);
						int binarySearch = Collections.binarySearch(stepList, info, itemComparator);
						if (binarySearch >= 0) {
							stepList.get(binarySearch).mergeFrom(info);
						} else {
							stepList.add(-(binarySearch + 1), info);
						}
					} catch (Throwable ignored) {
					}
				}
				boolean featureFlag = StepUtils.widgetsFeatureFlag;
			}
		} catch (Throwable ignored) {
		}
		StepBackup.restoreDirtyDatesToDb(context);
		// Runs after the backup merge, so the owner receives the merged list.
		this.owner.updateSteps(this.context, stepList, today, this.handler, true, false);
		boolean featureFlag = StepUtils.widgetsFeatureFlag;
		// Unlike the early publish, the cache now holds this list itself rather than a copy.
		StepDataManager.cachedSteps = stepList;
		StepDataManager.loaded = true;
		if (handler != null) {
			handler.sendEmptyMessage(1000);
		}
		BroadcastHelper.getInstance(context).sendBroadcast(new Intent(StringResolver.decode("", "")));
		BroadcastHelper.getInstance(context).sendBroadcast(new Intent(StringResolver.decode("", "")));

		int widgetId = PedometerStepAppWidgetMedium.widgetId;
		WidgetsUtil.updateWidgets(context, null);
		// Cleared only after the owner, handler, broadcasts and widgets have all been updated.
		// lastLoadedDay records the day start this load used.
		StepDataManager.loading = false;
		StepDataManager.lastLoadedDay = today;
		CrashReporter.getInstance().log(context, StringResolver.decode("", "") + stepList.size() + "  " + Dimension.getSummary());
	}
}
