package unnamed

/**
 * The lazily read values of the blood-pressure standard dialog; kind 1: where the dialog was opened
 * from (its ARGUMENT_KEY argument, "" when none).
 */
class LazyValueProvider(private val dialog: BpStandardSelectDialog, private val kind: Int) : Supplier2 {
    override fun invoke(): Any? = when (kind) {
        1 -> dialog.arguments?.getString(BpStandardSelectDialog.ARGUMENT_KEY) ?: ""
        else -> null
    }
}
