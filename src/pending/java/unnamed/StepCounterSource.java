/*
 * Joins ResultSupplier and Tagged into one type and adds no members of its own.
 */
package unnamed;

public interface StepCounterSource extends ResultSupplier, Tagged
{
}
