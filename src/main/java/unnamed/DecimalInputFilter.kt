package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Input of a number (CommonUtils5.configureNumericInput): digits, and when [decimals] > 0 one [separator]
 * followed by at most [decimals] digits.
 */
class DecimalInputFilter(private val separator: String, private val decimals: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val next = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val at = if (separator.isEmpty()) -1 else next.indexOf(separator)
        val whole = if (at < 0) next else next.substring(0, at)
        val fraction = if (at < 0) "" else next.substring(at + separator.length)
        val valid = whole.all { it.isDigit() } && fraction.all { it.isDigit() } &&
            (at < 0 || (decimals > 0 && fraction.length <= decimals))
        return if (valid) null else ""
    }
}
