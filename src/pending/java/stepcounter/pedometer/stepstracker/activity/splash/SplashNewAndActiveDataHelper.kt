/*
 * Picks which splash card to show at launch and records what was shown. initData works out one
 * candidate StateRecord for each feature: heart rate, water, weight, weekly steps, monthly steps,
 * food scan and widget. Each candidate is suppressed by a shared cooldown timestamp, a per-kind
 * counter and feature-specific data, and a suppressed candidate is kind 0. initData then returns
 * the highest-priority candidate, avoiding the kind shown last. saveSplashData must be called for
 * the returned record, because it writes the counters and timestamps that the next initData call
 * reads.
 */
package stepcounter.pedometer.stepstracker.activity.splash

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Calendar
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.ActivityHelper
import unnamed.AnalyticsTracker
import unnamed.CommonUtils5
import unnamed.DrinkWaterHelper
import unnamed.DrinkWaterState
import unnamed.FeatureGate
import unnamed.FoodScanUnlocker
import unnamed.SettingsCache
import unnamed.SettingsKeys
import unnamed.StateRecord
import unnamed.StepDatabase
import unnamed.StepListCache
import unnamed.StepSummaryBuilder
import unnamed.StepUtils
import unnamed.StringResolver
import unnamed.TodayCardConfigStore
import unnamed.WaterRecordHelper
import unnamed.WeightAchievementUtils
import unnamed.WidgetCardChecker
import unnamed.r81

/**
 * Returns StateRecord(0) when nothing should be shown. Kinds come in pairs per feature: heart rate
 * gives 1 or 4, water 2 or 5, weight 3 or 6. Weekly steps give 7, monthly steps 8, food scan 9 and
 * widget 10. No two features share a kind, which the final selection relies on.
 */
suspend fun SettingsKeys.initData(
    context: Context,
    initTime: Long
): StateRecord {
    // On Android Q and later, when this check does not return PERMISSION_GRANTED, the function
    // stops before any card is evaluated.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && r81.e(
            context, StringResolver.resolve(
                "", ""
            )
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return StateRecord(0)
    }

    // If isRwEnabled is true, or the resolved int setting is non-zero, ads are never blocked.
    // Otherwise they are blocked when keep-alive is wanted but the service is not running, or when
    // MainActivity.splashBlockFlag is 1.
    val isBlockAd =
        if (FeatureGate.isRwEnabled(
                context
            ) || StepUtils.intSetting(
                0,
                context,
                null,
                StringResolver.resolve(
                    "", ""
                )
            ) != 0
        ) {
            false
        } else {
            (
                    StepUtils.shouldKeepAlive(context) && !StepUtils.isServiceRunning(
                        context
                    )
                    ) || MainActivity.splashBlockFlag == 1
        }

    if (isBlockAd) {
        return StateRecord(0)
    }


    // Heart-rate cards need a camera and slot 4 of the today-card status map. A missing or false
    // entry counts as disabled.
    val hrState: StateRecord

    if (!StepUtils.hasCamera(context)) {
        hrState = StateRecord(0)
    } else {
        if (TodayCardConfigStore.loadTodayCardConfig(context).getStatusMap()[4] == true) {
            // Users who have checked heart rate get the active-group card (kind 4). Everyone else
            // gets the onboarding card (kind 1), which uses the new-group cooldown.
            hrState = if (BpHrCardUtils.isHrChecked(context)) {
                val activeShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_ACTIVE_SHOW_TIME)
                val hrTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_HR_TIME)
                // The heart-rate counter only counts today. If KEY_HR_TIME falls on a different
                // day than initTime, the stored count is treated as 0, so the cap of 2 resets
                // daily.
                val hrCount = if (
                    ActivityHelper.isSameDay(
                        context, ActivityHelper.startOfDay(initTime), ActivityHelper.startOfDay(hrTime)
                    )
                ) {
                    StepUtils.intSetting(
                        0, context, null, SettingsKeys.KEY_HR_COUNT
                    )
                } else {
                    0
                }
                // KEY_ACTIVE_SHOW_TIME is shared by kinds 4, 5 and 6. Showing any of them puts all
                // three on cooldown.
                if (ActivityHelper.isWithinCooldown(initTime, activeShowTime)) {
                    StateRecord(0)
                } else if (hrCount >= 2) {
                    StateRecord(0)
                } else {
                    // A missing heart-rate record, or one taken within the cooldown window of
                    // initTime, yields no card.
                    val heartRateInfo = HrDatabaseHelper.findRecord(initTime, context, false)
                    if (heartRateInfo == null) {
                        StateRecord(0)
                    } else if (ActivityHelper.isWithinCooldown(
                            initTime, heartRateInfo.getRecordTime()
                        )
                    ) {
                        StateRecord(0)
                    } else {
                        // recordTime carries the measurement time so the card can refer to it.
                        StateRecord(
                            4,
                            count = hrCount,
                            data = heartRateInfo,
                            recordTime = heartRateInfo.getRecordTime()
                        )
                    }

                }
            } else {
                // The onboarding counter is not reset by day here. After two showings, kind 1
                // stays suppressed until something else lowers KEY_NEVER_CHECKED_COUNT.
                val newShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_NEW_SHOW_TIME)
                val neverCheckedCount = StepUtils.intSetting(
                    0, context, null, SettingsKeys.KEY_NEVER_CHECKED_COUNT
                )
                if (ActivityHelper.isWithinCooldown(initTime, newShowTime)) {
                    StateRecord(0)
                } else if (neverCheckedCount >= 2) {
                    StateRecord(0)
                } else {
                    StateRecord(1, count = neverCheckedCount)
                }
            }
        } else {
            hrState = StateRecord(0)
        }
    }

    // Water uses slot 3 of the status map. An unlocked feature gives the progress card (kind 5);
    // an unlock still pending gives the onboarding card (kind 2).
    val waterState: StateRecord =
        if (TodayCardConfigStore.loadTodayCardConfig(context)
                .getStatusMap()[3] == true
        ) {
            if (!DrinkWaterHelper.isDrinkWaterUnlockPending(
                    context
                )
            ) {
                val activeShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_ACTIVE_SHOW_TIME)
                val waterCount = StepUtils.intSetting(
                    0, context, null, SettingsKeys.KEY_DRINK_WATER_COUNT
                )
                // waterCount is passed on in the record but is not compared against any cap here,
                // unlike the onboarding kinds.
                if (ActivityHelper.isWithinCooldown(initTime, activeShowTime)) {
                    StateRecord(0)
                } else {
                    val latestRecord = WaterRecordHelper.queryLatestRecord(
                        context, false
                    )
                    // Water logged within the last 30 minutes
                    if (latestRecord != null && initTime - latestRecord.addTime <= 1800000L) {
                        StateRecord(0)
                    } else {
                        val totalWater =
                            WaterRecordHelper.getTotalWaterForDay(context, initTime)
                        val maxWater =
                            DrinkWaterHelper.getMaxDailyWater(context)
                        // If the daily goal is already reached, there is no progress card. For
                        // example, 2000 logged against a 2000 goal gives kind 0.
                        if (totalWater >= maxWater) {
                            StateRecord(0)
                        } else {
                            // amount and goal, and their display copies, are all set from the same
                            // totals.
                            val drinkWaterState = DrinkWaterState()
                            drinkWaterState.amount = totalWater
                            drinkWaterState.displayAmount = totalWater
                            drinkWaterState.goal = maxWater
                            drinkWaterState.displayGoal = maxWater
                            drinkWaterState.unit =
                                DrinkWaterHelper.getSavedWaterUnit(
                                    context
                                )
                            // The ratio is clamped into 0 to 100 percent. For example, 600 of 2000
                            // gives 0.3, so progressPercent is 30.0. The label is built from the
                            // unclamped ratio.
                            val ratio =
                                CommonUtils5.preciseDivide15(
                                    drinkWaterState.amount,
                                    drinkWaterState.goal
                                )
                            if (ratio >= 1.0) {
                                drinkWaterState.progressPercent = 100.0
                            } else if (ratio < 0.0) {
                                drinkWaterState.progressPercent = 0.0
                            } else if (ratio == 0.5) {
                                drinkWaterState.progressPercent = 50.0
                            } else {
                                drinkWaterState.progressPercent = 100.0 * ratio
                            }
                            drinkWaterState.progressLabel =
                                CommonUtils5.shrinkTrailingText(
                                    CommonUtils5.formatPercent(ratio, 0)
                                )
                            StateRecord(
                                5, count = waterCount, data = drinkWaterState
                            )
                        }
                    }
                }
            } else {
                // The onboarding water counter is read from KEY_WEEK_DRINK_WATER_COUNT and capped
                // at 2 showings. It is not reset here.
                val newShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_NEW_SHOW_TIME)
                val weekWaterCount = StepUtils.intSetting(
                    0, context, null, SettingsKeys.KEY_WEEK_DRINK_WATER_COUNT
                )
                if (ActivityHelper.isWithinCooldown(initTime, newShowTime)) {
                    StateRecord(0)
                } else {
                    if (weekWaterCount >= 2) {
                        StateRecord(0)
                    } else {
                        StateRecord(2, count = weekWaterCount)
                    }

                }
            }
        } else {
            StateRecord(0)
        }

    // Weight uses slot 2 of the status map. A visible target gives the reminder card (kind 6); a
    // hidden target gives the add-weight onboarding card (kind 3).
    val weightState: StateRecord =
        if (TodayCardConfigStore.loadTodayCardConfig(context)
                .getStatusMap()[2] == true
        ) {

            val weightTargetInfo =
                WeightAchievementUtils.getWeightTargetInfo(
                    context
                )
            if (!weightTargetInfo.hidden) {
                val activeShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_ACTIVE_SHOW_TIME)

                val weightTipCount = StepUtils.intSetting(
                    0, context, null, SettingsKeys.KEY_WEIGHT_TIP_COUNT
                )
                // A target already in the ACHIEVED state never gets a reminder.
                if (ActivityHelper.isWithinCooldown(initTime, activeShowTime)) {
                    StateRecord(0)
                } else if (weightTargetInfo.state == WeightTargetInfo.WeightTargetState.ACHIEVED) {
                    StateRecord(0)
                } else {
                    val weightRecord = SettingsCache.findWeightRecord(context)
                    if (weightRecord == null) {
                        StateRecord(0)
                    } else {
                        val today = ActivityHelper.startOfDay(initTime)
                        // The reminder needs a stored weight record whose daysBetween result,
                        // measured to today's start, is at least 6. A value of 5 suppresses the
                        // card; 6 shows it.
                        val daysBetween =
                            ActivityHelper.daysBetween(
                                weightRecord.date, today
                            )
                        if (daysBetween < 6) {
                            StateRecord(0)
                        } else {
                            // recordTime is the start of the recorded weight's date, converted
                            // through a Calendar.
                            val recordTime = ActivityHelper.toCalendar(weightRecord.date).timeInMillis
                            StateRecord(6, count = weightTipCount, data = weightTargetInfo, recordTime = recordTime)
                        }

                    }
                }
            } else {
                val newShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_NEW_SHOW_TIME)
                val addWeightCount = StepUtils.intSetting(
                    0, context, null, SettingsKeys.KEY_ADD_WEIGHT_COUNT
                )

                if (ActivityHelper.isWithinCooldown(initTime, newShowTime)) {
                    StateRecord(0)
                } else {
                    if (addWeightCount >= 2) {
                        StateRecord(0)
                    } else {
                        StateRecord(3, count = addWeightCount)
                    }
                }
            }
        } else {
            StateRecord(0)
        }

    // The month-to-date step list comes from the cache when it is non-empty. Otherwise it is
    // queried from the 1st of the month at 00:00 up to today's start. An empty list is used when
    // the query returns null. The weekly and monthly summaries both read this same list.
    stepInfoList = StepListCache.getCachedList()?.takeIf { it.isNotEmpty() } ?: run {
        val monthStart = Calendar.getInstance()
        monthStart.timeInMillis = initTime
        monthStart.set(Calendar.HOUR_OF_DAY, 0)
        monthStart.set(Calendar.MINUTE, 0)
        monthStart.set(Calendar.SECOND, 0)
        monthStart.set(Calendar.MILLISECOND, 0)
        // DAY_OF_MONTH is set last, after the time fields are zeroed. For example, the 15th at
        // 09:20 becomes the 1st at 00:00.
        monthStart.set(Calendar.DAY_OF_MONTH, 1)
        StepDatabase.queryStepRange(
            context,
            ActivityHelper.toMillis(monthStart),
            ActivityHelper.startOfDay(initTime)
        )?.toList() ?: emptyList()
    }
    // weekStart is today's midnight moved back by dayDiff between the user's first day of the week
    // and today. If dayDiff returns 3, weekStart lands three days earlier.
    val weekStart = Calendar.getInstance()
    weekStart.timeInMillis = initTime
    weekStart.set(Calendar.HOUR_OF_DAY, 0)
    weekStart.set(Calendar.MINUTE, 0)
    weekStart.set(Calendar.SECOND, 0)
    weekStart.set(Calendar.MILLISECOND, 0)
    weekStart.add(
        Calendar.DAY_OF_YEAR,
        -ActivityHelper.dayDiff(
            StepUtils.getFirstDayOfWeek(context), ActivityHelper.startOfDay(initTime)
        )
    )
    val timeInMillis = weekStart.timeInMillis
    val weeklySummary = StepSummaryBuilder(2, stepInfoList).buildWeeklySummary(
        context, timeInMillis
    ).detail
    // A null weekly detail means there is nothing to celebrate, so the result is kind 0.
    val weeklyState: StateRecord = if (weeklySummary == null) {
        StateRecord(0)
    } else {
        val weeklyTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_WEEKLY_EVENT_TIME)
        // Weekly counter and last-shown value only apply when KEY_WEEKLY_EVENT_TIME is on the same
        // day as initTime. Otherwise both are taken as 0.
        val weeklyCounts = if (
            ActivityHelper.isSameDay(
                context,
                ActivityHelper.startOfDay(initTime), ActivityHelper.startOfDay(weeklyTime)
            )
        ) {
            StepUtils.intSetting(
                0, context, null, SettingsKeys.KEY_WEEKLY_EVENT_COUNT
            ) to StepUtils.intSetting(
                0, context, null, SettingsKeys.KEY_WEEKLY_EVENT_VALUE
            )
        } else {
            0 to 0
        }

        // Weekly and monthly cards share KEY_EVENT_SHOW_TIME, so either one puts both on cooldown.
        if (ActivityHelper.isWithinCooldown(
                initTime, SettingsKeys.readLongSetting(
                    context, SettingsKeys.KEY_EVENT_SHOW_TIME
                )
            )
        ) {
            StateRecord(0)
        } else {
            val weeklyCount = weeklySummary.weeklyCount

            // A weekly card needs a weeklyCount of at least 3. It is also skipped when the stored
            // value already equals the current weeklyCount, so the same figure is not shown twice
            // in one day. flags carries the count so saveSplashData can store it.
            if (weeklyCount < 3) {
                StateRecord(0)
            } else if ((weeklyCounts.second) == weeklyCount) {
                StateRecord(0)
            } else {
                StateRecord(
                    7, count = weeklyCounts.first, flags = weeklyCount, data = weeklySummary, recordTime = 0L
                )
            }
        }
    }

    // monthStartMillis is rebuilt the same way as the list's lower bound: the 1st of initTime's
    // month at midnight.
    val monthCalendar = Calendar.getInstance()
    monthCalendar.timeInMillis = initTime
    monthCalendar.set(Calendar.HOUR_OF_DAY, 0)
    monthCalendar.set(Calendar.MINUTE, 0)
    monthCalendar.set(Calendar.SECOND, 0)
    monthCalendar.set(Calendar.MILLISECOND, 0)
    monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
    val monthStartMillis = monthCalendar.timeInMillis
    val monthlySummary =
        StepSummaryBuilder(
            1, stepInfoList
        ).buildMonthlySummary(
            context,
            monthStartMillis
        ).detail
    val monthlyState: StateRecord = if (monthlySummary == null) {
        StateRecord(0)
    } else {
        val monthlyTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_MONTHLY_EVENT_TIME)
        // Monthly counters reset by month, not by day. They only apply when KEY_MONTHLY_EVENT_TIME
        // lies in the same month as initTime.
        val monthlyCounts = if (
            ActivityHelper.isSameMonth(
                ActivityHelper.startOfDay(initTime), ActivityHelper.startOfDay(monthlyTime)
            )
        ) {
            StepUtils.intSetting(
                0, context, null, SettingsKeys.KEY_MONTHLY_EVENT_COUNT
            ) to StepUtils.intSetting(
                0, context, null, SettingsKeys.KEY_MONTHLY_EVENT_VALUE
            )
        } else {
            0 to 0
        }

        if (ActivityHelper.isWithinCooldown(
                initTime, SettingsKeys.readLongSetting(
                    context, SettingsKeys.KEY_EVENT_SHOW_TIME
                )
            )
        ) {
            StateRecord(0)
        } else {
            val monthlyCount = monthlySummary.monthlyCount
            // A monthly card needs a monthlyCount of at least 7, plus a value different from the
            // one stored under KEY_MONTHLY_EVENT_VALUE.
            if (monthlyCount < 7) {
                StateRecord(0)
            } else if ((monthlyCounts.second) == monthlyCount) {
                StateRecord(0)
            } else {
                StateRecord(
                    8,
                    count = monthlyCounts.first,
                    flags = monthlyCount,
                    data = monthlySummary,
                    recordTime = 0L
                )
            }
        }
    }

    // Food scan needs all of the following: a camera, eligibility, slot 6 of the status map, the
    // flow not yet shown, no new-group cooldown, and fewer than 2 showings.
    val scanFoodState: StateRecord = if (!StepUtils.hasCamera(
            context
        )
    ) {
        StateRecord(0)
    } else {
        if (!FoodScanUnlocker.checkEligibility(context)) {
            StateRecord(0)
        } else {
            if (TodayCardConfigStore.loadTodayCardConfig(context)
                    .getStatusMap()[6] == true
            ) {
                if (StepUtils.boolPref(
                        context, null, FoodScanUnlocker.KEY_FLOW_SHOWN, false
                    )
                ) {
                    StateRecord(0)
                } else {
                    val newShowTime = SettingsKeys.readLongSetting(context, SettingsKeys.KEY_NEW_SHOW_TIME)
                    val scanFoodCount = StepUtils.intSetting(
                        0, context, null, SettingsKeys.KEY_SCAN_FOOD_COUNT
                    )
                    if (ActivityHelper.isWithinCooldown(initTime, newShowTime)) {
                        StateRecord(0)
                    } else if (scanFoodCount >= 2) {
                        StateRecord(0)
                    } else {
                        // Shown only between 11:30-14:31 and 17:00-20:01
                        val calendar = Calendar.getInstance()
                        // The window bounds take their date from Calendar.getInstance(), then get
                        // their hour and minute replaced. Seconds and milliseconds are zeroed
                        // once; later sets change only hour and minute.
                        calendar.set(Calendar.HOUR_OF_DAY, 11)
                        calendar.set(Calendar.MINUTE, 30)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val lunchStart = calendar.timeInMillis
                        calendar.set(Calendar.HOUR_OF_DAY, 14)
                        calendar.set(Calendar.MINUTE, 31)
                        val lunchEnd = calendar.timeInMillis
                        calendar.set(Calendar.HOUR_OF_DAY, 17)
                        calendar.set(Calendar.MINUTE, 0)
                        val dinnerStart = calendar.timeInMillis
                        calendar.set(Calendar.HOUR_OF_DAY, 20)
                        calendar.set(Calendar.MINUTE, 1)
                        val dinnerEnd = calendar.timeInMillis
                        // Both ends of each window are inclusive. For example, an initTime of
                        // 12:00 falls in the lunch window and gives kind 9, while 16:00 gives kind
                        // 0.
                        if (
                            (lunchStart <= initTime && initTime <= lunchEnd)
                            || (dinnerStart <= initTime && initTime <= dinnerEnd)
                        ) {
                            StateRecord(9, count = scanFoodCount)
                        } else {
                            StateRecord(0)
                        }
                    }
                }
            } else {
                StateRecord(0)
            }
        }
    }
    // widgetCount is read before the support check. It is only compared when the widget path
    // reaches its final cap.
    val widgetCount = StepUtils.intSetting(
        0, context, null, SettingsKeys.KEY_FLOAT_WIDGET_COUNT
    )
    val widgetState: StateRecord = if (!WidgetsUtil.isWidgetSupported(context)) {
        StateRecord(0)
    } else {
        val widgetFlagKey = StringResolver.resolve("", "")
        // Any widget already added, a positive KEY_WIDGET_TOTAL_COUNT, a widget card already
        // shown, a true first value from the floating-entry check, or an already logged event all
        // rule out kind 10.
        if (
            StepUtils.hasFlag(
                context, widgetFlagKey, null
            )
            || StepUtils.intSetting(0, context, null, "KEY_WIDGET_TOTAL_COUNT") > 0
        ) {
            StateRecord(0)
        } else if (WidgetCardChecker.isShown(context)) {
            StateRecord(0)
        } else if (WidgetFloatingEntryHelper.checkEligibility(context).first as Boolean) {
            StateRecord(0)
        } else if (AnalyticsTracker.isEventLogged(
                context, StringResolver.resolve("", "")
            )
        ) {
            StateRecord(0)
        } else {
            // The widget card uses the new-group cooldown and is capped at 2 showings.
            if (ActivityHelper.isWithinCooldown(
                    initTime, SettingsKeys.readLongSetting(
                        context, SettingsKeys.KEY_NEW_SHOW_TIME
                    )
                )
            ) {
                StateRecord(0)
            } else {
                if (widgetCount >= 2) {
                    StateRecord(0)
                } else {
                    StateRecord(10, count = widgetCount)
                }
            }
        }
    }

    // The list order sets tie-breaking. sortedWith is stable, so equal priorities keep this order:
    // heart rate, water, weight, weekly, monthly, food scan, widget.
    val splashStates = listOf(
        hrState, waterState, weightState, weeklyState, monthlyState, scanFoodState, widgetState
    )
    // lastType defaults to 0. Because kind 0 is filtered out below, a default of 0 excludes no
    // candidate.
    val lastType = StepUtils.intSetting(
        0, context, null, SettingsKeys.KEY_LAST_SPLASH_TYPE
    )
    val list = mutableListOf<StateRecord>()
    splashStates.forEach {
        if (it.kind != 0) {
            list.add(it)
        }
    }

    // With every candidate suppressed, nothing is shown.
    if (list.isEmpty()) {
        return StateRecord(0)
    }

    // Candidates of the kind shown last are set aside so a different card is preferred.
    val otherList: MutableList<StateRecord> = mutableListOf()
    list.forEach {
        if (it.kind != lastType) {
            otherList.add(it)
        }
    }

    // Kinds are unique per feature, so an empty otherList means list holds exactly one record,
    // whose kind equals lastType.
    if (otherList.isEmpty()) {
        val latestKey = SettingsKeys.keyForType(lastType)
        var latestTime = 0L
        if (!latestKey.isNullOrEmpty()) {
            latestTime = SettingsKeys.readLongSetting(context, latestKey)
        }
        // The last card is repeated only when its stored show time is more than one day away from
        // today. A result of -1, 0 or 1 suppresses it; a result of 2 returns it.
        val daysBetweenFrom = ActivityHelper.daysBetween(
            ActivityHelper.startOfDay(initTime),
            ActivityHelper.startOfDay(latestTime)
        )
        if (daysBetweenFrom in -1..1) {
            return StateRecord(0)
        } else {
            return list.firstOrNull() ?: StateRecord(0)
        }
    } else {
        // The highest priority wins among the remaining candidates.
        val sortedStates = otherList.sortedWith(compareByDescending<StateRecord>({ it.priority }))
        if (sortedStates.firstOrNull() == null) {
            return StateRecord(0)
        } else {
            return sortedStates.first()
        }
    }
}

/**
 * Counterpart to initData. It stores the values that initData later reads as counters, per-kind
 * times, group cooldown times and the last kind shown. Kind 0 matches none of the when branches,
 * so it only reaches the last-type call.
 */
suspend fun SettingsKeys.saveSplashData(
    splashData: StateRecord,
    context: Context,
    initTime: Long
) {
    // Each kind maps to the same counter key that initData reads for it.
    val countKey = when (splashData.kind) {
        1 -> SettingsKeys.KEY_NEVER_CHECKED_COUNT
        2 -> SettingsKeys.KEY_WEEK_DRINK_WATER_COUNT
        3 -> SettingsKeys.KEY_ADD_WEIGHT_COUNT
        4 -> SettingsKeys.KEY_HR_COUNT
        5 -> SettingsKeys.KEY_DRINK_WATER_COUNT
        6 -> SettingsKeys.KEY_WEIGHT_TIP_COUNT
        7 -> SettingsKeys.KEY_WEEKLY_EVENT_COUNT
        8 -> SettingsKeys.KEY_MONTHLY_EVENT_COUNT
        9 -> SettingsKeys.KEY_SCAN_FOOD_COUNT
        10 -> SettingsKeys.KEY_FLOAT_WIDGET_COUNT
        else -> null
    }
    // The count passed is the one already held in splashData.count. intSetting receives it in the
    // slot that reads leave null.
    if (!countKey.isNullOrEmpty()) {
        StepUtils.intSetting(
            0,
            context,
            splashData.count,
            countKey
        )
    }
    // keyForType gives the per-kind time key that initData reads back when the same kind would
    // repeat.
    val timeKey = SettingsKeys.keyForType(splashData.kind)
    if (!timeKey.isNullOrEmpty()) {
        StepUtils.longSetting(context, timeKey, initTime, 0L)
    }

    // The groups match initData's cooldown reads. New-group kinds are 1, 2, 3, 9 and 10.
    // Active-group kinds are 4, 5 and 6. Event-group kinds are 7 and 8.
    val groupTimeKey = when (splashData.kind) {
        1, 2, 3, 9, 10 -> SettingsKeys.KEY_NEW_SHOW_TIME
        4, 5, 6 -> SettingsKeys.KEY_ACTIVE_SHOW_TIME
        7, 8 -> SettingsKeys.KEY_EVENT_SHOW_TIME
        else -> null
    }
    if (!groupTimeKey.isNullOrEmpty()) {
        StepUtils.longSetting(context, groupTimeKey, initTime, 0L)
    }
    // Only the weekly and monthly kinds keep a value. It is the count carried in flags, which
    // initData compares to avoid showing the same figure twice.
    val valueKey = when (splashData.kind) {
        7 -> SettingsKeys.KEY_WEEKLY_EVENT_VALUE
        8 -> SettingsKeys.KEY_MONTHLY_EVENT_VALUE
        else -> null
    }

    if (!valueKey.isNullOrEmpty()) {
        StepUtils.intSetting(
            0,
            context,
            splashData.flags,
            valueKey
        )
    }

    // The kind is stored last, as the type that initData compares against lastType on the next
    // call.
    val lastTypeKey = StringResolver.resolve("", "")
    StepUtils.intSetting(
        0,
        context,
        splashData.kind,
        lastTypeKey
    )
}
