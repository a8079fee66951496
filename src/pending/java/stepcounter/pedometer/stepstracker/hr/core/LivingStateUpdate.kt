/*
 * Forwards only a lost living state to the activity; true is ignored.
 */
package stepcounter.pedometer.stepstracker.hr.core

internal suspend fun HeartRateVm.onLivingStateChanged(isLiving: Boolean) {
    val activity = activity
    if (!isLiving) activity.setLiveState(false)
}
