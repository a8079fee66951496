package stepcounter.pedometer.stepstracker.drinkwater.ui

import unnamed.LogHelper
import unnamed.StringResolver

suspend fun listenerNoDoubleClick(activity: DrinkWaterActivity){
    activity.autoDrink();
    LogHelper.showMessage(
        activity,
        StringResolver.resolve("", ""),
        StringResolver.resolve("", "")
    );
}
