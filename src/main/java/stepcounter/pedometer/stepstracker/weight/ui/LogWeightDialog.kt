/*
 * Saves a weight entry from the dialog on the IO dispatcher, then notifies the host activity and
 * checks the weight goal on the caller's context. The IO block writes the record, plus the unit if
 * it changed. It then re-reads a record found relative to today and writes it to the stored weight
 * preference when it differs. hasSetWeight carries that result out of the block. After the IO
 * work, callbacks and dismissal run only if the activity still exists, the dialog is ready and not
 * dismissing, and the anchor is still the view that started the save.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.content.Context
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateUtils
import unnamed.FloatUtil
import unnamed.HostActivity
import unnamed.StepUtils
import unnamed.WeightAchievementUtils
import unnamed.WeightListener
import unnamed.WeightLogDialog
import unnamed.WeightRecordsKt
import unnamed.r86

internal suspend fun WeightLogDialog.saveWeightLog(
    view: View,
    isSameValueByRound: Boolean,
    theWeight: Float?,
    lastWeight: Float?,
    saveContext: Context,
    theWeightMetric: Float
) {
    var hasSetWeight = false
    val todayDate = DateUtils.todayMillis()
    withContext(Dispatchers.IO) {
        // A unit change always writes the record and saves the new unit. With the same unit, a
        // record is written only when the value differs after rounding.
        if (unitSystem != initialUnit) {
            StepUtils.setUnitType(saveContext, unitSystem, true)
            WeightRecordsKt.insertRecord(saveContext, selectedDate, theWeightMetric)
        } else if (isSameValueByRound.not()) {
            WeightRecordsKt.insertRecord(saveContext, selectedDate, theWeightMetric)
        }

        // The lookup uses todayDate, not selectedDate, so the stored weight follows this record
        // whatever date was edited.
        var lastWeightTemp = WeightRecordsKt.findRecordBefore(saveContext, todayDate)
        if (null != lastWeightTemp) {
            lastWeightTemp.weight.apply {
                // 单位不是0时换算成LB
                val changeWeight = if (unitSystem != 0) this * 2.2046f else this
                val roundedWeight = FloatUtil.round(changeWeight)
                val savedWeight: Float = StepUtils.floatPref(saveContext, r86.i("", ""), null, -1f)

                //如果是第一次记录或者保存的体重和当前体重不一样，那么就更新数据
                if (-1f == savedWeight || savedWeight != roundedWeight) {
                    StepUtils.setWeight(saveContext, roundedWeight, unitSystem, true, false)
                    hasSetWeight = true
                }
            }
        }
    }

    val hostActivity = activity
    if (hostActivity == null || !isReadyForUpdates) {
        return
    }
    if (isDismissing || anchorView != view) {//已经切换到其他view了，不去执行回调或者dismiss
        return
    }
    // A unit change passes -1L instead of a date. The as? cast means a host that is not a
    // WeightListener gets no callback.
    if (unitSystem != initialUnit) {
        (hostActivity as? WeightListener)?.onDateSelected(-1L)
    } else if (isSameValueByRound.not()) {
        (hostActivity as? WeightListener)?.onDateSelected(selectedDate)
    }
    //如果添加的是当天的或者更新了体重，判断是否达成了目标
    if (selectedDate == todayDate || hasSetWeight) {
        WeightAchievementUtils.saveLastWeightTime(saveContext)
        // A null lastWeight is passed as 0f.
        WeightAchievementUtils.handleWeightReached(hostActivity as? HostActivity, lastWeight ?: 0f, false, true, "", "")
    }
    dismissSafely()
}
