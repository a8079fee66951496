/*
 * After a 300 ms delay, inserts a COMBO card into the fragment's list with a fade-in animation,
 * then records in ConfigAdapter that the combo is shown. If a COMBO item already exists, only that
 * state and the stored values are set. No card is inserted when the activity is gone, the helper
 * is not ready, or no SCORE card exists.
 */
package stepcounter.pedometer.stepstracker.fragment

import kotlinx.coroutines.delay
import stepcounter.pedometer.stepstracker.model.ItemId2
import stepcounter.pedometer.stepstracker.model.ItemType2
import unnamed.ComboCardHelper
import unnamed.ConfigAdapter
import unnamed.FadeItemAnimator
import unnamed.FragmentActionRunnable
import unnamed.StepUtils
import unnamed.TodayItem

private suspend fun ComboCardHelper.scheduleInsertAnim() {
    delay(300)

    val container = fragment
    if (!container.isActivityAlive() || !isReady()) {
        return
    }
    if (container.hasItem(ItemType2.COMBO)) {
        val context = container.context ?: return
        container.viewModel?.stepInfo?.value?.comboState = 1
        ConfigAdapter.ensureFlagSet(context)
        ConfigAdapter.setStoredValue(1, context)
        ConfigAdapter.setStoredIndex(0, context)
        return
    }
    // insert right after the score card, or after the card that directly follows it
    val indexScore = container.indexOfItem(ItemType2.SCORE)
    // Example: SCORE at 2 and SCORE_NEXT at 3 give index 4; SCORE at 2 with SCORE_NEXT elsewhere
    // or absent gives 3.
    val indexReasoning = if (indexScore >= 0) {
        val pos = container.indexOfItem(ItemType2.SCORE_NEXT)
        if (pos == indexScore + 1) pos + 1 else indexScore + 1
    } else -1
    if (indexReasoning < 0) {
        val isDebug = StepUtils.isDebug
        return
    }

    val items = container.items ?: return
    val recyclerView = container.recyclerView ?: return
    val adapter = container.adapter ?: return
    if (indexReasoning < 0 || indexReasoning > items.size) return

    val insertItem = TodayItem()
    insertItem.setItemId(ItemId2.COMBO)
    insertItem.setItemType(ItemType2.COMBO)
    insertItem.data = container.viewModel!!.stepInfo.value
    // The new item's position continues from the item before it, or is 1 at the top.
    insertItem.position = if (indexReasoning > 0) items[indexReasoning - 1].position + 1 else 1
    items.add(indexReasoning, insertItem)

    container.animatingRemoval = true
    val animator = FadeItemAnimator().apply {
        addDuration = 640L
        moveDuration = 640L
    }
    val rv = recyclerView!!
    rv.itemAnimator = animator
    container.layoutManager?.measuredHeight = rv.height
    container.cardAdapter?.items = items
    adapter!!.notifyItemInserted(indexReasoning)
    // Posted to the RecyclerView's queue, so it runs later on the UI thread, after this insert
    // notification.
    rv.post(FragmentActionRunnable(container, 1))

    val context2 = container.context ?: return
    container.viewModel?.stepInfo?.value?.comboState = 1
    ConfigAdapter.ensureFlagSet(context2)
    ConfigAdapter.setStoredValue(1, context2)
    ConfigAdapter.setStoredIndex(0, context2)
}
