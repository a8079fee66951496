package stepcounter.pedometer.stepstracker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MyApp

/**
 * [feature] Drink Water / [trigger] Step-Based Reminder
 *
 * Checks to see if we need to post the drink a glass of water reminder.
 */
suspend fun DrinkWaterNotifier.processMsg() {
    val context = MyApp.appContext ?: return
    val isNeedShow = withContext(Dispatchers.IO) {
        needShowDrinkWaterAfterStepNotification()
    }
    if (isNeedShow) {
        if (NotificationScheduler.isShownToday(context)) {
            return
        }
        showMorningNotification()
    }
}
