/*
 * Holds one heart-rate interval (its position, labels, colours, minValue/maxValue range,
 * description and selection flag) as a Serializable value, so Java serialization can write it
 * whole. equals, hashCode and toString each cover all nine constructor properties.
 */
package stepcounter.pedometer.stepstracker.hr.framework.model

import java.io.Serializable

class BpmIntervalInfo(
    val index: Int,
    val name: String,
    val color: Int,
    val gradientColors: IntArray,
    val minValue: Int,
    val maxValue: Int,
    val desc: String,
    private val isselect: Boolean,
    val intervalName: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Two references to the same instance are equal without checking any field.
        if (this === other) {
            return true
        }
        if (other !is BpmIntervalInfo) return false

        if (this.index != other.index) return false
        if (this.name != other.name) return false
        if (this.color != other.color) return false
        if (this.gradientColors != other.gradientColors) return false
        if (this.minValue != other.minValue) return false
        if (this.maxValue != other.maxValue) return false
        if (this.desc != other.desc) return false
        if (this.isselect != other.isselect) return false
        if (this.intervalName != other.intervalName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is added after multiplying the running result by 31, so the order of
        // fields affects the result.
        var result = index.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        // contentHashCode hashes the array's elements, so two arrays holding the same colours give
        // the same hash.
        result = 31 * result + gradientColors.contentHashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + isselect.hashCode()
        result = 31 * result + intervalName.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString renders the elements, e.g. [1, 2], rather than the array's identity.
        val gradientColorsString = gradientColors.contentToString()

        return "" +
                "$index" +
                "$name" +
                "$color" +
                gradientColorsString +
                "$minValue" +
                "$maxValue" +
                "$desc" +
                "$isselect" +
                "$intervalName" +
                ""
    }

}
