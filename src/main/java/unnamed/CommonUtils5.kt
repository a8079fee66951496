package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText


import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzdzc
import com.google.android.gms.internal.consent_sdk.zzpm
import com.google.android.gms.internal.play_billing.zzr

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.math.pow

import org.json.JSONObject

abstract class CommonUtils5 : zzr, zzagn {

    companion object {

        @JvmField
        var flagD = false

        @JvmField
        var flagE = false

        @JvmField
        var flagF = false

        const val DEFAULT_FLAGS = 0

        @JvmField
        val EMPTY_INTS_BOX = IntArray(0)

        @JvmField
        val helper = zzdzc()

        @JvmStatic
        fun collectEntries(
            j: TextStyle?,
            ss: Array<String>?,
            map: Map<*, *>
        ): TextStyle? {
            if (j == null) {
                if (ss == null) return null
                if (ss.size == 1) return map[ss[0]] as TextStyle?
                if (ss.size > 1) {
                    val result = TextStyle()
                    for (name in ss) result.inheritFrom(map[name] as TextStyle?)
                    return result
                }
            } else {
                if (ss != null && ss.size == 1) {
                    j.inheritFrom(map[ss[0]] as TextStyle?)
                } else if (ss != null && ss.size > 1) {
                    for (name in ss) j.inheritFrom(map[name] as TextStyle?)
                }
            }
            return j
        }

        @JvmStatic
        fun animateRotationReset(view: View) {
            view.animate().rotation(0.0f).setDuration(200L).start()
        }

        @JvmStatic
        fun animateRotationFlip(view: View) {
            view.animate().rotation(180.0f).setDuration(200L).start()
        }

        @JvmStatic
        fun setOnClickSafely(view: View?, onClickListener: ClickAction?) {
            view ?: return
            view.setOnClickListener(SafeClickListener(view, onClickListener))
        }

        @JvmStatic
        fun EditText.configureNumericInput(
            oneOrZeroForDecimal: Int,
            decimalPlaces: Int?,
            prefixEdender: String
        ) {
            try {
                inputType = when (oneOrZeroForDecimal) {
                    0 -> InputType.TYPE_CLASS_NUMBER
                    else -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                val decimalFilter = DecimalInputFilter(prefixEdender, oneOrZeroForDecimal)
                val lengthFilter =
                    if (decimalPlaces!! > 0) InputFilter.LengthFilter(decimalPlaces) else null
                filters = lengthFilter?.let { arrayOf<InputFilter>(decimalFilter, lengthFilter) }
                    ?: arrayOf(decimalFilter)

            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun EditText.configureFilteredInput(
            max: Float?,
            decimalSeparator: Char?,
            separatorSupplier: Supplier2
        ) {
            val separator = decimalSeparator!!
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf(DecimalLimitFilter(max, separator, separatorSupplier))
        }

        @JvmStatic
        fun View.setOnClickWithIndex(onIndexedClick: () -> Unit, index: Int) {
            val id = ClickTimeHolder()
            setOnClickListener(IndexedClickListener(id, index, onIndexedClick))
        }

        /** [onClick] runs on a click of [view], at most once per [interval] ms. */
        @JvmStatic
        fun setThrottledClickListener(view: View, onClick: () -> Unit, interval: Int) {
            view.setOnClickWithIndex(onClick, interval)
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        @JvmStatic
        fun shrinkTrailingTextMarker(): Unit = Unit

        /**
         * Shrinks the text from the first occurrence of the marker string to the end to 70%.
         *
         * @param input the input text.
         * @return the text with its trailing part shrunk.
         */
        @JvmStatic
        fun shrinkTrailingText(input: String): SpannableStringBuilder {
            val res = SpannableStringBuilder(input)
            val unitPosition =
                res.indexOf(StringDecoder.decode("", ""), 0, false)

            if (unitPosition >= 0) {
                res.setSpan(
                    RelativeSizeSpan(0.7f),
                    unitPosition,
                    res.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return res
        }

        /**
         * Calculates the difference of two `double` values using their decimal string forms.
         *
         * @param v1 The first `double` value.
         * @param v2 The second `double` value.
         * @return The difference (`v1 - v2`) as a `double`.
         */
        @JvmStatic
        fun preciseSubtract(v1: Double, v2: Double): Double =
            BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()

        /**
         * Truncates the value to [precise] + 2 decimal places, scales it by 100 and formats it.
         * @param num the number to format.
         * @param precise the number of decimal places of the scaled value.
         * @return the formatted string.
         */
        @JvmStatic
        fun formatPercent(num: Double, precise: Int?): String {
            if (num == 0.0)
                return StringDecoder.decode("", "")
            val percentage = BigDecimal(num.toString())
                .setScale(precise!! + 2, RoundingMode.DOWN).toDouble() * 100.0
            val percentageString = when {
                percentage % 1.0 == 0.0 -> String.format(
                    Locale.ENGLISH, StringDecoder.decode("", ""),
                    percentage
                )

                else -> {
                    val builder = StringBuilder()
                    StringFormatter.appendValue(precise, "", "", builder)
                    String.format(
                        Locale.ENGLISH, StringFormatter.build("", "", builder),
                        percentage
                    )
                }
            }
            return percentageString + StringDecoder.decode("", "")
        }

        @JvmStatic
        fun roundHalfUp1(value: Double): Double =
            roundToDecimalPlaces(value, decimalPlaces = 1, roundingMode = RoundingMode.HALF_UP)

        @JvmStatic
        fun roundHalfUp2(value: Double): Double =
            roundToDecimalPlaces(value, decimalPlaces = 2, roundingMode = RoundingMode.HALF_UP)

        @JvmStatic
        fun srgbToLinear(c: Float): Float =
            if (c <= 0.04045f) c / 12.92f
            else ((c + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()

        @JvmStatic
        fun roundUp1(value: Double): Double =
            roundToDecimalPlaces(value, decimalPlaces = 1, roundingMode = RoundingMode.UP)

        @JvmStatic
        fun linearToSrgb(c: Float): Float =
            if (c <= 0.0031308f) c * 12.92f
            else (c.toDouble().pow((1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()

        @JvmStatic
        fun roundUp2(value: Double): Double =
            roundToDecimalPlaces(value, decimalPlaces = 2, roundingMode = RoundingMode.UP)

        /**
         * Calculates the sum of two `Double` values using their decimal string forms.
         *
         * @param v1 The first `Double` value to be added.
         * @param v2 The second `Double` value to be added.
         * @return The sum of `v1` and `v2` as a `Double`.
         */
        @JvmStatic
        fun preciseAdd(v1: Double, v2: Double): Double =
            BigDecimal(v1.toString()).add(BigDecimal(v2.toString())).toDouble()

        /**
         * Decides from the stored ad rate config whether the given placement and key pass the
         * random sampling (rate out of 10000, all pass by default).
         */
        @JvmStatic
        fun passesAdRate(context: Context, placement: String, key: String?): Boolean {
            val rate: Int = try {
                val config: String = ExploreUtils.getString("ad_config_rate", "{}")
                if (config.length != 0) {
                    val root = JSONObject(config)
                    if (root.has(placement)) {
                        val entry = root.getJSONObject(placement)
                        if (entry.has(key)) entry.getInt(key) else 10000
                    } else {
                        10000
                    }
                } else {
                    10000
                }
            } catch (e: Exception) {
                e.printStackTrace()
                10000
            }
            return (Math.random() * 10000.0).toInt() < rate
        }

        @JvmStatic
        fun preciseDivide(v1: Double, v2: Double): Double =
            BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), 15, RoundingMode.HALF_UP).toDouble()

        @JvmStatic
        fun divideRound1(v1: Double, v2: Double): Double =
            BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), 1, RoundingMode.HALF_UP).toDouble()

        /**
         * Rounds a double value to the specified number of decimal places using the rounding mode.
         * If the result is zero, it returns zero without decimal places.
         *
         * @param value the double value to round.
         * @param decimalPlaces the number of decimal places to round to.
         * @param roundingMode the rounding mode to apply.
         * @return the rounded double value.
         */
        private fun roundToDecimalPlaces(
            value: Double,
            decimalPlaces: Int,
            roundingMode: RoundingMode
        ): Double =
            BigDecimal(value.toString())
                .setScale(decimalPlaces, roundingMode)
                .run {
                    when (signum()) {
                        0 -> BigDecimal(BigInteger.ZERO, 0)
                        else -> stripTrailingZeros()
                    }
                }.toDouble()

        @JvmStatic
        fun roundDown1(value: Double): Double =
            roundToDecimalPlaces(value, decimalPlaces = 1, roundingMode = RoundingMode.DOWN)

        @JvmStatic
        fun charsEqual(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        /**
         * Rounds the value to 1 decimal place and formats it with [StepUtils.localizeDecimal].
         *
         * @param distance the value to format.
         * @return the formatted string.
         */
        @JvmStatic
        fun formatDistance(distance: Double, context: Context): String {
            if (distance == 0.0)
                return StringDecoder.decode("", "")
            val decimalValue = BigDecimal(distance.toString()).setScale(1, RoundingMode.HALF_UP)
                .run {
                    when (signum()) {
                        0 -> BigDecimal(BigInteger.ZERO, 0)
                        else -> stripTrailingZeros()
                    }
                }
            if (decimalValue.toDouble() == 0.0)
                return StringDecoder.decode("", "")

            return StepUtils.localizeDecimal(
                context,
                decimalValue.toPlainString()
            )
        }

        /**
         * Rounds the value to 1 decimal place and formats it with [StepUtils.localizeDecimal].
         *
         * @param distance the value to format.
         * @return the formatted string.
         */
        @JvmStatic
        fun formatDistanceF(context: Context, distance: Float): String {
            if (distance == 0f)
                return StringDecoder.decode("", "")
            val decimalValue = BigDecimal(distance.toString()).setScale(1, RoundingMode.HALF_UP)
                .run {
                    when (signum()) {
                        0 -> BigDecimal(BigInteger.ZERO, 0)
                        else -> stripTrailingZeros()
                    }
                }
            if (decimalValue.toFloat() == 0f)
                return StringDecoder.decode("", "")

            return StepUtils.localizeDecimal(
                context,
                decimalValue.toPlainString()
            )
        }

        /**
         * Rounds the value to 1 decimal place and formats it with [StepUtils.localizeDecimal].
         *
         * @param distance the value to format.
         * @return the formatted string.
         */
        @JvmStatic
        fun formatDistanceD(distance: Double, context: Context): String {
            if (distance == 0.0)
                return StringDecoder.decode("", "")
            val decimalValue = BigDecimal(distance.toString()).setScale(1, RoundingMode.HALF_UP)
                .run {
                    when (signum()) {
                        0 -> BigDecimal(BigInteger.ZERO, 0)
                        else -> stripTrailingZeros()
                    }
                }
            if (decimalValue.toDouble() == 0.0)
                return StringDecoder.decode("", "")
            return StepUtils.localizeDecimal(
                context,
                decimalValue.toPlainString()
            )
        }

        @JvmStatic
        fun isSpaceLike(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    }
}
