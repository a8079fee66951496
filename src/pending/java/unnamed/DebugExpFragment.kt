/*
 * Drives a debug screen for four A/B experiment settings plus a few one-off actions. Each
 * experiment section pairs an input, an apply button and a label: initViews pre-fills the input
 * from the value LogHelper.loadValue returns, then the matching refresh method turns that value
 * into a group name and writes both into the label. Apply and clear buttons hand their work to
 * separate listener classes, the apply ones receiving the input, a context and this fragment. The
 * companion builds an AbTestState from the group an EnumValueMapper lookup reports, apart from the
 * screen.
 */
package unnamed

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.data.abtest.AbTest3Group

class DebugExpFragment : BaseDebugFragment() {
    /**
     * Labels are kept as fields so the refresh methods can rewrite them after initViews; until
     * initViews assigns them they are null and the refresh methods' ?. assignments write nothing.
     */
    var guideTargetLabel: AppCompatTextView? = null
    var orguideLabel: AppCompatTextView? = null
    var floatingEntryLabel: AppCompatTextView? = null
    var bannerLabel: AppCompatTextView? = null

    override fun getLayoutRes(): Int = R.layout.fragment_debug156

    /**
     * Every experiment section follows the same order: find the views, store the label field,
     * pre-fill the input, render the label, then attach the apply listener. The label field must
     * be assigned before its refresh call, or that first render is silently dropped.
     */
    override fun initViews(view: View) {
        val btnApplyGuideTarget = view.findViewById<AppCompatButton>(R.id.btn_apply_guide_target_exp)
        val etGuideTarget = view.findViewById<AppCompatEditText>(R.id.et_guide_target_exp)
        guideTargetLabel = view.findViewById(R.id.tv_current_guide_target_exp)
        val context = requireContext()
        val savedValue = LogHelper.loadValue(context, StringResolver.decode("", ""))
        // An empty stored value leaves the input's layout text in place instead of clearing it.
        if (savedValue.isNotEmpty()) {
            etGuideTarget.setText(savedValue)
        }
        refreshGuideTargetText()
        // The listener is given the input, the context and this fragment, so all three are at hand
        // when the button is tapped.
        btnApplyGuideTarget.setOnClickListener(
            InputValidateClickListener(etGuideTarget, context, this@DebugExpFragment)
        )

        val btnApplyOrguide = view.findViewById<AppCompatButton>(R.id.btn_apply_orguide_new_ui_exp)
        val etOrguide = view.findViewById<AppCompatEditText>(R.id.et_orguide_new_ui_exp)
        orguideLabel = view.findViewById(R.id.tv_current_orguide_new_ui_exp)
        val btnShowOrguideFirst = view.findViewById<AppCompatButton>(R.id.btn_show_orguide_first_guide)
        val btnShowOrguideFix = view.findViewById<AppCompatButton>(R.id.btn_show_orguide_fix_issue)
        val context2 = requireContext()
        val savedOrguide = LogHelper.loadValue(context2, StringResolver.decode("", ""))
        if (savedOrguide.isNotEmpty()) {
            etOrguide.setText(savedOrguide)
        }
        refreshOrguideText()
        btnApplyOrguide.setOnClickListener(
            ApplyOrguideExpClickListener(etOrguide, context2, this@DebugExpFragment)
        )
        // These two guide buttons take only the fragment and have no input, stored value or label
        // of their own.
        btnShowOrguideFirst.setOnClickListener(
            ShowOrguideFirstGuideClickListener(this@DebugExpFragment)
        )
        btnShowOrguideFix.setOnClickListener(
            ShowOrguideFixIssueClickListener(this@DebugExpFragment)
        )
        // The splash widget button has no input or label; it only gets a listener.
        val btnSplashNewWidget = view.findViewById<AppCompatButton>(R.id.btn_debug_splash_new_widget)
        btnSplashNewWidget.setOnClickListener(
            SplashNewWidgetClickListener(this@DebugExpFragment)
        )


        val btnApplyFloatingEntry = view.findViewById<AppCompatButton>(R.id.btn_apply_widget_floating_entry_exp)
        val etFloatingEntry = view.findViewById<AppCompatEditText>(R.id.et_widget_floating_entry_exp)
        floatingEntryLabel = view.findViewById(R.id.tv_current_widget_floating_entry_exp)
        val context3 = requireContext()
        val savedFloatingEntry = LogHelper.loadValue(context3, StringResolver.decode("", ""))
        if (savedFloatingEntry.isNotEmpty()) {
            etFloatingEntry.setText(savedFloatingEntry)
        }
        refreshFloatingEntryText()
        btnApplyFloatingEntry.setOnClickListener(
            ApplyFloatingEntryExpClickListener(etFloatingEntry, context3, this@DebugExpFragment)
        )

        // Unlike the apply listener above, the clear listener is given only the context, not the
        // fragment or the input.
        val btnClearFloatingEntry = view.findViewById<AppCompatButton>(R.id.btn_clear_widget_floating_entry_sp)
        btnClearFloatingEntry.setOnClickListener(
            ContextClickListener(context3)
        )


        val btnApplyBanner = view.findViewById<AppCompatButton>(R.id.btn_apply_banner_new_user_logic)
        val etBanner = view.findViewById<AppCompatEditText>(R.id.et_banner_new_user_logic)
        bannerLabel = view.findViewById(R.id.tv_current_banner_new_user_logic)
        val context4 = requireContext()
        val savedBanner = LogHelper.loadValue(context4, StringResolver.decode("", ""))
        if (savedBanner.isNotEmpty()) {
            etBanner.setText(savedBanner)
        }
        refreshBannerText()
        btnApplyBanner.setOnClickListener(
            ApplyBannerExpClickListener(etBanner, context4, this@DebugExpFragment)
        )

        val btnClearBanner = view.findViewById<AppCompatButton>(R.id.btn_clear_banner_new_user_logic_sp)
        // As with the floating entry section, the clear listener gets only context4.
        btnClearBanner.setOnClickListener(
            ClearBannerSpClickListener(context4)
        )
    }

    /**
     * Returns early when the fragment has no context, for example when it is not attached.
     * Otherwise the label reads: prefix, stored value (or a fallback text when it is empty),
     * separator, group name.
     */
    fun refreshBannerText() {
        val context = context ?: return
        val savedValue = LogHelper.loadValue(context, StringResolver.decode("", ""))
        // The stored value is compared by string equality against each branch in order, and the
        // first match wins; a value matching no branch falls to else.
        val groupName = when (savedValue) {
            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            else ->
                StringResolver.decode("", "")
        }
        bannerLabel?.text = buildString {
            append(StringResolver.decode("", ""))
            // ifEmpty changes only what is displayed; groupName was already chosen from the raw
            // stored value.
            append(
                savedValue.ifEmpty {
                    StringResolver.decode("", "")
                }
            )
            append(StringResolver.decode("", ""))
            append(groupName)
        }
    }

    /**
     * Same steps as refreshBannerText, with six named cases before else; initViews calls it right
     * after guideTargetLabel is assigned.
     */
    fun refreshGuideTargetText() {
        val context = context ?: return
        val savedValue = LogHelper.loadValue(context, StringResolver.decode("", ""))
        // Branches are checked top to bottom, so if two branch values were equal only the first of
        // them could ever be chosen.
        val groupName = when (savedValue) {
            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            else ->
                StringResolver.decode("", "")
        }
        guideTargetLabel?.text = buildString {
            append(StringResolver.decode("", ""))
            append(
                savedValue.ifEmpty {
                    StringResolver.decode("", "")
                }
            )
            append(StringResolver.decode("", ""))
            append(groupName)
        }
    }

    /**
     * Same steps as refreshBannerText, with six named cases before else, writing into
     * orguideLabel.
     */
    fun refreshOrguideText() {
        val context = context ?: return
        val savedValue = LogHelper.loadValue(context, StringResolver.decode("", ""))
        val groupName = when (savedValue) {
            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            else ->
                StringResolver.decode("", "")
        }
        orguideLabel?.text = buildString {
            append(StringResolver.decode("", ""))
            append(
                savedValue.ifEmpty {
                    StringResolver.decode("", "")
                }
            )
            append(StringResolver.decode("", ""))
            append(groupName)
        }
    }

    /**
     * Same steps as refreshBannerText, with four named cases before else, writing into
     * floatingEntryLabel.
     */
    fun refreshFloatingEntryText() {
        val context = context ?: return
        val savedValue = LogHelper.loadValue(context, StringResolver.decode("", ""))
        val groupName = when (savedValue) {
            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            StringResolver.decode("", "") ->
                StringResolver.decode("", "")

            else ->
                StringResolver.decode("", "")
        }
        floatingEntryLabel?.text = buildString {
            append(StringResolver.decode("", ""))
            append(
                savedValue.ifEmpty {
                    StringResolver.decode("", "")
                }
            )
            append(StringResolver.decode("", ""))
            append(groupName)
        }
    }

    companion object {
        @JvmStatic
        fun resolveAbTestState(contextProvider: HostActivity): AbTestState {
            val key = StringResolver.decode("", "")
            val defaultValue = StringResolver.decode("", "")
            StringResolver.decode("", "")
            val group: AbTest3Group =
                (EnumValueMapper.INSTANCE.resolve(key, defaultValue, null) as AbTestResponse).group
            // Groups are told apart by their position in AbTest3Group
            return when (group.ordinal) {
                // Example: ordinal 1 gives hideAd true with showAdButton false, ordinal 2 gives
                // hideAd true with showAdButton true, and ordinal 0 or any later position falls to
                // AbTestState.DEFAULT. Reordering AbTest3Group entries therefore changes which
                // state each group gets.
                1 -> AbTestState(showAdButton = false, unused = false, hideAd = true)
                2 -> AbTestState(showAdButton = true, unused = false, hideAd = true)
                else -> AbTestState.DEFAULT
            }
        }
    }
}
