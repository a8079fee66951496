/*
 * One animated screen in which the user picks a diet preference from every DietPreferenceType
 * entry, shown in a RecyclerView. A row selection writes its index into viewModel.selectedIndex,
 * and that LiveData drives the label text, a vibration and autoClick. When the screen exits, a
 * valid index is saved through StepUtils.putInt with DietPreferenceSaver.INSTANCE. On screen-size
 * changes, the title, list margins, fade view and adapter rows are rescaled with the given text
 * and space factors. The lateinit views and adapter are assigned in onViewCreated, so anything
 * that touches them must run after it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType

class DietPreferenceFragment : BaseAnimatedFragment() {

    companion object {
        const val ZERO_INDEX = 0
    }

    lateinit var titleView: View
    lateinit var recyclerView: RecyclerView
    lateinit var topFadeView: View

    /**
     * The adapter receives this full list. The index it reports through onItemSelected is what
     * selectedIndex holds and what onExitStart persists.
     */
    @JvmField
    val preferenceType: List<DietPreferenceType> = DietPreferenceType.entries

    override fun getFirstLabel(): String {
        return StringResolver.resolve("", "")
    }

    override fun getSecondLabel(): String {
        return StringResolver.resolve("", "")
    }

    override fun getThirdLabel(): String {
        return StringResolver.resolve("", "")
    }

    override fun getFourthLabel(): String {
        // Label depends on the currently selected preference index
        return when (viewModel.selectedIndex.value) {
            // Indices 0 to 5 each map to a label. Any other value, including null before any
            // selection, yields an empty string.
            0 -> StringResolver.resolve("", "")
            1 -> StringResolver.resolve("", "")
            2 -> StringResolver.resolve("", "")
            3 -> StringResolver.resolve("", "")
            4 -> StringResolver.resolve("", "")
            5 -> StringResolver.resolve("", "")
            else -> ""
        }
    }

    override fun getFifthLabel(): String {
        return StringResolver.resolve("", "")
    }

    override fun getSixthLabel(): String {
        return StringResolver.resolve("", "")
    }

    override fun onExitStart() {
        val idx = viewModel.selectedIndex.value
        // A null or negative index means nothing was chosen, so nothing is saved and any earlier
        // saved value stays.
        if (idx != null && idx >= 0) {
            StepUtils.putInt(idx, requireContext(), DietPreferenceSaver.INSTANCE)
        }
    }

    override fun onScreenSizeChanged(textScale: Float, spaceScale: Float) {
        (titleView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_28, textScale) }
        UiUtils.apply {
            setTopMarginFromDimen(titleView, R.dimen.cm_dp_24, spaceScale)
            setTopMarginFromDimen(recyclerView, R.dimen.cm_dp_16, spaceScale)
            setPaddingTopFromDimen(recyclerView, spaceScale)
            setViewHeightFromDimen(topFadeView, R.dimen.cm_dp_24, spaceScale)
        }
        // The adapter gets the same factors. notifyDataSetChanged rebinds every visible row so
        // existing items pick up the new scale too.
        adapter.apply {
            this.textScale = textScale
            this.spaceScale = spaceScale
            notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_wg_diet_preference, container, false)
    }

    /**
     * Lateinit: onScreenSizeChanged reads this field, so it fails if it runs before onViewCreated
     * assigns the adapter.
     */
    lateinit var adapter: DietPreferenceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.tv_title)
        recyclerView = view.findViewById(R.id.rv_list)
        topFadeView = view.findViewById(R.id.v_top_fade)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = DietPreferenceAdapter(
            preferenceType = preferenceType,
            onItemSelected = { index ->
                viewModel.selectedIndex.value = index
            }
        )
        recyclerView.adapter = adapter
        requireContext()
        // Row spacing is fixed in pixels here and is not rescaled by onScreenSizeChanged.
        val spacingPx = resources.getDimensionPixelSize(R.dimen.cm_dp_29)
        recyclerView.addItemDecoration(SpacingItemDecoration(spacingPx, 0))

        // This runs only after all lateinit views and the adapter are set.
        updateScreenSize()

        setAnimatedViews(
            TextViewWrapper(titleView),
            RecyclerViewWrapper(recyclerView)
        )

        // Each change of selectedIndex vibrates and then calls autoClick. The emitted index itself
        // is not used here.
        viewModel.selectedIndex.observe(viewLifecycleOwner, ObserverWrapper { idx ->
            VibrationUtils.vibrate(requireContext())
            autoClick()
        })
    }
}
