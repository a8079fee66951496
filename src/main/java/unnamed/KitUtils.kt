package unnamed

/** Event labels of the retention tracking (CodecUtils.trackRetention). */
object KitUtils {

    /** The number, a hidden separator, then the suffix. */
    @JvmStatic
    fun join(number: Int, encoded: String, key: String, suffix: String): String =
        number.toString() + StringResolver.resolve(encoded, key) + suffix
}
