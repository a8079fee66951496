/*
 * A bottom sheet for choosing between the BpStandard values AHA and ESH and storing the choice.
 * onCreate puts any key kept in instance state into savedStandard, and setupView then reads it.
 * setupView takes the stored standard, lets savedStandard override it, paints both options through
 * updateOptionStyles and wires the click listeners, each of which is given this dialog.
 * confirmSelection saves the choice and sets skipDismissToast, so onDismiss logs its dismiss event
 * only when the sheet closes without a confirm and without a configuration change.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard

class BpStandardSelectDialog:BaseBottomSheetDialog() {
    var selectedStandard: BpStandard = BpStandard.AHA
    /**
     * Set to true by confirmSelection; while it is true, onDismiss logs nothing.
     */
    var skipDismissToast: Boolean = false
    /**
     * The key restored in onCreate; it stays null on a first open, so the stored standard is
     * selected.
     */
    var savedStandard: String? = null
    lateinit var optionAha: View
    lateinit var optionEsh: View
    lateinit var tvAhaSub: AppCompatTextView
    lateinit var tvEshSub: AppCompatTextView


    val lazyHeader = Lazy2(LazyValueProvider(this, 1))


    /**
     * The storage key of the stored standard, not of the current selection; it is sent with the
     * open event.
     */
    var currentStandardName: String = ""


    override fun getLayoutId(): Int = R.layout.dialog_bp_standard_select

    override fun setupView(ctx: Context, view: View) {
        // Initialize views
        optionAha = view.findViewById(R.id.ll_option_aha)
        optionEsh = view.findViewById(R.id.ll_option_esh)
        tvAhaSub = view.findViewById(R.id.tv_aha_sub)
        tvEshSub = view.findViewById(R.id.tv_esh_sub)
        // Set names
        view.findViewById<AppCompatTextView>(R.id.tv_aha_title).text = BpStandard.AHA.displayName()
        view.findViewById<AppCompatTextView>(R.id.tv_esh_title).text = BpStandard.ESH.displayName()
        // Set subtitles
        tvAhaSub.setText(R.string.bp_year_registered)
        tvEshSub.setText(R.string.bp_year_approved)
        // Load current standard
        val current = StandardResolver.resolve(ctx)
        // Example: the user taps ESH while AHA is stored, then rotates; savedStandard holds ESH's
        // key, so ESH stays selected while currentStandardName keeps AHA's key.
        val initialSelection = savedStandard?.let {
            BpStandard.fromKey(it)
        } ?: current
        selectedStandard = initialSelection
        currentStandardName = current.storageKey()
        updateOptionStyles(ctx)

        // A recreated dialog skips the open event, so it is logged once per real open.
        if (!restoredFromState) {
            app.support.AnalyticsLogger.logEvent(
                ctx,
                StringResolver.resolve("", ""),
                StringResolver.resolve("", ""),
                joinValues(
                    lazyHeader.value,
                    CountryCodeResolver.getFallbackCountryCode(ctx),
                    currentStandardName
                )
            )
        }
        optionAha.setOnClickListener(AhaClickListener(this, ctx))
        optionEsh.setOnClickListener(EshClickListener(this, ctx))
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
        view.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener(ConfirmClickListener(this, ctx))
    }

    /**
     * Gives the selected option the orange gradient and a white_70 subtitle, and gives the other
     * the 313137 background and a gray subtitle; the views must already be assigned in setupView,
     * or a lateinit access throws.
     */
    fun updateOptionStyles(ctx: Context) {
        val isAha = selectedStandard == BpStandard.AHA
        optionAha.setBackgroundResource(
            if (isAha) R.drawable.bg_c16_gradient_orange else R.drawable.bg_c16_313137
        )
        tvAhaSub.setTextColor(
            ctx.getColor(if (isAha) R.color.white_70 else R.color.gray_888888)
        )

        val isEsh = selectedStandard == BpStandard.ESH
        optionEsh.setBackgroundResource(
            if (isEsh) R.drawable.bg_c16_gradient_orange else R.drawable.bg_c16_313137
        )
        tvEshSub.setTextColor(
            ctx.getColor(if (isEsh) R.color.white_70 else R.color.gray_888888)
        )
    }

    /** Stores the selected standard as the one in use; the dismiss is then not a cancel. */
    fun confirmSelection(ctx: Context) {
        StandardResolver.save(ctx, selectedStandard)
        skipDismissToast = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the selected standard
        savedStandard = savedInstanceState?.getString(STATE_SELECTED_STANDARD)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selection even if it is unconfirmed, so a recreated sheet shows the same
        // option.
        outState.putString(STATE_SELECTED_STANDARD, selectedStandard.storageKey())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldSkipDismissToast()) return
        // A detached fragment has no context; the event is then dropped.
        val ctx = context ?: return
        app.support.AnalyticsLogger.logEvent(
            ctx,
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "")
        )
    }

    private fun shouldSkipDismissToast(): Boolean {
        // With no activity the comparison is false, so only skipDismissToast decides.
        return skipDismissToast || activity?.isChangingConfigurations == true
    }

    companion object {
        val ARGUMENT_KEY = StringResolver.resolve("", "")
        val STATE_SELECTED_STANDARD = StringResolver.resolve("", "")
    }
}
