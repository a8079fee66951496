/*
 * Holds an ordered list of integer card ids and a map of per-card on/off flags, with a deep-enough
 * copy and value-based equality and hashing so two configurations can be snapshotted and compared.
 */
package stepcounter.pedometer.stepstracker.data

import java.io.Serializable
import unnamed.StringDecoder
import unnamed.CommonUtils3

class TodayCardConfig : Serializable, Cloneable {

    companion object {
        const val CARD_EXERCISE = 1
        const val CARD_WEIGHT = 2
        const val CARD_WATER_TRACKER = 3
        const val CARD_HEART_RATE = 4
        const val CARD_BLOOD_PRESSURE = 5
        const val CARD_FOOD_SCAN = 6
        const val CARD_COMBO = 7
        /**
         * One past the highest card id, since the ids run 1 to 7.
         */
        const val CARD_MAX = 8
        @JvmField
        val TAG: String = StringDecoder.i("", "")
    }

    var configList = mutableListOf<Int>() // 卡片顺序列表
    /**
     * Defaults cover only cards 1, 2, 3 and 6, so looking up 4, 5 or 7 returns null.
     */
    var statusMap = hashMapOf<Int, Boolean>(CARD_EXERCISE to true, CARD_WEIGHT to false, CARD_WATER_TRACKER to false, CARD_FOOD_SCAN to true) // 卡片状态


    public override fun clone(): TodayCardConfig {
        val config = TodayCardConfig()
        // Clearing first drops the default map entries, so the copy matches this object exactly
        // rather than merging with defaults.
        config.configList.clear()
        config.statusMap.clear()
        config.configList.addAll(this.configList)
        config.statusMap.putAll(this.statusMap)
        return config
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TodayCardConfig) {
            var result = true
            if (other.configList.size != configList.size || other.configList.toString() != configList.toString()) result =
                false
            if (other.statusMap.size != statusMap.size) result = false
            // With sizes already equal, checking only the other map's keys suffices: a key absent
            // here yields null, which never equals a stored Boolean.
            for (key in other.statusMap.keys) if (other.statusMap[key] != statusMap[key]) result =
                false
            result
        } else false
    }

    override fun hashCode(): Int {
        var result = configList.hashCode()
        result = 31 * result + statusMap.hashCode()
        return result
    }

    override fun toString(): String {
        return CommonUtils3.finish(
            "", "",
            StringBuilder().append(StringDecoder.i("", "")).append(configList)
                .append(StringDecoder.i("", "")).append(statusMap)
        )
    }


}
