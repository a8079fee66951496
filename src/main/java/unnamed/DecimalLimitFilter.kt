package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Input of a decimal number written with [separator] and at most [max] (CommonUtils5.configureFilteredInput):
 * an edit that would make the text something else is refused, and [onRejected] runs.
 */
class DecimalLimitFilter(private val max: Float?, private val separator: Char, private val onRejected: Supplier2) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val next = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (next.isEmpty()) return null
        val number = next.replace(separator, '.').toDoubleOrNull()
        if (number != null && (max == null || number <= max)) return null
        onRejected.invoke()
        return ""
    }
}
