/*
 * Repeats the last drink through the activity and then records an analytics event; the event is
 * sent only after drinkAgain returns.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import support.Analytics

// Coroutine ext for drink again listener
 class ListenerDrinkAgainCoroutine(private val activity: DrinkWaterActivity) {
    suspend fun run() {
        DrinkWaterActivity.drinkAgain(activity)
        Analytics.sendEvent(
            activity,
            "track_water",
            "water_drinking_again"
        )
    }
}
