package unnamed

/**
 * The buttons of the serving dialog (EditFoodServingDialog): kind 0 closes it; kind 1 gives the ingredient the typed
 * amount in the chosen unit (within the unit's range, else the refusal feedback) and closes it; kind 2 switches to
 * the ingredient's next unit.
 */
class FoodServingClickAction(private val dialog: EditFoodServingDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> dialog.dismissSafely()
            1 -> save()
            else -> if (dialog.labels.size > 1) {
                dialog.selectedIndex = (dialog.selectedIndex + 1) % dialog.labels.size
                dialog.updateUnitLabel()
                dialog.applySelectedRange()
            }
        }
    }

    private fun save() {
        val raw = dialog.valueEditText.text.toString().trim()
        val value = raw.normalizeDecimal(dialog.decimalSeparator).toDoubleOrNull()
        val range = dialog.rangesByIndex[dialog.selectedIndex] ?: Pair(1f, 1000f)
        if (value == null || value < range.first || value > range.second) {
            dialog.showSavedFeedback()
            return
        }
        val current = dialog.servingInfo
        val listener = dialog.parentFragment as? FoodResultListener
        if (current == null || listener == null) {
            dialog.dismissSafely()
            return
        }
        val unit = dialog.servings.getOrNull(dialog.selectedIndex)?.unit ?: current.unit
        val updated = FoodComponent(
            current.name, value, current.servings, current.isLiquid, current.density, unit,
            dialog.labels.getOrNull(dialog.selectedIndex) ?: current.unitShow, current.inputId, current.massUnit,
            current.energy, current.inputType, current.nutrients, current.originName
        )
        listener.onServingUpdated(updated, false)
        dialog.dismissSafely()
    }
}
