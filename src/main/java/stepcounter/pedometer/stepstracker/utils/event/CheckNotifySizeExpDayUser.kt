/*
 * Invoking this object calls RetentionEvents.getCohort and returns its result.
 */
package stepcounter.pedometer.stepstracker.utils.event

object CheckNotifySizeExpDayUser : () -> Any? by RetentionEvents::getCohort
