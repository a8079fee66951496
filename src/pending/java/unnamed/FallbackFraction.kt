/*
 * Picks a fraction from two typed values, preferring primary; awaitFraction awaits primary, then
 * fallback.
 */
package unnamed

class FallbackFraction(
    val primary: TypedValue2,
    val fallback: TypedValue2,
) {
    /**
     * Null or out-of-range values fall through: primary 1.5 with fallback 0.4 gives 0.4, and if
     * both fail the result is 1.0.
     */
    val fraction: Double
        get() = primary.doubleValue?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: fallback.doubleValue?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    suspend fun awaitFraction() {
        primary.awaitDouble()
        fallback.awaitDouble()
    }
}
