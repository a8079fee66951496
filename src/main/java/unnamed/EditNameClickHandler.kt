package unnamed

/**
 * The buttons of the food-name dialog (TextSearchFragment): kind 0 closes it; kind 1 renames the scanned food to the
 * typed name (an empty name is refused) and shows whether the name was changed.
 */
class EditNameClickHandler(private val fragment: TextSearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            fragment.dismissSafely()
            return
        }
        val name = fragment.etValue.text.toString().trim()
        if (name.isEmpty()) {
            fadeAnimator(fragment.lineView)?.start()
            return
        }
        val options = fragment.scanOptions
        val result = options?.result
        if (options == null || result == null) {
            fragment.showResultToast(false)
        } else {
            result.title = name
            options.bind(result, null)
            fragment.showResultToast(true)
        }
        fragment.dismissSafely()
    }
}
