/*
 * Shows a blood-pressure record as three scrolling number pickers for systolic, diastolic and
 * pulse, and writes the chosen values back into a record. showRecord attaches listeners, converts
 * each record value into a zero-based picker index with configurePicker, and may start a looping
 * hand animation that hints to scroll. fillRecord reverses the mapping by adding the range minimum
 * back to each index. Any scroll reported through onValueChange hides the hand and stores a flag.
 * The companion helpers run after layout: they give the three titles the same text size and align
 * the description texts under the column whose title wraps over more lines.
 */
package stepcounter.pedometer.stepstracker.bp.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.cytevex.widget.picker.NumberPickerView
import kotlin.math.min
import app.font.FontManager
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord as BpRecord
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder
import vb.DensityUtils
import app.support.FeedbackHelper
import app.support.LocaleManager
import app.support.Logger
import app.support.StepUtils

/**
 * Acts as the pickers' in-scroll listener, so each picker reports value changes to onValueChange
 * while it is still scrolling.
 */
class RecordPickerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), NumberPickerView.OnValueChangeListenerInScrolling {

    /**
     * Gives layout inflation a two-argument constructor that passes a zero default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * With a parent and attachToRoot true, inflate returns that parent, so rootView is this view
     * and every lookup below searches its own children.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_data_picker, this, true)

    /**
     * Each lookup runs once, on first access; applyTypefaces in init is the first use of the three
     * pickers.
     */
    private val tvSystolicTitle: AppCompatTextView by lazy { rootView.findViewById(R.id.tv_systolic_title) }
    private val tvDiastolicTitle: AppCompatTextView by lazy { rootView.findViewById(R.id.tv_diastolic_title) }
    private val tvPulseTitle: AppCompatTextView by lazy { rootView.findViewById(R.id.tv_pulse_title) }
    private val npvSystolic: NumberPickerView by lazy { rootView.findViewById(R.id.npv_systolic) }
    private val npvDiastolic: NumberPickerView by lazy { rootView.findViewById(R.id.npv_diastolic) }
    private val npvPulse: NumberPickerView by lazy { rootView.findViewById(R.id.npv_pulse) }
    private val ivSelectBg: AppCompatImageView by lazy {
        rootView.findViewById(
            R.id.iv_select_bg
        )
    }
    private val ivHand: LottieAnimationView by lazy { rootView.findViewById(R.id.iv_hand) }
    private val clHandPicker: ConstraintLayout by lazy {
        rootView.findViewById(
            R.id.cl_hand_picker
        )
    }

    /**
     * The companion maximums are exclusive: systolic indices cover 20 to 300 and pulse indices
     * cover 40 to 220.
     */
    private val systolicMax: Int = Companion.MAX_SYSTOLIC
    private val systolicMin: Int = Companion.MIN_SYSTOLIC
    private val pulseMax: Int = Companion.MAX_PULSE
    private val pulseMin: Int = Companion.MIN_PULSE

    /**
     * These sizes are 301 - 20 = 281 and 221 - 40 = 181 entries, so the highest valid index is
     * size - 1.
     */
    private val systolicArraySize = systolicMax - systolicMin
    private val pulseArraySize = pulseMax - pulseMin

    // Shared by the systolic and diastolic pickers
    private var systolicValues: Array<String?> = arrayOfNulls(systolicArraySize)
    /**
     * Index i holds the text of pulseMin + i, so index 0 is "40" and index 180 is "220".
     */
    private var pulseValues: Array<String?> = arrayOfNulls(pulseArraySize)

    init {
        setupTitleAlignment()

        val normalTypeface: Typeface = FontManager.getInstance().getNormalTypeface(context)
        val selectedTypeface: Typeface = FontManager.getInstance().getSelectedTypeface(context)
        applyTypefaces(normalTypeface, selectedTypeface)
        // The counts equal the array sizes, so each slot is filled, with the text of min + i:
        // systolic index 100 becomes "120".
        val systolicCount: Int = systolicMax - systolicMin
        val pulseCount: Int = pulseMax - pulseMin
        for (i in 0..<systolicCount) {
            systolicValues[i] = (systolicMin + i).toString()
        }
        for (i in 0..<pulseCount) {
            pulseValues[i] = (pulseMin + i).toString()
        }
    }

    /**
     * The global-layout listener is never removed, so the title sizes are re-equalized on every
     * layout pass of the tree. The description alignment is posted instead, so it runs once the
     * titles have a layout and a real line count.
     */
    private fun setupTitleAlignment() {
        val vto: ViewTreeObserver? = viewTreeObserver
        vto?.addOnGlobalLayoutListener {
            equalizeTitleSizes(this@RecordPickerView)
        }
        val clContent = findViewById<ConstraintLayout>(R.id.cl_data_picker_content)
        val tvSystolicDesc = findViewById<TextView>(R.id.tv_systolic_desc)
        val tvDiastolicDesc = findViewById<TextView>(R.id.tv_diastolic_desc)
        val tvPulseDesc = findViewById<TextView>(R.id.tv_pulse_desc)

        tvSystolicTitle.post(Runnable {
            alignDescriptions(
                clContent,
                this@RecordPickerView,
                tvDiastolicDesc,
                tvPulseDesc,
                tvSystolicDesc
            )
        })
    }

    /**
     * 应用字体设置
     * @param normalTypeface 普通字体
     * @param selectedTypeface 选中字体
     */
    private fun applyTypefaces(normalTypeface: Typeface?, selectedTypeface: Typeface?) {
        // 收缩压选择器字体设置
        npvSystolic.setContentNormalTextTypeface(normalTypeface)
        npvSystolic.setContentSelectedTextTypeface(selectedTypeface)

        // 舒张压选择器字体设置
        npvDiastolic.setContentNormalTextTypeface(normalTypeface)
        npvDiastolic.setContentSelectedTextTypeface(selectedTypeface)

        // 脉搏选择器字体设置
        npvPulse.setContentNormalTextTypeface(normalTypeface)
        npvPulse.setContentSelectedTextTypeface(selectedTypeface)
    }

    /**
     * Sets a picker's index range and its labels, then moves it to value, an index and not a
     * measurement. The require checks reject a null list, an empty list and a list shorter than
     * maxValue - minValue + 1 entries. The old range and value are read before anything is
     * changed, because both branches below depend on them.
     */
    private fun configurePicker(
        picker: NumberPickerView,
        value: Int,
        minValue: Int,
        maxValue: Int,
        values: Array<String?>?,
        smoothAnimation: Boolean,
        animate: Boolean
    ) {
        require(values != null) { StringDecoder.decode("", "") }
        require(values.size != 0) { StringDecoder.decode("", "") }
        require(values.size >= (maxValue - minValue + 1)) { StringDecoder.decode("", "") }
        val oldMinValue: Int = picker.minValue
        val oldMaxValue: Int = picker.maxValue
        val oldValue: Int = picker.value
        picker.minValue = minValue
        // Order depends on whether the range grows. If it grows, the longer label list is
        // installed before the maximum is raised; otherwise the maximum is lowered first. Either
        // way the picker's range never spans more entries than the labels it holds.
        if (maxValue - minValue + 1 > oldMaxValue - oldMinValue + 1) {
            picker.setDisplayedValues(values)
            picker.maxValue = maxValue
        } else {
            picker.maxValue = maxValue
            picker.setDisplayedValues(values)
        }
        // When animating, the start index is the previous value, or minValue if the previous value
        // lies below the new range. The start index, the target value and smoothAnimation are
        // passed to a0.
        if (animate) {
            if (oldValue < minValue) {
                picker.a0(minValue, value, smoothAnimation)
            } else {
                picker.a0(
                    oldValue,
                    value,
                    smoothAnimation
                )
            }
        } else {
            picker.value = value
        }
    }

    /**
     * The listener receives committed value changes; this view receives in-scroll changes. The
     * hand guide is shown only if animate is true and the stored boolean config, false by default,
     * is still false. A null animate counts as false.
     */
    fun showRecord(
        userRecord: BpRecord,
        listener: NumberPickerView.OnValueChangeListener,
        animate: Boolean?
    ) {
        npvSystolic.setOnValueChangedListener(listener)
        npvDiastolic.setOnValueChangedListener(listener)
        npvPulse.setOnValueChangedListener(listener)
        npvSystolic.setOnValueChangeListenerInScrolling(this)
        npvDiastolic.setOnValueChangeListenerInScrolling(this)
        npvPulse.setOnValueChangeListenerInScrolling(this)
        setDisplayData(userRecord)
        if (true == animate) {
            val pickerFlag: Boolean =
                StepUtils.getBooleanConfig(context, StringDecoder.decode("", ""), false)
            if (!pickerFlag) {
                // Only right-to-left layouts move the hand, and the bias depends on width over
                // height. A 1080x2400 screen gives 0.45 < 1.5, so the bias is 0.5; a 2400x1080
                // screen gives about 2.22, so the bias is 0.3.
                if (LocaleManager.isRtl(context)) {
                    val layoutParams: ViewGroup.LayoutParams = ivHand.getLayoutParams()
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        val params: ConstraintLayout.LayoutParams = layoutParams
                        val screenRatio: Float =
                            (DensityUtils.screenWidth(context) * 1.0f) / (DensityUtils.screenHeight(
                                context
                            ) * 1.0f)
                        if (screenRatio < 1.5f) {
                            params.horizontalBias = 0.5f
                        } else {
                            params.horizontalBias = 0.3f
                        }
                    }
                }
                ivHand.setVisibility(VISIBLE)
                // Any animation already running is cancelled before the guide is loaded, so
                // repeated calls restart one infinite loop at normal speed.
                ivHand.cancelAnimation()
                ivHand.setAnimation(R.raw.hand_guide)
                ivHand.setRepeatCount(Animation.INFINITE)
                ivHand.setSpeed(1.0f)
                ivHand.playAnimation()
                ivHand.setVisibility(VISIBLE)
            } else {
                ivHand.setVisibility(GONE)
            }
        } else {
            ivHand.setVisibility(GONE)
        }
    }

    /**
     * Record values become indices by subtracting the range minimum. Systolic 120 becomes index
     * 100; pulse 72 becomes 72 - 40 = 32. Diastolic uses the systolic minimum and labels, so
     * diastolic 80 becomes index 60.
     */
    private fun setDisplayData(userRecord: BpRecord) {
        try {
            configurePicker(
                npvSystolic,
                userRecord.getSystolic() - systolicMin,
                0,
                systolicArraySize - 1,
                systolicValues,
                false,
                false
            )
            configurePicker(
                npvDiastolic,
                userRecord.getDiastolic() - systolicMin,
                0,
                systolicArraySize - 1,
                systolicValues,
                false,
                false
            )
            configurePicker(
                npvPulse,
                userRecord.getPulse() - pulseMin,
                0,
                pulseArraySize - 1,
                pulseValues,
                false,
                false
            )
        } catch (e: Exception) {
            // If any step throws, all three pickers are set again at index 0, showing 20, 20 and
            // 40, including any picker already set before the failure. The trace is then printed.
            configurePicker(npvSystolic, 0, 0, systolicArraySize - 1, systolicValues, false, false)
            configurePicker(
                npvDiastolic,
                0,
                0,
                systolicArraySize - 1,
                systolicValues,
                false,
                false
            )
            configurePicker(npvPulse, 0, 0, pulseArraySize - 1, pulseValues, false, false)
            e.printStackTrace()
        }
    }

    /** Shows the animated finger that hints to scroll the pickers, or hides it. */
    fun setShowFingerLottieGuide(show: Boolean) {
        // Unlike showRecord, this ignores the stored config and the right-to-left bias, and it
        // does not cancel a running animation before reloading.
        if (show) {
            ivHand.setVisibility(VISIBLE)
            ivHand.setAnimation(R.raw.hand_guide)
            ivHand.setRepeatCount(Animation.INFINITE)
            ivHand.playAnimation()
        } else {
            ivHand.cancelAnimation()
            ivHand.setVisibility(GONE)
        }
    }

    /**
     * Only the committed-value listeners are detached; the in-scroll listener stays set to this
     * view.
     */
    fun clearValueListeners() {
        npvSystolic.setOnValueChangedListener(null)
        npvDiastolic.setOnValueChangedListener(null)
        npvPulse.setOnValueChangedListener(null)
    }

    /**
     * This reverses setDisplayData by adding the minimum back: index 100 gives systolic 120, and
     * pulse index 32 gives 72. The passed record is changed in place and returned. The values are
     * logged only when StepUtils.isDebugDisabled() returns true.
     */
    fun fillRecord(userRecord: BpRecord): BpRecord {
        userRecord.setSystolic(npvSystolic.getValue() + systolicMin)
        userRecord.setDiastolic(npvDiastolic.getValue() + systolicMin)
        userRecord.setPulse(npvPulse.getValue() + pulseMin)
        if (StepUtils.isDebugDisabled()) {
            Logger.getInstance().debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + userRecord.getSystolic() + StringDecoder.decode("", "") + userRecord.getDiastolic() + StringDecoder.decode("", "") + userRecord.getPulse()
            )
        }
        return userRecord
    }

    /**
     * The first change while the hand is visible hides it and saves a boolean config as true.
     * Scroll feedback is requested on every change, including changes in mid-scroll.
     */
    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        if (ivHand.getVisibility() != GONE) {
            ivHand.setVisibility(GONE)
            StepUtils.saveBooleanConfig(context, StringDecoder.decode("", ""), true)
        }
        FeedbackHelper.onPickerScrolled(getContext())
    }

    /**
     * true selects white and false selects black for the centred value, in all three pickers.
     */
    fun setSelectTextColor(sameColor: Boolean) {
        npvSystolic.setSelectedTextColor(
            ContextCompat.getColor(
                context,
                if (sameColor) R.color.white else R.color.black
            )
        )
        npvDiastolic.setSelectedTextColor(
            ContextCompat.getColor(
                context,
                if (sameColor) R.color.white else R.color.black
            )
        )
        npvPulse.setSelectedTextColor(
            ContextCompat.getColor(
                context,
                if (sameColor) R.color.white else R.color.black
            )
        )
    }

    /**
     * Unlike setSelectTextColor, this takes a resolved colour int, not a resource id.
     */
    fun setTextColors(selectTextColor: Int) {
        npvSystolic.setSelectedTextColor(selectTextColor)
        npvDiastolic.setSelectedTextColor(selectTextColor)
        npvPulse.setSelectedTextColor(selectTextColor)
    }

    /**
     * Tints the image behind the selected row with a single colour for every state.
     */
    fun setselectbg(selectBgColor: Int) {
        ImageViewCompat.setImageTintList(
            ivSelectBg,
            ColorStateList.valueOf(selectBgColor)
        )
    }

    /**
     * Each time window focus changes and the hand is showing, the stored boolean config is read,
     * and the hand is hidden if it is true.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        val context: Context? = getContext()
        if (context != null) {
            if (ivHand.getVisibility() != GONE) {
                val flag: Boolean = StepUtils.getBooleanConfig(context, StringDecoder.decode("", ""), false)
                if (flag) {
                    ivHand.setVisibility(GONE)
                }
            }
        }
    }

    companion object {
        // 定义收缩压测量范围
        private const val MIN_SYSTOLIC = 20
        private const val MAX_SYSTOLIC = 301

        // 定义脉搏测量范围
        private const val MIN_PULSE = 40
        private const val MAX_PULSE = 221


        /**
         * Every title is set to the smallest current text size. Sizes of 14px, 12px and 16px all
         * become 12px. Auto-size is switched off first, because TextView ignores setTextSize while
         * auto-sizing is on.
         */
        private fun equalizeTitleSizes(view: RecordPickerView) {
            val centerTitles: MutableList<AppCompatTextView?> =
                ArrayList<AppCompatTextView?>()
            centerTitles.add(view.tvSystolicTitle)
            centerTitles.add(view.tvDiastolicTitle)
            centerTitles.add(view.tvPulseTitle)

            var minSize: Float = Float.MAX_VALUE
            // First pass: Measure text sizes.

            for (tv in centerTitles) {
                minSize = min(minSize, tv!!.getTextSize())
            }

            // Second pass: Apply the smaller text size.
            for (tv in centerTitles) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tv!!, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
            }
        }

        /**
         * Helper para alinhar o topo dos textos de descrição (Desc) com o da coluna
         * cujo título ocupa mais linhas.
         */
        private fun alignDescriptions(
            parent: ConstraintLayout?, view: RecordPickerView,
            tvDRef: TextView?, tvPRef: TextView?, tvSRef: TextView?
        ) {
            // Only the systolic and diastolic title line counts are compared; the pulse title is
            // not. With a two-line systolic title and a one-line diastolic title, the first branch
            // ties the diastolic and pulse descriptions to the top of the systolic description.
            // Equal counts also take the first branch.
            val set: ConstraintSet = ConstraintSet()
            set.clone(parent)
            if (view.tvSystolicTitle.lineCount >= view.tvDiastolicTitle.lineCount) {
                // Systolic mandou ou tá na mesma linha. Então Diastolic e Pulse se alinham ao Systolic!
                // Clear top constraints of D and P
                set.clear(tvDRef!!.getId(), ConstraintSet.TOP)
                set.clear(tvPRef!!.getId(), ConstraintSet.TOP)

                // Tie top to S
                set.connect(
                    tvDRef.getId(),
                    ConstraintSet.TOP,
                    tvSRef!!.getId(),
                    ConstraintSet.TOP
                )
                set.connect(
                    tvPRef.getId(),
                    ConstraintSet.TOP,
                    tvSRef.getId(),
                    ConstraintSet.TOP
                )
            } else if (view.tvDiastolicTitle.lineCount > view.tvSystolicTitle.lineCount) {
                // Diastolic mandou
                set.clear(tvSRef!!.getId(), ConstraintSet.TOP)
                set.clear(tvPRef!!.getId(), ConstraintSet.TOP)

                set.connect(
                    tvSRef.getId(),
                    ConstraintSet.TOP,
                    tvDRef!!.getId(),
                    ConstraintSet.TOP
                )
                set.connect(
                    tvPRef.getId(),
                    ConstraintSet.TOP,
                    tvDRef.getId(),
                    ConstraintSet.TOP
                )
            }
            // The edited constraints take effect only when the set is applied back to the same
            // parent it was cloned from.
            set.applyTo(parent)
        }
    }
}
