package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/** Calls the block on a click, at most once per interval (ms). */
fun View.setOnClickWithIndex(block: () -> Unit, interval: Long) {
    AppRatingState.setOnThrottledClick(this, { _: Any? -> block() }, interval)
}

fun View.setOnSingleClickListener(block: () -> Unit, interval: Long) = setOnClickWithIndex(block, interval)

/** A weight or height rounded half up to one decimal. */
fun Float.rounded(): Float = BigDecimal(toString()).setScale(1, RoundingMode.HALF_UP).toFloat()

/** A calorie amount rounded half up to a whole number. */
fun Double.roundHalfUp(): Double =
    if (isNaN() || isInfinite()) this else BigDecimal(toString()).setScale(0, RoundingMode.HALF_UP).toDouble()

/** A calorie or gram amount as shown: a whole number in the locale's digits. */
fun Double.toKcalString(context: Context): String = LabelFormatter.formatNumber(context, roundHalfUp().toLong())

/** Today's day key (yyyyMMdd). */
fun todayDate(): Long = DateUtils.today()

/**
 * An amount as the food scan shows it and its editors read it back: at most one decimal, plain digits, the user's
 * decimal separator (the editors parse only plain digits).
 */
fun Double.toAmountString(context: Context): String = StepUtils.localizeDecimal(context,
    NumberFormat.getNumberInstance(Locale.US).apply {
        isGroupingUsed = false
        roundingMode = RoundingMode.HALF_UP
        maximumFractionDigits = 1
    }.format(this))

/** A typed decimal with the user's [separator] as a plain number text ("" for null). */
fun String?.normalizeDecimal(separator: Char): String = (this ?: "").trim().replace(separator, '.')

/** [value] rounded half up to one decimal. */
fun roundHalfUp1(value: Double): Double =
    if (value.isNaN() || value.isInfinite()) value else BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()

/** A decimal input with the user's [separator] of at most [max]; [onRejected] runs when an edit is refused. */
fun EditText.configureFilteredInput(max: Float, separator: Char, onRejected: () -> Unit) =
    with(CommonUtils5) { this@configureFilteredInput.configureFilteredInput(max, separator, Supplier2 { onRejected() }) }

/** Hides the soft keyboard that [view] of this window uses. */
fun Window.hideKeyboard(view: View) {
    WindowInsetsControllerCompat(this, view).hide(WindowInsetsCompat.Type.ime())
}

/** Leaves the field and hides the keyboard. */
fun EditText.clearFocusAndHideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** A blink of [view] (an input's line or value) that draws the eye to it; null without a view. */
fun fadeAnimator(view: View?): Animator? =
    view?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0.2f, 1f, 0.2f, 1f).setDuration(600L) }
