/*
 * A debug screen for several experiments: for each one it shows the locally saved value, a label
 * chosen from that value, and the live flag and gate values, and it lets the user type and apply a
 * new value. initViews binds every view, fills each edit text from its saved value, fills each
 * status text, and gives the button listeners the edit text, context and this fragment so they can
 * call back into the public update methods. Five checkboxes share one handler. updateComboResultUi
 * derives a result name from them, and applyDebugSettings turns the same boxes into a permission
 * guide state that is saved before the guide dialog is shown.
 */
package unnamed

import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import stepcounter.pedometer.stepstracker.R

/**
 * The view fields stay null until initViews runs, and every update method reaches them through
 * safe calls, so calling an update before binding changes no text.
 */
class DebugExperimentFragment : BaseDebugFragment() {
    @JvmField var tvCurrentNewHomeExp: AppCompatTextView? = null
    @JvmField var tvNewHomeExpResult: AppCompatTextView? = null
    @JvmField var tvCurrentCounterNotify: AppCompatTextView? = null
    @JvmField var tvCounterNotifyResult: AppCompatTextView? = null
    @JvmField var tvCurrentEmotionalInquiry: AppCompatTextView? = null
    @JvmField var tvEmotionalInquiryResult: AppCompatTextView? = null
    @JvmField var tvCurrentOrguide: AppCompatTextView? = null
    /**
     * These five checkboxes are read in two places: updateComboResultUi turns them into a label,
     * and applyDebugSettings turns them into saved guide items.
     */
    @JvmField var cbPgProtect: AppCompatCheckBox? = null
    @JvmField var cbPgProtectIsBattery: AppCompatCheckBox? = null
    @JvmField var cbPgProtectChecked: AppCompatCheckBox? = null
    @JvmField var cbPgAuto: AppCompatCheckBox? = null
    @JvmField var cbPgAutoChecked: AppCompatCheckBox? = null
    @JvmField var tvPgComboResult: AppCompatTextView? = null

    override fun getLayoutRes(): Int = R.layout.fragment_debug159

    override fun initViews(view: View) {
        tvCurrentNewHomeExp = view.findViewById(R.id.tv_current_new_home_exp)
        tvNewHomeExpResult = view.findViewById(R.id.tv_new_home_exp_result)
        val etNewHomeExp = view.findViewById<AppCompatEditText>(R.id.et_new_home_exp)
        val btnApplyNewHomeExp = view.findViewById<AppCompatButton>(R.id.btn_apply_new_home_exp)

        val ctx = requireContext()
        // The edit text is filled only when something was saved, so the layout's own text or hint
        // stays when the stored value is empty.
        val savedNewHome = LogHelper.loadValue(ctx, StringResolver.resolve("", ""))
        if (savedNewHome.isNotEmpty()) etNewHomeExp.setText(savedNewHome)
        // This runs after the prefill, so on first display the status text and the edit text show
        // the same stored value.
        updateNewHomeExpUi()
        // The listener holds the edit text and the fragment itself, so it can read the typed value
        // and call back into this fragment's update methods.
        btnApplyNewHomeExp.setOnClickListener(NewHomeExpClickListener(etNewHomeExp, ctx, this))

        tvCurrentCounterNotify = view.findViewById(R.id.tv_current_counter_notify_ui_exp)
        tvCounterNotifyResult = view.findViewById(R.id.tv_counter_notify_ui_exp_result)
        val etCounterNotify = view.findViewById<AppCompatEditText>(R.id.et_counter_notify_ui_exp)
        val btnApplyCounterNotify = view.findViewById<AppCompatButton>(R.id.btn_apply_counter_notify_ui_exp)

        val ctx2 = requireContext()
        val savedCounterNotify = LogHelper.loadValue(ctx2, StringResolver.resolve("", ""))
        if (savedCounterNotify.isNotEmpty()) etCounterNotify.setText(savedCounterNotify)
        updateCounterNotifyUi()
        btnApplyCounterNotify.setOnClickListener(CounterNotifyClickListener(etCounterNotify, ctx2, this))

        tvCurrentEmotionalInquiry = view.findViewById(R.id.tv_current_emotional_inquiry_exp)
        tvEmotionalInquiryResult = view.findViewById(R.id.tv_emotional_inquiry_result)
        val etEmotionalInquiry = view.findViewById<AppCompatEditText>(R.id.et_emotional_inquiry_exp)
        val emotionalCtx = requireContext()
        val savedEmotionalInquiry = LogHelper.loadValue(emotionalCtx, StringResolver.resolve("", ""))
        if (savedEmotionalInquiry.isNotEmpty()) etEmotionalInquiry.setText(savedEmotionalInquiry)
        updateEmotionalInquiryUi()
        view.findViewById<AppCompatButton>(R.id.btn_apply_emotional_inquiry_exp).setOnClickListener(
            EmotionalInquiryClickListener(etEmotionalInquiry, emotionalCtx, this)
        )
        view.findViewById<AppCompatButton>(R.id.btn_show_emotional_inquiry).setOnClickListener(
            EmotionalInquiryShowListener(emotionalCtx, this)
        )

        // One fragment manager is fetched and shared by both guide buttons, so each dialog is
        // shown from the activity rather than from this fragment.
        val fm = requireActivity().supportFragmentManager
        view.findViewById<AppCompatButton>(R.id.btn_show_step_goal_guide).setOnClickListener(StepGoalGuideClickListener(fm))
        view.findViewById<AppCompatButton>(R.id.btn_show_step_goal_setting).setOnClickListener(StepGoalSettingClickListener(fm))

        tvCurrentOrguide = view.findViewById(R.id.tv_current_orguide_exp_159)
        updateOrguideUi()

        cbPgProtect           = view.findViewById(R.id.cb_pg_protect)
        cbPgProtectIsBattery  = view.findViewById(R.id.cb_pg_protect_is_battery)
        cbPgProtectChecked    = view.findViewById(R.id.cb_pg_protect_checked)
        cbPgAuto              = view.findViewById(R.id.cb_pg_auto)
        cbPgAutoChecked       = view.findViewById(R.id.cb_pg_auto_checked)
        tvPgComboResult       = view.findViewById(R.id.tv_pg_combo_result)

        // A single handler instance serves all five boxes; the 0 is passed through as given.
        // Toggling any box goes through the same handler.
        val comboListener = CheckedChangeHandler(this, 0)
        cbPgProtect?.setOnCheckedChangeListener(comboListener)
        cbPgProtectIsBattery?.setOnCheckedChangeListener(comboListener)
        cbPgProtectChecked?.setOnCheckedChangeListener(comboListener)
        cbPgAuto?.setOnCheckedChangeListener(comboListener)
        cbPgAutoChecked?.setOnCheckedChangeListener(comboListener)
        // This call fills the combo text from the boxes' initial states; without it the text stays
        // empty until the first toggle.
        updateComboResultUi()

        view.findViewById<AppCompatButton>(R.id.btn_show_first_web_guide_159).setOnClickListener(ReportClickListener(this))
        view.findViewById<AppCompatButton>(R.id.btn_show_fix_issue_159).setOnClickListener(FixIssueClickListener(this))
        view.findViewById<AppCompatButton>(R.id.btn_goto_debug_156).setOnClickListener(GotoDebugClickListener(this))

        val weekCheckCtx = requireContext()
        val weekCheckCb = view.findViewById<AppCompatCheckBox>(R.id.cb_week_goal_force_anim)
        // The box is cleared before its listener is attached, so this reset never fires the
        // listener, and the box starts unchecked each time the views are created.
        weekCheckCb.isChecked = false
        weekCheckCb.setOnCheckedChangeListener(HrPoorSignalListener(weekCheckCtx, 4))
    }

    // Builds the permission guide state from the debug checkboxes and shows the guide dialog
    fun applyDebugSettings(guideDialog: BasePermissionGuideDialog) {
        val activity = requireActivity()
        // The pending value is cleared before loading, so the state built below starts from the
        // loaded store rather than from anything left over.
        PreferenceManager.pending = null
        var debugState = PreferenceManager.load().current()
        if (debugState != null) {
            // Only a checked group adds an item. The protect item copies its battery and checked
            // flags from its two sub-boxes, while the auto item always has isBattery false and
            // takes only its checked flag.
            if (cbPgProtect?.isChecked == true) {
                val item = debugState.item(StringResolver.resolve("", ""))
                item.isBattery = cbPgProtectIsBattery?.isChecked == true
                item.checked   = cbPgProtectChecked?.isChecked == true
            }
            if (cbPgAuto?.isChecked == true) {
                val item = debugState.item(StringResolver.resolve("", ""))
                item.isBattery = false
                item.checked   = cbPgAutoChecked?.isChecked == true
            }
            // If neither group was checked, the state has no items and is treated like a missing
            // state, which leads to the first toast below.
            if (debugState.items.size == 0) {
                debugState = null
            }
        }

        if (debugState == null) {
            Toast.makeText(activity, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show()
            return
        }
        // An invalid state is reported and never saved, so the stored state and the dialog stay
        // unchanged.
        if (!debugState.isValid()) {
            Toast.makeText(activity, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show()
            return
        }

        // The state is saved before the dialog is shown, so it is stored even when showing fails
        // below.
        PreferenceManager.load().save(debugState)
        // The condition is also true when the dialog object has not been created yet, so a first
        // call shows it, and a dialog that is already on screen is not shown twice.
        if (guideDialog.dialog?.isShowing != true) {
            try {
                // Any exception from show is printed and swallowed. The saved state stays in place
                // and no toast tells the user.
                guideDialog.show(activity.supportFragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun updateCounterNotifyUi() {
        val context = context ?: return
        val saved = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        // The branches are checked in order and the first match decides the label; a value that
        // matches none gets the else label.
        val resultLabel = when (saved) {
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        // ifEmpty swaps an empty saved value for a placeholder, so the line always shows something
        // between its labels.
        tvCurrentCounterNotify?.text = buildString {
            append(StringResolver.resolve("", ""))
                .append(saved.ifEmpty { StringResolver.resolve("", "") })
                .append(StringResolver.resolve("", ""))
                .append(resultLabel)
        }

        // The three checks are read fresh on every refresh. sdkOk is true on API level 31 and
        // above, and all three appear in the order remoteCheck, featureEnabled, sdkOk.
        val featureEnabled = StepUtils.isFeatureEnabled(125, context)
        val sdkOk = Build.VERSION.SDK_INT >= 31
        val remoteCheck = FeatureGate.isSdk31Flag(context)
        tvCounterNotifyResult?.text = buildString {
            append(StringResolver.resolve("", ""))
                .append(remoteCheck)
                .append(StringResolver.resolve("", ""))
                .append(featureEnabled)
                .append(StringResolver.resolve("", ""))
                .append(sdkOk)
                .append(StringResolver.resolve("", ""))
        }
    }

    fun updateEmotionalInquiryUi() {
        val context = context ?: return
        val saved = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        val resultLabel = when (saved) {
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        tvCurrentEmotionalInquiry?.text = buildString {
            append(StringResolver.resolve("", ""))
                .append(saved.ifEmpty { StringResolver.resolve("", "") })
                .append(StringResolver.resolve("", ""))
                .append(resultLabel)
        }

        val remoteConfig = FeatureGate.isLocalAbFlag(context)
        // The flag is true only when the setting is exactly 1. Any other value, including the
        // default 0 passed in, gives false.
        val isEmotionalInquiry = 1 == StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val cached = StepUtils.cachedCalories
        val firstUse = StepUtils.initFirstUse(context)
        // The day count is inclusive and never negative. A first use today gives daysBetween 0,
        // which shows 1; a daysBetween of -3 gives -2, which is clamped to 0; a first use of 0 or
        // less shows 0.
        val daysDiff = if (firstUse > 0) {
            val diff = ActivityHelper.daysBetween(firstUse, ActivityHelper.now()) + 1
            if (diff >= 0) diff else 0
        } else 0

        tvEmotionalInquiryResult?.text = buildString {
            // isActive is read while the text is being built, so it reflects the state at the
            // moment of display, like the values above.
            val isActive = ExpStatusHelper.isActive(context)
            append(StringResolver.resolve("", ""))
                .append(isActive)
                .append(StringResolver.resolve("", "X87TezgJ"))
                .append(remoteConfig)
                .append(StringResolver.resolve("", ""))
                .append(isEmotionalInquiry)
                .append(StringResolver.resolve("", ""))
                .append(cached)
                .append(StringResolver.resolve("", ""))
                .append(daysDiff)
                .append(StringResolver.resolve("", ""))
        }
    }

    fun updateNewHomeExpUi() {
        val context = context ?: return
        val saved = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        val selectionLabel = when (saved) {
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        tvCurrentNewHomeExp?.text = buildString {
            append(StringResolver.resolve("", ""))
                .append(saved.ifEmpty { StringResolver.resolve("", "") })
                .append(StringResolver.resolve("", ""))
                .append(selectionLabel)
        }

        // This uses the same feature check, with the same argument, as the counter notify status,
        // so both screens report the same enabled value.
        val featureEnabled = StepUtils.isFeatureEnabled(125, context)
        val flagCached = FeatureFlags2.isFlagCached(context)
        val sensorRaw  = FeatureGate.resolveSensorGroup(context)
        // Each statement adds a label and then its value, giving the same output as one chained
        // call.
        tvNewHomeExpResult?.text = buildString {
            append(StringResolver.resolve("","")).append(sensorRaw)
            append(StringResolver.resolve("","")).append(featureEnabled)
            append(StringResolver.resolve("","")).append(flagCached)
            append(StringResolver.resolve("",""))
        }
    }

    fun updateOrguideUi() {
        val context = context ?: return
        val saved = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        // Six stored values each map to their own label, and the first match wins; any other value
        // gets the else label.
        val resultLabel = when (saved) {
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            StringResolver.resolve("", "") -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        tvCurrentOrguide?.text = buildString {
            append(StringResolver.resolve("", ""))
                .append(saved.ifEmpty { StringResolver.resolve("", "") })
                .append(StringResolver.resolve("", ""))
                .append(resultLabel)
        }
    }

    fun updateComboResultUi() {
        val protect   = cbPgProtect?.isChecked == true
        val isBattery = cbPgProtectIsBattery?.isChecked == true
        val checked   = cbPgProtectChecked?.isChecked == true
        val auto      = cbPgAuto?.isChecked == true

        // The cases are checked in order. No protect and no auto gives the first name, and all
        // four boxes checked gives the second. Protect with auto otherwise gives the third,
        // protect alone the fourth, and auto without protect falls to else. For example, protect
        // and auto on with isBattery off reaches the third branch. cbPgAutoChecked is not read
        // here.
        val resultName = when {
            !protect && !auto -> StringResolver.resolve("", "")
            protect && isBattery && checked && auto -> StringResolver.resolve("", "")
            protect && auto -> StringResolver.resolve("", "")
            protect -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }

        tvPgComboResult?.text = StringResolver.resolve("", "") +
            resultName
    }

    override fun onResume() {
        super.onResume()
        // Only the orguide status is refreshed on resume. The other status texts keep what
        // initViews or their listeners last wrote.
        updateOrguideUi()
    }

    companion object {
        @JvmStatic
        fun resolveAbTestState(activity: FragmentActivity): ExpSwitchState {
            val testKey = StringResolver.resolve("", "")
            val testName = StringResolver.resolve("", "")
            StringResolver.resolve("", "")
            // The fetched object is cast to AbTestResponse, so a result of any other type throws a
            // ClassCastException here.
            val response = AbTestRegistry.store.fetch(testKey, testName, null) as AbTestResponse
            // The group is mapped by its ordinal position. Ordinal 1 turns workout off and ordinal
            // 2 turns it on, and both mark the workout tab unused and leave debug enabled. Ordinal
            // 0 and any higher ordinal return DEFAULT.
            return when (response.group.ordinal) {
                1 -> ExpSwitchState(workoutEnabled = false, debugDisabled = false, workoutTabUnused = true)
                2 -> ExpSwitchState(workoutEnabled = true,  debugDisabled = false, workoutTabUnused = true)
                else -> ExpSwitchState.DEFAULT
            }
        }
    }
}
