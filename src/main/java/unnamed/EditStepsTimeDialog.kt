/*
 * Shows a dialog with one wheel picker over a list of strings, plus save and cancel buttons.
 * initArguments stores the title, starting index and values in the fragment arguments, decides
 * where the result goes, then shows the dialog. setupViews later reads those arguments back,
 * styles the picker with the shared fonts and attaches the listeners, so initArguments has to run
 * before the dialog appears. Picker moves go to PickerListener, and the buttons go to
 * SaveClickListener and CancelClickListener, each of which is given this dialog.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity

class EditStepsTimeDialog : BaseDialogFragment3() {

    lateinit var title: CharSequence
    lateinit var saveButton: TextView
    lateinit var cancelButton: TextView

    /**
     * Stays 0 unless the arguments carry a real index, and is reset to 0 when no values array is
     * given.
     */
    var selectedIndex: Int = 0
    lateinit var displayedValues: Array<String>
    lateinit var valuePicker: NumberPickerView
    lateinit var rootLayout: ConstraintLayout

    override val layoutId: Int
        get() = R.layout.dialog_edit_steps_select_time

    override val titleKey: String
        get() = StringDecoder.decode("", "")

    override fun setupViews(view: View) {
        arguments?.let { args ->
            title = args.getCharSequence(ARG_TITLE, "")
            // -1 marks an absent index, so a missing key leaves selectedIndex unchanged.
            val selectedIndexTemp = args.getInt(ARG_SELECTED_INDEX, -1)
            if (selectedIndexTemp != -1) {
                selectedIndex = selectedIndexTemp
            }
            args.getStringArray(ARG_DISPLAY_VALUES)?.let {
                displayedValues = it
            } ?: run {
                selectedIndex = 0
                displayedValues = arrayOf("")
            }
        }

        val titleView: TextView = view.findViewById(R.id.tv_title)
        titleView.text = title

        valuePicker = view.findViewById(R.id.npv_year)
        saveButton = view.findViewById(R.id.tv_bt_save)
        cancelButton = view.findViewById(R.id.tv_bt_cancel)
        rootLayout = view.findViewById(R.id.cstl_root)

        val typeface = FontManager.getInstance().getNormalTypeface(requireContext())

        valuePicker.setContentSelectedTextTypeface(FontManager.getInstance().getSelectedTypeface(requireContext()))
        valuePicker.setContentNormalTextTypeface(typeface)
        valuePicker.setHintTextTypeface(typeface)
        // The range is collapsed to a single slot before the values are swapped in, then widened
        // to cover every entry; for example, five values give the range 0..4.
        valuePicker.minValue = 0
        valuePicker.maxValue = 0
        valuePicker.setDisplayedValues(displayedValues)
        valuePicker.maxValue = displayedValues.size - 1
        // Set after the range is final, so the index is checked against the full list.
        valuePicker.value = selectedIndex
        saveButton.setOnClickListener(SaveClickListener(this))
        cancelButton.setOnClickListener(CancelClickListener(this))
        valuePicker.setOnValueChangedListener(PickerListener(this))
        // A separate listener instance handles the in-scroll callback, which passes on only the
        // new value for vibration.
        val scrollingListener = PickerListener(this)
        valuePicker.setOnValueChangeListenerInScrolling { _, _, newVal -> scrollingListener.vibrateOnScrollState(newVal) }

        // Other request codes keep the layout's own background.
        if (requestCode == 17) {
            rootLayout.setBackgroundResource(R.drawable.shape_round_rect_dialog_bg_top)
        }

    }
    fun initArguments(
        context: HostActivity, title: String, displayedValues: Array<String>,
        selectIndex: Int, targetFragment: androidx.fragment.app.Fragment?, requestCode: Int
    ) {

        putArg(title, ARG_TITLE)
        putArg(selectIndex, ARG_SELECTED_INDEX)
        arguments?.putStringArray(ARG_DISPLAY_VALUES, displayedValues)
        // With a target fragment the result is routed through it by requestCode; otherwise
        // requestCode is only kept as an argument.
        if (targetFragment != null) {
            setTargetFragmentForResult(requestCode,targetFragment)
        } else {
            putArg(requestCode, StringDecoder.decode(
                "",
                ""
            ))
        }

        // Other host activities are not kept in editActivity.
        if (context is EditDrinkWaterActivity) {
            editActivity = context
        }

        // Shown last, so setupViews finds every argument already in place.
        showFragment(context.supportFragmentManager)
    }
    companion object {
        val ARG_TITLE = StringDecoder.decode("",
            "")
        val ARG_SELECTED_INDEX = StringDecoder.decode(
            "",
            "")


        val ARG_DISPLAY_VALUES = StringDecoder.decode("",
            "")
    }
}
