package heartrate

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the heart-rate history: 0 today's record, 1 an older record, 2 the feedback row. */
class ItemWrapper @JvmOverloads constructor(
    val kind: Int,
    val payload: HeartRateData? = null
) : MultiItemEntity {
    override val itemType: Int
        get() = kind
}
