package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import stepcounter.pedometer.stepstracker.R

/** The ingredients of a recognised food: name, amount with its unit, and energy. */
class IngredientAdapter : BaseQuickAdapter<FoodComponent, BaseViewHolder>(R.layout.item_food_ingredient) {

    /** Called with the tapped ingredient. */
    var onItemTap: ((FoodComponent) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: FoodComponent) {
        holder.setText(R.id.tv_name, item.name ?: "")
        holder.setText(R.id.tv_amount, item.amount.toAmountString(context) + " " + item.displayUnit)
        holder.setText(R.id.tv_calories, item.energy.toAmountString(context) + " " + context.getString(R.string.unit_kcal))
        holder.itemView.setOnClickListener { onItemTap?.invoke(item) }
    }
}
