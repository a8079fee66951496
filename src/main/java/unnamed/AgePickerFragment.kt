/*
 * Shows an age picker on a guide screen and keeps the chosen age in viewModel.age. onCreateView
 * inflates the frame and keeps the merge area and title. onViewCreated loads the typefaces,
 * measures the normal picker layout off-screen and, once the view is laid out, sizes the merge
 * area and inflates either the normal or the small picker into its stub. Picker changes are
 * written to viewModel.age, and an observer on that value enables the next step only for ages 7 to
 * 99.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

class AgePickerFragment : ViewModelFragment() {

    private lateinit var mergeArea: View
    private lateinit var titleView: TextView
    private var agePicker: HeightPickerHelper? = null
    private lateinit var minValues: Array<Int>
    private lateinit var maxValues: Array<Int>
    private lateinit var defaultValues: Array<Int>
    private lateinit var regularTypeface: Typeface
    private lateinit var selectedTypeface: Typeface
    /**
     * Starting age for the single picker column, passed to HeightPickerHelper as its default value
     * in initPicker.
     */
    private var defaultAge = 25;
    private var numberPicker: NumberPickerView? = null

    override fun getScreenTitle(): String {
        return StringResolver.decode("", "")
    }

    override fun getTitle(): String {
        // Reads the age only once a view model is cached; otherwise it returns the fixed decoded
        // title.
        return if (cachedViewModel != null) {
            viewModel.age.value.toString()
        } else {
            StringResolver.decode("", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_evranix_age, container, false)
        mergeArea = view.findViewById(R.id.v_merge_area)
        titleView = view.findViewById(R.id.tv_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        regularTypeface = FontManager.getInstance().getRegularTypeface(context)
        selectedTypeface = FontManager.getInstance().getBoldTypeface(context)

        // 测量选择器布局高度
        val layout = layoutInflater.inflate(
            R.layout.frag_evranix_picker_age, null
        )
        // Height is measured unbounded, so measuredHeight is the layout's full natural height,
        // which is compared with the merge area below.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val offsetDp = 5f // 偏移量（dp）
        val offsetPx = ActivityHelper.dpToPx(this.context, offsetDp)
        // Posted so the merge area gets its height after the root view is laid out; the small
        // picker is chosen when the normal layout is taller, e.g. a 600 px measured layout in a
        // 500 px area picks the small one.
        view.post {
            mergeArea.setLayoutHeightJustify(offsetPx, view, R.id.v_bottom)
            initPicker(mergeArea, layout.measuredHeight > mergeArea.layoutParams.height)
        }

        activity?.let {
            if (it is ProfileGuideActivity) {
                if (it.shouldLogEvent) {
                    val segment = WidgetEvents.getUserSegment()
                    OnceFlagUtil.showNotificationOnce(this.context, StringResolver.decode("",""), StringResolver.decode("",""), segment)
                }
            }
        }

        // The range is inclusive, so the picker's end values stay disabled: 6 gives false, 7 and
        // 99 give true, 100 gives false.
        viewModel.age.observe(viewLifecycleOwner, Observer {
            val value = it.toInt()
            nextEnable = value in 7..99
        })
    }


    private fun initPicker(mergeArea: View, isSmallScreen: Boolean) {
        val pickerViewId =if (isSmallScreen) {
            R.layout.frag_evranix_picker_age_small
        } else {
            R.layout.frag_evranix_picker_age
        }
        if (!isAdded) return
        val pickerView = mergeArea.findViewById<ViewStub>(R.id.vsb)
        // Guards against a second inflate, because an inflated ViewStub leaves its parent and may
        // no longer be found.
        if (pickerView?.parent == null) return
        pickerView.layoutResource = pickerViewId
        pickerView.inflate()

        val context = mergeArea.context
        if (DeviceUtils.isSmallDevice(context)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.cm_sp_25))
        }
        numberPicker = mergeArea.findViewById(R.id.npv_number1)
        if (numberPicker == null) return
        numberPicker!!.setContentNormalTextTypeface(regularTypeface)
        numberPicker!!.setContentSelectedTextTypeface(selectedTypeface)
        // One column that runs from 6 to 100 and starts at defaultAge.
        minValues = arrayOf(6)
        maxValues = arrayOf(100)
        defaultValues = arrayOf(defaultAge)

        agePicker = HeightPickerHelper(arrayOf(numberPicker!!), minValues, maxValues, defaultValues, 1000)
        // Each settled value is copied into viewModel.age, which feeds getTitle and the
        // next-button observer.
        numberPicker!!.setOnValueChangedListener(NumberPickerView.OnValueChangeListener { picker, oldVal, newVal ->
            viewModel.age.value = newVal
        })

        numberPicker!!.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 9))
    }

}
