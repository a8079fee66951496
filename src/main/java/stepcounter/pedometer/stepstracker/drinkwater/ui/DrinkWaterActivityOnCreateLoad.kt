/*
 * Reads the maximum daily intake and the amount drunk so far on the IO dispatcher and stores them
 * in activity fields, which callers read once it returns.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import unnamed.BackupLock

/**
 * Task chuẩn bị dữ liệu cần load
 */
internal suspend fun DrinkWaterActivity.loadWaterData() = withContext(
    Dispatchers.IO) {
    maxDailyWater = DrinkWaterUtils.getMaxDailyWater(this@loadWaterData)
    soFarWater = BackupLock.getSoFarWater(this@loadWaterData)
}
