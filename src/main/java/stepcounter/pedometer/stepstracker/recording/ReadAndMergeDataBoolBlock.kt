/*
 * Imports step records from the Recording API into the local step database, at most once while
 * RecordingApiManager.hasSynced stays false. After the guard checks, it reads raw batches from the
 * later of two stored timestamps up to now, adds each batch's hourly steps into the stored day's
 * hour entries, saves each day and then moves both timestamps to the read end time. The result is
 * false for any early exit and true once merging has begun, even when a later step throws.
 */
package stepcounter.pedometer.stepstracker.recording

import android.content.Context
import android.os.Build

import stepcounter.pedometer.stepbackup.StepBackup
import stepcounter.pedometer.stepstracker.model.HourInfo
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.service.CounterStepService

import unnamed.BrandConfig
import unnamed.StepDatabase
import unnamed.StringCipher
import unnamed.TimeUtil

internal suspend fun readAndMergeDataBool(applicationContext: Context): Boolean {
    StepBackup.peekDirtyBackups(applicationContext)

    val logBuilder = StringBuilder()
    // 开始合并后即使出现异常也返回 true
    var started = false
    try {
        val api = RecordingApiManager
        if (Build.VERSION.SDK_INT < 29) return false
        if (!BrandConfig.isBrandEnabledByJson()) return false

        // 新机首次启动 appFirstSetupDate=0，不需要从 Recording 导入历史数据。
        val prefs = CounterStepService.getSharedPrefs(applicationContext)
        val appFirstSetupDate = prefs.getLong(StringCipher.decrypt("", ""), 0)
        if (appFirstSetupDate == 0L) return false

        // 如果已经同步过，不再重复同步
        if (api.hasSynced) return false
        // The flag is set before any read, so later calls return false even if this attempt fails
        // or finds nothing.
        api.hasSynced = true

        // 读取上次读取的时间戳，作为开始时间
        val lastReadTimestamp =
            prefs.getLong(StringCipher.decrypt("", ""), 0)
        val lastAllStepsDate =
            prefs.getLong(StringCipher.decrypt("", ""), 0)

        if (lastReadTimestamp == 0L && lastAllStepsDate == 0L) {
            // 第一次运行 app 该步骤逻辑，将最后读取的时间戳置于当前时间，下一次再进行最新步数的读取最新的原生步数
            val currentTime = System.currentTimeMillis()
            val prefsEditor = prefs.edit()
            prefsEditor.putLong(StringCipher.decrypt("", ""), currentTime)
            prefsEditor.putLong(StringCipher.decrypt("", ""), currentTime)
            prefsEditor.apply()
            return false
        }

        // 取两个时间戳中较晚的一个作为开始时间
        val startTime = maxOf(lastReadTimestamp, lastAllStepsDate)
        // With stored values 1000 and 5000 the window starts at 5000. endTime is captured once, so
        // the timestamp update at the end matches the window that was read.
        val endTime = System.currentTimeMillis()

        // From here on the function returns true, including on an empty read or a caught
        // exception.
        started = true
        // 统一更新今日步数信息
        api.mergeTodayStepInfo(applicationContext)

        val batches = api.readRawData(
            applicationContext, startTime, endTime, logBuilder
        )

        if (batches.isEmpty()) {
            return started
        }

        val prefsEditor = prefs.edit()
        // This is written before the merge; if merging throws, the end-time update below is
        // skipped and this Long.MAX_VALUE value stays stored.
        prefsEditor.putLong(StringCipher.decrypt("", ""), Long.MAX_VALUE)
        prefsEditor.apply()

        // 读取当前的基线步数
        api.baselineSteps = prefs.getInt(StringCipher.decrypt("", ""), 0)
        TimeUtil.resetDayCache()

        for (batch in batches) {
            var stepInfo = StepDatabase.getStepInfo(applicationContext, batch.day, null)
            if (stepInfo == null) {
                stepInfo = StepInfo(batch.day)
            }
            for (hourKey in batch.hourMap.keys) {
                val hour = hourKey.toInt()
                // Hours whose lookup gives null are skipped.
                val record = batch.hourMap[hour] ?: continue
                val duration = record.duration
                val steps = record.steps
                // api.measuredSteps accumulates across every batch and hour, not per day.
                api.measuredSteps += steps
                val hourInfo = stepInfo.mHourMap[hour]
                // A missing hour gets a new HourInfo that is put into the day map; an existing one
                // has addSteps applied to it in place.
                if (hourInfo == null) {
                    val newHourInfo = HourInfo(hour)
                    newHourInfo.addSteps(applicationContext, steps, duration)
                    stepInfo.mHourMap[hour] = newHourInfo
                    continue
                }
                hourInfo.addSteps(applicationContext, steps, duration)
            }
            StepDatabase.save(applicationContext, stepInfo, false)
        }

        // 更新两个时间戳为当前时间，避免下次读取已处理的数据
        val prefsEdit = prefs.edit()
        prefsEdit.putLong(StringCipher.decrypt("", ""), endTime)
        prefsEdit.putLong(StringCipher.decrypt("", ""), endTime)
        prefsEdit.apply()
    } catch (e: Exception) {
    }
    // Caught exceptions also end here, so the result only tells whether merging had started.
    return started
}
