/*
 * A dialog fragment that lists feature items in a RecyclerView for the user to select and confirm.
 * onCreateDialog disables dismissal on outside touch and runs a signature check before returning
 * the dialog. onViewCreated reads a source key from the arguments and builds the list with a
 * header. It also marks items from selectedPositions and logs an open event. Selection survives
 * recreation through saveSelection and restoreSelection as an int array. onDismiss cleans up only
 * on a real dismissal, not during a configuration change.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.widgets.CatchLinearLayoutManager
import stepcounter.pedometer.stepstracker.widgets.MaxHeightLinearLayout

class NewFeatureDialog : CallbackFragment() {

    lateinit var featuresRecyclerView: RecyclerView
    /**
     * Holds indices into the item list built in onViewCreated. LinkedHashSet keeps insertion order
     * and drops duplicate positions.
     */
    val selectedPositions = LinkedHashSet<Int>()
    /**
     * Read in onDismiss: while false, an extra event is logged when the dialog closes.
     */
    var confirmed = false
    /**
     * Set only for the first source-key branch. Together with dismissFlag, it decides in onDismiss
     * whether the host activity is finished.
     */
    var fromAutoTracking = false
    var sourceLabel = ""
    var maskView: View? = null
    /**
     * Derived from the screen width times widthRatio. For example, a width of 1080 px gives 918
     * px.
     */
    var maxHeightPx = 0
    val widthRatio = 0.85f
    /**
     * Cancelled in onDismiss if it is present.
     */
    var entryAnimator: ValueAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        var i = 0
        dialog.setCanceledOnTouchOutside(false)
        val context = dialog.context
        CommonUtils.ensureInitialized(context)
        // Integrity check: part of the signature text has to match the expected bytes
        try {
            val signature = SignatureChecker.readSignature(context).substring(780, 811)
            val charset: Charset = AppCharsets.DEFAULT
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            // The parity of the current time chooses between comparing a prefix up to a random
            // limit and a full Arrays.equals comparison. Either way, a mismatch leads to
            // SignatureChecker.fail.
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureChecker.random.nextIntBetween(0, bytes.size / 2)
                var result = 0
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // result is 0x8000000 only when the loop passes limit with no mismatch, so the xor
                // is zero only in that case.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
                return dialog
            }
            if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
            return dialog
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_new_feature

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun onViewCreated(view: View) {
        val context = view.context
        val argsBundle = arguments?.getBundle(ARGUMENTS_KEY)
        val sourceKey = argsBundle?.getString(FeatureArgs.SOURCE_KEY, "") ?: ""

        // Branches are tried in order, so if two resolved keys are equal, the earlier branch wins.
        when (sourceKey) {
            StringResolver.resolve("", "") -> {
                fromAutoTracking = true
                sourceLabel = StringResolver.resolve("", "")
            }
            StringResolver.resolve("", "") -> {
                sourceLabel = StringResolver.resolve("", "")
            }
            StringResolver.resolve("", "") -> {
                sourceLabel = StringResolver.resolve("", "")
            }
            else -> {
                sourceLabel = ""
            }
        }

        featuresRecyclerView = view.findViewById(R.id.rv_features)
        maskView = view.findViewById(R.id.iv_bg_mask_bottom)

        val screenWidth = AppUtils.screenWidth(view.context)
        maxHeightPx = (screenWidth * widthRatio).toInt()

        val maxHeightLayout = view.findViewById<MaxHeightLinearLayout>(R.id.maxHeightLayout)
        maxHeightLayout.setMaxHeightPx(maxHeightPx)

        val recyclerView = featuresRecyclerView

        recyclerView.layoutManager = CatchLinearLayoutManager(context)

        val headerView = layoutInflater.inflate(
            R.layout.item_content_new_feature,
            recyclerView,
            false
        )

        val items = FeatureConfigManager.loadFeatures(context)
        // The sorted result is copied into an ArrayList so the items can be marked selected and
        // handed to the listeners.
        val sortedItems = CollectionHelper.sortedUsing(items, ItemComparator(17))
        val mutableItems = ArrayList(sortedItems)

        val adapter = FeatureAdapterFactory(
            ActionHandler(this, mutableItems, view, 0)
        )

        // Positions restored from a saved state may no longer fit the current list. Dropping them
        // here keeps mutableItems[pos] from going out of range. For example, {0, 5} with three
        // items leaves {0}. The iterator is used so entries can be removed during iteration.
        val positions = selectedPositions
        val iterator = positions.iterator()
        while (iterator.hasNext()) {
            val pos = iterator.next()
            if (pos !in mutableItems.indices) {
                iterator.remove()
            }
        }

        for (pos in positions) {
            mutableItems[pos].selected = true
        }

        adapter.addHeaderView(headerView)
        adapter.setNewData(mutableItems)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(BottomSpacingDecoration(1), -1)

        val confirmBtn = view.findViewById<View>(R.id.tv_confirm)
        // Confirm starts disabled and at half alpha when nothing is preselected.
        val isEmpty = positions.isEmpty()
        confirmBtn.isEnabled = !isEmpty
        confirmBtn.alpha = if (isEmpty) 0.5f else 1.0f
        confirmBtn.setOnClickListener(ConfirmClickListener(this, mutableItems))

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(
            CancelClickListener2(this)
        )

        StepUtils.saveInt(0, context, 1, StringResolver.resolve("", ""))

        // post defers the scroll runnable until the RecyclerView has been attached and laid out.
        recyclerView.post(ScrollRunnable(this, 19))

        reportEvent(StringResolver.resolve("", ""), sourceLabel)
    }

    /**
     * Nothing is logged when the fragment is detached or has no application context. A null data
     * value is sent as an empty string.
     */
    fun reportEvent(event: String, data: String?) {
        val context = context ?: return
        val appContext = context.applicationContext ?: return
        val tag = StringResolver.resolve("", "")
        Analytics6.logEvent(appContext, tag, event, data ?: "")
    }

    /**
     * Arguments are set before showDialog so that onViewCreated can read the source key.
     */
    fun showFeatureDialog(activity: HostActivity, sourceKey: String) {
        setDialogArguments(FeatureArgs.buildArguments(null, false, sourceKey))
        showDialog(activity.supportFragmentManager)
    }

    override fun restoreSelection(state: Bundle?) {
        super.restoreSelection(state)
        if (state == null) return
        val positionsArray = state.getIntArray(SELECTED_POSITIONS_KEY) ?: return
        selectedPositions.clear()
        // Single-element and empty arrays use shared list helpers, and larger arrays are copied
        // element by element. Adding them to the cleared set removes duplicates and keeps their
        // order.
        val list = when (positionsArray.size) {
            0 -> EmptyListHolder.EMPTY
            1 -> ListFactory.singleItem(positionsArray[0])
            else -> {
                val result = ArrayList<Int>(positionsArray.size)
                var i = 0
                val size = positionsArray.size
                while (i < size) {
                    result.add(positionsArray[i])
                    i++
                }
                result
            }
        }
        selectedPositions.addAll(list)
    }

    override fun saveSelection(outState: Bundle) {
        super.saveSelection(outState)
        // Written under SELECTED_POSITIONS_KEY, the same key restoreSelection reads.
        val positions = CollectionHelper.toIntValues(selectedPositions)
        outState.putIntArray(SELECTED_POSITIONS_KEY, positions)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        // Skipped while the activity is changing configuration, so a rotation does not release
        // state, finish the activity or log the unconfirmed-close event.
        if (activity == null || !activity.isChangingConfigurations) {
            CloseableUtils.release()
            DialogStateTracker.reset()

            // dismissFlag comes from the parent class. The activity is finished only when the
            // dialog was opened from the auto-tracking source.
            if (fromAutoTracking && dismissFlag) {
                this.activity?.finish()
            }

            val animator = entryAnimator
            if (animator != null) {
                animator.cancel()
            }

            if (!confirmed) {
                reportEvent(StringResolver.resolve("", ""), "")
            }
        }
    }

    companion object {
        @JvmField
        val FRAGMENT_TAG: String = StringResolver.resolve("", "")

        @JvmField
        val SELECTED_POSITIONS_KEY: String = StringResolver.resolve("", "")
    }
}
