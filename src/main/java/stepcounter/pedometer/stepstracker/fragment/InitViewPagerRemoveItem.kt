/*
 * Callback that removes its argument from the held MainTrendsFragment's selectedPositions and
 * returns the result.
 */
package stepcounter.pedometer.stepstracker.fragment

class InitViewPagerRemoveItem(@JvmField val field: Any)
    : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return (field as MainTrendsFragment).selectedPositions.remove(p1)
    }
}
