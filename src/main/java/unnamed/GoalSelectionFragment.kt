/*
 * Lets the user pick one of four goals from a list and stores the choice. Tapping a row makes the
 * adapter callback write its index into viewModel.goalIndex. An observer enables the next step
 * only for a non-negative index, and onExitStart saves that index under GoalKeys.SELECTED_GOAL.
 * onScreenSizeChanged rescales text, margins and list spacing from the width and available height,
 * and it reads lateinit views and the adapter, which onViewCreated assigns before it calls
 * updateScreenSize. The title, subtitle and list are passed to setAnimatedViews.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

class GoalSelectionFragment : BaseAnimatedFragment() {

    private lateinit var titleView: View
    private lateinit var subtitleView: View
    private lateinit var topFadeView: View
    private lateinit var recyclerView: RecyclerView

    private lateinit var goalAdapter: GoalAdapter

    override fun onExitStart() {
        // Nothing is saved when no goal was chosen: a null index returns early and a negative one
        // is skipped.
        val index = viewModel.goalIndex.value ?: return
        if (index >= 0) StepUtils.putInt(index, requireContext(), GoalKeys.SELECTED_GOAL)
    }

    /**
     * List order fixes the stored index, so the first item is 0 and the last is 3; getFourthLabel
     * maps the same indices.
     */
    private val goalItems = listOf(
        GoalItem(R.drawable.wg_ic_lose_weight, 2131886948),
        GoalItem(R.drawable.wg_ic_maintain, 2131886969),
        GoalItem(R.drawable.wg_ic_gain_weight, 2131886672),
        GoalItem(R.drawable.wg_ic_optimize_diet, R.string.fs_goal_eat_better)
    )

    override fun onScreenSizeChanged(width: Float, availableHeight: Float) {
        (titleView as? TextView)?.setTextSizeFromDimen(R.dimen.cm_dp_28, width)
        titleView.setTopMarginFromDimen(R.dimen.cm_dp_24, availableHeight)
        (subtitleView as? TextView)?.setTextSizeFromDimen(R.dimen.cm_dp_16, width)
        subtitleView.setTopMarginFromDimen(R.dimen.cm_dp_12, availableHeight)
        recyclerView.setPaddingTopFromDimen(availableHeight)
        recyclerView.setTopMarginFromDimen(R.dimen.cm_dp_16, availableHeight)
        topFadeView.setViewHeightFromDimen(R.dimen.cm_dp_24, availableHeight)
        // The width also goes to the adapter, and every row is rebound so the list text follows
        // the new scale.
        goalAdapter.textScale = width
        goalAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_wg_goal_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        recyclerView = view.findViewById(R.id.rv_list)
        topFadeView = view.findViewById(R.id.v_top_fade)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        goalAdapter = GoalAdapter(goalItems) {
            viewModel.goalIndex.value = it
        }
        recyclerView.adapter = goalAdapter
        requireContext()
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.cm_dp_29)
        // Index -1 appends this decoration after any already added.
        recyclerView.addItemDecoration(SpaceItemDecoration(itemSpacing, 0), -1)
        updateScreenSize()

        // 设置动画
        val titleAnimation = TextViewWrapper(titleView)
        val subtitleAnimation = TextViewWrapper(subtitleView)
        val recyclerViewAnimation = RecyclerViewWrapper(recyclerView)
        setAnimatedViews(titleAnimation, subtitleAnimation, recyclerViewAnimation)

        viewModel.goalIndex.observe(viewLifecycleOwner, Observer {
            // Null means nothing has been picked yet, and a negative index is treated the same
            // way.
            if (it == null || it < 0) {
                nextEnable = false
            } else {
                nextEnable = true
            }
        })
    }

    override fun getFirstLabel() = StringResolver.decode("", "")

    override fun getSecondLabel() = StringResolver.decode("", "")

    override fun getThirdLabel() = StringResolver.decode("", "")

    override fun getFourthLabel(): String {
        // Any index outside 0 to 3, null included, gives an empty label.
        return when (viewModel.goalIndex.value) {
            0 -> StringResolver.decode("", "")
            1 -> StringResolver.decode("", "")
            2 -> StringResolver.decode("", "")
            3 -> StringResolver.decode("", "")
            else -> ""
        }
    }

    override fun getFifthLabel() = StringResolver.decode("", "")

    override fun getSixthLabel() = StringResolver.decode("", "")
}
