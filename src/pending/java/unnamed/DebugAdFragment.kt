/*
 * Builds a debug screen with ad-related controls: two seek bars and a button for open ads, six
 * text fields with an apply button for banner settings, and three switches. initViews fills each
 * control from stored values through StepUtils and LogHelper before it attaches that control's
 * listener. It then calls updateAdCategoryText and updateBannerText to render summaries into two
 * text views that it keeps as fields. Both update methods are public, so code holding the
 * fragment, such as the listeners given this, can call them. Both return early when the fragment
 * has no context. The companion helpers turn stored strings into display labels for the banner
 * summary.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import stepcounter.pedometer.stepstracker.R

/**
 * Overrides only getLayoutRes and initViews from BaseDebugFragment; everything else here renders
 * the two summary texts.
 */
class DebugAdFragment : BaseDebugFragment() {
    
    override fun getLayoutRes(): Int = R.layout.fragment_debug157

    /**
     * Order matters here. Each text view field is assigned before the update call that writes into
     * it. Each control gets its stored value before its listener is attached, so setting that
     * value does not fire the listener.
     */
    override fun initViews(view: View) {

        currentAdCategoryView = view.findViewById(R.id.tv_current_open_ad_category)
        val seekOpenAdCategory = view.findViewById<AppCompatSeekBar>(R.id.seek_open_ad_category)
        val seekOpenAdTip = view.findViewById<AppCompatSeekBar>(R.id.seek_open_ad_tip)
        val context = requireContext()

        // Both seek bars are restored from integer settings while no listener is attached yet; a
        // stored value outside a bar's range is clamped by the SeekBar itself.
        seekOpenAdCategory.progress = StepUtils.intSetting(0, context, null,
                StringResolver.resolve("", ""))
        seekOpenAdTip.progress = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))

        // Relies on currentAdCategoryView being assigned above; without it the summary write is
        // skipped.
        updateAdCategoryText()

        // One listener instance is shared by both seek bars, and it receives the fragment as well
        // as the context.
        val seekBarListener = AdSeekBarListener(context, this)

        seekOpenAdCategory.setOnSeekBarChangeListener(seekBarListener)
        seekOpenAdTip.setOnSeekBarChangeListener(seekBarListener)

        view.findViewById<AppCompatButton>(R.id.btn_open_ad_welcome)
            .setOnClickListener(OpenAdWelcomeClickListener(this))

        currentBannerView = view.findViewById(R.id.tv_current_banner_config)
        val otherBannerSwitchEditText = view.findViewById<AppCompatEditText>(R.id.et_other_banner_switch)
        val hrBannerSwitchEditText = view.findViewById<AppCompatEditText>(R.id.et_hr_banner_switch)
        val dailyBannerSwitchEditText = view.findViewById<AppCompatEditText>(R.id.et_daily_banner_switch)
        val dailyBannerTimeOutEditText = view.findViewById<AppCompatEditText>(R.id.et_daily_banner_timeout)
        val hrBannerRefreshTimeEditText = view.findViewById<AppCompatEditText>(R.id.et_hr_banner_refresh)
        val otherBannerRefreshTimeEditText = view.findViewById<AppCompatEditText>(R.id.et_other_banner_refresh)
        val applyBannerConfigButton = view.findViewById<AppCompatButton>(R.id.btn_apply_banner_config)

        otherBannerSwitchEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", "")))
        hrBannerSwitchEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", ""))
        )
        dailyBannerSwitchEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", ""))
        )
        dailyBannerTimeOutEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", ""))
        )
        hrBannerRefreshTimeEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", ""))
        )
        otherBannerRefreshTimeEditText.setText(LogHelper.loadValue(context,
            StringResolver.resolve("", ""))
        )
        
        updateBannerText()

        // The arguments are positional, so reordering these fields changes which field the
        // listener treats as which setting.
        applyBannerConfigButton.setOnClickListener(FormSaveClickListener(
            otherBannerSwitchEditText,
            hrBannerSwitchEditText,
            dailyBannerSwitchEditText,
            context,
            dailyBannerTimeOutEditText,
            hrBannerRefreshTimeEditText,
            otherBannerRefreshTimeEditText,
            this
        ))

        val switchPreInstalled = view.findViewById<SwitchCompat>(R.id.sw_debug_preinstalled)
        switchPreInstalled.isChecked = StepUtils.boolPref(context,
            null, StringResolver.resolve("", ""), false)

        // The same listener class serves all three switches; the integer passed (1, 3 and 2 below)
        // is the only thing that distinguishes the three instances.
        switchPreInstalled.setOnCheckedChangeListener(
            HrPoorSignalListener(
                context,
                1
            )
        )

        val switchSimDbWriteFail = view.findViewById<SwitchCompat>(R.id.switch_sim_db_write_fail)

        // Unlike the switch above, this one is not read from storage: it starts unchecked on every
        // view creation, whatever was toggled before.
        switchSimDbWriteFail.isChecked = false

        switchSimDbWriteFail.setOnCheckedChangeListener(
            HrPoorSignalListener(
                context,
                3
            )
        )

        val switchFixLogic = view.findViewById<SwitchCompat>(R.id.switch_fix_logic)

        // Likewise fixed, starting checked every time, and set before the listener is attached so
        // the listener is not called for it.
        switchFixLogic.isChecked = true

        switchFixLogic.setOnCheckedChangeListener(
            HrPoorSignalListener(
                context,
                2
            )
        )
    }

    // Dynamic Text View References
    private var currentAdCategoryView: AppCompatTextView? = null
    /**
     * Reads the category and sub values, maps each to a label, and writes one concatenated line.
     * For example, category 2 with sub 3 yields the second name, and the sub label is built around
     * the number 3.
     */
    fun updateAdCategoryText() {
        val context = context ?: return
        val category = StepUtils.intSetting(0, context, null,
                StringResolver.resolve("", ""))
        val sub = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        
        // Values 1 to 4 each get their own name; 0, negatives and anything above 4 all fall to the
        // else label.
        val categoryName = when(category) {
            1 -> StringResolver.resolve("", "")
            2 -> StringResolver.resolve("", "")
            3 -> StringResolver.resolve("", "")
            4 -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        
        // Category 0 ignores sub entirely. Otherwise sub 0 gets a fixed label, and any other sub
        // is embedded between a prefix and a suffix.
        val subName = if (category == 0) {
            StringResolver.resolve("", "")
        } else {
             if (sub == 0) StringResolver.resolve("", "") else StringResolver.resolve("", "") + sub +
                 StringResolver.resolve("", "")
        }

        // The ?. skips the write when initViews has not yet assigned the view, so calling this
        // early does nothing visible.
        currentAdCategoryView?.text = StringResolver.resolve("", "") + category + StringResolver.resolve("", "") +
            categoryName + StringResolver.resolve("", "") + sub + StringResolver.resolve("", "") + subName +
            StringResolver.resolve("", "")
    }

    private var currentBannerView: AppCompatTextView? = null

    /**
     * Builds the banner summary from six stored values: three go through getFlagLabel, two through
     * formatStoredValue, and the daily timeout through its own rule below.
     */
    fun updateBannerText() {
        val context = context ?: return
        
        val daily = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        // Empty, non-numeric and non-positive values all give a placeholder. "abc" parses to null,
        // becomes 0 and takes the d <= 0 branch, just like "-5". "30" shows as 30 plus a suffix.
        // The raw string is shown rather than d, so "030" stays as typed.
        val dailyTimeout = if (daily.isEmpty()) StringResolver.resolve("", "") else {
            val d = daily.toLongOrNull() ?: 0L
            if (d <= 0) StringResolver.resolve("", "") else daily + StringResolver.resolve("", "")
        }

        val bannerView = currentBannerView
        // dailyTimeout is computed even when the view is null; only the text write depends on the
        // view.
        if (bannerView != null) {
            val otherSwitchLabel = getFlagLabel(context, StringResolver.resolve("", ""))
            val hrSwitchLabel = getFlagLabel(context, StringResolver.resolve("", ""))
            val dailySwitchLabel = getFlagLabel(context, StringResolver.resolve("", ""))
            val hrRefresh = formatStoredValue(context, StringResolver.resolve("", ""))
            val otherRefresh = formatStoredValue(context, StringResolver.resolve("", ""))

            bannerView.text =
                StringResolver.resolve("", "") + otherSwitchLabel +
                StringResolver.resolve("", "") + hrSwitchLabel +
                StringResolver.resolve("", "") + dailySwitchLabel +
                StringResolver.resolve("", "") + dailyTimeout +
                StringResolver.resolve("", "") + hrRefresh +
                StringResolver.resolve("", "") + otherRefresh
        }
    }



    companion object {
        // Maps a stored banner switch value to its display label
        fun getFlagLabel(context: Context, key: String): String {
            val value = LogHelper.loadValue(context, key)
            // The when compares the stored string with each resolved string by equality in turn;
            // the first match wins, and any other value gets the else label.
            return when (value) {
                StringResolver.resolve("", "") -> StringResolver.resolve("", "")
                StringResolver.resolve("", "") -> StringResolver.resolve("", "")
                else -> StringResolver.resolve("", "")
            }
        }

        fun formatStoredValue(context: Context, key: String): String {
            val currentValue = LogHelper.loadValue(context, key)
            // An empty stored value gets a placeholder. Any other value is shown as stored with a
            // suffix appended, without parsing, so non-numeric text passes through unchanged.
            if (currentValue.isEmpty()) {
                return StringResolver.resolve("", "")
            }
            return currentValue + StringResolver.resolve("", "")
        }
    }
}
