package unnamed

import java.text.DecimalFormatSymbols

/** For the servings dialog: kind 1 the decimal separator of the user's language; kind 0 an input refused (feedback). */
class SeparatorProvider(private val dialog: FoodCountEditDialog, private val kind: Int) : Supplier2 {
    override fun invoke(): Any {
        if (kind == 0) {
            dialog.showErrorFeedback()
            return Unit
        }
        val context = dialog.context ?: return '.'
        return DecimalFormatSymbols.getInstance(LocaleUtils.getLocale(context)).decimalSeparator
    }
}
