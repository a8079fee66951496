/*
 * Declares an empty final class with no fields or methods.
 */
package stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target;

public final class TargetPlaceholder {
}
