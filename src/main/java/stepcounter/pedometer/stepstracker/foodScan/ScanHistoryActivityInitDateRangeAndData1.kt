/*
 * Prepares the history screen's data. It loads the earliest stored scan result on the IO
 * dispatcher and takes its nutrient units, using getString fallbacks for any that are missing. Its
 * creation time becomes earliestRecordDate, which the date list is built from. Then it loads
 * today's data and the first week counts and stores today's millis. Finally it wires the goal
 * header and set-goal button to open their dialogs, ignoring repeat taps within 800 ms, and
 * refreshes the history list.
 */
package stepcounter.pedometer.stepstracker.foodScan

import android.view.View

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import stepcounter.pedometer.stepstracker.R

import unnamed.DateUtils
import unnamed.FoodScanRepository
import unnamed.setOnSingleClickListener

suspend fun ScanHistoryActivity.initDateRangeAndData(){
        val today = Calendar.getInstance().apply { DateUtils.setStartOfDay(this) }
        val analysisResult = withContext(Dispatchers.IO) {
            FoodScanRepository.getEarliestResult(this@initDateRangeAndData)
        }
        analysisResult?.totalNutrients?.run {
            kcalUnit = energy?.unit ?: getString(2131886848)
            carbsUnit = carb?.unit ?: getString(2131886671)
            proteinUnit = protein?.unit ?: getString(2131886671)
            fatUnit = fat?.unit ?: getString(2131886671)
        }

        // With no stored result, the earliest record date falls back to the start of today.
        val createTime = analysisResult?.createTime ?: today.timeInMillis
        earliestRecordDate = Calendar.getInstance().apply { timeInMillis = createTime }

        loadTodayData()
        loadInitialWeekDataCounts()
        todayMillis = DateUtils.today()
        goalHeaderHelper.run { rootView.findViewById<View>(R.id.ll_goal)?.setOnSingleClickListener({ showSetMiniGoalDialog(true) }, 800) }
        setGoalHelper.run { rootView.findViewById<View>(R.id.btn_set_goal)?.setOnSingleClickListener({ showSetGoalDialog(true) }, 800) }
        historyListHelper.run { refresh() }
    }
