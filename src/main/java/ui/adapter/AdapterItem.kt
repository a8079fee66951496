package ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord

/** A row of the blood-pressure history: 0 today's entry, 1 an older entry, 2 the feedback row. */
class AdapterItem @JvmOverloads constructor(
    override val itemType: Int,
    val content: BPRecord? = null
) : MultiItemEntity
