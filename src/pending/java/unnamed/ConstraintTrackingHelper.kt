package unnamed

import kotlinx.coroutines.flow.first

object ConstraintTrackingHelper {

    @JvmField
    val TAG = MultiTypeConverter.makeTag("ConstraintTrkngWrkr")

    // Waits for the first "constraints not met" state of the work and returns its reason.
    @JvmStatic
    suspend fun runConstraintTracking(tracker: ConstraintControllers, workSpec: ConstraintWork): Int {
        val constraintEvents = tracker.track(workSpec)
        val handledEvents = TransformedFlow(constraintEvents, ConstraintEventHandler(workSpec, null, 0), 2)
        val notMetEvents = ConstraintsNotMetFlow(handledEvents, 0)
        // first() throws if the flow completes with no item, and the cast throws if the item is
        // not ConstraintsNotMet.
        return (notMetEvents.first() as ConstraintsNotMet).reason
    }
}
