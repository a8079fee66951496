/*
 * Shows a bottom sheet of Today card rows that the user can reorder and toggle, then writes the
 * chosen order and visibility back to the stored TodayCardConfig. setupViews builds the rows from
 * two lazy flags, stored preferences and the current config, unless rows from restoreState replace
 * them. The later button calls applyCardChanges, which appends hidden groups to the config as
 * enabled. The confirm button rebuilds the config from the rows. Either path pushes the saved
 * config into TodayViewModel when the host is MainActivity, and saveState/restoreState carry the
 * rows across recreation as three index-aligned arrays.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.data.TodayCardConfig
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel

/**
 * allowsCancel and allowsOutsideTouchCancel both return false, so a click handled by onClick is
 * the route to dismissSafely.
 */
class HealthGuideDialog : BaseBottomSheetDialog(), View.OnClickListener {
    lateinit var adapter: GuideAdapter
    lateinit var concatAdapter: RecyclerView.Adapter<*>

    var confirmButton: View? = null
    /**
     * Read from an int preference in setupViews; applyCardChanges skips the health group for 1 or
     * 3 and the food scan card for 2 or 3.
     */
    var guideMode = 0
    var itemList: RecyclerView? = null
    var laterButton: View? = null
    /**
     * Rows rebuilt by restoreState; when non-null at setupViews time they replace the computed
     * rows entirely.
     */
    var savedItems: ArrayList<StateFlags>? = null
    var scrollView: ScrollView? = null

    var welcomeText: AppCompatTextView? = null

    /** Drags the rows into another order (set up with the list). */
    var swipeHelper: ItemTouchHelper? = null

    /**
     * Each value is cast to Boolean: permissionLazy gates rows 4 and 5, batteryLazy gates row 6,
     * here and in applyCardChanges.
     */
    val permissionLazy: Lazy2 = Lazy2(FlagSupplier(this, 0))
    val batteryLazy: Lazy2 = Lazy2(FlagSupplier(this, 1))

    override fun getLayoutId(): Int {
        return R.layout.dialog_hr_bp_guide
    }

    override fun setupViews(context: Context, view: View) {
        var storedFlag: Boolean
        val dialogCategory: Int
        // A stored 0 is upgraded to 1 when a stored boolean is true; any other stored mode is kept
        // as is.
        this.guideMode = StepUtils.getInt(0, context, StringResolver.resolve("", ""))
        if (this.guideMode == 0) {
            storedFlag = StepUtils.getBoolean(context, StringResolver.resolve("", ""), false)
        } else {
            storedFlag = false
        }
        if (storedFlag) {
            this.guideMode = 1
        }
        // True only when permissionLazy is false and the stored flag is unset, for example
        // false/false gives true.
        val showHealthItems = !(permissionLazy.value as Boolean) && !StepUtils.getBoolean(
            context,
            StringResolver.resolve("", ""),
            false
        )
        // When any of the three conditions holds, the row shows only if KEY_SKIP_INTERCEPT is
        // true; for example, with batteryLazy true and no arguments the row is hidden.
        val showFoodScanItem = if ((batteryLazy.value as Boolean) || StepUtils.getBoolean(
                context,
                StringResolver.resolve("", ""),
                false
            )
            || !FoodScanUnlocker.checkEligibility(context)
        ) {
            arguments?.getBoolean(
                KEY_SKIP_INTERCEPT,
                false
            ) == true
        } else {
            true
        }
        this.itemList = view.findViewById(R.id.rv_list)
        val recyclerView = this.itemList
        if (recyclerView != null) {
            // Nested scrolling is off so the outer ScrollView handles scrolling.
            recyclerView.isNestedScrollingEnabled = false
        }
        this.laterButton = view.findViewById(R.id.tv_later)
        this.confirmButton = view.findViewById(R.id.tv_confirm_button)
        this.welcomeText = view.findViewById(R.id.tv_welcome)
        this.scrollView = view.findViewById(R.id.scroll_view)
        val itemList = this.itemList
        itemList?.layoutManager = LinearLayoutManager(context)
        val guideItems = ArrayList<StateFlags>()
        val title = getString(R.string.dialog_skin_card_psg_welcome_title)
        val welcomeText = this.welcomeText
        welcomeText?.text = title
        // Available width is the screen width minus 24dp on each side; the welcome title is fitted
        // into two lines between 22sp and 14sp.
        val screenWidth =
            AppUtils.getScreenWidth() - context.resources.getDimension(R.dimen.cm_dp_24) * 2.0f
        val maxTextSize = context.resources.getDimension(R.dimen.cm_sp_22)
        val minTextSize = context.resources.getDimension(R.dimen.cm_sp_14)
        val fittedSize = TextFitUtils.fitTextSizeToWidth(
            this.welcomeText,
            screenWidth,
            maxTextSize,
            minTextSize,
            2,
            title
        )
        val resizedText = this.welcomeText
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel values that getDimension
        // returns.
        resizedText?.setTextSize(0, fittedSize)
        // Runs before the config load below, so any cards 4, 5 and 6 appended here are already in
        // that config.
        if (!(this.arguments?.getBoolean(KEY_SKIP_INTERCEPT, false) == true)) {
            applyCardChanges(context)
        }
        val todayConfig = ConfigAdapter.loadTodayCardConfig(context)
        if (showHealthItems) {
            // New health and food scan rows start with enabled true and visible false; config
            // cards below start the other way round.
            guideItems.add(StateFlags(4, true, false))
            guideItems.add(StateFlags(5, true, false))
        }
        if (showFoodScanItem) {
            guideItems.add(StateFlags(6, true, false))
        }
        val enabledCards = ArrayList<Int>()
        val iterator = todayConfig.configList.iterator()
        while (iterator.hasNext()) {
            val cardId = iterator.next()
            // Cards 2 and 3 always qualify; 4 and 5 qualify only when not already added as health
            // rows, so no id appears twice. For example, config [1,4,2,6] all true with
            // showHealthItems false gives [4,2]; 1 and 6 are never taken from here.
            if (((cardId == 2 || cardId == 3) || (!showHealthItems && (cardId == 4 || cardId == 5)))) {
                if (todayConfig.statusMap[cardId] == true) {
                    enabledCards.add(cardId)
                }
            }
        }
        if (enabledCards.isNotEmpty()) {
            for (cardId in enabledCards) {
                guideItems.add(StateFlags(cardId, false, true))
            }
        }
        if (this.savedItems != null) {
            guideItems.clear()
            guideItems.addAll(this.savedItems!!)
        }
        this.adapter = GuideAdapter(guideItems, this.scrollView)
        this.concatAdapter = this.adapter
        val adapterTarget = this.itemList
        if (adapterTarget != null) {
            adapterTarget.adapter = this.concatAdapter
        }
        val animatedList = this.itemList
        if (animatedList != null) {
            animatedList.setItemAnimator(DefaultItemAnimator())
        }
        val attachedList = this.itemList
        if (attachedList != null) {
            // The helper returned by attachDrag lets the user reorder rows by dragging, and that
            // order is what confirm saves.
            swipeHelper = adapter.attachDrag(attachedList)
        }
        val laterButton = this.laterButton
        laterButton?.setOnClickListener(this)
        val confirmButton = this.confirmButton
        confirmButton?.setOnClickListener(this)
        // Logged only on a fresh show, not when the dialog is rebuilt from saved state.
        if (!restoredFromState) {
            val currentContext = this.context
            val eventCategory = StringResolver.resolve("", "")
            val eventDetail = StringResolver.resolve("", "")
            if (currentContext != null) {
                CloseableUtils.logAnalyticsEvent(currentContext, eventCategory, eventDetail)
            }
        }
        // 3: both groups shown, 2: only the food scan item, 1: otherwise
        if (showHealthItems && showFoodScanItem) {
            dialogCategory = 3
        } else if (!showHealthItems && showFoodScanItem) {
            dialogCategory = 2
        } else {
            dialogCategory = 1
        }
        StepUtils.putInt(dialogCategory, context, StringResolver.resolve("", ""))
        // Only with MainActivity as host are the two flags set and the event logged.
        if (getActivity() is MainActivity) {
            StepUtils.putBoolean(context, StringResolver.resolve("", ""), true)
            StepUtils.putBoolean(context, StringResolver.resolve("", ""), true)
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
        }
        val scrollView = this.scrollView
        if (scrollView != null) {
            // Posted so the runnable acts on the scroll view after layout.
            scrollView.post(DispatchRunnable10(scrollView, 6))
        }
    }

    override fun hasNoAnimation(): Boolean {
        return false
    }

    /**
     * For each group not shown as rows for the current guideMode, moves its ids to the end of
     * configList with status true; saves and publishes only when something was added. For example,
     * guideMode 2 with permissionLazy false appends 4 and 5 but skips 6.
     */
    fun applyCardChanges(context: Context) {
        var changed: Boolean
        val todayConfig = ConfigAdapter.loadTodayCardConfig(context)
        if (!(permissionLazy.value as Boolean)) {
            if (this.guideMode != 1 && this.guideMode != 3) {
                // Removing first and then re-adding moves an existing id to the end instead of
                // leaving it in its old place.
                todayConfig.configList.remove(4 as Int)
                if (!todayConfig.configList.contains(4 as Int)) {
                    todayConfig.configList.add(4 as Int)
                }
                todayConfig.statusMap[4 as Int] = true as Boolean
                todayConfig.configList.remove(5 as Int)
                if (!todayConfig.configList.contains(5 as Int)) {
                    todayConfig.configList.add(5 as Int)
                }
                todayConfig.statusMap[5 as Int] = true as Boolean
                changed = true
            } else {
                changed = false
            }
        } else {
            changed = false
        }
        if (!(batteryLazy.value as Boolean) && FoodScanUnlocker.checkEligibility(context)
            && (guideMode != 2 && this.guideMode != 3)
        ) {
            todayConfig.configList.remove(6 as Int)
            if (!todayConfig.configList.contains(6 as Int)) {
                todayConfig.configList.add(6 as Int)
            }
            todayConfig.statusMap[6 as Int] = true as Boolean
            changed = true
        }

        if (changed) {
            ConfigAdapter.saveConfig(context, todayConfig, true)
            if (getActivity() is MainActivity) {
                ViewModelProvider(getActivity() as MainActivity).get(
                    TodayViewModel::class.java
                ).cardConfig.setValue(todayConfig)
            }
        }
    }

    public override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        if (savedInstanceState != null) {
            val itemIds = savedInstanceState.getIntArray(KEY_ITEM_IDS)
            if (itemIds != null) {
                val selectedFlags = savedInstanceState.getBooleanArray(KEY_ITEM_SELECTED)
                if (selectedFlags != null) {
                    val enabledFlags = savedInstanceState.getBooleanArray(KEY_ITEM_ENABLED)
                    // Rows are rebuilt only when all three arrays exist and have equal length;
                    // otherwise savedItems keeps its previous value.
                    if (enabledFlags != null && itemIds.size == selectedFlags.size && itemIds.size == enabledFlags.size) {
                        // Index i of each array describes one row, in the order saveState wrote
                        // them.
                        val restoredItems = (0..itemIds.size - 1).map { i ->
                            StateFlags(itemIds[i], enabledFlags[i], selectedFlags[i])
                        }
                        savedItems = ArrayList(restoredItems)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // back from the background: the list shows the guide's rows again
            if (::concatAdapter.isInitialized && itemList?.adapter !== concatAdapter) {
                itemList?.adapter = concatAdapter
            }
        } catch (e: Exception) {
            val ctx = context
            if (ctx != null) {
                CloseableUtils.logAnalyticsEvent(ctx, "HealthGuideDialog", e)
            }
        }
    }

    override fun allowsCancel(): Boolean {
        return false
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return false
    }

    public override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Before setupViews has created the adapter there are no rows to save.
        if (!::adapter.isInitialized) return
        val items = adapter.items
        outState.putIntArray(
            KEY_ITEM_IDS,
            CollectionUtils.toIntArray(items.map { it.level })
        )
        outState.putBooleanArray(
            KEY_ITEM_SELECTED,
            CollectionUtils.toBooleanArray(items.map { it.visible })
        )
        outState.putBooleanArray(
            KEY_ITEM_ENABLED,
            CollectionUtils.toBooleanArray(items.map { it.enabled })
        )
    }


    public override fun dismiss() {
    }

    override fun onClick(v: View?) {
        val context = this.context
        context ?: return
        if (v != null) {
            val cardConfig: TodayCardConfig
            if (v === this.laterButton) {
                applyCardChanges(context)
                val currentContext = this.context
                val eventCategory = StringResolver.resolve("", "")
                val eventDetail = StringResolver.resolve("", "")
                if (currentContext != null) {
                    CloseableUtils.logAnalyticsEvent(currentContext, eventCategory, eventDetail)
                }
            } else if (v === this.confirmButton) {
                // The new config is card 1 with its stored status (true if absent), then each row
                // in adapter order with visible as its status, then cards stored as hidden that
                // are not rows. Cards stored as enabled but not in the rows are dropped. For
                // example, stored [1,2,7] with 7 false and rows [4 visible, 2 hidden] gives
                // [1,4,2,7] with statuses true, true, false, false.
                cardConfig = TodayCardConfig()
                val storedConfig = ConfigAdapter.loadTodayCardConfig(context)
                val firstCardStatus = storedConfig.statusMap[1 as Int]
                val firstCardEnabled = firstCardStatus ?: true
                val items = this.adapter.items
                cardConfig.configList.add(1 as Int)
                cardConfig.statusMap[1 as Int] = firstCardEnabled
                for (item in items) {
                    cardConfig.configList.add(
                        item.level
                    )
                    cardConfig.statusMap[item.level] = item.visible
                }
                val currentConfig = ConfigAdapter.loadTodayCardConfig(context)
                for (cardId in currentConfig.configList) {
                    val status = currentConfig.statusMap[cardId]
                    // Keeps cards the user hid earlier, so saving from the dialog does not bring
                    // them back or lose them.
                    if (status == false as Boolean && !cardConfig.configList.contains(
                            cardId
                        )
                    ) {
                        cardConfig.configList.add(cardId)
                        cardConfig.statusMap[cardId] = false as Boolean
                    }
                }
                ConfigAdapter.saveConfig(context, cardConfig, true)
                if (getActivity() is MainActivity) {
                    ViewModelProvider(
                        getActivity() as MainActivity
                    ).get(TodayViewModel::class.java).cardConfig.setValue(cardConfig)
                }
                val currentContext = this.context
                val eventCategory = StringResolver.resolve("", "")
                val eventDetail = StringResolver.resolve("", "")
                if (currentContext != null) {
                    CloseableUtils.logAnalyticsEvent(currentContext, eventCategory, eventDetail)
                }
                val itemsList = this.adapter.items
                val visibleItems = ArrayList<StateFlags>()
                for (item in itemsList) {
                    if (item.visible) {
                        visibleItems.add(item)
                    }
                }
                // With no visible rows one event is logged; otherwise there is one event per
                // visible row, and ids outside 2–6 get no name and are not logged.
                if (visibleItems.isEmpty()) {
                    DialogHelper.logEventWithSuffix(
                        this.context,
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", "")
                    )
                } else {
                    for (item in visibleItems) {
                        val cardName = when (item.level) {
                            2 -> StringResolver.resolve("", "")
                            3 -> StringResolver.resolve("", "")
                            4 -> StringResolver.resolve("", "")
                            5 -> StringResolver.resolve("", "")
                            6 -> StringResolver.resolve("", "")
                            else -> null
                        }
                        if (cardName != null) {
                            DialogHelper.logEventWithSuffix(
                                this.context,
                                StringResolver.resolve("", ""),
                                StringResolver.resolve("", ""), cardName
                            )
                        }
                    }
                }
            }
            // Reached for any non-null view, including one that is neither button, after the
            // branch above has run.
            dismissSafely()
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The pending flag 16 is not cleared during a configuration change, so a recreated
        // activity still sees it.
        if (getActivity() == null || !getActivity()!!.isChangingConfigurations) {
            if (getActivity() is MainActivity) {
                (getActivity() as MainActivity?)?.clearPendingFlags(16)
            }
        }
    }

    public companion object {
        val KEY_SKIP_INTERCEPT =
            StringResolver.resolve("", "")
        val KEY_ITEM_IDS =
            StringResolver.resolve("", "")
        val KEY_ITEM_SELECTED =
            StringResolver.resolve("", "")
        val KEY_ITEM_ENABLED =
            StringResolver.resolve("", "")
        val DEFAULT_SOURCE: AdapterHub = AdapterHub(29)
    }
}
