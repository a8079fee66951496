package app.todaycard

import android.content.Context
import kotlinx.coroutines.runBlocking
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity
import stepcounter.pedometer.stepstracker.drinkwater.ui.saveDrinkProgress
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import unnamed.BackupLock
import unnamed.IntHolder

/** The water screen's access to the water records. */
object WaterDbUtils {
    private val lastStatus = IntHolder()
    private val lastComboDays = IntHolder()

    /** Records the cup just drunk and works out the celebration state it reaches (see [drinkState]). */
    @JvmStatic
    fun prepare(activity: DrinkWaterActivity) {
        runBlocking { saveDrinkProgress(activity, lastStatus, lastComboDays) }
    }

    /** State of the last recorded cup: 1 plain, 2 half way, 3 one cup left, 4 goal reached, 5 goal reached days in a row. */
    @JvmStatic
    fun drinkState(): Int = lastStatus.value

    /** Days in a row the goal was reached, when [drinkState] is 5. */
    @JvmStatic
    fun drinkCount(): Int = lastComboDays.value

    @JvmStatic
    fun getTodayDrunkAmount(context: Context): Double = BackupLock.getSoFarWater(context)

    @JvmStatic
    fun updateWeekDataAndNotify(context: Context) {
        DrinkWaterUtils.updateWeekDataAndNotify(context, false, false)
    }

    /** Reloads the cached water days and today's card. */
    @JvmStatic
    fun refresh(context: Context) {
        DrinkWaterUtils.initDrinkDatas(context, true)
        updateWeekDataAndNotify(context)
    }

    object Navigator {
        /** Opens the water screen. */
        @JvmStatic
        fun open(context: Context, fromNotification: Boolean, afterUnlock: Boolean) {
            DrinkWaterUtils.openDrinkWaterActivity(context, "")
        }
    }
}
