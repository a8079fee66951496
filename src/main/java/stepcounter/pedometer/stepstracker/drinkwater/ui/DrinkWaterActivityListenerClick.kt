/*
 * Click handler that runs the activity's autoDrink and then logs an analytics event with two
 * resolved strings.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import unnamed.CloseableUtils
import unnamed.StringResolver

suspend fun listenerNoDoubleClick(activity: DrinkWaterActivity){
    activity.autoDrink();
    CloseableUtils.logAnalyticsEvent(
        activity,
        StringResolver.resolve("", ""),
        StringResolver.resolve("", "")
    );
}
