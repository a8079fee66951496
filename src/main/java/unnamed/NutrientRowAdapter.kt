package unnamed

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import stepcounter.pedometer.stepstracker.R

/** A nutrient of the nutrition table, indented by its depth (sugars under carbs). */
class NutrientRow(@JvmField val item: NutrientItem, @JvmField val depth: Int) : MultiItemEntity {
    override val itemType: Int get() = if (depth == 0) 0 else 1
}

/** The nutrition table of a barcode result; amounts are per serving times [servings]. */
class NutrientRowAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {
    @JvmField var servings = 1.0

    init {
        addItemType(0, R.layout.item_nutrient_row)
        addItemType(1, R.layout.item_nutrient_row)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val row = item as NutrientRow
        val indent = "  ".repeat(row.depth)
        holder.setText(R.id.tv_name, indent + row.item.name)
        holder.setText(R.id.tv_value, (row.item.amount * servings).toAmountString(context) + " " + row.item.displayUnit)
    }
}
