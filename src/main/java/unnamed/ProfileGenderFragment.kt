/*
 * Shows the gender step of the profile guide as a three-row list and keeps the chosen row in step
 * with the guide's view model. onViewCreated fills the icon and label lists, builds the row items
 * with buildItems and hands that same items list to AdapterOwner, with this fragment as the binder
 * callback. A choice arrives through bindItem, which writes the position into selectedGender. The
 * selectedGender observer then sets selectedIndex, rebuilds the rows and refreshes the adapter, so
 * the highlight follows the view model rather than the tap itself. bindItem also schedules a
 * message on the main-looper handler created in init.
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

class ProfileGenderFragment : ViewModelFragment(), Binder2 {
    lateinit var adapter: AdapterOwner
    /**
     * AdapterOwner holds this same list instance. buildItems clears and refills it rather than
     * replacing it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    lateinit var items: ArrayList<GenderItem?>
    lateinit var iconIds: MutableList<Int?>
    lateinit var labels: List<CharSequence?>
    lateinit var recyclerView: RecyclerView
    /**
     * Row index shown as selected. -1 means none, which gives every row the unselected background.
     */
    var selectedIndex = -1
    val handler: DispatchHandler
    /**
     * Stays empty until bindItem stores the entry of values for the chosen position. getTitle
     * returns it unchanged.
     */
    var selectedValue = ""
    /**
     * bindItem reads this by row position, so its order and size must match labels.
     */
    val values =
        arrayOf<String>(
            StringResolver.decode("", ""),
            StringResolver.decode("", ""),
            StringResolver.decode("", "")
        )
    override fun getScreenTitle(): String {
        return StringResolver.decode("", "")
    }

    override fun getTitle(): String {
        return selectedValue
    }

    /**
     * Builds one item per label and reads iconIds at the same index, so iconIds must be at least
     * as long as labels or the lookup fails. Example: with selectedIndex 1, the second row gets
     * shape_evranix_selected and rows 0 and 2 get the unselected shape.
     */
    fun buildItems() {
        items.clear()
        var i = 0
        val n = labels.size
        while (i < n) {
            val item: GenderItem = GenderItem()
            item.iconRes = iconIds.get(i)!!.toInt()
            item.label = labels[i]
            item.backgroundRes =
                if (selectedIndex == i) R.drawable.shape_evranix_selected
                else R.drawable.shape_evranix_unselected
            item.position = i
            items.add(item)
            i++
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.frag_evranix_gender, container, false)
        this.recyclerView = view.findViewById(R.id.rv_list)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val context = view.context
        items = ArrayList()
        // The third option pairs with the unselect label and gives 0 in place of a drawable id.
        iconIds =
            CollectionUtils3.toArrayList(
                arrayOf<Int>(
                    R.drawable.vec_pic_male,
                    R.drawable.vec_pic_female,
                    0
                )
            )


        labels = CollectionUtils3.toArrayList(
            arrayOf<CharSequence?>(
                context.getString(R.string.path_gender_male_text),
                context.getString(R.string.path_gender_female_text),
                context.getString(R.string.path_gender_unselect_text)
            )
        )

        buildItems()

        this.recyclerView.setLayoutManager(LinearLayoutManager(view.context))
        this.adapter = AdapterOwner(items, this)
        this.recyclerView.setAdapter(adapter)

        // Runs only when the host is ProfileGuideActivity with trackPageEvents on. Any other host
        // skips the call.
        if (this.activity is ProfileGuideActivity) {
            val guideActivity: ProfileGuideActivity? = activity as ProfileGuideActivity
            if (guideActivity!!.trackPageEvents) {
                OnceFlagUtil.showNotificationOnce(
                    this.context, StringResolver.decode(
                        "",
                        ""
                    ), StringResolver.decode("", ""), WidgetEvents.getUserSegment()
                )
            }
        }

        // The observer fires with the current value once the view lifecycle starts, and again on
        // every later change. A null or non-Int value resets selectedIndex to -1, which clears the
        // highlight.
        getGuideViewModel().selectedGender.observe(viewLifecycleOwner, androidx.lifecycle.Observer { value: Any? ->
            selectedIndex = (value as? Int) ?: -1
            buildItems()
            adapter.notifyDataSetChanged()
        })

    }


        /**
         * Handles a row choice. Positions outside items are ignored. So are calls made when the
         * host isn't ProfileGuideActivity or when the guide reports a different current page.
         */
        override fun bindItem(holder: RecyclerView.Adapter<*>?, position: Int, data: Any?) {
            val argsSize = items.size
            if (position < 0 || position >= argsSize) {
                return
            }
            val guideActivity = this@ProfileGenderFragment.activity as? ProfileGuideActivity
            // only react while the guide is showing this page
            if (guideActivity == null || !guideActivity.isCurrentPage(this@ProfileGenderFragment)) {
                return
            }
            // Writing the view model triggers the observer registered in onViewCreated, which
            // redraws the highlight.
            this@ProfileGenderFragment.getGuideViewModel().selectedGender.value = position
            this@ProfileGenderFragment.selectedValue = this@ProfileGenderFragment.values.get(position)
            val isCompleted =
                this@ProfileGenderFragment.getGuideViewModel().completionState.value
            // A completionState of 0 is moved to complete. Null or any other value is left
            // untouched.
            if (isCompleted != null && isCompleted == 0) {
                this@ProfileGenderFragment.getGuideViewModel().updateCompletion(this@ProfileGenderFragment.context, true)
            }
            // Removing any pending 256 message before posting a new one 100 ms later means several
            // quick choices produce a single delivery, and that delivery follows the latest
            // choice.
            this@ProfileGenderFragment.handler.removeMessages(256)
            this@ProfileGenderFragment.handler.sendEmptyMessageDelayed(256, 100.toLong())
    }

    /**
     * handler is a val, so it is set here during construction and bound to the main looper before
     * any row can be chosen.
     */
    init {
        val looper = Looper.getMainLooper()
        this.handler = DispatchHandler(this, looper, 9)
    }

}
