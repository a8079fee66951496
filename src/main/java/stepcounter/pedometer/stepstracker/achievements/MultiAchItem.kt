/*
 * Holds one achievement entry keyed by category and categoryIdx, with mutable level, text,
 * resource and path fields. It travels through a Parcel field by field and converts to JSON
 * carrying only the two keys.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject
import unnamed.MultiAchItemCreator
import unnamed.SqlBuilder

data class MultiAchItem(
    val category: Int,
    val categoryIdx: Int,
    var maxLevelIdx: Int,
    var stateDesc: String,
    var name: String,
    var title: String,
    var desc: String,
    var shareDesc: String,
    var resId: Int,
    var decryptVideoFilePath: String
) : Parcelable {
    /**
     * Identity-only entry: maxLevelIdx starts at -1, resId at 0, and every string is empty.
     */
    constructor(category: Int, categoryIdx: Int)
            : this(category, categoryIdx, -1, "", "", "", "", "", 0, "")

    /**
     * Only category and categoryIdx go in, so the other fields are lost in the JSON.
     */
    private fun toDataJson(): String =
        SqlBuilder.buildJson(category, categoryIdx, "{\"category\":", ",\"categoryIdx\":", "}")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Throws JSONException if the built text fails to parse.
     */
    @Throws(JSONException::class)
    fun toJsonObj(): JSONObject = JSONObject(toDataJson())

    override fun toString(): String =
        "MultiAchItem(category=$category, categoryIdx=$categoryIdx, maxLevelIdx=$maxLevelIdx, " +
                "stateDesc='$stateDesc', name='$name', title='$title', desc='$desc', " +
                "shareDesc='$shareDesc', resId=$resId, decryptVideoFilePath='$decryptVideoFilePath')"

    /**
     * Whatever reads this Parcel must read the ints and strings back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        parcel.writeInt(categoryIdx)
        parcel.writeInt(maxLevelIdx)
        parcel.writeString(stateDesc)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(shareDesc)
        parcel.writeInt(resId)
        parcel.writeString(decryptVideoFilePath)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when unparceling.
         */
        @JvmField
        val CREATOR = MultiAchItemCreator()
    }
}
