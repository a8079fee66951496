/*
 * Builds a debug screen whose switches, text field and buttons write preference values, then
 * redraws read-only status lines for the offer, the daily navigation bar, the blood pressure
 * region and the switch-tip state. initViews binds each status view to a field before that line's
 * first update call. Each update method returns early while the fragment has no context or its
 * view is unset. k0 redraws all four lines after the base class work, so values changed elsewhere
 * show up when it runs.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.core.data.BpRegion

class DebugFragment2 : BaseDebugFragment() {

    /**
     * The status views stay null until initViews assigns them, so an update called earlier does
     * nothing.
     */
    var offerResultView: AppCompatTextView? = null
    var dailyNavBarResultView: AppCompatTextView? = null
    var bpCountryResultView: AppCompatTextView? = null
    var bpSwitchTipResultView: AppCompatTextView? = null

    override fun getLayoutRes(): Int = R.layout.fragment_debug160

    override fun initViews(root: View) {
        val context = requireContext()
        offerResultView = root.findViewById(R.id.tv_offer_50off_result)
        // The trailing lambda redraws the offer line whenever this switch changes.
        setupSwitchForKey(
            switchId = R.id.switch_offer_50off_enabled,
            key = StringDecoder.decode("", ""),
            defaultValue = false
        ) {
            updateOfferResult()
        }

        // The safe cast skips hiding the banner when the host activity is not MainActivity.
        setupSwitch(
            switchId = R.id.switch_debug_remove_ad_review,
            key = StringDecoder.decode("", ""),
            defaultValue = false
        ) {
            (requireActivity() as? MainActivity)?.forceHideBanner(true)
        }

        root.findViewById<AppCompatButton>(R.id.btn_show_offer_50off).setOnClickListener {
            // A click after the fragment has left its activity is ignored.
            val activity = activity ?: return@setOnClickListener
            DailyWorkoutUtils.launchDebugOffer50Off(activity, activity)
        }

        root.findViewById<AppCompatButton>(R.id.btn_show_food_iap_new).setOnClickListener {
            showFoodIap(true)
        }
        root.findViewById<AppCompatButton>(R.id.btn_show_food_iap_old).setOnClickListener {
            showFoodIap(false)
        }
        root.findViewById<AppCompatButton>(R.id.btn_show_offer_ended_toast).setOnClickListener {
            // The offer keys are reset first, so the toast check below reads the reset values.
            MainActivity3.resetOfferKeysForDebug(context)
            DailyWorkoutUtils.maybeShowOfferEndedToast(this)
        }

        root.findViewById<AppCompatButton>(R.id.btn_reset_offer_confetti).setOnClickListener {
            // The confetti state is cleared before the launch check, in the same order as the
            // toast button above.
            MainActivity3.resetOfferConfettiForDebug(context)
            DailyWorkoutUtils.maybeLaunchPremiumOfferConfetti(this)
        }
        // This fills the offer line once at start, before any switch is touched.
        updateOfferResult()

        dailyNavBarResultView = root.findViewById(R.id.tv_daily_hide_nav_bar_result)
        setupSwitchForKey(
            switchId = R.id.switch_daily_hide_nav_bar,
            key = StringDecoder.decode("", ""),
            defaultValue = true,
        ) { updateDailyHideNavBar() }
        updateDailyHideNavBar()

        bpCountryResultView = root.findViewById(R.id.tv_bp_country_code_result)
        setupEditText(R.id.et_bp_country_code, StringDecoder.decode("", ""))
        root.findViewById<AppCompatButton>(R.id.btn_reset_bp_standard).setOnClickListener {
            // Using context instead of requireContext makes a click after detach return rather
            // than throw.
            val ctx = this.context ?: return@setOnClickListener
            // core-ktx edit applies asynchronously by default. The field is cleared too, so the
            // screen matches the removed value before the line is redrawn.
            ctx.prefs.edit { remove(BpStandards.AB_STANDARD) }
            root.findViewById<android.widget.EditText>(R.id.et_bp_country_code).setText("")
            updateBpCountry()
        }
        updateBpCountry()

        bpSwitchTipResultView = root.findViewById(R.id.tv_bp_switch_tip_result)
        setupSwitch(
            switchId = R.id.switch_bp_switch_tip_force,
            key = StringDecoder.decode("", ""),
            defaultValue = false
        ) { updateBpSwitchTip() }
        root.findViewById<AppCompatButton>(R.id.btn_reset_bp_switch_tip).setOnClickListener {
            val ctx = this.context ?: return@setOnClickListener
            // Both tip keys are removed in one editor, so they are applied together.
            ctx.prefs.edit {
                remove(BpStandards.SECOND_SWITCH_TIP_KEY)
                remove(BpStandards.FIRST_SWITCH_TIP_KEY)
            }
            updateBpSwitchTip()
        }
        updateBpSwitchTip()

        setupUiQaSection(requireContext(), root)
    }

    /**
     * The auto-dump switch has a null listener, so it only stores its value. The hint line then
     * shows the package name twice, under two labels.
     */
    private fun setupUiQaSection(context: Context, root: View) {
        setupSwitch(
            switchId = R.id.switch_uiqa_auto_dump,
            key = StringDecoder.decode("", ""),
            defaultValue = false,
            listener = null,
        )

        val hintView = root.findViewById<AppCompatTextView>(R.id.tv_uiqa_hint)
        hintView.text = buildString {
            LabelTextUtils.appendLabeledValue("", "", this, context.packageName)
            LabelTextUtils.appendLabeledValue("", "", this, context.packageName)
            append(StringDecoder.decode("", ""))
        }
    }

    /**
     * The line shows the detected country code, the override, the region and the name of the
     * current standard.
     */
    fun updateBpCountry() {
        val context = context ?: return
        val override = DebugSettings.getString(context, StringDecoder.decode("", ""))
        val outView = bpCountryResultView ?: return
        val code = CountryCodeUtils.detectCountryCode(context)
        // An empty override is shown as a fixed label rather than as a blank value.
        val overrideLabel = if (override.isEmpty()) StringDecoder.decode("", "") else override
        val region = BpRegion.fromContext(context)
        val country = BpStandards.current(context)
        outView.text = buildString {
            LabelTextUtils.appendLabeledValue("", "", this, code)
            LabelTextUtils.appendLabeledValue("", "", this, overrideLabel)
            append(StringDecoder.decode("", ""))
            append(region)
            append(StringDecoder.decode("", ""))
            append(country.name)
        }
    }

    fun updateBpSwitchTip() {
        val context = context ?: return
        val outView = bpSwitchTipResultView ?: return

        val isPro = false
        // Both tip keys read here are the ones the reset button clears, so a reset shows both as
        // unset.
        val soundInterval = PrefUtils.isFlagSet(context, BpStandards.FIRST_SWITCH_TIP_KEY, null)
        val soundBoosters = PrefUtils.isFlagSet(context, BpStandards.SECOND_SWITCH_TIP_KEY, null)

        outView.text = buildString {
            FlagTextUtils.appendLabeledFlag("", "", this, isPro)
            FlagTextUtils.appendLabeledFlag("", "", this, soundInterval)
            FlagTextUtils.appendLabeledFlag("", "", this, soundBoosters)
            append(StringDecoder.decode("", ""))
        }
    }

    fun updateDailyHideNavBar() {
        val context = context ?: return
        val override = DebugSettings.getString(context, StringDecoder.decode("", ""))
        val outView = dailyNavBarResultView ?: return
        val b = AppUtils3.isInAbTestGroup(context)
        // A non-empty override takes priority. Otherwise a fixed label is shown in place of a
        // country.
        val country = if (override.isNotEmpty()) override else StringDecoder.decode("", "")
        outView.text = buildString {
            FlagTextUtils.appendLabeledFlag("", "", this, b)
            LabelTextUtils.appendLabeledValue("", "", this, country)
            append(StringDecoder.decode("", ""))
        }
    }

    /**
     * The offer line is built from the active state, the stored time text, isBp and the force
     * flag.
     */
    fun updateOfferResult() {
        val context = context ?: return
        val formattedMs = DebugSettings.getString(context, StringDecoder.decode("", ""))
        val force = PrefUtils.getBoolean(context, StringDecoder.decode("", ""), false)
        val isBp = DailyWorkoutUtils.isBp(context)
        val outView = offerResultView ?: return

        val enabled = OfferState.isOfferActive(context)
        // An empty stored time is replaced by a fixed label, as the override is in
        // updateBpCountry.
        val formattedTime = formattedMs.ifEmpty { StringDecoder.decode("", "") }
        outView.text = buildString {
            FlagTextUtils.appendLabeledFlag("", "", this, enabled)
            LabelTextUtils.appendLabeledValue("", "", this, formattedTime)
            FlagTextUtils.appendLabeledFlag("", "", this, isBp)
            FlagTextUtils.appendLabeledFlag("", "", this, force)
            append(StringDecoder.decode("", ""))
        }
    }

    /**
     * Calls the base class first, then redraws every status line. Each update guards itself, so
     * this is harmless while detached.
     */
    override fun k0() {
        super.k0()
        updateOfferResult()
        updateDailyHideNavBar()
        updateBpCountry()
        updateBpSwitchTip()
    }
}
