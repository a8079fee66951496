package unnamed

/**
 * The buttons of the servings dialog (FoodCountEditDialog): kind 0 closes it; kind 1 gives the result the typed
 * number of servings (more than 0, at most 10) and closes it, or shows that the number is not valid.
 */
class DialogClickAction(private val dialog: FoodCountEditDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            dialog.dismissSafely()
            return
        }
        val typed = dialog.valueInput.text.toString().normalizeDecimal(dialog.getDecimalSeparator())
        val servings = typed.toDoubleOrNull()
        val result = dialog.analysisResult
        val provider = dialog.parentFragment as? FoodResultProvider
        if (servings == null || servings <= 0.0 || servings > MAX_SERVINGS) {
            fadeAnimator(dialog.bottomLine)?.start()
            dialog.showErrorFeedback()
            return
        }
        if (result != null && provider != null) {
            result.totalServings = servings
            result.updateTime = System.currentTimeMillis()
            provider.submit(result)
        }
        dialog.dismissSafely()
    }

    companion object {
        const val MAX_SERVINGS = 10.0
    }
}
