/*
 * Invoking this object calls RetentionEvents.getUserSegment and returns its result.
 */
package stepcounter.pedometer.stepstracker.utils.event

object CheckHomeExpDayUser : () -> Any? by RetentionEvents::getUserSegment
